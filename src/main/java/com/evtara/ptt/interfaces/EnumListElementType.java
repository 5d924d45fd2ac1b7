/*
 * Tells list rows apart as a contact, a group, or a group's member.
 */
package com.evtara.ptt.interfaces;

public enum EnumListElementType {
	ENUM_ELEMENT_IS_CONTACT,
	ENUM_ELEMENT_IS_GROUP,
	ENUM_ELEMENT_IS_GROUP_MEMBER
}
