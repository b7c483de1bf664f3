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

public final class RemoteSetVolumeLevel extends GeneratedMessageLite<RemoteSetVolumeLevel, RemoteSetVolumeLevel.Builder> implements RemoteSetVolumeLevelOrBuilder {
    public static final int PLAYER_MODEL_FIELD_NUMBER = 3;
    public static final int UNKNOWN1_FIELD_NUMBER = 1;
    public static final int UNKNOWN2_FIELD_NUMBER = 2;
    public static final int UNKNOWN4_FIELD_NUMBER = 4;
    public static final int UNKNOWN5_FIELD_NUMBER = 5;
    public static final int VOLUME_LEVEL_FIELD_NUMBER = 7;
    public static final int VOLUME_MAX_FIELD_NUMBER = 6;
    public static final int VOLUME_MUTED_FIELD_NUMBER = 8;
    private static final RemoteSetVolumeLevel DEFAULT_INSTANCE;
    private static volatile Parser<RemoteSetVolumeLevel> PARSER;
    private int unknown1_;
    private int unknown2_;
    private int unknown4_;
    private int unknown5_;
    private int volumeLevel_;
    private int volumeMax_;
    private boolean volumeMuted_;
    private String playerModel_ = "";

    private RemoteSetVolumeLevel() {
    }

    @Override
    // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
    public int getUnknown1() {
        return this.unknown1_;
    }

    private void setUnknown1(int value) {
        this.unknown1_ = value;
    }

    private void clearUnknown1() {
        this.unknown1_ = 0;
    }

    @Override
    // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
    public int getUnknown2() {
        return this.unknown2_;
    }

    private void setUnknown2(int value) {
        this.unknown2_ = value;
    }

    private void clearUnknown2() {
        this.unknown2_ = 0;
    }

    @Override
    // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
    public String getPlayerModel() {
        return this.playerModel_;
    }

    @Override
    // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
    public ByteString getPlayerModelBytes() {
        return ByteString.copyFromUtf8(this.playerModel_);
    }

    private void setPlayerModel(String value) {
        value.getClass();
        this.playerModel_ = value;
    }

    private void clearPlayerModel() {
        this.playerModel_ = getDefaultInstance().getPlayerModel();
    }

