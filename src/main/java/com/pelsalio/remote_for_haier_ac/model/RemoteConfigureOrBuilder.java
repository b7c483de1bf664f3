/*
 * Read-only accessors shared by RemoteConfigure and its Builder.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteConfigureOrBuilder extends MessageLiteOrBuilder {
    int getCode1();

    /**
     * Unset gives the default instance, not null.
     */
    RemoteDeviceInfo getDeviceInfo();

    boolean hasDeviceInfo();
}
