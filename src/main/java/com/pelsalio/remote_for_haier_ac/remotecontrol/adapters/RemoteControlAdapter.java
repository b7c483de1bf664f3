/*
 * Base for the remote-control adapters. It holds shared connection state: a LiveData connected
 * flag, the emitter of the pending connect stream, a progress callback and a keyboard controller.
 * Subclasses supply connect, PIN pairing, key sending and an optional launcher adapter. The base
 * routes launcher connection, reset, show launching and state through getLauncherAdapter, casting
 * the launcher to ILauncherAdapter where it needs to. disconnect clears the flag and resets a
 * connected launcher, and cancelPairing fails the pending stream before disconnecting.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalio.remote_for_haier_ac.common.ControlType;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.KeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.KeyboardControllerBluetooth;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;
import com.pelsalio.remote_for_haier_ac.ui.ConnectFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class RemoteControlAdapter {
    public static final int UNKNOWN_INT = -1;
    public static final String UNKNOWN = "UNKNOWN";
    public static final String TAG = RemoteControlAdapter.class.getSimpleName();

    /**
     * connectLauncherAdapter uses this as a delay of 500 milliseconds.
     */
    public static final int CONNECTION_TIMEOUT = 500;
    public static final int ON_CONNECTED_DELAY_MILLIS = 1300;
    public static final int PING_AMOUNT = 5;
    public static final int CLIENT_TIMEOUT = 1;

    protected final EventsService eventsService;
    protected final SharedPrefHelper sharedPrefHelper;

    public RemoteControlAdapter(EventsService eventsService, SharedPrefHelper preferenceWrapper) {
        this.eventsService = eventsService;
        this.sharedPrefHelper = preferenceWrapper;
    }
    /**
     * Field initializers run before the constructor body, so the flag is false from the start.
     * changeConnectionStatus unboxes its value, so it must never hold null.
     */
    protected final MutableLiveData<Boolean> isConnected = new MutableLiveData<>(false);

    protected ConnectFragment.IAdapterStateChange connProgressUpdater;

    protected KeyboardController keyboardController = new KeyboardControllerBluetooth();

    /**
     * Stored by a subclass's connect stream so that PIN entry or cancellation can finish that
     * stream later. It stays null until a connect call stores it.
     */
    protected ObservableEmitter<Boolean> connectionEmitter;

    //    This one starts connection process.
    public abstract Observable<Boolean> connect(SSDPDevice device);

    public abstract String getAdapterTag();

    /**
     * postValue is asynchronous, so the flag may still read true right after this returns. The
     * launcher is reset only while its own flag is true.
     */
    public void disconnect() {
        Log.d(TAG, "disconnect from adapter");
        changeConnectionStatus(false);
        disconnectLauncherAdapter(false);
    }

    public void cancelPairing() {
        // Errors the stream only if one exists and is not disposed. disconnect still runs when no
        // connect is pending.
        if (this.connectionEmitter != null && !this.connectionEmitter.isDisposed()) {
            this.connectionEmitter.onError(new RuntimeException("Pairing was canceled."));
        }
        disconnect();
    }

    public abstract LiveData<Boolean> isConnected();

    protected void changeConnectionStatus(boolean connected) {
        // Compares against the value already applied, not a post still pending. For example, two
        // quick calls with true while the value reads false both post true.
        if (connected != isConnected.getValue()) {
            Log.d(TAG, "Changing connection status: " + connected);
            isConnected.postValue(connected);
        } else
            Log.w(TAG, "Not changing connection status: " + connected);
    }

    public void setConnProgressUpdater(ConnectFragment.IAdapterStateChange connProgressUpdater) {
        this.connProgressUpdater = connProgressUpdater;
    }

    public boolean isSupportMouseKeyboard() {
        return false;
    }

    public List<Pair<String, String>> getApps() {
        return new ArrayList<>();
    }

    /**
     * By default Bluetooth offers mouse and keyboard and Wi-Fi offers remote, touchpad and apps.
     * Subclasses may override either list.
     */
    public List<ControlType> getControlTypeBLE() {
        return Arrays.asList(ControlType.MOUSE, ControlType.KEYBOARD);
    }

    public List<ControlType> getControlTypeWifi() {
        return Arrays.asList(ControlType.REMOTE_CONTROL, ControlType.TOUCHPAD, ControlType.APPS);
    }

    public void sendMouseEvent(int x, int y) {

    }

    public void sendKeyboardKey(String text) {

    }

    public KeyboardController getKeyboardController() {
        return keyboardController;
    }

//    some TVs need connection with PIN on TV
    public abstract void connectWithPin(String pin);

    public abstract String getMacAddress();

    public abstract void sendKey(String keyCode);

    /**
     * Tags every log event with the subclass's adapter tag under adapter_name.
     */
    protected void adapterLogEvent(String event, String message, boolean success) {
        Bundle params = new Bundle();
        params.putString("adapter_name", getAdapterTag());
        Log.d(TAG, message);
        eventsService.saveLogEvent(params, event, message, success);
    }

    public void disconnectLauncherAdapter(boolean connecting) {
        Log.d(TAG, "disconnect Launcher Adapter");
        RemoteControlAdapter adapter = this.getLauncherAdapter();
        // Boolean.TRUE.equals treats a null value as not connected. The cast requires the launcher
        // adapter to implement ILauncherAdapter.
        if (adapter != null && Boolean.TRUE.equals(adapter.isConnected.getValue()))
            ((ILauncherAdapter) adapter).resetLauncherAdapter(connecting);
    }

    public Observable<Boolean> connectLauncherAdapter(SSDPDevice device){
        RemoteControlAdapter adapter = this.getLauncherAdapter();
        if (adapter != null)
            return adapter.connect(device).delay(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
        else
            return Observable.just(false);
    }

//    is used for Launcher, null if the adapter has none.
    public abstract RemoteControlAdapter getLauncherAdapter();

    public boolean isLauncherConnected() {
        RemoteControlAdapter launcherAdapter = this.getLauncherAdapter();
        // Reads through the launcher's isConnected() method, so a subclass override of it is
        // honoured.
        if (launcherAdapter == null)
            return false;
        else
            return Boolean.TRUE.equals(launcherAdapter.isConnected().getValue());
    }

    public boolean isDisplayAdapterConfigureDialog() {
        return false;
    }

    public void launchShow(String packageName) {
        RemoteControlAdapter adapter = this.getLauncherAdapter();
        if (adapter != null)
            ((ILauncherAdapter) adapter).launchShowFromLauncher(packageName);
        // The launch event is logged even when no launcher adapter exists and nothing was
        // launched.
        eventsService.saveLogEvent("launch_show", packageName, true);
    }

    public LiveData<AdapterState> getLauncherAdapterState() {
        RemoteControlAdapter adapter = this.getLauncherAdapter();
        // Without a launcher, each call returns a new LiveData fixed at NOT_SUPPORTED.
        if (adapter != null)
            return ((ILauncherAdapter) adapter).getLauncherAdapterConnectionState();
        else
            return new MutableLiveData<>(AdapterState.NOT_SUPPORTED);
    }
}
