/*
 * Wraps a native SQLite bridge behind one shared helper. Public methods such as openDb, execQuery
 * and fetchDataFromDb each pass an operation code and their arguments to processDbOperations. That
 * method calls the matching Sqlite3JniBridge method and wraps the reply in a QueryResult, which
 * the caller then unwraps. Bridge codes become SQLITE_RESULT_CODE values, and fetches return rows
 * as lists of column-to-string maps. The log metadata helpers build on these calls to open the
 * metadata database, create its table and seed its first row.
 */
package com.fenmezo.sqlit3

import android.util.Log
import com.fenmezo.ui.util.logger.CryptoProfileHelper
import com.fenmezo.ui.util.logger.LogFileManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import obfuscated.AppInitManager
import obfuscated.DbPasswordProvider
import obfuscated.DroidApiManager
import obfuscated.GlobalSettingsAgent
import obfuscated.LogHelper

class SqliteDatabaseHelper {
    companion object {
        /**
         * Built once, on first access. Kotlin's lazy locks by default, so threads that race on the
         * first read still get the same object.
         */
        val instance: SqliteDatabaseHelper by lazy {
            SqliteDatabaseHelper()
        }
    }

    private val TAG = SqliteDatabaseHelper::class.java.name
    /**
     * Passed to the bridge only when opening through CREATE_DB. The DEC_DB open sends no journal
     * mode.
     */
    private val JOURNAL_MODE = "WAL"

    // Sealed class to represent query results
    sealed class QueryResult<out T> {
        /**
         * processDbOperations fills this subtype for five operations: create, close, exec, update
         * and decrypt-open. FETCH_DATA alone fills ResultList.
         */
        data class ResultSqliteResultCode(val result: SQLITE_RESULT_CODE?) : QueryResult<SQLITE_RESULT_CODE?>()
        data class ResultList(val result: List<Map<String, String>>?) : QueryResult<List<Map<String, String>>?>()
        data class Success<T>(val message: T) : QueryResult<T>()
        object Error : QueryResult<Nothing>()
    }

    /**
     * Hands the storage path to the bridge. Any exception is logged and printed here, so callers
     * never see a failure from this call.
     */
    @Synchronized
    fun onLoad() {
        try {
            val result = Sqlite3JniBridge.getInstance().setAppPrivatePath(
                AppInitManager.getInstance().getStoragePath()
            )
            Log.d("SqliteDatabaseHelper", "onLoad setAppPrivatePath " + result)
        } catch (ex: Exception) {
            Log.d("SqliteDatabaseHelper", "onLoad Exception " + ex.message)
            ex.printStackTrace()
        }
    }

    // Opens the database with the specified password
    @Synchronized
    fun openDb(dbName: String = "", password: String): SQLITE_RESULT_CODE? {
        val result = processDbOperations<SQLITE_RESULT_CODE?>(
            operation = DbOperation.CREATE_DB,
            dbName = dbName, password = password
        )
        // processDbOperations always returns ResultSqliteResultCode for CREATE_DB, so the else
        // branch only guards other subtypes. A null code inside the result is passed through
        // unchanged.
        return when (result) {
            is QueryResult.ResultSqliteResultCode -> result.result
            else -> SQLITE_RESULT_CODE.SQLITE_ERROR
        }
    }

    // Opens the database for decryption with the provided key
    @Synchronized
    fun openDbForDecryption(dbName: String = "", password: String): SQLITE_RESULT_CODE? {
        val result = processDbOperations<SQLITE_RESULT_CODE?>(
            operation = DbOperation.DEC_DB,
            dbName = dbName,
            password = password
        )
        return when (result) {
            is QueryResult.ResultSqliteResultCode -> result.result
            else -> SQLITE_RESULT_CODE.SQLITE_ERROR
        }
    }

    // Closes the database
    @Synchronized
    fun closeDataBase(dbName: String): Unit {
        // The close code from the bridge is dropped, so callers cannot tell whether the close
        // worked.
        processDbOperations<Any?>(DbOperation.CLOSE_DB, dbName = dbName)
    }

    // Executes a SQL query
    @Synchronized
    fun execQuery(dbName: String, sqlQuery: String): SQLITE_RESULT_CODE? {
        val result = processDbOperations<SQLITE_RESULT_CODE?>(
            operation = DbOperation.EXEC_QUERY,
            dbName = dbName, sqlQuery = sqlQuery
        )
        return when (result) {
            is QueryResult.ResultSqliteResultCode -> result.result
            else -> SQLITE_RESULT_CODE.SQLITE_ERROR
        }
    }

    /**
     * Binds the bindParams values into sqlQuery through the bridge's updateDb. A non-code result
     * is mapped to SQLITE_ERROR, the same as in the other code-returning wrappers.
     */
    fun executeUpdateQuery(
        dbName: String,
        sqlQuery: String,
        bindParams: Array<String>
    ): SQLITE_RESULT_CODE? {
        val result = processDbOperations<SQLITE_RESULT_CODE?>(
            operation = DbOperation.UPDATE_DB, dbName = dbName, sqlQuery = sqlQuery,
            bindParams = bindParams
        )
        return when (result) {
            is QueryResult.ResultSqliteResultCode -> result.result
            else -> SQLITE_RESULT_CODE.SQLITE_ERROR
        }
    }


