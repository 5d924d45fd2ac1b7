/*
 * Declares SQLite operations whose bodies live in native code, taking database names, paths, SQL
 * text and parameters and mostly returning int status values. getInstance returns one shared
 * bridge, which Companion creates lazily on the first call. Creating it runs the constructor,
 * which loads the library named sqlite3 before any native method can be used.
 */
package com.fenmezo.sqlit3;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Sqlite3JniBridge
{
    // Single shared instance, created on first use
    @NotNull
    private static final Lazy lazyInstance = LazyKt.lazy(() -> createInstance());
    @NotNull
    public static final Companion Companion = new Companion(null);

    public final native int openDb(@Nullable String dbName,
            @Nullable String password,
            @Nullable String dbPath);

    @Nullable
    public final native List<Map<String, String>> fetchDataFromDataBase(
            @Nullable String dbName, @Nullable String query,
            @Nullable String[] params);

    public final native int closeDB(@Nullable String path);

    public final native int execute(@Nullable String dbName,
            @Nullable String sqlQuery);

    public final native int updateDb(@Nullable String dbName,
            @Nullable String query,
            @Nullable String[] values);

    public final native int setAppPrivatePath(@Nullable String path);

    public final native int sqlite3OpenForDecryption(@Nullable String dbName,
            @Nullable String dbPath);

    public Sqlite3JniBridge()
    {
        // Runs for every new instance, including any made directly; without this load, calling a
        // native method throws UnsatisfiedLinkError.
        System.loadLibrary("sqlite3");
    }

    /** The shared instance, for Kotlin callers (Companion.getInstance()). */
    public static Sqlite3JniBridge getInstance()
    {
        return Companion.getInstance();
    }

    private static final Sqlite3JniBridge createInstance()
    {
        return new Sqlite3JniBridge();
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        @NotNull
        public final Sqlite3JniBridge getInstance()
        {
            return (Sqlite3JniBridge) Sqlite3JniBridge.lazyInstance.getValue();
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

    }
}
