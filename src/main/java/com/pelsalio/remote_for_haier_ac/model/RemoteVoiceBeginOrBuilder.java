/*
 * Shared type of RemoteVoiceBegin and its Builder; it declares no accessors beyond
 * MessageLiteOrBuilder.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteVoiceBeginOrBuilder extends MessageLiteOrBuilder {
}