    private void setPlayerModelBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.playerModel_ = value.toStringUtf8();
    }

    @Override
    // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
    public int getUnknown4() {
        return this.unknown4_;
    }

    private void setUnknown4(int value) {
        this.unknown4_ = value;
    }

    private void clearUnknown4() {
        this.unknown4_ = 0;
    }

    @Override
    // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
    public int getUnknown5() {
        return this.unknown5_;
    }

    private void setUnknown5(int value) {
        this.unknown5_ = value;
    }

    private void clearUnknown5() {
        this.unknown5_ = 0;
    }

    @Override
    // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
    public int getVolumeMax() {
        return this.volumeMax_;
    }

    private void setVolumeMax(int value) {
        this.volumeMax_ = value;
    }

    private void clearVolumeMax() {
        this.volumeMax_ = 0;
    }

    @Override
    // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
    public int getVolumeLevel() {
        return this.volumeLevel_;
    }

    private void setVolumeLevel(int value) {
        this.volumeLevel_ = value;
    }

    private void clearVolumeLevel() {
        this.volumeLevel_ = 0;
    }

    @Override
    // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
    public boolean getVolumeMuted() {
        return this.volumeMuted_;
    }

    private void setVolumeMuted(boolean value) {
        this.volumeMuted_ = value;
    }

    private void clearVolumeMuted() {
        this.volumeMuted_ = false;
    }

    public static RemoteSetVolumeLevel parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (RemoteSetVolumeLevel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RemoteSetVolumeLevel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RemoteSetVolumeLevel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RemoteSetVolumeLevel parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RemoteSetVolumeLevel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RemoteSetVolumeLevel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RemoteSetVolumeLevel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RemoteSetVolumeLevel parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RemoteSetVolumeLevel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RemoteSetVolumeLevel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RemoteSetVolumeLevel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RemoteSetVolumeLevel parseFrom(InputStream input) throws IOException {
        return (RemoteSetVolumeLevel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RemoteSetVolumeLevel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RemoteSetVolumeLevel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RemoteSetVolumeLevel parseDelimitedFrom(InputStream input) throws IOException {
        return (RemoteSetVolumeLevel) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RemoteSetVolumeLevel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RemoteSetVolumeLevel) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RemoteSetVolumeLevel parseFrom(CodedInputStream input) throws IOException {
        return (RemoteSetVolumeLevel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RemoteSetVolumeLevel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RemoteSetVolumeLevel) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RemoteSetVolumeLevel prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteSetVolumeLevel();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"unknown1_", "unknown2_", "playerModel_", "unknown4_", "unknown5_", "volumeMax_", "volumeLevel_", "volumeMuted_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003\u0208\u0004\u000b\u0005\u000b\u0006\u000b\u0007\u000b\b\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RemoteSetVolumeLevel> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteSetVolumeLevel.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        RemoteSetVolumeLevel defaultInstance = new RemoteSetVolumeLevel();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RemoteSetVolumeLevel.class, defaultInstance);
    }

    public static RemoteSetVolumeLevel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RemoteSetVolumeLevel> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoteSetVolumeLevel, Builder> implements RemoteSetVolumeLevelOrBuilder {
        private Builder() {
            super(RemoteSetVolumeLevel.DEFAULT_INSTANCE);
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
        public int getUnknown1() {
            return ((RemoteSetVolumeLevel) this.instance).getUnknown1();
        }

        public Builder setUnknown1(int value) {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).setUnknown1(value);
            return this;
        }

        public Builder clearUnknown1() {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).clearUnknown1();
            return this;
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
        public int getUnknown2() {
            return ((RemoteSetVolumeLevel) this.instance).getUnknown2();
        }

        public Builder setUnknown2(int value) {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).setUnknown2(value);
            return this;
        }

        public Builder clearUnknown2() {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).clearUnknown2();
            return this;
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
        public String getPlayerModel() {
            return ((RemoteSetVolumeLevel) this.instance).getPlayerModel();
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
        public ByteString getPlayerModelBytes() {
            return ((RemoteSetVolumeLevel) this.instance).getPlayerModelBytes();
        }

        public Builder setPlayerModel(String value) {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).setPlayerModel(value);
            return this;
        }

        public Builder clearPlayerModel() {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).clearPlayerModel();
            return this;
        }

        public Builder setPlayerModelBytes(ByteString value) {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).setPlayerModelBytes(value);
            return this;
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
        public int getUnknown4() {
            return ((RemoteSetVolumeLevel) this.instance).getUnknown4();
        }

        public Builder setUnknown4(int value) {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).setUnknown4(value);
            return this;
        }

        public Builder clearUnknown4() {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).clearUnknown4();
            return this;
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
        public int getUnknown5() {
            return ((RemoteSetVolumeLevel) this.instance).getUnknown5();
        }

        public Builder setUnknown5(int value) {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).setUnknown5(value);
            return this;
        }

        public Builder clearUnknown5() {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).clearUnknown5();
            return this;
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
        public int getVolumeMax() {
            return ((RemoteSetVolumeLevel) this.instance).getVolumeMax();
        }

        public Builder setVolumeMax(int value) {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).setVolumeMax(value);
            return this;
        }

        public Builder clearVolumeMax() {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).clearVolumeMax();
            return this;
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
        public int getVolumeLevel() {
            return ((RemoteSetVolumeLevel) this.instance).getVolumeLevel();
        }

        public Builder setVolumeLevel(int value) {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).setVolumeLevel(value);
            return this;
        }

        public Builder clearVolumeLevel() {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).clearVolumeLevel();
            return this;
        }

        @Override // com.pelsalio.remote_for_haier_ac.model.RemoteSetVolumeLevelOrBuilder
        public boolean getVolumeMuted() {
            return ((RemoteSetVolumeLevel) this.instance).getVolumeMuted();
        }

        public Builder setVolumeMuted(boolean value) {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).setVolumeMuted(value);
            return this;
        }

        public Builder clearVolumeMuted() {
            copyOnWrite();
            ((RemoteSetVolumeLevel) this.instance).clearVolumeMuted();
            return this;
        }
    }
}
