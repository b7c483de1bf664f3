package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code RemoteKeyInject}
 */
public final class RemoteKeyInject
        extends GeneratedMessageLite<
        RemoteKeyInject, RemoteKeyInject.Builder> implements
        RemoteKeyInjectOrBuilder {
    private RemoteKeyInject() {
    }

    public static final int KEY_CODE_FIELD_NUMBER = 1;
    private int keyCode_;

    /**
     * <code>.RemoteKeyCode key_code = 1;</code>
     *
     * @return The enum numeric value on the wire for keyCode.
     */
    @Override
    public int getKeyCodeValue() {
        return keyCode_;
    }

    /**
     * <code>.RemoteKeyCode key_code = 1;</code>
     *
     * @return The keyCode.
     */
    @Override
    public com.pelsalio.remote_for_haier_ac.model.RemoteKeyCode getKeyCode() {
        com.pelsalio.remote_for_haier_ac.model.RemoteKeyCode result = com.pelsalio.remote_for_haier_ac.model.RemoteKeyCode.forNumber(keyCode_);
        return result == null ? com.pelsalio.remote_for_haier_ac.model.RemoteKeyCode.UNRECOGNIZED : result;
    }

    /**
     * <code>.RemoteKeyCode key_code = 1;</code>
     *
     * @param value The enum numeric value on the wire for keyCode to set.
     */
    private void setKeyCodeValue(int value) {
        keyCode_ = value;
    }

    /**
     * <code>.RemoteKeyCode key_code = 1;</code>
     *
     * @param value The keyCode to set.
     */
    private void setKeyCode(com.pelsalio.remote_for_haier_ac.model.RemoteKeyCode value) {
        keyCode_ = value.getNumber();
    }

    /**
     * <code>.RemoteKeyCode key_code = 1;</code>
     */
    private void clearKeyCode() {
        keyCode_ = 0;
    }

    public static final int DIRECTION_FIELD_NUMBER = 2;
    private int direction_;

    /**
     * <code>.RemoteDirection direction = 2;</code>
     *
     * @return The enum numeric value on the wire for direction.
     */
    @Override
    public int getDirectionValue() {
        return direction_;
    }

    /**
     * <code>.RemoteDirection direction = 2;</code>
     *
     * @return The direction.
     */
    @Override
    public com.pelsalio.remote_for_haier_ac.model.RemoteDirection getDirection() {
        com.pelsalio.remote_for_haier_ac.model.RemoteDirection result = com.pelsalio.remote_for_haier_ac.model.RemoteDirection.forNumber(direction_);
        return result == null ? com.pelsalio.remote_for_haier_ac.model.RemoteDirection.UNRECOGNIZED : result;
    }

    /**
     * <code>.RemoteDirection direction = 2;</code>
     *
     * @param value The enum numeric value on the wire for direction to set.
     */
    private void setDirectionValue(int value) {
        direction_ = value;
    }

    /**
     * <code>.RemoteDirection direction = 2;</code>
     *
     * @param value The direction to set.
     */
    private void setDirection(com.pelsalio.remote_for_haier_ac.model.RemoteDirection value) {
        direction_ = value.getNumber();
    }

    /**
     * <code>.RemoteDirection direction = 2;</code>
     */
    private void clearDirection() {
        direction_ = 0;
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code RemoteKeyInject}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject, Builder> implements
            com.pelsalio.remote_for_haier_ac.model.RemoteKeyInjectOrBuilder {
        // Construct using com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>.RemoteKeyCode key_code = 1;</code>
         *
         * @return The enum numeric value on the wire for keyCode.
         */
        @Override
        public int getKeyCodeValue() {
            return instance.getKeyCodeValue();
        }

        /**
         * <code>.RemoteKeyCode key_code = 1;</code>
         *
         * @param value The enum numeric value on the wire for keyCode to set.
         * @return This builder for chaining.
         */
        public Builder setKeyCodeValue(int value) {
            copyOnWrite();
            instance.setKeyCodeValue(value);
            return this;
        }

        /**
         * <code>.RemoteKeyCode key_code = 1;</code>
         *
         * @return The keyCode.
         */
        @Override
        public com.pelsalio.remote_for_haier_ac.model.RemoteKeyCode getKeyCode() {
            return instance.getKeyCode();
        }

        /**
         * <code>.RemoteKeyCode key_code = 1;</code>
         *
         * @param value The keyCode to set.
         * @return This builder for chaining.
         */
        public Builder setKeyCode(com.pelsalio.remote_for_haier_ac.model.RemoteKeyCode value) {
            copyOnWrite();
            instance.setKeyCode(value);
            return this;
        }

        /**
         * <code>.RemoteKeyCode key_code = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearKeyCode() {
            copyOnWrite();
            instance.clearKeyCode();
            return this;
        }

        /**
         * <code>.RemoteDirection direction = 2;</code>
         *
         * @return The enum numeric value on the wire for direction.
         */
        @Override
        public int getDirectionValue() {
            return instance.getDirectionValue();
        }

        /**
         * <code>.RemoteDirection direction = 2;</code>
         *
         * @param value The enum numeric value on the wire for direction to set.
         * @return This builder for chaining.
         */
        public Builder setDirectionValue(int value) {
            copyOnWrite();
            instance.setDirectionValue(value);
            return this;
        }

        /**
         * <code>.RemoteDirection direction = 2;</code>
         *
         * @return The direction.
         */
        @Override
        public com.pelsalio.remote_for_haier_ac.model.RemoteDirection getDirection() {
            return instance.getDirection();
        }

        /**
         * <code>.RemoteDirection direction = 2;</code>
         *
         * @param value The direction to set.
         * @return This builder for chaining.
         */
        public Builder setDirection(com.pelsalio.remote_for_haier_ac.model.RemoteDirection value) {
            copyOnWrite();
            instance.setDirection(value);
            return this;
        }

        /**
         * <code>.RemoteDirection direction = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDirection() {
            copyOnWrite();
            instance.clearDirection();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "keyCode_",
                        "direction_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002" +
                                "\f";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject> parser = PARSER;
                if (parser == null) {
                    synchronized (com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject DEFAULT_INSTANCE;

    static {
        RemoteKeyInject defaultInstance = new RemoteKeyInject();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                RemoteKeyInject.class, defaultInstance);
    }

    public static com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject> PARSER;

    public static com.google.protobuf.Parser<com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
