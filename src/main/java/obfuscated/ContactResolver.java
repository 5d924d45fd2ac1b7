package obfuscated;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

/**
 * Finds the name the phone's address book gives a number.
 */
public class ContactResolver {
    private static ContactResolver instance;

    public static synchronized ContactResolver getInstance() {
        if (instance == null) {
            instance = new ContactResolver();
        }
        return instance;
    }

    /**
     * The display name of the address-book contact with this number, or null when there is no
     * such contact, no number, or no permission to read the contacts.
     */
    public String resolve(String number) {
        Context context = AppContext.getContext();
        if (number == null || number.isEmpty() || context == null) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (SecurityException e) {
            Log.w("ContactResolver", e.getMessage());
        }
        return null;
    }
}
