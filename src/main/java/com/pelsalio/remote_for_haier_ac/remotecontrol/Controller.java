/*
 * Routes remote-control actions from the UI to the current network adapter, the Bluetooth
 * controller or the infrared remote, and holds the connection state they share. The adapter list
 * starts with atv_1 and atv_2, and setupAdapters extends it from the remote file's metadata.
 * connect chains the list so that each adapter is tried only when the one before it reported
 * false. Most other methods forward to currentUsedAdapter, so they act on whichever adapter the
 * chain settled on. setupAdapters relies on field-injected members, so it must run after injection
 * and before connect if the metadata adapters are to join the chain.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

import android.util.Pair;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalio.irsupport.patterns.PatternType;
import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.ControlType;
import com.pelsalio.remote_for_haier_ac.common.CustomVibrator;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.model.ControlState;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlMetaData;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlModel;
import com.pelsalio.remote_for_haier_ac.process.RemoteControlJsonFileProcessor;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterFactory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.RemoteControlAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidtvAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothDiscoveredDevice;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.DeviceStorage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client.BluetoothClientConnectionState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client.HidDescriptor;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Controller {

    private static final String TAG = "Controller";
    public static final int MAX_CONNECTION_LISTENERS = 3;

    public static final int CLICKS_BEFORE_RATE_DIALOG = 4;
    public static final int MIN_CLICKS_BEFORE_IS_WORKING_DIALOG = 7;
    public static final int MIN_CLICKS_BEFORE_IS_WORKING_DIALOG_SECOND_TRY = 10;
    public static final int MIN_CLICKS_BEFORE_WATCH_VIDEO = 11;


    /**
     * Adapter that all per-connection calls go to. connect changes it, and so does each fallback
     * that fires.
     */
    private RemoteControlAdapter currentUsedAdapter;
    /**
     * Ordered connection candidates. Indexes 0 and 1 hold the two constructor adapters and index 2
     * onward holds the metadata adapters, which is why several methods test size() > 2.
     */
    private final List<RemoteControlAdapter> adapters = new ArrayList<>();
    private final DisposableBuilder disposableBuilder;
    private final BluetoothController bluetoothController;
    private final InfraredRemote infraredRemote;

    /**
     * Pairing and connection progress. Adapters post into it from any thread through the updater
     * set in setCurrentUsedAdapter, while connectWithPin and cancelPairing use setValue and so
     * must be called on the main thread.
     */
    private final MutableLiveData<AdapterState> adapterState = new MutableLiveData<>();
    /**
     * Tag of the adapter treated as the default: atv_1 after construction, then the first metadata
     * adapter if setupAdapters added one.
     */
    private String originalAdapterTag;

    /**
     * Device of the current network connection. The fallback lambdas read it when they fire, and
     * disconnect clears it.
     */
    private SSDPDevice ssdpDevice;

    @Inject
    public RemoteControlJsonFileProcessor processor;

    @Inject
    public AdapterFactory adapterFactory;

    @Inject
    public CustomVibrator vibrator;

    @Inject
    public SharedPrefHelper sharedPrefHelper;

    /**
     * Both flags keep these defaults until setupAdapters reads the metadata.
     */
    private boolean isSmartDevice = true;
    private boolean isAcDevice = false;

    @Inject
    public Controller(
            AndroidtvAdapter atv_1,
            AndroidtvAdapter atv_2,
            BluetoothController bluetoothController,
            InfraredRemote infraredRemote) {

        this.disposableBuilder = new DisposableBuilder();
        this.bluetoothController = bluetoothController;
        this.infraredRemote = infraredRemote;

        setupDefaultAdapters(atv_1, atv_2);
    }

    private void setupDefaultAdapters(AndroidtvAdapter atv_1, AndroidtvAdapter atv_2) {
        setCurrentUsedAdapter(atv_1);
        adapters.add(atv_1);
        adapters.add(atv_2);
        originalAdapterTag = atv_1.getAdapterTag();
    }

    public boolean isSmartDevice() {
        return this.isSmartDevice;
    }

    public boolean isAcDevice() {
        return this.isAcDevice;
    }

    /**
     * Also rewires the adapter's progress callback into adapterState, so progress from whichever
     * adapter is current reaches observers.
     */
    private void setCurrentUsedAdapter(RemoteControlAdapter adapter) {
        currentUsedAdapter = adapter;
        currentUsedAdapter.setConnProgressUpdater(adapterState::postValue);
    }

    /**
     * Parses the remote file with key "01". An IOException is logged and yields null, which
     * setupAdapters treats as having no metadata.
     */
    @Nullable
    private RemoteControlModel getRemoteControlModel() {
        try {
            return processor.process("01");
        } catch (IOException e) {
            Log.e(TAG, "Can't process remote file: " + e.getMessage());
            return null;
        }
    }

    /**
     * Needs processor and adapterFactory, which are injected only after the constructor returns,
     * so the constructor cannot call it. Each smartDeviceType entry becomes an adapter appended,
     * in order, after the two defaults.
     */
    public void setupAdapters() {
        RemoteControlModel remoteControlModel = getRemoteControlModel();
        if (remoteControlModel != null) {
            RemoteControlMetaData remoteControlMetaData = remoteControlModel.metaData;
            if (remoteControlMetaData != null) {
                setIsSmartDevice(remoteControlMetaData.isSmartDevice);
                setIsAcDevice(remoteControlMetaData.isAC);
                List<String> smartDeviceType = remoteControlMetaData.smartDeviceType;
                if (smartDeviceType != null && smartDeviceType.size() > 0) {
                    for (int i = 0; smartDeviceType.size() > i; i++) {
                        RemoteControlAdapter adapter = adapterFactory.getAdapter(smartDeviceType.get(i));
                        adapters.add(adapter);
                    }
                }
            }
        }

        // Example: smartDeviceType [a, b] gives four adapters, and the tag is taken from a's
        // adapter at index 2. With no metadata the list holds two, and atv_1's tag is kept.
        this.originalAdapterTag = adapters.size() > 2
                ? this.adapters.get(2).getAdapterTag()
                : this.adapters.get(0).getAdapterTag();
    }

    /**
     * A null flag counts as false.
     */
    private void setIsAcDevice(@Nullable Boolean valueIsAc) {
        this.isAcDevice = Boolean.TRUE.equals(valueIsAc);
    }

    private void setIsSmartDevice(boolean valueIsSmart) {
        this.isSmartDevice = valueIsSmart;
    }

    /**
     * ssdpDevice is stored first because the fallback lambdas read it when they fire. The current
     * adapter is reset to index 0 because build starts the chain from it. Every result passes
     * through all the delays, success included: with three adapters a result arrives 350 + 350 +
     * 500 = 1200 ms after the connects finish. The final fallback adapter is fetched from the
     * factory now, not when it is needed.
     */
    public Observable<Boolean> connect(SSDPDevice device) {
        this.ssdpDevice = device;
        setCurrentUsedAdapter(adapters.get(0));
        return disposableBuilder.build(device)
                .delay(500, TimeUnit.MILLISECONDS)
                .concatMap(fallbackAdapter(adapterFactory.getAdapter("firetv")))
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Uses the device stored by connect; after disconnect that device is null.
     */
    public Observable<Boolean> connectLauncherAdapter() {
        return currentUsedAdapter.connectLauncherAdapter(ssdpDevice);
    }

    public void connectWithPin(String pin) {
        adapterState.setValue(AdapterState.PAIR_TRY);
        currentUsedAdapter.connectWithPin(pin);
    }

    public void cancelPairing() {
        adapterState.setValue(AdapterState.PAIR_CANCEL);
        currentUsedAdapter.cancelPairing();
    }

    public LiveData<Boolean> isConnected() {
        return currentUsedAdapter.isConnected();
    }

    /**
     * A true result passes on unchanged and the adapter is skipped. On false the adapter becomes
     * current before it connects, so later calls go to it whether or not its connection succeeds.
     */
    public Function<Boolean, Observable<Boolean>> fallbackAdapter(@NonNull final RemoteControlAdapter adapter) {
        return previousStatus -> {
            if (previousStatus)
                return Observable.just(true);
            Log.w(TAG, "Previous status was false so connecting to: " + adapter.toString());
            setCurrentUsedAdapter(adapter);
            return currentUsedAdapter.connect(ssdpDevice);
        };
    }

    public LiveData<AdapterState> getAdapterState() {
        return adapterState;
    }

    public LiveData<AdapterState> getLauncherAdapterState() {
        return currentUsedAdapter.getLauncherAdapterState();
    }

    public void launchShow(String appId) {
        currentUsedAdapter.launchShow(appId);
    }

    /**
     * The key is logged before the null check. Vibration happens only when a key is actually sent.
     */
    public void sendKey(String key, boolean withVibration) {
        Log.d(TAG, "Sends command: " + key);
        if (key != null) {
            if (withVibration)
                vibrator.vibrate();
            currentUsedAdapter.sendKey(key);
        } else
            Log.w(TAG, "Please connect first.");
    }

    /**
     * A null isConnected value counts as not connected. No other ControlState value sends
     * anything.
     */
    public void moveMouse(int x, int y, ControlState state) {
        switch (state) {
            case WIFI:
                if (Boolean.TRUE.equals(isConnected().getValue())) {
                    currentUsedAdapter.sendMouseEvent(x, y);
                    break;
                }
                // Not connected over WiFi: falls through to Bluetooth
            case BLUETOOTH:
                bluetoothController.sendMouseEvent(x, y);
                break;
        }
    }

    /**
     * Over Wi-Fi a right click is sent as the BACK key, with vibration unless the allow_vibration
     * flag is off (it defaults to on). Over Bluetooth a button-down report is followed by the
     * key-up report, so the host sees a full press and release.
     */
    public void sendMouseRightClick(ControlState state) {
        switch (state) {
            case WIFI:
                sendKey(ButtonKeyCode.BACK.getValue(), sharedPrefHelper.isFlagEnabled("allow_vibration", true));
                break;
            case BLUETOOTH:
                sendBluetoothReport(MouseLayoutListener.RIGHT_CLICK_DOWN_REPORT, HidDescriptor.DescriptorType.ID_MOUSE);
                sendBluetoothReport(MouseLayoutListener.KEY_UP_REPORT, HidDescriptor.DescriptorType.ID_MOUSE);
                break;
        }
    }

    /**
     * Same pattern as a right click, using ENTER over Wi-Fi and the left-button report over
     * Bluetooth.
     */
    public void sendMouseLeftClick(ControlState state) {
        switch (state) {
            case WIFI:
                sendKey(ButtonKeyCode.ENTER.getValue(), sharedPrefHelper.isFlagEnabled("allow_vibration", true));
                break;
            case BLUETOOTH:
                sendBluetoothReport(MouseLayoutListener.LEFT_CLICK_DOWN_REPORT, HidDescriptor.DescriptorType.ID_MOUSE);
                sendBluetoothReport(MouseLayoutListener.KEY_UP_REPORT, HidDescriptor.DescriptorType.ID_MOUSE);
                break;
        }
    }

    public void sendBluetoothReport(byte[] report, HidDescriptor.DescriptorType descriptorType) {
        bluetoothController.sendBluetoothReport(report, descriptorType);
    }

    public String getOriginalAdapterTag() {
        return originalAdapterTag;
    }

    public String getCurrentAdapterTag() {
        return currentUsedAdapter.getAdapterTag();
    }

    /**
     * Returns an empty string, not null, when there is no device.
     */
    public String getHost() {
        return ssdpDevice != null ? ssdpDevice.ipAddress : "";
    }

    /**
     * Prefers the MAC reported by the discovered device. Falls back to the current adapter when
     * there is no device or its MAC is empty.
     */
    public String getMacAddress() {
        return ssdpDevice != null && !"".equals(ssdpDevice.mac)
                ? ssdpDevice.mac
                : currentUsedAdapter.getMacAddress();
    }

    public String getFriendlyName() {
        return ssdpDevice != null ? ssdpDevice.friendlyName : "";
    }


    /**
     * ssdpDevice is cleared first, so getHost and getFriendlyName return empty strings from here
     * on.
     */
    public void disconnect() {
        ssdpDevice = null;
        currentUsedAdapter.disconnect();
    }

    public void disconnectLauncherAdapter(boolean duringConnection) {
        currentUsedAdapter.disconnectLauncherAdapter(duringConnection);
    }

    /**
     * infraredRemote may be null, so the IR methods check it first.
     */
    public void startInfraredRemote() {
        if (infraredRemote != null) infraredRemote.start();
    }

    public void stopInfraredRemote() {
        if (infraredRemote != null) infraredRemote.stop();
    }

    public InfraredRemote getInfraredRemote() {
        return infraredRemote;
    }

    /**
     * Vibration follows the allow_vibration flag even when IR is unsupported and nothing is sent.
     */
    public void sendIrCode(int[] code, PatternType type, Integer frequency) {
        Log.d(TAG, "Sends ir command (" + type + " | " + frequency + "): " + Arrays.toString(code));
        if (isIrSupported())
            infraredRemote.sendIrCode(code, type, frequency);
        else
            Log.w(TAG, "Device is not IR supported.");

        if (sharedPrefHelper.isFlagEnabled("allow_vibration", true))
            vibrator.vibrate();
    }

    public boolean isIrSupported() {
        return infraredRemote != null && infraredRemote.isSupported();
    }

    public RemoteControlAdapter getCurrentUsedAdapter() {
        return currentUsedAdapter;
    }

    public void initBluetooth() {
        bluetoothController.configure();
    }

    public java.util.List<Pair<String, String>> getApps() {
        return this.currentUsedAdapter.getApps();
    }

    public boolean sendBluetoothKeyboardEvent(int modifier, int key) {
        return bluetoothController.sendBluetoothReport(modifier, key, HidDescriptor.DescriptorType.ID_KEYBOARD_CONTROL);
    }

    /**
     * Keys are dropped while the current adapter is not connected, and a null state counts as not
     * connected.
     */
    public void sendKeyboardEvent(String key) {
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            currentUsedAdapter.sendKeyboardKey(key);
        }
    }

    /**
     * Does nothing if the current adapter has no keyboard controller, and binds the controller to
     * this instance only once. setOnKeyListener replaces the field's key listener, but
     * addTextChangedListener adds another watcher on each call.
     */
    public void configKeyboardControl(EditText editText) {
        KeyboardController keyboardController = currentUsedAdapter.getKeyboardController();
        if (keyboardController == null) return;
        if (keyboardController.getRemoteControl() == null)
            keyboardController.setRemoteControl(this);

        editText.setOnKeyListener(keyboardController.getOnKeyListener(editText));
        editText.addTextChangedListener(keyboardController.getTextWatcher());
    }

    public DeviceStorage getBluetoothDevicesStorage() {
        return bluetoothController.getConnectedDevicesStorage();
    }

    public boolean isBluetoothEnabled() {
        return bluetoothController.isEnabled();
    }

    public boolean isBluetoothSupported() {
        return bluetoothController.isSupported();
    }

    public LiveData<Boolean> isBluetoothConnected() {
        return bluetoothController.isConnected();
    }

    public LiveData<BluetoothClientConnectionState> getBluetoothConnectionState() {
        return bluetoothController.getControllerConnectionState();
    }

    public void disconnectBluetooth() {
        bluetoothController.disconnect();
    }

    public void connectBluetooth(BluetoothDiscoveredDevice device) {
        bluetoothController.connect(device);
    }

    public boolean isBluetoothConnecting() {
        return bluetoothController.isConnecting();
    }

    public String getBluetoothFriendlyName() {
        return bluetoothController.getCurrentDeviceName();
    }

    public String getBluetoothMac() {
        return bluetoothController.getCurrentDeviceMac();
    }

    public SSDPDevice getSsdpDevice() {
        return ssdpDevice;
    }

    /**
     * Picks whose control types to show. That is the current adapter while it is connected, atv_1
     * when only Bluetooth is connected, and otherwise the first metadata adapter, or atv_1 if
     * there is none.
     */
    public List<ControlType> getControlTypeBLE() {
        Log.d(TAG, "check getControlTypeBLE");

        if (Boolean.TRUE.equals(isConnected().getValue())) {
            if (currentUsedAdapter == null) return new ArrayList<>();

            return currentUsedAdapter.getControlTypeBLE();
        } else {
            if (Boolean.TRUE.equals(this.bluetoothController.isConnected().getValue())) {
                return adapters.get(0).getControlTypeBLE();
            } else {
                return adapters.size() > 2
                        ? adapters.get(2).getControlTypeBLE()
                        : adapters.get(0).getControlTypeBLE();
            }
        }
    }

    /**
     * Picks the adapter by the same rules as getControlTypeBLE.
     */
    public List<ControlType> getControlTypeWifi() {
        Log.d(TAG, "check getControlTypeWifi");

        if (Boolean.TRUE.equals(isConnected().getValue())) {
            if (currentUsedAdapter == null)
                return Arrays.asList(ControlType.REMOTE_CONTROL, ControlType.TOUCHPAD, ControlType.APPS,
                        ControlType.MOUSE, ControlType.KEYBOARD);

            return currentUsedAdapter.getControlTypeWifi();
        } else {
            if (Boolean.TRUE.equals(this.bluetoothController.isConnected().getValue())) {
                return adapters.get(0).getControlTypeWifi();
            } else {
                return adapters.size() > 2
                        ? adapters.get(2).getControlTypeWifi()
                        : adapters.get(0).getControlTypeWifi();
            }
        }
    }


    /**
     * Builds the connection chain. As an inner class it reads the outer Controller's current
     * adapter and adapter list.
     */
    public class DisposableBuilder {

        /**
         * Chain under construction; build must set it before append is called.
         */
        Observable<Boolean> observable;

        public void append(RemoteControlAdapter adapter) {
            // Each step waits 350 ms after the previous result, then runs fallbackAdapter, which
            // connects this adapter only if that result was false.
            observable = observable.delay(350, TimeUnit.MILLISECONDS).concatMap(fallbackAdapter(adapter));
        }

        /**
         * Starts from the current adapter and then appends the adapters from index 1 on, so index
         * 0 is expected to be current, as connect ensures.
         */
        public Observable<Boolean> build(SSDPDevice device) {
            observable = currentUsedAdapter.connect(device);
            if (adapters.size() > 1) {
                for (int i = 1; i < adapters.size(); i++) {
                    Log.d(TAG, "adding new adapter");
                    append(adapters.get(i));
                }
            }
            return observable;
        }
    }
}
