/*
 * Each constant carries an int value. A constant with an explicit value resets a counter to that
 * value plus one, and each constant without one takes the counter's next value, so the values run
 * 0, 1, 2, 3 in declaration order.
 */
package obfuscated;

public enum StatusMessageType {
    ENUM_STATUSMESSAGE_TYPE_INVALID(0),
    ENUM_STATUSMESSAGE_TYPE_INSTANT,
    ENUM_STATUSMESSAGE_TYPE_FORM,
    ENUM_STATUSMESSAGE_TYPE_MAX;

    public final int value;

    // hands out consecutive values to constants declared without an explicit one
    public abstract static class OrdinalCounter {
        public static int next;

        public static int nextValue(

        ) {
            return next++;
        }

        public static int setNext(int next) {
            OrdinalCounter.next = next;
            return next;
        }
    }

    StatusMessageType(

    ) {
        this.value = OrdinalCounter.nextValue();
    }

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    StatusMessageType(int _init) {
        this.value = _init;
        OrdinalCounter.setNext(_init + 1);
    }

    public static StatusMessageType[] allValues() {
        return new StatusMessageType[]{ENUM_STATUSMESSAGE_TYPE_INVALID, ENUM_STATUSMESSAGE_TYPE_INSTANT, ENUM_STATUSMESSAGE_TYPE_FORM, ENUM_STATUSMESSAGE_TYPE_MAX};
    }

    public int getValue(

    ) {
        return this.value;
    }
}
