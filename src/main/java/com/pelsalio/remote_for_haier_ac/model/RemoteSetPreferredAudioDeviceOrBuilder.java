/*
 * Shared read-only view of the fieldless message and its builder.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteSetPreferredAudioDeviceOrBuilder extends MessageLiteOrBuilder {
}
