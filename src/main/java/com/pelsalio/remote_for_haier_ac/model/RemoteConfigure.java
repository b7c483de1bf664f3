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

public final class RemoteConfigure extends
        GeneratedMessageLite<RemoteConfigure, RemoteConfigure.Builder> implements
        RemoteConfigureOrBuilder {
    public static final int CODE1_FIELD_NUMBER = 1;
    private static final RemoteConfigure DEFAULT_INSTANCE = new RemoteConfigure();
    public static final int DEVICE_INFO_FIELD_NUMBER = 2;
    private static volatile Parser<RemoteConfigure> PARSER;
    private int code1_;
    private RemoteDeviceInfo deviceInfo_;

    private RemoteConfigure() {
    }

    private void clearCode1() {
        this.code1_ = 0;
    }

    private void clearDeviceInfo() {
        this.deviceInfo_ = null;
    }

    public static RemoteConfigure getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RemoteConfigure> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCode1(int value) {
        this.code1_ = value;
    }

    public static RemoteConfigure parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RemoteConfigure parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RemoteConfigure parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RemoteConfigure parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RemoteConfigure parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RemoteConfigure parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static RemoteConfigure parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoteConfigure parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoteConfigure parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoteConfigure parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoteConfigure parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RemoteConfigure parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RemoteConfigure remoteConfigure) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(remoteConfigure);
    }

    @Override
    public int getCode1() {
        return this.code1_;
    }

    @Override
    public RemoteDeviceInfo getDeviceInfo() {
        RemoteDeviceInfo deviceInfo = this.deviceInfo_;
        return deviceInfo == null ? RemoteDeviceInfo.getDefaultInstance() : deviceInfo;
    }

    @Override
    public boolean hasDeviceInfo() {
        return this.deviceInfo_ != null;
    }

    private void mergeDeviceInfo(RemoteDeviceInfo value) {
        value.getClass();
        RemoteDeviceInfo deviceInfo = this.deviceInfo_;
        if (deviceInfo == null || deviceInfo == RemoteDeviceInfo.getDefaultInstance()) {
            this.deviceInfo_ = value;
        } else {
            this.deviceInfo_ = RemoteDeviceInfo.newBuilder(this.deviceInfo_).mergeFrom(value).buildPartial();
        }
    }

    private void setDeviceInfo(RemoteDeviceInfo value) {
        value.getClass();
        this.deviceInfo_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteConfigure();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\t", new Object[]{"code1_", "deviceInfo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RemoteConfigure> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteConfigure.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoteConfigure.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoteConfigure, Builder> implements RemoteConfigureOrBuilder {
        private Builder() {
            super(RemoteConfigure.DEFAULT_INSTANCE);
        }

        public Builder clearCode1() {
            copyOnWrite();
            ((RemoteConfigure) this.instance).clearCode1();
            return this;
        }

        public Builder clearDeviceInfo() {
            copyOnWrite();
            ((RemoteConfigure) this.instance).clearDeviceInfo();
            return this;
        }

        @Override
        public int getCode1() {
            return this.instance.getCode1();
        }

        @Override
        public RemoteDeviceInfo getDeviceInfo() {
            return this.instance.getDeviceInfo();
        }

        @Override
        public boolean hasDeviceInfo() {
            return this.instance.hasDeviceInfo();
        }

        public Builder mergeDeviceInfo(RemoteDeviceInfo value) {
            copyOnWrite();
            ((RemoteConfigure) this.instance).mergeDeviceInfo(value);
            return this;
        }

        public Builder setCode1(int value) {
            copyOnWrite();
            ((RemoteConfigure) this.instance).setCode1(value);
            return this;
        }

        public Builder setDeviceInfo(RemoteDeviceInfo.Builder builder) {
            copyOnWrite();
            ((RemoteConfigure) this.instance).setDeviceInfo(builder.build());
            return this;
        }

        public Builder setDeviceInfo(RemoteDeviceInfo value) {
            copyOnWrite();
            ((RemoteConfigure) this.instance).setDeviceInfo(value);
            return this;
        }
    }
}
