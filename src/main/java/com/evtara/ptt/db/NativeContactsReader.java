/*
 * Reads the device's raw contacts through the ContentResolver and builds a name-sorted list of
 * NativeContact objects, one per accepted phone number, exposed through an ICollection view.
 * loadAllContacts runs two queries ordered by raw contact id, one for contacts and one for their
 * data rows, and walks them side by side. For each contact it moves the data cursor to that
 * contact's rows, collects the name, phone numbers and photo, then emits one object per number.
 * The list lives in mContacts, which the collection reads live. The instance is a singleton bound
 * to the first Context it is given.
 */
package com.evtara.ptt.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.provider.ContactsContract.RawContactsEntity;

import com.evtara.ptt.interfaces.INativeContact;
import com.evtara.ptt.misc.NativeContact;
import com.evtara.ptt.util.Logger;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IIterator;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class NativeContactsReader {

    private static final String TAG = "NativeContactsReader";

    /**
     * Created by the first getSingletonObject call; later calls ignore their Context.
     */
    private static NativeContactsReader mSelf = null;

    private Context mCxt = null;

    /**
     * Cleared and refilled by each loadAllContacts call, and read directly by
     * mNativeContactsCollection without copying.
     */
    private Vector mContacts = null;

    private ContentResolver contentResolver = null;

    /**
     * Both cursors are fields, but each load opens them afresh and closes them on its main and
     * error paths.
     */
    private Cursor mContactListCursor;

    private Cursor mContactDataCursor;

    /**
     * Every successful load returns this same instance, so it shows the contacts of the latest
     * load, not those of the load it came from.
     */
    private ICollection mNativeContactsCollection = new ICollection() {

        public boolean contains(Object obj) {

            return mContacts != null ? mContacts.contains(obj) : false;
        }

        public Object getItemAt(int index) {
            // An index at or beyond the size gives null instead of throwing.
            return mContacts != null && index < mContacts.size() ? mContacts
                    .get(index) : null;
        }

        public boolean isEmpty() {

            return mContacts != null ? mContacts.isEmpty() : false;
        }

        public IIterator iterator() {
            return mNativeContactsIterator;
        }

        public int size() {
            return mContacts != null ? mContacts.size() : 0;
        }
    };

    private IIterator mNativeContactsIterator = new IIterator() {

        public void reset() {
            if (mContacts != null) {
                mContacts.clear();
            }
        }

        public boolean hasNext() {
            if (mContacts != null) {
                mContacts.iterator().hasNext();
            }
            return false;
        }

        public Object getNext() {
            if (mContacts != null) {
                mContacts.iterator().next();
            }
            return null;
        }
    };

    /**
     * Takes the resolver from the given Context, so cxt must not be null.
     */
    private NativeContactsReader(Context cxt) {
        mCxt = cxt;
        mContacts = new Vector();
        contentResolver = cxt.getContentResolver();
    }

    /**
     * Not synchronized; the first Context passed here is the one the reader keeps.
     */
    public static NativeContactsReader getSingletonObject(Context cxt) {

        if (mSelf == null) {
            mSelf = new NativeContactsReader(cxt);
        }

        return mSelf;
    }

    /**
     * Returns null when there are no raw contacts, otherwise the shared collection. If an error
     * occurs during the walk, the cursors are closed, and whatever was added so far is still
     * sorted and returned.
     */
    public ICollection loadAllContacts() {
        try {
            // Refresh the list
            mContacts.clear();

            // Holds the numbers of the current contact only; it is cleared after that contact's
            // objects are emitted.
            Vector mobileNumbersVec = new Vector();

            mContactListCursor = getContactList();
            // Rows come sorted by raw contact id, like the contact list, and the walk below
            // depends on that order. Column 8 is that id, 0 is the data row id, 1 the MIME type, 2
            // the main value, 3 and 4 the type and label, and 7 the photo blob.
            mContactDataCursor = contentResolver.query(RawContactsEntity.CONTENT_URI,
            new String[] { RawContactsEntity.DATA_ID, RawContactsEntity.MIMETYPE, RawContactsEntity.DATA1, Phone.TYPE,
                            Phone.LABEL, RawContactsEntity.DATA5, RawContacts.Entity.IS_PRIMARY,
                            RawContacts.Entity.DATA15, RawContactsEntity._ID },
                            RawContacts.DELETED + " = 0", null,
                            RawContactsEntity._ID);

            // Both cursors start on their first row; the contact cursor moves once per pass, and
            // the data cursor only ever moves forward.
            mContactListCursor.moveToFirst();
            mContactDataCursor.moveToFirst();
            try {              
                if (mContactListCursor.getCount() == 0) {
                    Logger.d(TAG, "No Contacts in Native Phone Book");
                    return null;
                } else {
                    Logger.d(TAG, "Load all Contacts:BEGIN");
                    int numRows = 0;
                    numRows = mContactDataCursor.getCount();
                    int numContacts = mContactListCursor.getCount();

                    // Runs once per raw contact row, counting down the total so the contact cursor
                    // is never read past its end.
                    while (numContacts-- > 0) {

                        Integer typeInInt = null;
                        byte[] image = null;
                        String name = null;
                        // Compared as a string with column 8 of the data cursor, so contact "12"
                        // matches only data rows whose raw contact id reads "12".
                        final String contactId = mContactListCursor.getString(
                                mContactListCursor.getColumnIndex(RawContacts._ID));

                        Logger.d(TAG, mContactDataCursor.getString(8) + "==" + contactId);
                        // advance the data cursor to the rows of this contact
                        while ( !mContactDataCursor.getString(8).equals(contactId) && !mContactDataCursor.isLast()) {
                            mContactDataCursor.moveToNext();
                        }

                        // Consumes this contact's rows and stops at the first row of another
                        // contact, or at the last row through the break below; a contact with no
                        // matching row adds nothing.
                        while(mContactDataCursor.getString(8).equals(contactId)) {
                        final String mimetype = mContactDataCursor.getString(1);
                            // A row with a null data id is skipped but still advances the cursor
                            // below.
                            if (!mContactDataCursor.isNull(0)) {
                                final String number = mContactDataCursor.getString(2);
                                final String type = mContactDataCursor.getString(3);

                                try {

                                    // Column 3 parses to an int only for kinds that store a number
                                    // there; for any other kind the exception is ignored and
                                    // typeInInt keeps its earlier value for this contact.
                                    typeInInt = Integer.parseInt(type);

                                } catch (NumberFormatException e) {
                                }

                                if (mimetype.equals(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {

                                    // For a name row, columns 3 and 4 are joined with a space; if
                                    // either is null, the column 2 value is used instead.
                                    if (type != null && mContactDataCursor.getString(4) != null) {
                                        final String secondName = mContactDataCursor.getString(4);
                                        name = type + " " + secondName;
                                    } else {
                                        name = number;
                                    }

                                } else if (number != null && !number.equals("")
                                        && mimetype.equals(CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {

                                    final boolean isPrimary = mContactDataCursor.getInt(4) > 0;

                                    // Phone rows of every type are kept alike, because the switch
                                    // has only a default case.
                                    if (type != null) {
                                        switch (typeInInt.intValue()) {
                                        default:
                                            mobileNumbersVec.add(number);
                                            break;
                                        }

                                    }

                                } else if (mimetype.equals(CommonDataKinds.Photo.CONTENT_ITEM_TYPE)) {

                                    // Each photo row overwrites image, so only the contact's last
                                    // photo row is kept.
                                    image = mContactDataCursor.getBlob(7);

                                }
                            }

                            // Stopping on the last row keeps the cursor on a readable row for the
                            // next contact's comparisons, instead of moving it past the end.
                            if (!mContactDataCursor.isLast()) {
                                mContactDataCursor.moveToNext();
                            }  else break;
                        }
                        String numberStr = null;

                        // Each number that passes the length check becomes its own NativeContact.
                        for (int i = 0; i < mobileNumbersVec.size(); i++) {

                            numberStr = (String) mobileNumbersVec.elementAt(i);

                            // Length is checked before stripping: "(555) 123-4567" has 14
                            // characters, passes, and becomes 5551234567, while a 7-digit number
                            // with no punctuation is dropped.
                            if (numberStr != null && (numberStr.length() > 18 || numberStr.length() < 10)) {
                                continue;
                            }

                            numberStr = numberStr.replace(" ", "");
                            numberStr = numberStr.replace("(", "");
                            numberStr = numberStr.replace(")", "");
                            numberStr = numberStr.replace("-", "");
                            numberStr = numberStr.replace("/", "");
                            numberStr = numberStr.replace(".", "");
                            NativeContact obj = new NativeContact();

                            // A name of a single space, which the join above gives when both parts
                            // are empty, falls back to the unstripped number.
                            if (name != null && !name.equals(" ")) {
                                obj.setName(name);
                            }
                            else {
                                obj.setName((String)mobileNumbersVec.elementAt(i));
                            }

                            obj.setNumber(numberStr);
                            // Every number of one contact gets the same name and the same photo
                            // array.
                            obj.setAvatar(image);

                            if (mContacts != null) {
                                mContacts.add(obj);
                            }
                        }

                        // Reset per contact so one contact's numbers never carry into the next;
                        // name and image are declared fresh on each pass.
                        mobileNumbersVec.clear();
                        mContactListCursor.moveToNext();
                    }
                    Logger.d(TAG, "Load all Contacts:END");
                    mContactDataCursor.close();
                    mContactListCursor.close();
                }
            } catch (Exception we) {
                // Contacts added before the error stay in the list and are still sorted below.
                Logger.d(TAG, " Generic Exception in Load All Contacts in Pim Wrapper .....");
                mContactDataCursor.close();
                mContactListCursor.close();
            }

            // Sorted in place, so the collection yields contacts in case-insensitive name order.
            Collections.sort(mContacts, new NativeContactComparator());

        } catch (Exception e) {

            e.printStackTrace();
        }

        return mNativeContactsCollection;
    }

    /**
     * Stores the cursor in mContactListCursor as well as returning it; after a RuntimeException or
     * Error, the field's previous value is returned.
     */
    private Cursor getContactList() {
        try {
                    // Selects every column of undeleted raw contacts, ordered by id to line up
                    // with the data query.
                    mContactListCursor = contentResolver.query(RawContacts.CONTENT_URI,null,
                            RawContacts.DELETED + " = 0",
                            null, RawContacts._ID);


        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return mContactListCursor;
    }

    /**
     * Casts both arguments to INativeContact, so every element in the list must implement it.
     */
    private class NativeContactComparator implements Comparator {

        public int compare(Object object1, Object object2) {

            String name1 = ((INativeContact) object1).getName();
            if (name1 == null) {
                name1 = "";
            }

            String name2 = ((INativeContact) object2).getName();
            if (name2 == null) {
                name2 = "";
            }

            // Null names sort as empty strings and so come first; "bob" and "Bob" compare equal
            // and keep their relative order, because Collections.sort is stable.
            return name1.compareToIgnoreCase(name2);
        }
    }
}
