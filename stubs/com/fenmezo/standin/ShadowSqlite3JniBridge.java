package com.fenmezo.standin;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native library "sqlite3" (the app's SQLite/SQLCipher JNI glue behind
 * Sqlite3JniBridge's native methods), which can't be had. A Robolectric shadow: it replaces the
 * constructor's System.loadLibrary and serves each native method from a plain SQLite database (the
 * SQLite that Robolectric runs under android.database.sqlite). Databases live under the path given
 * to setAppPrivatePath. The key passed to openDb is accepted but not applied: files are not
 * encrypted. Result codes are SQLite's (0 = SQLITE_OK, 1 = SQLITE_ERROR, 14 = SQLITE_CANTOPEN).
 * Registered through robolectric.properties (shadows=..., instrumentedPackages=com.fenmezo.sqlit3).
 */
@Implements(className = "com.fenmezo.sqlit3.Sqlite3JniBridge")
public class ShadowSqlite3JniBridge {

  private static final int SQLITE_OK = 0;
  private static final int SQLITE_ERROR = 1;
  private static final int SQLITE_CANTOPEN = 14;

  private static String appPrivatePath = System.getProperty("java.io.tmpdir");
  private static final Map<String, SQLiteDatabase> open = new HashMap<String, SQLiteDatabase>();

  @Implementation
  protected void __constructor__() {
    // nothing to load: this shadow is the library
  }

  @Implementation
  protected int setAppPrivatePath(String path) {
    if (path == null) {
      return SQLITE_ERROR;
    }
    appPrivatePath = path;
    return SQLITE_OK;
  }

  private static File fileOf(String dbName) {
    File f = new File(dbName);
    return f.isAbsolute() ? f : new File(appPrivatePath, dbName);
  }

  private static synchronized SQLiteDatabase db(String dbName) {
    return open.get(fileOf(dbName).getPath());
  }

  @Implementation
  protected synchronized int openDb(String dbName, String password, String journalMode) {
    File f = fileOf(dbName);
    if (open.containsKey(f.getPath())) {
      return SQLITE_OK;
    }
    try {
      f.getParentFile().mkdirs();
      SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
      if ("WAL".equalsIgnoreCase(journalMode)) {
        db.enableWriteAheadLogging();
      }
      open.put(f.getPath(), db);
      return SQLITE_OK;
    } catch (RuntimeException e) {
      return SQLITE_CANTOPEN;
    }
  }

  @Implementation
  protected int sqlite3OpenForDecryption(String dbName, String password) {
    // files are plain, so opening for decryption is opening
    return openDb(dbName, password, null);
  }

  @Implementation
  protected synchronized int closeDB(String dbName) {
    SQLiteDatabase db = open.remove(fileOf(dbName).getPath());
    if (db == null) {
      return SQLITE_ERROR;
    }
    db.close();
    return SQLITE_OK;
  }

  @Implementation
  protected int execute(String dbName, String sqlQuery) {
    SQLiteDatabase db = db(dbName);
    if (db == null) {
      return SQLITE_ERROR;
    }
    try {
      db.execSQL(sqlQuery);
      return SQLITE_OK;
    } catch (SQLException e) {
      return SQLITE_ERROR;
    }
  }

  /** Binds as many values as the statement has parameters, as sqlite3_bind_* would accept. */
  private static String[] bindable(String sql, String[] values) {
    int n = 0;
    boolean quoted = false;
    for (char c : sql.toCharArray()) {
      if (c == '\'') {
        quoted = !quoted;
      } else if (c == '?' && !quoted) {
        n++;
      }
    }
    String[] args = new String[Math.min(n, values == null ? 0 : values.length)];
    for (int i = 0; i < args.length; i++) {
      args[i] = values[i];
    }
    return args;
  }

  @Implementation
  protected int updateDb(String dbName, String query, String[] values) {
    SQLiteDatabase db = db(dbName);
    if (db == null) {
      return SQLITE_ERROR;
    }
    try {
      SQLiteStatement st = db.compileStatement(query);
      String[] args = bindable(query, values);
      for (int i = 0; i < args.length; i++) {
        st.bindString(i + 1, args[i]);
      }
      st.execute();
      st.close();
      return SQLITE_OK;
    } catch (SQLException e) {
      return SQLITE_ERROR;
    }
  }

  @Implementation
  protected List<Map<String, String>> fetchDataFromDataBase(String dbName, String query, String[] params) {
    SQLiteDatabase db = db(dbName);
    if (db == null) {
      return null;
    }
    List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    try (Cursor c = db.rawQuery(query, bindable(query, params))) {
      while (c.moveToNext()) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (int i = 0; i < c.getColumnCount(); i++) {
          row.put(c.getColumnName(i), c.getString(i));
        }
        rows.add(row);
      }
    } catch (SQLException e) {
      return null;
    }
    return rows;
  }
}
