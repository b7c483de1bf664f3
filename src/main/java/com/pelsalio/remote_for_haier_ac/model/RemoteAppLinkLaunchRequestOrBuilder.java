/*
 * Read-only accessors for the app link, shared by the message and its Builder.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteAppLinkLaunchRequestOrBuilder extends MessageLiteOrBuilder {
    String getAppLink();

    ByteString getAppLinkBytes();
}
