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

public final class RemoteAppLinkLaunchRequest extends
        GeneratedMessageLite<RemoteAppLinkLaunchRequest, RemoteAppLinkLaunchRequest.Builder> implements
        RemoteAppLinkLaunchRequestOrBuilder {
    public static final int APP_LINK_FIELD_NUMBER = 1;
    private static final RemoteAppLinkLaunchRequest DEFAULT_INSTANCE = new RemoteAppLinkLaunchRequest();
    private static volatile Parser<RemoteAppLinkLaunchRequest> PARSER;
    private String appLink_ = "";

    private RemoteAppLinkLaunchRequest() {
    }

    private void clearAppLink() {
        this.appLink_ = getDefaultInstance().getAppLink();
    }

    public static RemoteAppLinkLaunchRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RemoteAppLinkLaunchRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAppLink(String value) {
        value.getClass();
        this.appLink_ = value;
    }

    public static RemoteAppLinkLaunchRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RemoteAppLinkLaunchRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RemoteAppLinkLaunchRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RemoteAppLinkLaunchRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RemoteAppLinkLaunchRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RemoteAppLinkLaunchRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static RemoteAppLinkLaunchRequest parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoteAppLinkLaunchRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    private void setAppLinkBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.appLink_ = byteString.toStringUtf8();
    }

    public static RemoteAppLinkLaunchRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoteAppLinkLaunchRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoteAppLinkLaunchRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RemoteAppLinkLaunchRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override
    public String getAppLink() {
        return this.appLink_;
    }

    @Override
    public ByteString getAppLinkBytes() {
        return ByteString.copyFromUtf8(this.appLink_);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RemoteAppLinkLaunchRequest remoteAppLinkLaunchRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(remoteAppLinkLaunchRequest);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteAppLinkLaunchRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"appLink_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RemoteAppLinkLaunchRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteAppLinkLaunchRequest.class) {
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
        GeneratedMessageLite.registerDefaultInstance(RemoteAppLinkLaunchRequest.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoteAppLinkLaunchRequest, Builder> implements RemoteAppLinkLaunchRequestOrBuilder {
        private Builder() {
            super(RemoteAppLinkLaunchRequest.DEFAULT_INSTANCE);
        }

        public Builder clearAppLink() {
            copyOnWrite();
            ((RemoteAppLinkLaunchRequest) this.instance).clearAppLink();
            return this;
        }

        @Override
        public String getAppLink() {
            return this.instance.getAppLink();
        }

        @Override
        public ByteString getAppLinkBytes() {
            return this.instance.getAppLinkBytes();
        }

        public Builder setAppLink(String value) {
            copyOnWrite();
            ((RemoteAppLinkLaunchRequest) this.instance).setAppLink(value);
            return this;
        }

        public Builder setAppLinkBytes(ByteString byteString) {
            copyOnWrite();
            ((RemoteAppLinkLaunchRequest) this.instance).setAppLinkBytes(byteString);
            return this;
        }
    }
}
