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

public final class RemoteEditInfo extends
        GeneratedMessageLite<RemoteEditInfo, RemoteEditInfo.Builder> implements
        RemoteEditInfoOrBuilder {
    private static final RemoteEditInfo DEFAULT_INSTANCE;
    public static final int INSERT_FIELD_NUMBER = 2;
    private static volatile Parser<RemoteEditInfo> PARSER = null;
    private int insert_;

    private RemoteEditInfo() {
    }

    private void clearInsert() {
        this.insert_ = 0;
    }

    private void setInsert(int value) {
        this.insert_ = value;
    }

    public static RemoteEditInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return ((Builder) DEFAULT_INSTANCE.createBuilder());
    }

    public static Builder newBuilder(RemoteEditInfo remoteEditInfo) {
        return ((Builder) DEFAULT_INSTANCE.createBuilder(remoteEditInfo));
    }

    public static RemoteEditInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoteEditInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoteEditInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RemoteEditInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RemoteEditInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RemoteEditInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RemoteEditInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RemoteEditInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static RemoteEditInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoteEditInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoteEditInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RemoteEditInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Parser<RemoteEditInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        return switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE -> new RemoteEditInfo();

            case NEW_BUILDER -> new Builder();

            case BUILD_MESSAGE_INFO -> {
                final Object[] objects = new Object[1];
                objects[0] = "insert_";
                yield newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0000\u0000\u0002\u0004", objects);
            }

            case GET_DEFAULT_INSTANCE -> DEFAULT_INSTANCE;

            case GET_PARSER -> {
                Parser<RemoteEditInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteEditInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                yield parser;
            }

            case GET_MEMOIZED_IS_INITIALIZED -> (byte) 1;

            case SET_MEMOIZED_IS_INITIALIZED -> null;

            default -> throw new UnsupportedOperationException();
        };
    }

    static {
        RemoteEditInfo remoteEditInfo = new RemoteEditInfo();
        DEFAULT_INSTANCE = remoteEditInfo;
        GeneratedMessageLite.registerDefaultInstance(RemoteEditInfo.class, remoteEditInfo);
    }

    public int getInsert() {
        return this.insert_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoteEditInfo, Builder> implements RemoteEditInfoOrBuilder {
        private Builder() {
            super(RemoteEditInfo.DEFAULT_INSTANCE);
        }

        public Builder clearInsert() {
            copyOnWrite();
            ((RemoteEditInfo) this.instance).clearInsert();
            return this;
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteEditInfoOrBuilder
        public int getInsert() {
            return this.instance.getInsert();
        }

        public Builder setInsert(int value) {
            copyOnWrite();
            ((RemoteEditInfo) this.instance).setInsert(value);
            return this;
        }
    }
}
