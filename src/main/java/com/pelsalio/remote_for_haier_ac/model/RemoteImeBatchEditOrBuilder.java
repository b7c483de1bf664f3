/*
 * Getters shared by RemoteImeBatchEdit and its Builder; hasEditInfo shows whether edit info was
 * set.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteImeBatchEditOrBuilder extends MessageLiteOrBuilder {
    RemoteEditInfo getEditInfo();

    int getFieldCounter();

    int getImeCounter();

    boolean hasEditInfo();
}
