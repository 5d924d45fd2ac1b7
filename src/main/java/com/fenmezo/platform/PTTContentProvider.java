/*
 * Exposes three SQLite tables (contacts, groups and users) through a content provider, and a
 * shared UriMatcher routes each URI to its table. onCreate builds a PocDatabaseHelper and keeps
 * one writable database that every insert, query, update and delete uses. On first open the helper
 * creates the tables and stores the creation time in preferences. Writes notify observers of the
 * request URI only when rows changed, and query cursors watch that same URI. Insert, update and
 * delete log their errors and return a null URI or a zero count instead, while query lets an
 * unknown URI throw.
 */
package com.fenmezo.platform;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;

import obfuscated.Constants;
import obfuscated.LogHelper;
import obfuscated.PrefsHelper;

public class PTTContentProvider extends ContentProvider
{
    // Content URIs of the tables
    public static final Uri contactsUri = Uri.parse(
     "content://com.fenmezo.platform.PTTContentProvider/poccontacts");
    public static final Uri groupsUri = Uri.parse(
     "content://com.fenmezo.platform.PTTContentProvider/pocgroups");
    public static final Uri usersUri = Uri.parse(
     "content://com.fenmezo.platform.PTTContentProvider/pocusers");
    // Uri and values of the last insert request
    public ContentValues insertValues;
    /**
     * Both fields are overwritten at the start of every insert, even one that later fails, so they
     * always hold the latest request.
     */
    public Uri insertUri;
    public static String logTag = "com.fenmezo.platform.PTTContentProvider";
    // Codes returned by the UriMatcher for each table
    private static final int CONTACTS = 1;
    private static final int GROUPS = 2;
    private static final int USERS = 3;
    /**
     * Each pattern is the authority plus one exact path segment, so a URI with an id appended,
     * such as .../poccontacts/5, gets NO_MATCH (-1) and every operation rejects it.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Opened once in onCreate and reused by all operations without reopening; it is null before
     * then.
     */
    public SQLiteDatabase database;
    public static HashMap projectionMap;
    /**
     * Static because PocDatabaseHelper.onCreate reads it to reach preferences.
     */
    public static Context context;

    // To match Path pattern with incoming uri
    static {
        uriMatcher.addURI("com.fenmezo.platform.PTTContentProvider", "poccontacts", CONTACTS);
        uriMatcher.addURI("com.fenmezo.platform.PTTContentProvider", "pocgroups", GROUPS);
        uriMatcher.addURI("com.fenmezo.platform.PTTContentProvider", "pocusers", USERS);
    }

    public static String getTag()
    {
        return logTag;
    }

    @Override
    public int delete(Uri uri, String selection,String[] selectionArgs) 
    {
        LogHelper.log(logTag, "delete Start: URI " + uri);
        // Stays 0 when the URI is unknown or the delete throws, because the exception is logged
        // and swallowed, so callers cannot tell an error from "no matching rows".
        int count = 0;
        
        try
        {
            // A null selection deletes every row of the matched table, as SQLiteDatabase.delete
            // does.
            switch (uriMatcher.match(uri))
            {
            case CONTACTS:
                // To Delete records from contacts table
                count = database.delete(PocDatabaseHelper.POCCONTACTSTABLE, selection,selectionArgs);
                LogHelper.log(logTag, "Contact Table entry deletion Successful");
                break;

            case GROUPS:
               // To Delete records from groups table
                count = database.delete(PocDatabaseHelper.POCGROUPSTABLE, selection,selectionArgs);
                LogHelper.log(logTag, "Groups Table entry deletion Successful");
                break;

            case USERS:
                // To Delete records from users table
                count = database.delete(PocDatabaseHelper.POCUSERSTABLE, selection,selectionArgs);
                LogHelper.log(logTag, "Users Table entry deletion Successful");
                break;

            default:
                // Lands in the catch below, so an unknown URI is only logged and returns 0 instead
                // of reaching the caller.
                throw new IllegalArgumentException("UnKnown URI " + uri );
            }
            // Observers, including cursors registered in query, are told only when rows were
            // actually removed.
            if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        }
        catch(Exception e)
        {
            LogHelper.log(logTag, "Exception" + e.getMessage());
        }
        LogHelper.log(logTag, "delete End ");       
        return count;
    }

    
	// Returns the vnd.android.cursor.dir MIME type for every supported table

