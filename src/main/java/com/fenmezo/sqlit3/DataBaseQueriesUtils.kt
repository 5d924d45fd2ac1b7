/*
 * Builds SQL text for one SQLite file that holds a row per log archive (a filename key, a JSON
 * metadata string and an integer flag) and runs it through the shared SqliteDatabaseHelper
 * instance. Statements go through execQuery, reads through fetchDataFromDb as lists of column
 * maps, and updates through executeUpdateQuery with a string argument array. Dates, status and
 * deletion marks live inside the JSON, so they are read and changed in SQL with json_extract and
 * json_set. Setup must come first: createLogfileMetaTable creates the version table, then the
 * metadata table, and records the version. String values are inlined after quote doubling; only
 * updateFileStatus and updateFilesStatusOfCustomFiles bind values as ? arguments.
 */
package com.fenmezo.sqlit3

import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fenmezo.ui.util.logger.LogFileManager
import com.fenmezo.ui.util.logger.ProfileLoader
import obfuscated.FileStatus
import obfuscated.LogHelper

/**
 * Holds no state beyond the constant names below; callers reach it through the lazily created
 * instance in the companion object.
 */
class DataBaseQueriesUtils {
    private val TAG: String = DataBaseQueriesUtils::class.java.name
    /**
     * Per-file table; its filename, metadata and flag columns are defined in
     * handleDBVersionUpgrade.
     */
    private val mTableName: String = "logfile_metadata"
    /**
     * Holds a single row with id 1, which insertDBVersion overwrites on each version write.
     */
    private val mDBVersionTableName: String = "logfile_metadata_db_version"
    /**
     * Every helper call in this class passes this name, so both tables live in this one file.
     */
    private val mLogMetaDbName: String = "logfile_metadata_Info.db"

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private fun escapeSqlLiteral(value: String): String = value.replace("'", "''")

    /**
     * Parses each row's "metadata" column as JSON into a Metadata object and drops rows without
     * that key. A null input list fails at the !! and, like any Gson parse error, is caught, so
     * the result is null rather than an empty list.
     */
    private fun convertListMapToMetaDataObject(metaData: List<Map<String, String>>?): List<SqliteDatabaseHelper.Metadata>? {
        try {
            val hg = GsonBuilder().create()
            return metaData!!.mapNotNull { map ->
                map["metadata"]?.let { hg.fromJson(it, SqliteDatabaseHelper.Metadata::class.java) }
            }
        } catch (e: Exception) {
            LogHelper.logFormatted(TAG, "convertListMapToMetaDataObject exception: ${e.message}")
            return null
        }
    }

    /**
     * IF NOT EXISTS lets this run on every setup without failing when the table is already there.
     */
    private fun createDBVersionTable(): SQLITE_RESULT_CODE? {
        val query = """
        CREATE TABLE IF NOT EXISTS $mDBVersionTableName (
           id INTEGER PRIMARY KEY,
           db_version INTEGER NOT NULL,
           updated_at INTEGER NOT NULL
        );
        """.trimIndent()
        LogHelper.logFormatted("createDBVersionTable", "Query: $query")
        val result = SqliteDatabaseHelper.instance.execQuery(mLogMetaDbName, query)

        LogHelper.logFormatted(TAG, "createDBVersionTable: $query")

        return result
    }

    /**
     * Reads only the first row's db_version. The result is null when the fetch returns null, the
     * table is empty, or the value is not an integer string.
     */
    private fun getCurrentDBVersion(): Int? {
        val query = """
        SELECT db_version
        FROM $mDBVersionTableName;
    """.trimIndent()

        LogHelper.logFormatted(TAG, "getCurrentDBVersion: Query = $query")
        val result = SqliteDatabaseHelper.instance.fetchDataFromDb(mLogMetaDbName, query)

        LogHelper.logFormatted(TAG, "getCurrentDBVersion: $query")

        return result?.firstOrNull()?.get("db_version")?.toIntOrNull()
    }

