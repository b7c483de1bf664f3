/*
 * Marker interface giving RemoteVoicePayload's builder and message a shared read-only type.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteVoicePayloadOrBuilder extends
        MessageLiteOrBuilder {
}
