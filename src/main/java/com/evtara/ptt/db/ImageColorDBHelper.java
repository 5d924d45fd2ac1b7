/*
 * Caches an avatar blob and a color name per address-book entry in a private SQLite table. Rows
 * are keyed by the entry's id or tel URI plus a type of contacts or group. setContext must run
 * before the first getSingletonObject call, because the constructor opens the database only when a
 * context is set and never runs again. Store, delete, getAvatar and getColor all map the entry
 * type the same way, so a row stored for a group is found only by group lookups.
 */
package com.evtara.ptt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.evtara.ptt.util.Logger;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumColor;

public class ImageColorDBHelper {

	private static final String TAG = "com.evtara.ptt.db.ImageColorDBHelper";

	private static final String DATABASE_NAME = "poc_native_images_colors.db";

	private static final String TABLE_NAME = "imagescolors";

	/**
	 * Values written to the type column: group entries get TYPE_GROUP and any other entry type
	 * gets TYPE_CONTACT.
	 */
	private static final String TYPE_CONTACT = "contacts";
	private static final String TYPE_GROUP = "group";

	// columns in table
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_TYPE = "type";
	private static final String COLUMN_AVATAR = "avatar";
	private static final String COLUMN_COLOR = "color";

	private static ImageColorDBHelper mSelf = null;
	/**
	 * Static so it can be set before the instance exists; only its value at construction time
	 * matters.
	 */
	private static Context mContext = null;
	private SQLiteDatabase mDBHandle = null;

	/**
	 * If no context was set, the handle stays null and createTable does nothing; the singleton
	 * keeps that state for good.
	 */
	private ImageColorDBHelper() {
		try {
			if (mContext != null) {
				mDBHandle = mContext.openOrCreateDatabase(DATABASE_NAME,
						Context.MODE_PRIVATE, null);
			}

			createTable();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Public so the table can be created again after dropImagesColorsTable while the handle is
	 * still open.
	 */
	public synchronized void createTable() {
		try {
			if (mDBHandle != null) {
				// The table has no key, so each store replaces the rows for its id and type;
				// lookups read only the first match.
				String dbQuery = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
						+ "(" + COLUMN_ID + " varchar not null, "
						+ COLUMN_TYPE + " varchar, " + COLUMN_COLOR
						+ " varchar, " + COLUMN_AVATAR + " blob default null);";
				mDBHandle.execSQL(dbQuery);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	public static void setContext(Context cxt) {
		mContext = cxt;
	}

	public static synchronized ImageColorDBHelper getSingletonObject() {

		if (mSelf == null) {
			mSelf = new ImageColorDBHelper();
		}
		return mSelf;
	}

	/**
	 * A null id or type stores nothing; a null enumColor or a null handle throws inside the try,
	 * the exception is printed, and nothing is stored.
	 */
	public synchronized void storeImageAndColor(String telUriOrId,
			byte[] avatar, EnumColor enumColor, EnumAddressBookEntryType addrType) {
		if (telUriOrId == null || addrType == null) {
			return;
		}

		try {
			String type = TYPE_CONTACT;

			if (addrType == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP) {
				type = TYPE_GROUP;
			}

			// Stored as text and read back with EnumColor.valueOf in getColor, so the round trip
			// holds only while toString returns the constant name.
			String color = enumColor.toString();

			ContentValues values = new ContentValues();
			values.put(COLUMN_ID, telUriOrId);
			values.put(COLUMN_TYPE, type);
			values.put(COLUMN_AVATAR, avatar);
			values.put(COLUMN_COLOR, color);

			// Deleting first turns the write into a replace: two calls for the same id and type
			// leave one row holding the newer values.
			mDBHandle.delete(TABLE_NAME, COLUMN_ID + "=? and " + COLUMN_TYPE + "=?",
					new String[] { telUriOrId, type });
			mDBHandle.insert(TABLE_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void deleteImageColorEntry(String id,
			EnumAddressBookEntryType addrType) {
		try {
			if (mDBHandle == null || id == null) {
				return;
			}

			String type = TYPE_CONTACT;

			if (addrType == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP) {
				type = TYPE_GROUP;
			}

			String dbQuery = "delete from " + TABLE_NAME + " where "
					+ COLUMN_ID + "=? and " + COLUMN_TYPE + "=?;";
			// The id and type go in as bind arguments, so quotes inside a tel URI need no
			// escaping.
			mDBHandle.execSQL(dbQuery, new Object[] { id, type });
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/**
	 * Returns the blob from the first matching row, which can itself be null because the avatar
	 * column defaults to null. No row, a null id or any failure also return null.
	 */
	public synchronized byte[] getAvatar(String id,
			EnumAddressBookEntryType addrType) {
		try {

			if (id != null) {

				String type = TYPE_CONTACT;

				if (addrType == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP) {
					type = TYPE_GROUP;
				}

				String[] columns = new String[] { COLUMN_AVATAR };

				String clause = COLUMN_ID + "=? and " + COLUMN_TYPE + "=?";
				String[] clauseArgs = new String[] { id, type };

				Cursor cursor = mDBHandle.query(TABLE_NAME, columns, clause,
						clauseArgs, null, null, null);
				if (cursor != null) {

					if (cursor.moveToFirst()) {
						byte[] imageBlob = cursor.getBlob(0);
						
						// The cursor is closed on both branches, so a lookup leaves no cursor
						// open.
						cursor.close();

						return imageBlob;

					} else {
						cursor.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * Falls back to ENUM_BLACK when no row matches, the stored color is null, the text is not a
	 * constant name, or the query fails, since the catch is empty.
	 */
	public synchronized EnumColor getColor(String id,
			EnumAddressBookEntryType addrType) {
		try {
			String type = TYPE_CONTACT;

			if (addrType == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP) {
				type = TYPE_GROUP;
			}

			String[] columns = new String[] { COLUMN_COLOR };

			String clause = COLUMN_ID + "=? and " + COLUMN_TYPE + "=?";
			String[] clauseArgs = new String[] { id, type };
			Cursor cursor = mDBHandle.query(TABLE_NAME, columns, clause,
					clauseArgs, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					String colr = cursor.getString(0);

					if (colr != null) {
						EnumColor enumColor = EnumColor.valueOf(cursor
								.getString(0));
						cursor.close();
						return enumColor;

					}
				}

				cursor.close();
			}
		} catch (Exception e) {

		}

		return EnumColor.ENUM_BLACK;
	}

	public synchronized void closeDatabase() {

		try {
			if (mDBHandle != null) {
				// After this the handle is null, and because the constructor never runs again the
				// singleton cannot reopen the database; later calls fall through their null checks
				// or their catch blocks.
				mDBHandle.close();
				mDBHandle = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public synchronized void dropImagesColorsTable() {

		try {
			if (mDBHandle != null) {
				Logger.d(getClass().getName(),
						"----- dropImagesColorsTable() -------");

				String query = "drop table " + TABLE_NAME + ";";
				// Removes the table but keeps the handle open, so stores fail until createTable
				// runs again.
				mDBHandle.execSQL(query);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