    /**
     * Example: stored 2 with newVersion 3 runs the CREATE and writes 3; stored 4 with newVersion 3
     * leaves both tables untouched and returns SQLITE_ERROR.
     */
    private fun handleDBVersionUpgrade(newVersion: Int): SQLITE_RESULT_CODE? {
        val currentDbVersion = getCurrentDBVersion()
        LogHelper.logFormatted(TAG, "handleDBVersionUpgrade: currentDBVersion = $currentDbVersion")
        var result: SQLITE_RESULT_CODE? = SQLITE_RESULT_CODE.SQLITE_ERROR

        // The metadata table is created and the version row written only when no version is stored
        // yet or the stored one is at most newVersion; a higher stored version only logs and
        // returns SQLITE_ERROR.
        if (currentDbVersion == null || currentDbVersion <= newVersion) {
            // filename is the primary key, so each name has at most one row; this is what lets
            // INSERT OR IGNORE in createInsertQuery skip names already recorded.
            val columnDefinitions: Map<String, String> = mapOf(
                "filename" to "TEXT NOT NULL PRIMARY KEY",
                "metadata" to "TEXT NOT NULL",
                "flag" to "INTEGER"
            )

            val query = SqliteDatabaseHelper.instance.generateCreateTableQuery(mTableName, columnDefinitions)

            LogHelper.logFormatted(TAG, "createLogfileMetaTable: query = $query")
            result = createTable(mLogMetaDbName, query)
            // The version row is written whatever createTable returned, and this call's result
            // does not affect the returned code.
            insertDBVersion(newVersion)
        } else {
            LogHelper.logFormatted(TAG, "handleDBVersionUpgrade: Stored DB version $currentDbVersion is newer than $newVersion")
        }
        return result
    }


    /**
     * INSERT OR REPLACE with the fixed id 1 keeps the table at one row: a second call replaces the
     * version and timestamp instead of adding a row.
     */
    private fun insertDBVersion(version: Int): SQLITE_RESULT_CODE? {
        val insertQuery = """
            INSERT OR REPLACE INTO $mDBVersionTableName (id, db_version, updated_at)
            VALUES (1, $version, ${LogFileManager.instance.currentTimeMillis()});
            """.trimIndent()
        LogHelper.logFormatted("createDBVersionTable", "Insert Query: $insertQuery")
        val result = SqliteDatabaseHelper.instance.execQuery(mLogMetaDbName, insertQuery)
        LogHelper.logFormatted(TAG, "insertVersionQuery: $insertQuery")
        LogHelper.logFormatted("createDBVersionTable", "Insert result: $result")
        return result
    }

    /**
     * Missing columns fall back to "Unknown", "{}" and 0; a flag that is not an integer string
     * also becomes 0.
     */
    fun convertToLogFileMetaDataList(data: List<Map<String, String>>): List<SqliteDatabaseHelper.LogFileMetaData> {
        return data.map { row ->
            SqliteDatabaseHelper.LogFileMetaData(
                fileName = row["filename"] ?: "Unknown",
                metaData = row["metadata"] ?: "{}",
                flag = row["flag"]?.toIntOrNull() ?: 0
            )
        }
    }

    fun createDateRangeQuery(
        startDate: String,
        endDate: String
    ): String {
        return """
                SELECT * FROM LogFileMetaData 
                WHERE json_extract(metaData, '$.created_date') >= '$' 
                  AND json_extract(metaData, '$.end_date') <= ?;
            """.trimIndent()
    }

    /**
     * Only builds the statement text; it runs when passed to insertDataToDB. The defaults describe
     * the current active archive: idle status, not marked for deletion, created now, end date and
     * size 0.
     */
    fun createInsertQuery(
        tableName: String = mTableName,
        filename: String = "CurrentActiveFile.zip",
        encryptionKey: String = "defaultEncryptionKey",
        fileStatus: Int = FileStatus.FILE_STATUS_IDLE.ordinal,
        toBeDeleted: Boolean = false,
        createdDate: Long = LogFileManager.instance.currentTimeMillis(),
        endDate: Long = 0L,
        fileSize: Long = 0L,
        flag: Int = 0,
        version: String = ProfileLoader.companion.getInstance().getVersion() ?: ""
    ): String {
        // Gson turns this map into the metadata JSON, so these keys are the $.file_name,
        // $.created_date and other paths the queries below read; fileStatus is stored as the enum
        // ordinal, a number.
        val metaDataMap = mapOf(
            "file_name" to filename,
            "key" to encryptionKey,
            "fileStatus" to fileStatus,
            "to_be_deleted" to toBeDeleted,
            "created_date" to createdDate,
            "end_date" to endDate,
            "file_size" to fileSize,
            "version" to version
        )
        // INSERT OR IGNORE leaves an existing row with the same filename unchanged, so inserting
        // CurrentActiveFile.zip again keeps its stored metadata. The file name is quote-escaped;
        // the JSON goes in as Gson produced it.
        val query = """
        INSERT OR IGNORE INTO $tableName (filename, metadata, flag) 
        VALUES ('${escapeSqlLiteral(filename)}', '${Gson().toJson(metaDataMap)}', $flag);
    """.trimIndent()
        LogHelper.logFormatted(TAG, "createInsertQuery $query")
        return query
    }

