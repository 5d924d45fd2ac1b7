package com.fenmezo.standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the log switches of the native "sqlite3" library behind SqliteLogger's native
 * methods. A Robolectric shadow that keeps the two levels; the stand-in database (see
 * ShadowSqlite3JniBridge) writes no log of its own, so they change nothing else.
 */
@Implements(className = "com.fenmezo.sqlit3.SqliteLogger")
public class ShadowSqliteLogger {

  static short logToConsole;
  static short logToFile;

  @Implementation
  protected void setLogToConsole(short logLevel) {
    logToConsole = logLevel;
  }

  @Implementation
  protected void setLogToFile(short logLevel) {
    logToFile = logLevel;
  }
}
