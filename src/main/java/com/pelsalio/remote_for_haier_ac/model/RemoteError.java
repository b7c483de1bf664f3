package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RemoteError extends GeneratedMessageLite<RemoteError, RemoteError.Builder> implements RemoteErrorOrBuilder {
    public static final int MESSAGE_FIELD_NUMBER = 2;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final RemoteError DEFAULT_INSTANCE = new RemoteError();
    private static volatile Parser<RemoteError> PARSER = null;
    private RemoteMessage message_;
    private boolean value_;

    private RemoteError() {
    }

    @Override
    public boolean getValue() {
        return this.value_;
    }

    private void setValue(boolean value) {
        this.value_ = value;
    }

    private void clearValue() {
        this.value_ = false;
    }

    @Override
    public boolean hasMessage() {
        return this.message_ != null;
    }

    @Override
    public RemoteMessage getMessage() {
        RemoteMessage remoteMessage = this.message_;
        return remoteMessage == null ? RemoteMessage.getDefaultInstance() : remoteMessage;
    }

    private void setMessage(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            this.message_ = remoteMessage;
            return;
        }
        throw null;
    }

    private void mergeMessage(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            RemoteMessage currentMessage = this.message_;
            if (currentMessage == null || currentMessage == RemoteMessage.getDefaultInstance()) {
                this.message_ = remoteMessage;
            } else {
                this.message_ = RemoteMessage.newBuilder(this.message_).mergeFrom(remoteMessage).buildPartial();
            }
        } else {
            throw null;
        }
    }

    private void clearMessage() {
        this.message_ = null;
    }

    public static RemoteError parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RemoteError parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RemoteError parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RemoteError parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RemoteError parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static RemoteError parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static RemoteError parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoteError parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoteError parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoteError parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoteError parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RemoteError parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RemoteError remoteError) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(remoteError);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteError();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\t", new Object[]{"value_", "message_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RemoteError> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteError.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static RemoteError getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RemoteError> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoteError.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoteError, Builder> implements RemoteErrorOrBuilder {
        private Builder() {
            super(RemoteError.DEFAULT_INSTANCE);
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteErrorOrBuilder
        public boolean getValue() {
            return this.instance.getValue();
        }

        public Builder setValue(boolean value) {
            copyOnWrite();
            ((RemoteError) this.instance).setValue(value);
            return this;
        }

        public Builder clearValue() {
            copyOnWrite();
            ((RemoteError) this.instance).clearValue();
            return this;
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteErrorOrBuilder
        public boolean hasMessage() {
            return this.instance.hasMessage();
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteErrorOrBuilder
        public RemoteMessage getMessage() {
            return this.instance.getMessage();
        }

        public Builder setMessage(RemoteMessage remoteMessage) {
            copyOnWrite();
            ((RemoteError) this.instance).setMessage(remoteMessage);
            return this;
        }

        public Builder setMessage(RemoteMessage.Builder builder) {
            copyOnWrite();
            ((RemoteError) this.instance).setMessage(builder.build());
            return this;
        }

        public Builder mergeMessage(RemoteMessage remoteMessage) {
            copyOnWrite();
            ((RemoteError) this.instance).mergeMessage(remoteMessage);
            return this;
        }

        public Builder clearMessage() {
            copyOnWrite();
            ((RemoteError) this.instance).clearMessage();
            return this;
        }
    }
}