    /**
     * The version table must exist before handleDBVersionUpgrade reads from it. Its creation
     * result is only logged; the returned code comes from the upgrade step.
     */
    fun createLogfileMetaTable(dbVersion: Int): SQLITE_RESULT_CODE? {
        LogHelper.logFormatted(TAG, "createLogfileMetaTable: dbVersion = $dbVersion")
        val result: SQLITE_RESULT_CODE? = createDBVersionTable()
        LogHelper.logFormatted(TAG, "createLogfileMetaTable: DB Version table creation: $result")
        return handleDBVersionUpgrade(dbVersion)
    }


    /**
     * The statement runs on mLogMetaDbName; the dbName argument does not select the database.
     */
    fun createTable(dbName: String, createTableQuery: String): SQLITE_RESULT_CODE? {
        return SqliteDatabaseHelper.instance.execQuery(mLogMetaDbName, createTableQuery)
    }

    fun deleteExpiredFileName(
        expiredFileName: String,
        skipDeleteOfStateFile: Boolean
    ): SQLITE_RESULT_CODE? {
        // With skipDeleteOfStateFile true, the two state archive names keep their rows and
        // SQLITE_OK comes back without touching the table; with false they are deleted like any
        // other name.
        if ((expiredFileName == "CurrentActiveFile.zip" || expiredFileName == "CurrentActiveFile_Old.zip") && skipDeleteOfStateFile) {
            return SQLITE_RESULT_CODE.SQLITE_OK
        }

        // Matches the file_name stored inside the JSON, not the filename column; the two stay
        // equal because updateFileName and updateFileNameAndSize change both together.
        val query: String = """ 
            DELETE FROM $mTableName 
            WHERE json_extract(metadata, '$.file_name') = '${escapeSqlLiteral(expiredFileName)}';
        """.trimIndent()

        val params = listOf("")
        LogHelper.logFormatted(TAG, "deleteExpiredFileName: $query")
        return SqliteDatabaseHelper.instance.executeUpdateQuery(mLogMetaDbName, query, params.toTypedArray<String>())

    }

    /**
     * All names go into one IN list, so the whole set is removed in a single statement; e.g.
     * ["a.zip", "b'c.zip"] becomes IN ('a.zip','b''c.zip').
     */
    fun deleteMultipleFileFromDB(fileList: List<String>): SQLITE_RESULT_CODE? {
        if (fileList.isEmpty()) {
            LogHelper.logFormatted(TAG, "deleteMultipleFileFromDB: Empty file list")
            return SQLITE_RESULT_CODE.SQLITE_OK
        }
        val query: String = """ 
            DELETE FROM ${mTableName} 
            WHERE json_extract(metadata, '$.file_name') IN (${fileList.joinToString(",") { "'${escapeSqlLiteral(it)}'" }});
        """.trimIndent()

        LogHelper.logFormatted(TAG, "deleteMultipleFileFromDB: $query")
        return SqliteDatabaseHelper.instance.execQuery(mLogMetaDbName, query)
    }

    /**
     * Returns the parsed metadata of the first matching row. It is null when no row matches, the
     * fetch returns null, or parsing fails.
     */
    fun fetchFileInfo(fileName: String): SqliteDatabaseHelper.Metadata? {
        val query = """
            SELECT metaData
            FROM $mTableName 
            WHERE fileName = '${escapeSqlLiteral(fileName)}';
        """.trimIndent()

        LogHelper.logFormatted(TAG, "fetchFileInfo: $query")
        val metaData: List<SqliteDatabaseHelper.Metadata>? =
            convertListMapToMetaDataObject(SqliteDatabaseHelper.instance.fetchDataFromDb(mLogMetaDbName, query))
        return metaData?.firstOrNull()
    }

