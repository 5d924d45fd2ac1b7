package obfuscated;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.evtara.ptt.PocApplication;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the push-to-talk contacts that the app's sync account keeps in the device's address book
 * (AddressBookSyncHandler): one entry per raw contact with its numbers.
 */
public class ContactsProvider {
    private static final String TAG = "ContactsProvider";

    // The account type AddressBookSyncHandler writes its raw contacts under.
    private static final String ACCOUNT_TYPE = "com.fenmezo.ptt.auth_example";

    private static ContactsProvider instance;

    public static synchronized ContactsProvider getInstance() {
        if (instance == null) {
            instance = new ContactsProvider();
        }
        return instance;
    }

    public ContactCollection getContacts() {
        ContactCollection collection = new ContactCollection();
        ContentResolver resolver = PocApplication.appContext.getContentResolver();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Map<String, ContactGroup> byId = new LinkedHashMap<String, ContactGroup>();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                ContactsContract.RawContacts.ACCOUNT_TYPE + " = ?", new String[]{ACCOUNT_TYPE}, null);
        if (cursor == null) {
            AppLogger.log(TAG, "getContacts: no cursor");
            return collection;
        }
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                ContactGroup group = byId.get(id);
                if (group == null) {
                    group = new ContactGroup(id);
                    byId.put(id, group);
                }
                group.addNumber(new ContactNumber(cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        for (ContactGroup group : byId.values()) {
            collection.add(group);
        }
        return collection;
    }
}
