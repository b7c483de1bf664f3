/*
 * Read access to both ping request ints, for message and builder.
 */
package com.pelsalio.remote_for_haier_ac.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RemotePingRequestOrBuilder extends MessageLiteOrBuilder {
    int getVal1();

    int getVal2();
}