    /**
     * Selects only the key field, so the returned Metadata is built with just key set; a row map
     * without "key" gives an empty string through getOrDefault, and no matching row gives null.
     */
    fun fetchKey(
        fileName: String
    ): SqliteDatabaseHelper.Metadata? {
        val query = """
            SELECT 
                json_extract(metaData, '$.key') AS key 
            FROM $mTableName 
            WHERE fileName = '${escapeSqlLiteral(fileName)}';
        """.trimIndent()

        LogHelper.logFormatted(TAG, "fetchkey: $query")
        val result = SqliteDatabaseHelper.instance.fetchDataFromDb(mLogMetaDbName, query)

        val metaData = result?.firstOrNull()?.let { row ->
            SqliteDatabaseHelper.Metadata(
                key = row.getOrDefault("key", "")
            )
        }

        Log.d("SqliteDatabaseHelper", "fetchKeyAndIv: ${metaData?.key}")
        return metaData
    }

    /**
     * Two zeros mean no range: every row except the two state archives is returned. Otherwise a
     * file is kept when it was created no later than endDate and ended no earlier than startDate.
     * With range 100..200, a file spanning 150..300 is kept and one spanning 50..90 is dropped.
     * order is inlined as given, so it must be ASC or DESC.
     */
    fun fetchMetadataWithinDateRange(startDate: Long, endDate: Long,
                                     order: String = "ASC"):
            List<SqliteDatabaseHelper.Metadata>? {
        val query: String = if (startDate == 0L && endDate == 0L) {
            """
                SELECT metaData
                FROM $mTableName
                WHERE fileName NOT IN ('CurrentActiveFile.zip', 'CurrentActiveFile_Old.zip')
                ORDER BY json_extract(metaData, '$.created_date') $order;
            """.trimIndent()
        } else {
            """
                SELECT metaData
                FROM $mTableName
                WHERE json_extract(metaData, '$.created_date') <= $endDate
                AND json_extract(metaData, '$.end_date') >= $startDate
                ORDER BY json_extract(metaData, '$.created_date') $order;
                """.trimIndent()
        }
        val metaData = SqliteDatabaseHelper.instance.fetchDataFromDb(mLogMetaDbName, query)
        LogHelper.logFormatted(TAG, "fetchMetadataWithinDateRange: $query")
        return convertListMapToMetaDataObject(metaData)
    }

    /**
     * Returns filename values of rows whose end_date is strictly before expiredTimeStamp; a row
     * whose end_date is still the insert default 0 matches any positive timestamp.
     */
    fun getExpiredFileNameList(expiredTimeStamp: Long): List<String>? {
        val query: String = """
            SELECT filename
            FROM $mTableName
            WHERE json_extract(metadata, '$.end_date') < $expiredTimeStamp;
        """.trimIndent()

        val result = SqliteDatabaseHelper.instance.fetchDataFromDb(mLogMetaDbName, query)
        LogHelper.logFormatted(TAG, "Rotation triggered Manual result: $query")
        return result?.mapNotNull { it["filename"] }
    }

    /**
     * Selects files marked for deletion that are idle: to_be_deleted must equal the text 'true',
     * the form updateFileDeleteStatus and updateBulkFileDeleteStatus write, and fileStatus must
     * equal the idle ordinal.
     */
    fun getFileNameListToDelete(): List<String>? {
        val query: String = """
            SELECT filename
            FROM $mTableName
            WHERE json_extract(metaData, '$.to_be_deleted') = 'true' 
              AND json_extract(metaData, '$.fileStatus') = '${FileStatus.FILE_STATUS_IDLE.ordinal}';
        """

        val result = SqliteDatabaseHelper.instance.fetchDataFromDb(mLogMetaDbName, query)
        LogHelper.logFormatted(TAG, "getFileNameListToDelete: $query")
        return result?.mapNotNull { it["filename"] }
    }

    /**
     * Runs whatever statement text it is given, e.g. the output of createInsertQuery.
     */
    fun insertDataToDB(sqlQuery: String): SQLITE_RESULT_CODE? {
        return SqliteDatabaseHelper.instance.execQuery(mLogMetaDbName, sqlQuery)
    }

