/*
 * Lets app code that drives a Bluetooth HID Device run under Robolectric, and every call reports
 * success. proxy() clears the shared log and builds a BluetoothHidDevice through its hidden
 * two-argument constructor. The shadow's empty __constructor__ keeps that constructor from doing
 * real work. registerApp stores the app's executor and callback, and connect and disconnect later
 * post their state changes through them, so registration has to come first. sendReport only
 * records.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothHidDeviceAppQosSettings;
import android.bluetooth.BluetoothHidDeviceAppSdpSettings;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Stands in for the HID Device profile that Robolectric's Bluetooth adapter lacks (test code): a
 * host that accepts the app's registration and connections at once and records, in
 * {@link #received}, "register NAME", "connect MAC", "disconnect MAC" and each report as
 * "ID [bytes]".
 */
@Implements(BluetoothHidDevice.class)
public class HidHostShadow {
    /**
     * Static, so tests can read it without a shadow instance. Copy-on-write, so a test can iterate
     * it while calls keep adding.
     */
    static final List<String> received = new CopyOnWriteArrayList<>();
    private Executor executor;
    private BluetoothHidDevice.Callback callback;

    /** A HID Device proxy the adapter hands to the app. */
    static BluetoothHidDevice proxy(Context context) {
        received.clear();
        // Reflection reaches the constructor that the SDK hides from apps.
        return ReflectionHelpers.callConstructor(BluetoothHidDevice.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(BluetoothAdapter.class, BluetoothAdapter.getDefaultAdapter()));
    }

    @Implementation
    protected void __constructor__(Context context, BluetoothAdapter adapter) {
    }

    @Implementation
    protected boolean registerApp(BluetoothHidDeviceAppSdpSettings sdp, BluetoothHidDeviceAppQosSettings in,
                                  BluetoothHidDeviceAppQosSettings out, Executor executor,
                                  BluetoothHidDevice.Callback callback) {
        received.add("register " + sdp.getName());
        this.executor = executor;
        this.callback = callback;
        // Reports the app as registered, with no plugged device, through the executor the app
        // supplied.
        executor.execute(() -> callback.onAppStatusChanged(null, true));
        return true;
    }

    @Implementation
    protected boolean connect(BluetoothDevice device) {
        received.add("connect " + device.getAddress());
        // Answers at once: the app sees STATE_CONNECTED as soon as its executor runs this task.
        executor.execute(() -> callback.onConnectionStateChanged(device, BluetoothProfile.STATE_CONNECTED));
        return true;
    }

    @Implementation
    protected boolean disconnect(BluetoothDevice device) {
        received.add("disconnect " + device.getAddress());
        executor.execute(() -> callback.onConnectionStateChanged(device, BluetoothProfile.STATE_DISCONNECTED));
        return true;
    }

    @Implementation
    protected boolean sendReport(BluetoothDevice device, int id, byte[] data) {
        // For example, id 1 with bytes {0, 4} is logged as "1 [0, 4]".
        received.add(id + " " + Arrays.toString(data));
        return true;
    }
}
