/*
 * A message with an int version and an sd key value that relies on ke0 for creation, building and
 * parsing. The static block makes a single default instance and passes it to ke0.R. Builders,
 * parseFrom and parser all start from that instance. The method t answers a request chosen by a
 * ke0.d value: a new message, a new builder, the field name list, the default instance or the
 * shared parser.
 */
package obfuscated;

public final class KeyValueMessage extends ke0 implements t31 {

    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;

    public int getVersion() {
        return this.version_;
    }

    @Override
    public final Object t(ke0.d method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyValueMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // field names are looked up by reflection
                Object[] objects = {"version_", "keyValue_"};
                return ke0.J(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER is read outside the lock and read
                // again inside it, so only the first thread to get in creates the parser and every
                // later caller reuses it.
                mb1 parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ke0.b(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1 for the memoized initialized flag; the matching set request
                // stores nothing and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public sd getKeyValue() {
        return this.keyValue_;
    }
    @Override
    public s31 b() {
        return super.w_2();
    }

    @Override
    public s31.a e() {
        return super.I_2();
    }

    public static final class Builder extends ke0.a implements t31 {
        public Builder() {
            super(KeyValueMessage.getDefaultInstance());
        }

        @Override
        public s31 b() {
            return super.o_2();
        }

        @Override
        public Object clone() {
            return super.l_3();
        }

        @Override
        public s31 i() {
            return super.k_3();
        }

        public Builder setKeyValue(sd value) {
            // m() runs before the message held in b is changed. The change goes through the static
            // assignKeyValue, which forwards to the message's private setter.
            m();
            KeyValueMessage.assignKeyValue((KeyValueMessage) this.b, value);
            return this;
        }
    }

    private int version_;
    /**
     * Starts as sd.b, so a message whose key value was never set returns sd.b from getKeyValue
     * rather than null.
     */
    private sd keyValue_ = sd.b;

    public static void assignKeyValue(KeyValueMessage message, sd value) {
        message.setKeyValue(value);
    }
    private static final KeyValueMessage DEFAULT_INSTANCE;
    private static volatile mb1 PARSER;

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs once when the class is initialized, so DEFAULT_INSTANCE is set before the Builder
        // constructor, newBuilder, parseFrom or parser read it.
        KeyValueMessage defaultInstance = new KeyValueMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ke0.R(KeyValueMessage.class, defaultInstance);
    }

    public static Builder newBuilder() {
        return (KeyValueMessage.Builder) DEFAULT_INSTANCE.q();
    }

    private void setKeyValue(sd value) {
        // getClass() on null throws NullPointerException, so a null value is rejected before
        // keyValue_ is overwritten.
        value.getClass();
        this.keyValue_ = value;
    }

    public static KeyValueMessage parseFrom(sd data, d80 registry) throws cp0 {
        return (KeyValueMessage) ke0.M(DEFAULT_INSTANCE, data, registry);
    }

    public static mb1 parser() {
        return DEFAULT_INSTANCE.z();
    }
}
