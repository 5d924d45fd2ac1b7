/*
 * Traversal kinds for tabs, sub-tabs and callable screens.
 */
package com.fenmezo.api;

public enum EnumTraversal {
	ENUM_TAB_TRAVERSAL,
	ENUM_SUB_TAB_TRAVERSABLE,
	ENUM_CALLABLE_SCREEN_TRAVERSAL
}