    @Override
    public String getType(Uri uri)
    {
        LogHelper.log(logTag, "getType: URI " + uri);

        // An unmatched URI, including one with an id appended, throws to the caller here.
        switch (uriMatcher.match(uri))
        {
        case CONTACTS:
            return "vnd.android.cursor.dir/users";
            
        case GROUPS:
            return "vnd.android.cursor.dir/users";
        case USERS:
            return "vnd.android.cursor.dir/users";
        default:
            throw new IllegalArgumentException("UnSupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        Uri resultUri = null;
        // Recorded before matching, so even a rejected URI replaces the previous request.
        insertUri = uri;
        insertValues = values;
 
        LogHelper.log(logTag, "insert Start: URI " + uri);

        long rowID = 0;
        
        try
        {
            switch (uriMatcher.match(uri))
            {

            case CONTACTS:
                // SQLiteDatabase.insert returns -1 on failure, for example for a second contact
                // with an existing mdn primary key, and the check below turns that into an
                // exception.
                rowID = database.insert(PocDatabaseHelper.POCCONTACTSTABLE, "",insertValues);
                System.out.println(rowID);
                if(rowID > 0)
                {
                    resultUri = ContentUris.withAppendedId(contactsUri, rowID);
                    LogHelper.log(logTag, "Contact Insertion Successful: URI " + uri);
                }
                else
                {
                    // Caught below like every failure in this method, so the caller just receives
                    // null.
                    throw new SQLiteException("Failed to add a record into " + uri);
                }
                break;                  
            case GROUPS:
                rowID = database.insert(PocDatabaseHelper.POCGROUPSTABLE, "",insertValues);
                System.out.println(rowID);
                if(rowID > 0)
                {
                    resultUri = ContentUris.withAppendedId(groupsUri, rowID);
                    LogHelper.log(logTag, "Group Insertion Successful: URI " + uri);
                }
                else
                {
                    throw new SQLiteException("Failed to add a record into " + uri);
                }
                break;                 
            case USERS:
                rowID = database.insert(PocDatabaseHelper.POCUSERSTABLE, "",insertValues);
                System.out.println(rowID);
                if(rowID > 0)
                {
                    resultUri = ContentUris.withAppendedId(usersUri, rowID);
                    LogHelper.log(logTag, "User Insertion Successful: URI " + uri);
                }
                else
                {
                    throw new SQLiteException("Failed to add a record into " + uri);
                }
                break;                  
            default:
                throw new IllegalArgumentException("UnSupported URI: " + uri);               
            }
        }
        catch(Exception e)
        {
            LogHelper.log(logTag, "Exception" + e.getMessage());
        }
        // The table URI passed in is notified, not the new row's URI, and nothing is notified when
        // the insert failed.
        if (resultUri != null) getContext().getContentResolver().notifyChange(uri, null);
        return resultUri;
    }
    

    // Opens the database, creating the tables if needed
    @Override
    public boolean onCreate()
    {
        Log.d(logTag,"onCreate Start: ");
        // Must be assigned before the helper is opened, because getWritableDatabase may run
        // PocDatabaseHelper.onCreate, which reads this field.
        context = getContext();
        PocDatabaseHelper dbHelper = new PocDatabaseHelper(context);
        // The first open creates POCDB and runs the helper's onCreate once; later opens of version
        // 1 reuse the existing tables.
        database = dbHelper.getWritableDatabase();

        if(database != null)
        {
            Log.d(logTag,"onCreate End: ");
            return true;
        }
        else
        return false;
        
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder)
    {
        LogHelper.log(logTag, "query Start: URI " + uri);
        // method builds SQL queries
        SQLiteQueryBuilder SQLBuilder = new SQLiteQueryBuilder();
        // Restricts to valid columns while querying
        SQLBuilder.setStrict(true);
        Cursor result = null;
        // Look at the URI pattern to determine which data should be queried
        switch (uriMatcher.match(uri))
        {
        case CONTACTS:
            // Sets the Tables in Database
            SQLBuilder.setTables(PocDatabaseHelper.POCCONTACTSTABLE);
            SQLBuilder.setProjectionMap(projectionMap);
            break;
        case GROUPS:
            // Sets the Tables in Database
            SQLBuilder.setTables(PocDatabaseHelper.POCGROUPSTABLE);
            SQLBuilder.setProjectionMap(projectionMap);
            break;
        case USERS:
            // Sets the Tables in Database
            SQLBuilder.setTables(PocDatabaseHelper.POCUSERSTABLE);
            SQLBuilder.setProjectionMap(projectionMap);
            break;
        default:
            // Unlike in the write methods, nothing catches this exception, so callers of query see
            // it for unknown URIs.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // selection and sortOrder go into the SQL text as given; selectionArgs fill the
        // selection's ? placeholders in order.
        result = SQLBuilder.query(
                database, // database to query
                projection, // column to return from query
                selection, // columns for WHERE clause
                selectionArgs, // values for WHERE clause
                null, // don't group the rows(used with aggregate functions)
                null, // don't filter by row groups
                sortOrder); // sort order

        // register to watch for changes in the URI
        result.setNotificationUri(getContext().getContentResolver(), uri);
        
        LogHelper.log(logTag, "query End: ");
        return result;
    }


    // update rows of the matched table with the given column values
    
    @Override
    public int update(Uri uri, ContentValues values, String selection,String[] selectionArgs)
    {

        LogHelper.log(logTag, "update Start: URI " + uri);
        // As in delete, 0 covers unknown URIs, thrown errors and selections that match no rows
        // alike.
        int count = 0;
        
        try
        {
            switch (uriMatcher.match(uri))
            {
            case CONTACTS:
                // update Contacts Table 
                count = database.update(PocDatabaseHelper.POCCONTACTSTABLE, values,selection, selectionArgs);
                LogHelper.log(logTag, "Contact Table entry updation Successful");
                break;
            case GROUPS:
                // To update groups table
                count = database.update(PocDatabaseHelper.POCGROUPSTABLE, values,selection, selectionArgs);
                LogHelper.log(logTag, "Group Table entry updation Successful");
                break;
            case USERS:
                // To update users table
                count = database.update(PocDatabaseHelper.POCUSERSTABLE, values,selection, selectionArgs);
                LogHelper.log(logTag, "Users Table entry updation Successful");
                break;
            default:
                throw new IllegalArgumentException("UnKnown URI " + uri );
            }
            if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        }
        catch(Exception e)
        {
            LogHelper.log(logTag, "Exception" + e.getMessage());
        }
        
        LogHelper.log(logTag, "update End: ");        
        return count;
    }

    // SQLiteOpenHelper - SQLite database creation and version management.
    public static class PocDatabaseHelper extends SQLiteOpenHelper
    {
        /**
         * These names are private but still read by the enclosing provider, which Java allows for
         * a nested class.
         */
        private static final String POCCONTACTSTABLE = "poccontacts";
        
        private static final String POCGROUPSTABLE = "pocgroups";
        
        private static final String POCUSERSTABLE = "pocusers";
        
        /**
         * Opens the file POCDB at version 1; raising that number makes SQLiteOpenHelper call
         * onUpgrade on the next open.
         */
        public PocDatabaseHelper(Context appContext)

        {
            // Passes the database name
            super(appContext, "POCDB", null/*factory*/, 1 /*version*/);
        }

        /*
         * Creates the contacts, groups and users tables.
         */
        @Override
        public void onCreate(SQLiteDatabase onCreateDBInstance)
        {
            // If any statement throws, the remaining tables and the timestamp are skipped and the
            // error is only logged, so the exception never reaches getWritableDatabase.
            try
            {
                // creating SQL String variable to create Table
                String dbCreate = "";

                dbCreate = " CREATE TABLE " + POCCONTACTSTABLE
                        + " (mdn TEXT PRIMARY KEY , "
                        + " name TEXT NOT NULL, "
                        + " contacturi TEXT NOT NULL, "
                        + " presence TEXT NOT NULL)";

                onCreateDBInstance.execSQL(dbCreate);
                
                
                dbCreate = " CREATE TABLE " + POCGROUPSTABLE
                        + " (groupid TEXT PRIMARY KEY , "
                        + " groupname TEXT NOT NULL, "
                        + " zoneid int NOT NULL, "
                        + " channelindex int NOT NULL)";

                onCreateDBInstance.execSQL(dbCreate);

                
                dbCreate = " CREATE TABLE " + POCUSERSTABLE
                        + " (mdn TEXT PRIMARY KEY , "
                        + " clienttype int NOT NULL, "
                        + " tgscmode boolean NOT NULL)";

                onCreateDBInstance.execSQL(dbCreate);

                // The database's creation time, which the page reads back (getDbCreateTime).
                PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new").edit()
                        .putLong(Constants.getDbCreateTimeKey(), System.currentTimeMillis()).apply();
            }
            catch(Exception e)
            {
                LogHelper.log(getTag(),
                        "onCreate Exception: " + e.getMessage());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase onUpgradeDBInstance,int oldVersion, int newVersion)
        {

            // Nothing is migrated: all three tables are dropped whatever the old and new versions
            // are, every row is lost, and onCreate stores a fresh creation time.
            try
            {
                // If the version changes then drop the tables and recreate them
                onUpgradeDBInstance.execSQL("DROP TABLE IF EXISTS poccontacts");
                onUpgradeDBInstance.execSQL("DROP TABLE IF EXISTS pocgroups");
                onUpgradeDBInstance.execSQL("DROP TABLE IF EXISTS pocusers");
                // Create the tables again
                onCreate(onUpgradeDBInstance);
                LogHelper.log(getTag(), "onUpgrade End: ");
            }
            catch(Exception e)
            {
                LogHelper.log(getTag(),
               "onUpgrade Exception: " + e.getMessage());
            }
            
        }
    }

}
