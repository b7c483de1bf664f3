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

public final class RemoteImeBatchEdit extends GeneratedMessageLite<RemoteImeBatchEdit, RemoteImeBatchEdit.Builder> implements RemoteImeBatchEditOrBuilder {
    public static final int EDIT_INFO_FIELD_NUMBER = 3;
    public static final int FIELD_COUNTER_FIELD_NUMBER = 2;
    public static final int IME_COUNTER_FIELD_NUMBER = 1;
    private static final RemoteImeBatchEdit DEFAULT_INSTANCE = new RemoteImeBatchEdit();
    private static volatile Parser<RemoteImeBatchEdit> PARSER = null;
    private RemoteEditInfo editInfo_;
    private int fieldCounter_;
    private int imeCounter_;

    private RemoteImeBatchEdit() {
    }

    @Override
    public int getImeCounter() {
        return this.imeCounter_;
    }

    private void setImeCounter(int value) {
        this.imeCounter_ = value;
    }

    private void clearImeCounter() {
        this.imeCounter_ = 0;
    }

    @Override
    public int getFieldCounter() {
        return this.fieldCounter_;
    }

    private void setFieldCounter(int value) {
        this.fieldCounter_ = value;
    }

    private void clearFieldCounter() {
        this.fieldCounter_ = 0;
    }

    @Override
    public boolean hasEditInfo() {
        return this.editInfo_ != null;
    }

    @Override
    public RemoteEditInfo getEditInfo() {
        RemoteEditInfo remoteEditInfo = this.editInfo_;
        return remoteEditInfo == null ? RemoteEditInfo.getDefaultInstance() : remoteEditInfo;
    }

    private void setEditInfo(RemoteEditInfo remoteEditInfo) {
        if (remoteEditInfo != null) {
            this.editInfo_ = remoteEditInfo;
            return;
        }
        throw null;
    }

    private void mergeEditInfo(RemoteEditInfo remoteEditInfo) {
        if (remoteEditInfo != null) {
            RemoteEditInfo currentEditInfo = this.editInfo_;
            if (currentEditInfo == null || currentEditInfo == RemoteEditInfo.getDefaultInstance()) {
                this.editInfo_ = remoteEditInfo;
            } else {
                this.editInfo_ = RemoteEditInfo.newBuilder(this.editInfo_).mergeFrom(remoteEditInfo).buildPartial();
            }
        } else {
            throw null;
        }
    }

    private void clearEditInfo() {
        this.editInfo_ = null;
    }

    public static RemoteImeBatchEdit parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RemoteImeBatchEdit parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RemoteImeBatchEdit parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RemoteImeBatchEdit parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RemoteImeBatchEdit parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static RemoteImeBatchEdit parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static RemoteImeBatchEdit parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoteImeBatchEdit parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoteImeBatchEdit parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RemoteImeBatchEdit parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RemoteImeBatchEdit parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RemoteImeBatchEdit parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RemoteImeBatchEdit remoteImeBatchEdit) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(remoteImeBatchEdit);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteImeBatchEdit();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\t", new Object[]{"imeCounter_", "fieldCounter_", "editInfo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RemoteImeBatchEdit> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteImeBatchEdit.class) {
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

    public static RemoteImeBatchEdit getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RemoteImeBatchEdit> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoteImeBatchEdit.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoteImeBatchEdit, Builder> implements RemoteImeBatchEditOrBuilder {
        private Builder() {
            super(RemoteImeBatchEdit.DEFAULT_INSTANCE);
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteImeBatchEditOrBuilder
        public int getImeCounter() {
            return this.instance.getImeCounter();
        }

        public Builder setImeCounter(int value) {
            copyOnWrite();
            ((RemoteImeBatchEdit) this.instance).setImeCounter(value);
            return this;
        }

        public Builder clearImeCounter() {
            copyOnWrite();
            ((RemoteImeBatchEdit) this.instance).clearImeCounter();
            return this;
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteImeBatchEditOrBuilder
        public int getFieldCounter() {
            return this.instance.getFieldCounter();
        }

        public Builder setFieldCounter(int value) {
            copyOnWrite();
            ((RemoteImeBatchEdit) this.instance).setFieldCounter(value);
            return this;
        }

        public Builder clearFieldCounter() {
            copyOnWrite();
            ((RemoteImeBatchEdit) this.instance).clearFieldCounter();
            return this;
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteImeBatchEditOrBuilder
        public boolean hasEditInfo() {
            return this.instance.hasEditInfo();
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteImeBatchEditOrBuilder
        public RemoteEditInfo getEditInfo() {
            return this.instance.getEditInfo();
        }

        public Builder setEditInfo(RemoteEditInfo remoteEditInfo) {
            copyOnWrite();
            ((RemoteImeBatchEdit) this.instance).setEditInfo(remoteEditInfo);
            return this;
        }

        public Builder setEditInfo(RemoteEditInfo.Builder builder) {
            copyOnWrite();
            ((RemoteImeBatchEdit) this.instance).setEditInfo(builder.build());
            return this;
        }

        public Builder mergeEditInfo(RemoteEditInfo remoteEditInfo) {
            copyOnWrite();
            ((RemoteImeBatchEdit) this.instance).mergeEditInfo(remoteEditInfo);
            return this;
        }

        public Builder clearEditInfo() {
            copyOnWrite();
            ((RemoteImeBatchEdit) this.instance).clearEditInfo();
            return this;
        }
    }
}
