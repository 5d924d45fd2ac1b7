/*
 * Stores a color int and an avatar long for each string id in one SQLite table and reads them
 * back, behind the ColorDatabase interface. A single lazily built instance opens the writable
 * database once in its constructor. The table methods then share that handle, mDBHandle, until
 * closeDatabase nulls it. A write replaces any earlier row for the same id by deleting it and then
 * inserting. The readers return 0 or null instead of throwing when the table, the row or the
 * handle is missing. The OnUpgrade readers hand back the same stored values as bytes or as text.
 */
package com.fenmezo.ui.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.nio.ByteBuffer;

import obfuscated.APIAgent;
import obfuscated.ColorDatabase;
import obfuscated.LogHelper;

public class ImageColorDBHelper extends SQLiteOpenHelper implements ColorDatabase {
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_COLOR = "color";
    private static final String COLUMN_AVATAR = "avatar";
    private static final String TABLE_NAME= "imagescolors";

    private static final String DATABASE_NAME = "poc_images_colors.db";
    /**
     * Null when opening failed in the constructor or after closeDatabase; the guarded methods
     * check it before use.
     */
    private SQLiteDatabase mDBHandle = null;

    private static final String TAG = ImageColorDBHelper.class.getName();
    private static Context mContext = null;

    /**
     * Built on the first getSingletonObject call and then reused; the synchronized getter keeps
     * two threads from building two helpers.
     */
    private static ImageColorDBHelper mSelf = null;


    public static synchronized ImageColorDBHelper getSingletonObject() {
        if (mSelf == null) {
            // The Context comes from the APIAgent instance, so callers pass none.
            mSelf = new ImageColorDBHelper(APIAgent.getOrCreateInstance().getContext());
        }
        return mSelf;
    }

