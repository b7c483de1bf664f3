/*
 * Read view that the message and its builder both implement.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteSetActiveOrBuilder extends MessageLiteOrBuilder {
    /**
     * Field 1; zero when unset or cleared.
     */
    int getActive();
}
