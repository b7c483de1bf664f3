/*
 * Lets callers read the int insert value from either the message or its builder.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteEditInfoOrBuilder extends MessageLiteOrBuilder {
    int getInsert();
}
