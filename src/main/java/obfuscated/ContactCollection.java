package obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts a provider read from the device's address book: Contact entries from
 * NativeContactProvider, ContactGroup entries from ContactsProvider.
 */
public class ContactCollection {
    private final List<Object> items = new ArrayList<Object>();

    public void add(Object item) {
        items.add(item);
    }

    public int size() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }

    public Contact getContact(int index) {
        return (Contact) items.get(index);
    }
}