    /**
     * Returns insert text only, for a caller to pass to insertDataToDB. Every field but the key
     * takes createInsertQuery's defaults, so the row is for CurrentActiveFile.zip.
     */
    fun insertIntialDataToDB(encryptionKey: String = ""): String {
        return createInsertQuery(
            encryptionKey = encryptionKey
        )
    }

    /**
     * Moves every row whose fileStatus is the in-progress ordinal to the idle ordinal; rows in any
     * other state keep theirs.
     */
    fun updateAllFileStatusToIdle(): SQLITE_RESULT_CODE? {
        val query = """
        UPDATE $mTableName 
        SET metadata = json_set(metadata, '$.fileStatus', ${FileStatus.FILE_STATUS_IDLE.ordinal})
        WHERE json_extract(metadata, '$.fileStatus') = ${FileStatus.FILE_STATUS_IN_PROGRESS.ordinal};
    """.trimIndent()

        val params = listOf("")
        LogHelper.logFormatted(TAG, "updateAllFileStatusToIdle(): $query")
        return SqliteDatabaseHelper.instance.executeUpdateQuery(mLogMetaDbName, query, params.toTypedArray<String>())
    }

    /**
     * Writes the delete marks in batches of up to 20 UPDATE statements. Each batch is wrapped in
     * BEGIN TRANSACTION and COMMIT and sent as one execQuery call; e.g. 45 pairs give batches of
     * 20, 20 and 5.
     */
    fun updateBulkFileDeleteStatus(fileStatusList: List<Pair<String, Boolean>>): SQLITE_RESULT_CODE? {
        if (fileStatusList.isEmpty()) {
            LogHelper.logFormatted(TAG, "updateBulkFileDeleteStatus: Empty file status list")
            return SQLITE_RESULT_CODE.SQLITE_OK
        }

        val transaction = StringBuilder()
        var result: SQLITE_RESULT_CODE? = SQLITE_RESULT_CODE.SQLITE_OK
        val chunkSize = 20

        // Stops at the first batch that does not return SQLITE_OK, so later batches are not sent
        // while earlier ones stay committed; the last result is returned.
        for (i in 0..fileStatusList.lastIndex step chunkSize) {
            val chunk = fileStatusList.subList(i, minOf(i + chunkSize, fileStatusList.size))
            // The builder is shared across batches, so it is cleared before each batch's text is
            // built.
            transaction.clear()
            transaction.append("BEGIN TRANSACTION;")

            val updates = chunk.map { entry ->
                val (fileName, isToBeDeleted) = entry
                // This return leaves the whole method, not just the map: an empty name gives
                // SQLITE_ERROR, batches already run stay applied, and the current batch is not
                // sent.
                if (fileName.isEmpty()) {
                    LogHelper.logFormattedV4(TAG, "updateBulkFileDeleteStatus: Null or empty file name in pair")
                    return SQLITE_RESULT_CODE.SQLITE_ERROR
                }
                """
            UPDATE $mTableName
            SET metaData = json_set(metaData, '$.to_be_deleted', '${isToBeDeleted}')
            WHERE filename = '${escapeSqlLiteral(fileName)}';
        """.trimIndent()
            }

            if (updates.isEmpty()) {
                return SQLITE_RESULT_CODE.SQLITE_OK
            }

            transaction.append(updates.joinToString("\n"))
            transaction.append("COMMIT;")

            LogHelper.logFormatted(TAG, "updateBulkFileDeleteStatus: $transaction")
            result = SqliteDatabaseHelper.instance.execQuery(mLogMetaDbName, transaction.toString())
            LogHelper.logFormatted(TAG, "updateBulkFileDeleteStatus: result = $result")

            if (result != SQLITE_RESULT_CODE.SQLITE_OK) {
                break
            }
        }

        return result
    }

    /**
     * Replaces only end_date inside the JSON; json_set adds the key when it is missing.
     */
    fun updateEndDate(fileName: String, endDate: Long): SQLITE_RESULT_CODE? {
        val query = """
        UPDATE $mTableName
        SET
            metaData = json_set(
                metaData,
                '$.end_date', $endDate
            )
        WHERE fileName = '${escapeSqlLiteral(fileName)}';
    """.trimIndent()
        val params = listOf("")
        LogHelper.logFormatted(TAG, "update enddate $query")
        return SqliteDatabaseHelper.instance.executeUpdateQuery(mLogMetaDbName, query, params.toTypedArray<String>())
    }

