/*
 * Holds the configuration state of the connected TV and sends its configuration over the client
 * that the adapter injects with setClient. doInternalConfigure() runs when the client asks for
 * configuration. It either reuses an existing matching configuration or sends a new message, and
 * in both cases marks the device configured.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv;

import android.util.Pair;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClient;

import javax.inject.Inject;

public class AndroidtvDevice {

    private static final String TAG = AndroidtvDevice.class.getSimpleName();
    public static final byte MAX_POINTERS = 32;
    protected int controllerNumber;
    protected String descriptor;
    protected BuildInfo buildInfo;
    protected Pair<Integer, Integer> configuration;
    protected float density;
    protected boolean configured = false;
    private AndroidtvClient client;

    @Inject
    public AndroidtvDevice() {
    }

    /**
     * This must be called before doInternalConfigure, which reads the client without a null check.
     */
    public void setClient(AndroidtvClient client) {
        this.client = client;
    }

    public void doInternalConfigure() {
        // Nothing happens while the client is not connected, so configured keeps its old value.
        if (client.isConnected()) {
            Log.d(TAG, "Your are connected, start internal configure.");
            Pair<Integer, Integer> configuration = new Pair<>(1, 1);
            // On the first run configured is false, so the equals call on the still-null field is
            // skipped. A later run with configured true and a stored (1,1) pair sends no message.
            if (configured && this.configuration.equals(configuration)) {
                onConfigureSuccess(controllerNumber, descriptor, buildInfo);
            } else {
                Log.d(TAG, "We are configuring");
                configured = false;
                this.configuration = configuration;
                this.density = 1.0f;

                client.sendConfigurationMessage();
                // The device is marked configured right after sending, without waiting for any
                // reply, and its current fields are stored back unchanged.
                onConfigureSuccess(controllerNumber, descriptor, buildInfo);
            }
        }
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    public final void onConfigureSuccess(int controllerNumber, String descriptor, BuildInfo buildInfo) {
        Log.d(TAG, "Configured success!");
        this.configured = true;
        this.controllerNumber = controllerNumber;
        this.descriptor = descriptor;
        this.buildInfo = buildInfo;
    }

    public boolean isConfigured() {
        return configured;
    }
}