    private ImageColorDBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);

        try {
            // Opening here runs onCreate on a fresh file, so the table exists before other methods
            // use the handle; a failure is only logged and leaves mDBHandle null.
            mDBHandle = getWritableDatabase();
            LogHelper.logMessage(TAG, "mDBHandle: " + mDBHandle);
        }
        catch (Exception e) {
            LogHelper.logMessage(TAG,"getWritableDatabase exception "+ e.getMessage());
        }

    }
    public synchronized void closeDatabase() {
        try {
            if (mDBHandle != null) {
                // Afterwards createTable and dropImagesColorsTable do nothing, isTableExists
                // reports false so getAvatar and getColor return 0, and getSingletonObject keeps
                // returning this closed instance.
                mDBHandle.close();
                mDBHandle = null;
            }
        }
        catch (Exception e) {
            LogHelper.logStackTrace(TAG, e);
        }
    }

    @Override
    public void createTable() {
        // IF NOT EXISTS makes repeat calls harmless, so this can rebuild the table after
        // dropImagesColorsTable; the declared type long gets NUMERIC affinity in SQLite, so bound
        // integers come back as integers.
        final String CREATE_COLOR_IMAGE_TABLE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                        COLUMN_ID + " varchar not null, " +
                        COLUMN_COLOR + " long, " +
                        COLUMN_AVATAR + " long)";

		try{
			if (mDBHandle != null) {
				String sql = CREATE_COLOR_IMAGE_TABLE;
				SQLiteStatement statement =mDBHandle.compileStatement(sql);
				statement.execute();
				LogHelper.logMessage(TAG,"----------------createTable()----");

			}
		}catch ( SQLiteException e){
		    e.printStackTrace();
		 }
    }

    @Override
    public void setContext( Context context ) {
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            LogHelper.logMessage(TAG,"------------Entering----onCreate()----");
            final String CREATE_COLOR_IMAGE_TABLE =
                    "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                            COLUMN_ID + " varchar not null, " +
                            COLUMN_COLOR + " long, " +
                            COLUMN_AVATAR + " long)";

            // Uses the db passed in, because mDBHandle is still unassigned while the constructor's
            // getWritableDatabase call is running this callback.
            db.compileStatement(CREATE_COLOR_IMAGE_TABLE).execute();
            LogHelper.logMessage(TAG,"------------Exiting----onCreate()----");
        }
        catch (Exception e) {
            LogHelper.logStackTrace(TAG, e);
        }

    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            LogHelper.logMessage(TAG,"------------Entering()----onUpgrade()----");

            final String CREATE_COLOR_IMAGE_TABLE =   "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    COLUMN_ID + " varchar not null, " +
                    COLUMN_COLOR + " long, " +
                    COLUMN_AVATAR + " long)";

            // Re-running the IF NOT EXISTS create leaves an existing table and its rows as they
            // are.
            db.compileStatement(CREATE_COLOR_IMAGE_TABLE).execute();
            LogHelper.logMessage(TAG,"------------Exiting()----onUpgrade()----");
        }
        catch (Exception e) {
            LogHelper.logStackTrace(TAG, e);
        }
    }
    @Override
    public void storeImageAndColor( String id, long avatar, int color ) {
		
		 // A null id is ignored and nothing is written.
		 if (id != null) {		  
        		try {		        		
	        		// An earlier row for this id is removed first, since lookups read only the first row.
	        		SQLiteStatement delStmt = mDBHandle.compileStatement (
	        				"delete from " + TABLE_NAME + " where " + COLUMN_ID + "=?" );
	        		delStmt.bindString( 1, id );
	        		delStmt.executeUpdateDelete();
	        		
	        		SQLiteStatement insertStmt = mDBHandle.compileStatement (
	        				"INSERT INTO " + TABLE_NAME + 
	        				" (" +
	        				COLUMN_ID + ", " +
	        				COLUMN_COLOR + ", " +
	        				COLUMN_AVATAR + ") " +
	        				    "VALUES (?, ?, ?)" );
	        		
	        		insertStmt.bindString( 1, id );
	        		// The int color widens to a long for binding and getColor narrows it back, so
	        		// for example -1 is stored as -1 and read as -1.
	        		insertStmt.bindLong(2, color);
	        		insertStmt.bindLong(3, avatar);
	        		
	                // executeInsert returns the new rowid, or -1 when the insert fails without
	                // throwing; here it is only logged.
	                long rowId = insertStmt.executeInsert();
	                LogHelper.logMessage(TAG,"----------------Insert rowId is ----" + rowId);
			    }
			
                catch (Exception e) {
                    LogHelper.logStackTrace(TAG, e);
                }
         }
    }

    @Override
    public void deleteImageColorEntry( String id ) {
		 try {		
		 // With the table gone the delete is skipped instead of failing; isTableExists also
		 // reports false when the handle is null.
		 if (! isTableExists(TABLE_NAME))
		 {
			LogHelper.logMessage(TAG,"Imagescolors Table does not exist to delete the idl "  );
			 return;
		 }
		 if (mDBHandle != null && id != null) {		  
             try {
            	 // delete a specific row in  the Table
                 SQLiteStatement delStmt = (mDBHandle).compileStatement(
                		 "delete from " + TABLE_NAME + " where " +  COLUMN_ID + "=?");
                 delStmt.bindString(1, id); // ID
                 // This value is the count of rows deleted, for example 0 when the id had no row.
                 long rowId = delStmt.executeUpdateDelete();
                 LogHelper.logMessage(TAG,"----------------deleteImageColorEntry ----" + rowId);
             }
             catch (Exception e) { 
                 LogHelper.logStackTrace(TAG, e);
             }
         }
		 }catch (Exception e) {
			 LogHelper.logStackTrace(TAG, e);
			}
    }
	@Override
    public synchronized void dropImagesColorsTable()
    {
    	try {
    		if(mDBHandle!=null)
    		{
    		LogHelper.logMessage(this.getClass().getName(),"-----Entering dropImagesColorsTable() -------");
            SQLiteStatement delStmt = (mDBHandle).compileStatement(
           		 "drop table if exists "+TABLE_NAME);
            delStmt.execute();
            LogHelper.logMessage(this.getClass().getName(),"-----Exiting dropImagesColorsTable() -------");
    		}else{
				LogHelper.logMessage(this.getClass().getName(),"-----mDBHandle Null) -------");
   			}
        }
        catch (Exception e) { 
            LogHelper.logStackTrace(TAG, e);
        }
    	
    }
    @Override
    public long getAvatar( String id ) {
		    long avatar = 0;
		 try {		
		 if (! isTableExists(TABLE_NAME))
		 {
		 LogHelper.logMessage(TAG,"Imagescolors Table does not exist  "  );
		 return 0;
		 }
		 // A null id skips the query and returns 0.
		 if(id != null){
			 SQLiteStatement avatarStatement = mDBHandle.compileStatement (
					 "select " + COLUMN_AVATAR + " from " + TABLE_NAME + " where " + COLUMN_ID + "=?" );
             avatarStatement.bindString( 1, id );
			// simpleQueryForLong reads the first column of the first row; with no matching row it
			// throws SQLiteDoneException, which is swallowed, so a stored 0 and a missing row both
			// return 0.
			avatar = avatarStatement.simpleQueryForLong();
		}
    }
    catch (SQLiteDoneException e) {

    }
	catch (Exception e) {
		 LogHelper.logStackTrace(TAG, e);
		}
        return avatar;
    }
 @Override
    public byte[] getAvataronUpgrade( String id )
 {
	 long avatar = 0;
	 byte[] byteArrayavatar = null;
     try {

         // No table or id check here: a missing row, table or handle ends in the catch, and the
         // method returns null rather than bytes.
         SQLiteStatement avatarStatement = mDBHandle.compileStatement (
                 "select " + COLUMN_AVATAR + " from " + TABLE_NAME + " where " + COLUMN_ID + "=?" );
         avatarStatement.bindString( 1, id );
         avatar = avatarStatement.simpleQueryForLong();
         byteArrayavatar = longToBytes(avatar);
     }
     catch (Exception e) {
         LogHelper.logStackTrace(TAG, e);
     }
     return byteArrayavatar;
 }

    public byte[] longToBytes(long x) {
        // ByteBuffer defaults to big-endian order, so 1 becomes {0,0,0,0,0,0,0,1} and 258 ends
        // with {1,2}.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(x);
        return buffer.array();
    }
    
    @Override
    public int getColor( String id )
    {
		   int color = 0;
        try {

        if (! isTableExists(TABLE_NAME))
        {
            LogHelper.logMessage(TAG,"Imagescolors Table does not exist  "  );
            return 0;
        }



            SQLiteStatement colorStatement = mDBHandle.compileStatement (
                    "select " + COLUMN_COLOR + " from " + TABLE_NAME + " where " + COLUMN_ID + "=?" );

			if(id != null){
            colorStatement.bindString( 1, id );
            // The cast keeps the low 32 bits, giving back the exact int that storeImageAndColor
            // bound; a null id or a missing row leaves color at 0.
            color = (int) colorStatement.simpleQueryForLong();
			}
        }
        catch (SQLiteDoneException e) {

        }
        catch (Exception e) {
            LogHelper.logStackTrace(TAG, e);
        }
        return color;
    }

    @Override
    public String getColorOnUpgrade( String id )
    {
        String colorString = null;


        try {

            SQLiteStatement colorStatement = mDBHandle.compileStatement(
                    "select " + COLUMN_COLOR + " from " + TABLE_NAME + " where " + COLUMN_ID + "=?");

            colorStatement.bindString(1, id);

            long colorLong =  colorStatement.simpleQueryForLong();
            // Long.toString gives decimal text, for example a stored -1 becomes "-1"; any failure,
            // including no matching row, leaves the result null.
            colorString = Long.toString(colorLong);



        } catch (Exception e) {
            LogHelper.logStackTrace(TAG, e);
        }
        return colorString;
    }
    public boolean isTableExists(String tableName) {

        LogHelper.logMessage(TAG, "entering isTableExists: " + tableName);
        Cursor cursor = null;
        try{
            // The table's own row and its index rows share tbl_name, so DISTINCT collapses them
            // and any count above 0 means the table exists.
            cursor = mDBHandle.rawQuery(
                    "SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?",
                    new String[]{tableName});
            if(cursor!=null) {
                if(cursor.getCount()>0) {
                    return true;
                }
            }
            return false;
        } catch(Exception ex){
            LogHelper.logMessage(TAG, "EXCEPTION in isTableExists: " + ex.getMessage(), new Object[]{ex});
        } finally {
            // Runs on every path, including the return true above, so the cursor is closed before
            // the result reaches the caller.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only after the catch, so an error such as a null handle reads as a missing
        // table.
        return false;

    }

}