    /**
     * The Boolean is written as the quoted text 'true' or 'false', which is the form
     * getFileNameListToDelete compares against.
     */
    fun updateFileDeleteStatus(fileName: String, toBeDeleted: Boolean): SQLITE_RESULT_CODE? {
        val query: String = """
            UPDATE $mTableName 
            SET metaData = json_set(metaData, '$.to_be_deleted',  '$toBeDeleted') 
            WHERE fileName = '${escapeSqlLiteral(fileName)}';
        """.trimIndent()

        val params = listOf("")
        LogHelper.logFormatted(TAG, "updateFileDeleteStatus: $query")
        return SqliteDatabaseHelper.instance.executeUpdateQuery(mLogMetaDbName, query, params.toTypedArray<String>())
    }

    /**
     * Changes the filename column and the JSON file_name together so lookups by either keep
     * agreeing. If newFileName already belongs to another row, the primary key constraint rejects
     * the update.
     */
    fun updateFileName(fileName: String, newFileName: String): SQLITE_RESULT_CODE? {
        val query = """
        UPDATE ${mTableName}
        SET
            fileName = '${escapeSqlLiteral(newFileName)}',
            metaData = json_set(
                metaData,
                '$.file_name', '${escapeSqlLiteral(newFileName)}'
            )
        WHERE fileName = '${escapeSqlLiteral(fileName)}';
    """.trimIndent()
        val params = listOf("")
        LogHelper.logFormatted(TAG, "update filename $query")
        return SqliteDatabaseHelper.instance.executeUpdateQuery(mLogMetaDbName, query, params.toTypedArray<String>())
    }

    /**
     * Renames the same way as updateFileName and also sets file_size in the same json_set call.
     */
    fun updateFileNameAndSize(fileName: String, newFileName: String, fileSize: Long): SQLITE_RESULT_CODE? {
        val query = """
        UPDATE ${mTableName}
        SET
            fileName = '${escapeSqlLiteral(newFileName)}',
            metaData = json_set(
                metaData,
                '$.file_name', '${escapeSqlLiteral(newFileName)}',
                '$.file_size', $fileSize
            )
        WHERE fileName = '${escapeSqlLiteral(fileName)}';
    """.trimIndent()
        LogHelper.logFormatted(TAG, "updateFileNameAndSize: $query")
        val params = listOf("")
        return SqliteDatabaseHelper.instance.executeUpdateQuery(mLogMetaDbName, query, params.toTypedArray<String>())
    }

    /**
     * The two ? placeholders are bound in order, status then name. Because newFileStatus is bound
     * as a string, json_set stores it as JSON text rather than as the numeric ordinal written
     * elsewhere.
     */
    fun updateFileStatus(
        fileName: String,
        newFileStatus: String,
    ): SQLITE_RESULT_CODE? {
        val query: String = """
            UPDATE $mTableName 
            SET metaData = json_set(metaData, '$.fileStatus', ?) 
            WHERE fileName = ?;
        """.trimIndent()

        LogHelper.logFormatted(TAG, "updateFileStatus: $query")
        val params = listOf(newFileStatus, fileName)
        return SqliteDatabaseHelper.instance.executeUpdateQuery(mLogMetaDbName, query, params.toTypedArray<String>())
    }

    /**
     * Builds one ? per name, so three names give IN (?,?,?), and binds the names in list order;
     * the status is inlined as a number.
     */
    fun updateFilesStatusOfCustomFiles(fileNames: MutableList<String>,newFileStatus: Int): SQLITE_RESULT_CODE? {
        val filePlaceholders = fileNames.joinToString(",") { "?" }
        val query: String = """
        UPDATE $mTableName 
        SET metaData = json_set(metaData, '$.fileStatus', $newFileStatus)
        WHERE fileName IN ($filePlaceholders);
    """.trimIndent()
        LogHelper.logFormatted(TAG, "updateFilesStatusOfCustomFiles: $query")
        return SqliteDatabaseHelper.instance.executeUpdateQuery(mLogMetaDbName, query, fileNames.toTypedArray())
    }
    companion object {
        /**
         * by lazy uses synchronized initialization by default, so concurrent first accesses still
         * create one instance.
         */
        val instance: DataBaseQueriesUtils by lazy { DataBaseQueriesUtils() }
    }
}
