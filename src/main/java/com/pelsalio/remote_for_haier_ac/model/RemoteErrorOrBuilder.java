/*
 * Getters shared by RemoteError and its Builder; hasMessage shows whether a message was set.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteErrorOrBuilder extends MessageLiteOrBuilder {
    RemoteMessage getMessage();

    boolean getValue();

    boolean hasMessage();
}
