/*
 * Names six kinds of database operation; getEntries returns them as a list in declaration order.
 */
package com.fenmezo.sqlit3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DbOperation {
    CREATE_DB,
    CLOSE_DB,
    EXEC_QUERY,
    FETCH_DATA,
    UPDATE_DB,
    DEC_DB;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
