/*
 * Read-only access to the started flag, implemented by both RemoteStart and its Builder.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteStartOrBuilder extends MessageLiteOrBuilder {
    boolean getStarted();
}
