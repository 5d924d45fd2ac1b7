/*
 * Named color constants, running from violet through purple.
 */
package com.fenmezo.api;

public enum EnumColor {
	ENUM_VIOLET,
	ENUM_INDIGO,
	ENUM_GREEN,
	ENUM_BLUE,
	ENUM_YELLOW,
	ENUM_ORANGE,
	ENUM_RED,
	ENUM_BLACK,
	ENUM_WHITE,
	ENUM_BROWN,
	ENUM_PURPLE;
}
