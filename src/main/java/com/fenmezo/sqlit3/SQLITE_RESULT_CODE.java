/*
 * Lists SQLite result codes, each constant holding its integer: SQLITE_OK (0) through
 * SQLITE_WARNING (28), then SQLITE_ROW (100) and SQLITE_DONE (101). The static fromCode hands
 * lookups to the single Companion instance, and getEntries lists the constants in declaration
 * order.
 */
package com.fenmezo.sqlit3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum SQLITE_RESULT_CODE {
    SQLITE_OK(0),
    SQLITE_ERROR(1),
    SQLITE_INTERNAL(2),
    SQLITE_PERM(3),
    SQLITE_ABORT(4),
    SQLITE_BUSY(5),
    SQLITE_LOCKED(6),
    SQLITE_NOMEM(7),
    SQLITE_READONLY(8),
    SQLITE_INTERRUPT(9),
    SQLITE_IOERR(10),
    SQLITE_CORRUPT(11),
    SQLITE_NOTFOUND(12),
    SQLITE_FULL(13),
    SQLITE_CANTOPEN(14),
    SQLITE_PROTOCOL(15),
    SQLITE_EMPTY(16),
    SQLITE_SCHEMA(17),
    SQLITE_TOOBIG(18),
    SQLITE_CONSTRAIN(19),
    SQLITE_MISMATCH(20),
    SQLITE_MISUSE(21),
    SQLITE_NOLFS(22),
    SQLITE_AUTH(23),
    SQLITE_FORMAT(24),
    SQLITE_RANGE(25),
    SQLITE_NOTADB(26),
    SQLITE_NOTICE(27),
    SQLITE_WARNING(28),
    SQLITE_ROW(100),
    SQLITE_DONE(101);
    
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Fixed per constant, and lookups compare this value rather than the ordinal; the two differ
     * from SQLITE_ROW on (ordinal 29, code 100).
     */
    private final int code;
    
    private SQLITE_RESULT_CODE(int code) {
        this.code = code;
    }
    
    public final int getCode() {
        return code;
    }
    
    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    /** Companion.fromCode, for Kotlin callers. */
    public static SQLITE_RESULT_CODE fromCode(int code) {
        return Companion.fromCode(code);
    }

    public static final class Companion {
        
        private Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        // Returns the result code with the given numeric value, or null if none matches
        @Nullable
        public final SQLITE_RESULT_CODE fromCode(int code) {
            // A linear scan in declaration order returns the first match: 101 returns SQLITE_DONE
            // after 30 misses, while any value from 29 to 99 or any negative value finds nothing,
            // so callers must handle null.
            SQLITE_RESULT_CODE[] entries = SQLITE_RESULT_CODE.values();
            int index = 0;
            
            for (int length = entries.length; index < length; ++index) {
                SQLITE_RESULT_CODE entry = entries[index];
                if (entry.getCode() == code) {
                    return entry;
                }
            }
            
            return null;
        }
    }
}
