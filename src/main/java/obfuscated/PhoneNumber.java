package obfuscated;

/**
 * One phone number of a native contact (NativeContactProvider).
 */
public class PhoneNumber {
    private final String value;

    public PhoneNumber(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
