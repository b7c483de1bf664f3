/*
 * Lists the connection, pairing and setup states an adapter can report.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters;

public enum AdapterState {
    CONNECTED,
    FAILED,
    NOT_SUPPORTED,
    PAIRING,
    ENABLE_DEBUG,
    PAIR_TRY,
    PAIR_CANCEL,
    SUBSCRIBING,
    CONFIGURING
}
