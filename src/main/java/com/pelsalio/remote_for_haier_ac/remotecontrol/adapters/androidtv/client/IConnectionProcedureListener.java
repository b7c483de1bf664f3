/*
 * Callbacks through which AndroidtvClient reports subscription, pairing, configuration, connection
 * and failure to its adapter.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client;

public interface IConnectionProcedureListener {
    void onSubscribeAdapter();

    void onPairingRequest();

    void doDeviceConfiguration();

    void onConnected();

    void onFailure(String errMsg, boolean isFatalFailure);
}
