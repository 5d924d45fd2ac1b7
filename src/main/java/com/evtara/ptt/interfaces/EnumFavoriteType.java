/*
 * Distinguishes the two kinds of favourite entry: a contact or a group.
 */
package com.evtara.ptt.interfaces;

public enum EnumFavoriteType {
	ENUM_FAVOURITE_CONTACT,
	ENUM_FAVOURITE_GROUP;
}
