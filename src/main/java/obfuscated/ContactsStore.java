package obfuscated;

import org.json.JSONArray;

/** Contact lists kept beside the main contact list. */
public final class ContactsStore {
    static JSONArray extraContacts = new JSONArray();
    static JSONArray secondaryList = new JSONArray();

    private ContactsStore() {
    }

    public static synchronized JSONArray getExtraContacts() {
        return extraContacts;
    }

    public static synchronized JSONArray getSecondaryList() {
        return secondaryList;
    }
}