    // Fetches data from the database (with optional bind parameters)
    @Synchronized
    fun fetchDataFromDb(
        dbName: String,
        sqlQuery: String,
        bindParams: Array<String> = arrayOf("")
    ): List<Map<String, String>>? {
        // When bindParams is left out, the default is a one-element array, so the bridge receives
        // one parameter. The debug log at the fetch step then prints a size of 1.
        val result = processDbOperations<List<Map<String, String>>?>(
            operation = DbOperation.FETCH_DATA,
            dbName = dbName, sqlQuery = sqlQuery, bindParams = bindParams
        )
        return when (result) {
            is QueryResult.ResultList -> result.result
            else -> null
        }
    }

    // Processes database operations (open, close, execute query, fetch data)
    @Synchronized
    fun <T> processDbOperations(
        operation: DbOperation,
        dbName: String = "",
        password: String = "",
        sqlQuery: String = "",
        bindParams: Array<String> = arrayOf("")
    ): QueryResult<T> {
        // Each branch casts its wrapper to QueryResult<T> without a check, which generic erasure
        // allows. The caller must choose a T that matches the operation: a nullable
        // SQLITE_RESULT_CODE for code operations, a list of maps for FETCH_DATA. Otherwise the
        // mismatch only surfaces where the value is read.
        return when (operation) {
            DbOperation.CREATE_DB -> {
                val result = Sqlite3JniBridge.getInstance().openDb(dbName, password, JOURNAL_MODE)
                QueryResult.ResultSqliteResultCode(SQLITE_RESULT_CODE.fromCode(result)) as QueryResult<T>
            }

            DbOperation.CLOSE_DB -> {
                val result = Sqlite3JniBridge.getInstance().closeDB(dbName)
                QueryResult.ResultSqliteResultCode(SQLITE_RESULT_CODE.fromCode(result)) as QueryResult<T>
            }

            DbOperation.EXEC_QUERY -> {
                val result = Sqlite3JniBridge.getInstance().execute(dbName, sqlQuery)
                QueryResult.ResultSqliteResultCode(SQLITE_RESULT_CODE.fromCode(result)) as QueryResult<T>
            }

            DbOperation.FETCH_DATA -> {
                // Logs only the number of parameters, not their values.
                Log.d("SqliteDatabaseHelper", "bindParams: " + bindParams.size)
                val result =
                    Sqlite3JniBridge.getInstance().fetchDataFromDataBase(dbName, sqlQuery, bindParams)
                QueryResult.ResultList(result) as QueryResult<T>
            }

            DbOperation.UPDATE_DB -> {
                val result = Sqlite3JniBridge.getInstance().updateDb(dbName, sqlQuery, bindParams)
                QueryResult.ResultSqliteResultCode(SQLITE_RESULT_CODE.fromCode(result)) as QueryResult<T>
            }

            // Unlike CREATE_DB, this path sends only the name and password to
            // sqlite3OpenForDecryption, with no journal mode.
            DbOperation.DEC_DB -> {
                val result =
                    Sqlite3JniBridge.getInstance().sqlite3OpenForDecryption(dbName, password)
                QueryResult.ResultSqliteResultCode(SQLITE_RESULT_CODE.fromCode(result)) as QueryResult<T>
            }
        }
    }


    @Synchronized
    public fun initializeLogfileMetadataInfoDataBase() {
        Log.d(TAG, "TEST_LOGS initializeLogfileMetadataInfoDataBase")
        var res0 = DataBaseQueriesUtils.instance.createLogfileMetaTable(1)
        Log.d(TAG, "TEST_LOGS create table:" + res0)
        LogHelper.logFormatted(TAG, "create table:" + res0)
        // Both branches first create the metadata table with argument 1. With log encryption on,
        // the initial row is built from a freshly generated password. Then, inside the same
        // synchronized call, the "CurrentActiveFile.zip" entry is fetched and handed to
        // deriveAesKey.
        if (GlobalSettingsAgent.isLogEncryptionEnabled) {
            var initialQuery = DataBaseQueriesUtils.instance
                .insertIntialDataToDB(
                    CryptoProfileHelper.getInstance().generatePassword()
                )
            var result =
                DataBaseQueriesUtils.instance.insertDataToDB(initialQuery)
            Log.d(TAG, "Insert initial data to DB result:" + result)
            LogHelper.logFormatted(TAG, "Insert initial data to DB result:" + result)

            var metaData =
                DataBaseQueriesUtils.instance
                    .fetchFileInfo("CurrentActiveFile.zip")
            LogFileManager.getInstance().deriveAesKey(metaData)

        }else{
            // Without log encryption, the initial row is built with an empty argument, and no key
            // is derived.
            var initialQuery =
                DataBaseQueriesUtils.instance.insertIntialDataToDB("")
            Log.d(TAG, "Insert initial wo_enc query:" + initialQuery)
            LogHelper.logFormatted(TAG, "Insert initial wo_enc query:" + initialQuery)
            var result =
                DataBaseQueriesUtils.instance.insertDataToDB(initialQuery)
            Log.d(TAG, "Insert initial wo_enc data to DB result:" + result)
            LogHelper.logFormatted(TAG, "Insert initial wo_enc data to DB result:" + result)
        }

    }

