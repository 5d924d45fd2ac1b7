package obfuscated;

/**
 * One number of a push-to-talk contact kept in the device's address book (ContactsProvider).
 */
public class ContactNumber {
    private final String number;

    public ContactNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
