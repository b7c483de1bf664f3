package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message;

/**
 * Pairing message types. The numbers are the "type" values of the v1 JSON pairing messages; CANCEL
 * only tags the cancel message, which goes out without a type.
 */
public enum MessageType {
    PAIRING_REQUEST(10),
    PAIRING_REQUEST_ACK(11),
    OPTIONS(20),
    CONFIGURATION(30),
    CONFIGURATION_ACK(31),
    SECRET(40),
    SECRET_ACK(41),
    CANCEL(0);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getAsInt() {
        return value;
    }
}