    /**
     * Copies logfile_metadata_Info.db byte for byte into logfile_metadata_Info_DC.db in the
     * storage path. It then opens the copy through the DEC_DB path, using the password from
     * DbPasswordProvider.
     */
    public fun decrypt() {

        var pass = DbPasswordProvider.getInstance().getPassword(DroidApiManager.getContext())
        var toFile = File(
            AppInitManager.getInstance()
                .getStoragePath() + "/logfile_metadata_Info_DC.db"
        )
        var fromFile = File(
            AppInitManager.getInstance()
                .getStoragePath() + "/logfile_metadata_Info.db"
        )
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(fromFile)
            outputStream = FileOutputStream(toFile)
            // Copies in 1024-byte chunks and writes only the bytes actually read. For example, a
            // 2500-byte file goes out as writes of 1024, 1024 and 452, and the next read returns
            // -1 to end the loop.
            val buffer = ByteArray(1024)
            var lengthRead: Int
            while (inputStream.read(buffer).also { lengthRead = it } != -1) {
                outputStream.write(buffer, 0, lengthRead)
            }
            // Each stream is set to null after a normal close, so the finally block skips it and
            // does not close it a second time.
            inputStream.close()
            inputStream = null
            outputStream.flush()
            outputStream.close()
            outputStream = null

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // This runs after an exception too. An IOException thrown while closing is ignored.
            try {
                if (inputStream != null) inputStream.close()
                if (outputStream != null) outputStream.close()
            } catch (e: IOException) {

            }


        }
        // The !! makes a null password throw a NullPointerException here, after the copy has
        // already run.
        var res1 = openDbForDecryption("logfile_metadata_Info_DC.db", pass!!)
        Log.d("SqliteDatabaseHelper", "decrypt Status: " + res1)
    }

    @Synchronized
    public fun openLogfileMetadataInfoDataBase(): SQLITE_RESULT_CODE? {

        Log.d(TAG, "openLogfileMetadataInfoDataBase() called")
        // Starts as SQLITE_ERROR, so an empty or null password returns that code without calling
        // the bridge.
        var res: SQLITE_RESULT_CODE? = SQLITE_RESULT_CODE.SQLITE_ERROR
        val pwd = DbPasswordProvider.getInstance().getPassword(DroidApiManager.getContext())
        // isNullOrEmpty covers both a null and a zero-length password from the provider.
        if (pwd.isNullOrEmpty()) {
            Log.d(TAG, "TEST_LOGS openLogfileMetadataInfoDataBase password.isNullOrEmpty(): ${res}")
            return res
        }
        res = openDb("logfile_metadata_Info.db", pwd)

        Log.d(TAG, "TEST_LOGS openLogfileMetadataInfoDataBase openDB rc: ${res}")
        LogHelper.logFormatted(TAG, "open db:" + res)
        // The table is created only after a successful open. Creation is skipped on any other
        // code, and the open code is returned either way; the creation result is only logged.
        if (res == SQLITE_RESULT_CODE.SQLITE_OK) {
            var res0 = DataBaseQueriesUtils.instance.createLogfileMetaTable(1)

            Log.d(TAG, "TEST_LOGS openLogfileMetadataInfoDataBase SQLITE_RESULT_CODE.SQLITE_OK ${res}")
            LogHelper.logFormatted(TAG, "createLogfileMetaTable result:" + res0)
        }

        return res
    }

    data class LogFileMetaData(
        var fileName: String, var metaData: String, var flag: Int
    )


    /**
     * Generates a "CREATE TABLE" SQL query dynamically.
     *
     * @param tableName The name of the table to be created.
     * @param columns A map where keys are column names and values are column data types.
     * @return The SQL "CREATE TABLE" query as a String.
     */
    fun generateCreateTableQuery(tableName: String, columns: Map<String, String>): String {
        /**
         * Columns are joined in the map's iteration order, and names and types are put in
         * unescaped. For example, "logs" with mapOf("id" to "INTEGER", "name" to "TEXT") gives
         * "CREATE TABLE IF NOT EXISTS logs (id INTEGER, name TEXT);". An empty map gives empty
         * parentheses.
         */
        val columnDefinitions =
            columns.entries.joinToString(", ") { (columnName, dataType) -> "$columnName $dataType" }
        return "CREATE TABLE IF NOT EXISTS $tableName ($columnDefinitions);"
    }


    /**
     * Every field has a default, so Metadata() builds an instance with empty strings, zero sizes
     * and dates, status 0 and to_be_deleted false.
     */
    data class Metadata(
        var file_name: String = "",
        var key: String = "",
        var fileStatus: Int = 0,
        var to_be_deleted: Boolean = false,
        var created_date: Long = 0L,
        var end_date: Long = 0L,
        var file_size: Long = 0L,
        var version: String = ""
    )
}
