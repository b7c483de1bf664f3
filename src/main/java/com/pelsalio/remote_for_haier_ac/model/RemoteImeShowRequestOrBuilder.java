/*
 * Accessor shared by RemoteImeShowRequest and its Builder; the getter returns a default instance
 * when the field is unset.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteImeShowRequestOrBuilder extends MessageLiteOrBuilder {
    RemoteTextFieldStatus getRemoteTextFieldStatus();

    boolean hasRemoteTextFieldStatus();
}
