package obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact of the device's address book with its phone numbers (NativeContactProvider).
 */
public class Contact {
    private final String id;
    private final String name;
    private final List<PhoneNumber> phoneNumbers = new ArrayList<PhoneNumber>();

    public Contact(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }
}
