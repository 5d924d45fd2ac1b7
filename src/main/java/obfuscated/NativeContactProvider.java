package obfuscated;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.evtara.ptt.PocApplication;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the device's address book: every contact that has a phone number, with its numbers, in
 * display-name order.
 */
public class NativeContactProvider {
    private static final String TAG = "NativeContactProvider";

    private static NativeContactProvider instance;

    public static synchronized NativeContactProvider getInstance() {
        if (instance == null) {
            instance = new NativeContactProvider();
        }
        return instance;
    }

    /**
     * Drops the held instance; the next getInstance builds a new one.
     */
    public void release() {
        synchronized (NativeContactProvider.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public ContactCollection getContacts() {
        ContactCollection collection = new ContactCollection();
        ContentResolver resolver = PocApplication.appContext.getContentResolver();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Map<String, Contact> byId = new LinkedHashMap<String, Contact>();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor == null) {
            AppLogger.log(TAG, "getContacts: no cursor");
            return collection;
        }
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                Contact contact = byId.get(id);
                if (contact == null) {
                    contact = new Contact(id, cursor.getString(1));
                    byId.put(id, contact);
                }
                contact.getPhoneNumbers().add(new PhoneNumber(cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        for (Contact contact : byId.values()) {
            collection.add(contact);
        }
        return collection;
    }
}
