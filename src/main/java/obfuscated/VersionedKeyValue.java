/*
 * A message holding an int version (field 1) and a ByteString key value (field 3), built on
 * GeneratedMessage. Its setters are private, so outside code sets values through Builder, whose
 * setters call the public static helpers setVersionOf and setKeyValueOf on the builder's message.
 * dispatchMethod answers the base class's requests for a new instance, a new Builder, the field
 * layout, the shared default instance and a parser that is created lazily.
 */
package obfuscated;

public final class VersionedKeyValue extends GeneratedMessage<VersionedKeyValue, VersionedKeyValue.Builder> implements MessageOrBuilder {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
    private static volatile MessageParser<VersionedKeyValue> PARSER = null;

    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_ = ByteString.b;
    private int version_;


    private void setVersion(int value) {
        this.version_ = value;
    }

    public int getVersion() {
        return this.version_;
    }

    private void setKeyValue(ByteString value) {
        // getClass() is called only so that a null value throws NullPointerException before the
        // field is replaced.
        value.getClass();
        this.keyValue_ = value;
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    /**
     * Parses against DEFAULT_INSTANCE, and malformed data surfaces as InvalidProtocolException.
     */
    public static VersionedKeyValue parseFrom (ByteString data, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return (VersionedKeyValue) GeneratedMessage.M(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.q();
    }

    @Override
    public final Object dispatchMethod(GeneratedMessage.d method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The field names are passed as strings, so this array must be kept in step with
                // the declarations of version_ and keyValue_.
                Object[] objects = {"version_", "keyValue_"};
                return GeneratedMessage.J(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking reads the volatile PARSER once outside the lock and again
                // inside it. Concurrent first calls therefore create a single parser, and later
                // calls skip the lock.
                MessageParser<VersionedKeyValue> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            MessageParser<VersionedKeyValue> b = new GeneratedMessage.b<>(DEFAULT_INSTANCE);
                            PARSER = b;
                            parser = b;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, so the message counts as initialized whatever its fields hold.
                // For the same reason, SET_MEMOIZED_IS_INITIALIZED has nothing to store and
                // returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            // Any other method request throws UnsupportedOperationException.
            default:
                throw new UnsupportedOperationException();
        }
    }


    @Override
    public Message2 getDefaultInstanceForType() {
        return super.w_2();
    }


    @Override
    public Message2.a newBuilderForType() {
        return super.I_2();
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessage.a<VersionedKeyValue, Builder> implements MessageOrBuilder {
        @Override
        public Message2 build() {
            return super.k_3();
        }

        @Override
        public Message2 getDefaultInstanceForType() {
            return super.o_2();
        }

        @Override
        public Object clone() {
            return super.l_3();
        }

        /**
         * Starts from the shared default instance, so an unset field keeps its default: version 0
         * and the initial keyValue_.
         */
        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }

        /**
         * Returns this so that calls can be chained, for example
         * newBuilder().setVersion(2).setKeyValue(bytes).build().
         */
        public Builder setVersion(int value) {
            m();
            VersionedKeyValue.setVersionOf((VersionedKeyValue) this.b, value);
            return this;
        }

        public Builder setKeyValue(ByteString value) {
            m();
            VersionedKeyValue.setKeyValueOf((VersionedKeyValue) this.b, value);
            return this;
        }
    }

    public static void setVersionOf(VersionedKeyValue instance, int value) {
        instance.setVersion(value);
    }

    public static void setKeyValueOf(VersionedKeyValue instance, ByteString value) {
        instance.setKeyValue(value);
    }

    static {
        GeneratedMessage.R(VersionedKeyValue.class, DEFAULT_INSTANCE);
    }
}
