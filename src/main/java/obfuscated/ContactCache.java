package obfuscated;

import java.util.ArrayList;

/** Contacts added during a pending add-contact operation. */
public class ContactCache {
    private static ContactCache instance;

    public static synchronized ContactCache getInstance() {
        if (instance == null) {
            instance = new ContactCache();
        }
        return instance;
    }

    private final ArrayList<String> contacts = new ArrayList<>();

    public synchronized void addContact(String number) {
        contacts.add(number);
    }

    public synchronized ArrayList<String> getContacts() {
        return new ArrayList<>(contacts);
    }
}
