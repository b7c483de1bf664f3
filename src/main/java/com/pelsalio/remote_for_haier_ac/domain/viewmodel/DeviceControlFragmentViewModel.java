/*
 * Backs the device control screen. It routes key presses, text, mouse moves, clicks and infrared
 * codes to the Wi-Fi controller use case or to the Bluetooth one, and it exposes screen state as
 * LiveData. The chosen control type sets the connection state and whether the keyboard is open,
 * and the mouse and friendly-name methods then branch on that state. For air-conditioner devices,
 * initAcRemoteModel loads a name-keyed button map and its limits into acStatus. Each later key
 * press updates acStatus and looks up the matching IR code in that map. A counter LiveData counts
 * the sends that the view model treats as delivered.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import android.util.Pair;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelsalio.irsupport.patterns.PatternType;
import com.pelsalio.irsupport.transmit.TransmitterType;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.ControlType;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.model.ControlState;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlACButton;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlButton;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ControlBluetoothControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ControlControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;
import com.pelsalio.remote_for_haier_ac.remotecontrol.ACStatus;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.RemoteControlAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Every state change here goes through LiveData.setValue, so the methods that change state must
 * run on the main thread.
 */
public class DeviceControlFragmentViewModel extends ViewModel {
    private static final String TAG = DeviceControlFragmentViewModel.class.getSimpleName();
    private final ControlControllerUseCase controlControllerUseCase;
    private final ControlBluetoothControllerUseCase controlBluetoothControllerUseCase;
    private final GetControllerInfoUseCase getControllerInfoUseCase;
    private final ConnectControllerUseCase connectControllerUseCase;
    private final SharedPrefHelper sharedPrefHelper;

    /**
     * Set by field injection after the constructor returns, so it is null inside the constructor.
     * Every AC method that reads it needs injection to have happened first.
     */
    @Inject
    public ACStatus acStatus;
    //UIState handling
    private ControlType controlType = ControlType.REMOTE_CONTROL;
    /**
     * Starts as WIFI while controlType starts as REMOTE_CONTROL. The state is only derived again
     * when setControlType receives a different type.
     */
    private final MutableLiveData<ControlState> uiState = new MutableLiveData<>(ControlState.WIFI);
    private final MutableLiveData<Boolean> isOpenKeyboard = new MutableLiveData<>(false);
    /**
     * Observers see this rise by one per counted send. It is never reset here.
     */
    private final MutableLiveData<Integer> successSendKeyCounter = new MutableLiveData<>(0);
    private int remoteModel = 0;
    /**
     * Filled once by calcRemoteModelCounter during construction.
     */
    private int remoteModelCounter = 0;
    /**
     * Keyed by button name. initAcRemoteModel replaces its contents, and the AC send path and the
     * key fallback in updateAcLayoutAndGetKey read it.
     */
    private final HashMap<String, RemoteControlACButton> remoteACButtons = new HashMap<>();

    @Inject
    public DeviceControlFragmentViewModel(final ControlControllerUseCase controlControllerUseCase,
                                          final ControlBluetoothControllerUseCase controlBluetoothControllerUseCase,
                                          final GetControllerInfoUseCase getControllerInfoUseCase,
                                          final ConnectControllerUseCase connectControllerUseCase,
                                          final SharedPrefHelper sharedPrefHelper) {
        this.controlControllerUseCase = controlControllerUseCase;
        this.controlBluetoothControllerUseCase = controlBluetoothControllerUseCase;
        this.getControllerInfoUseCase = getControllerInfoUseCase;
        this.connectControllerUseCase = connectControllerUseCase;
        this.sharedPrefHelper = sharedPrefHelper;
        // Uses only reflection on R.raw, so it does not depend on acStatus, which has not been
        // injected yet.
        calcRemoteModelCounter();
    }

    /**
     * Follows the current UI state rather than the live connection. A null state, or one that is
     * neither WIFI nor BLUETOOTH, gives "Unknown".
     */
    public String getConnectedFriendlyName() {
        if (ControlState.WIFI.equals(uiState.getValue()))
            return getControllerInfoUseCase.getFriendlyName();
        else if (ControlState.BLUETOOTH.equals(uiState.getValue())) {
            return getControllerInfoUseCase.getBluetoothFriendlyName();
        }
        return "Unknown";
    }

    public void startInfraredRemote() {
        controlControllerUseCase.startInfraredRemote();
    }

    public void stopInfraredRemote() {
        controlControllerUseCase.stopInfraredRemote();
    }

    public String getCurrentAdapterTag() {
        return getControllerInfoUseCase.getCurrentAdapterTag();
    }

    public RemoteControlAdapter getCurrentUsedAdapter() {
        return getControllerInfoUseCase.getCurrentUsedAdapter();
    }

    public void sendText(String text) {
        controlControllerUseCase.sendText(text);
    }

    /**
     * When Wi-Fi is connected, the counter goes up before the send and the button's keyCode
     * travels as an Android key code. Otherwise the button goes down the infrared path.
     */
    public void sendKeyClassicRemote(RemoteControlButton remoteButton, boolean vibrate) {
        if (isControllerWifiConnected()) {
            incrementSuccessSendKeyCounter();
            String androidKeyCode = remoteButton.keyCode;
            Log.d(TAG, "Trying to send: " + androidKeyCode);
            sendSmartDeviceKey(androidKeyCode, vibrate);
        } else {
            sendNotSmartDeviceKey(remoteButton);
        }
    }

    /**
     * AC devices get their key from the AC state machine and the button map. Other devices send
     * the button's own IR code, pattern and frequency as they are.
     */
    private void sendNotSmartDeviceKey(RemoteControlButton remoteButton) {
        if (isAcDevice()) {
            String customAcKey = updateAcLayoutAndGetKey(remoteButton.keyCode);
            RemoteControlACButton acButton = remoteACButtons.get(customAcKey);
            // Nothing is sent when the computed key has no entry in the map, or when the entry
            // lacks its code, pattern or frequency.
            if (acButton != null && acButton.irCode != null && acButton.patternType != null && acButton.freq != null) {
                sendIrCode(acButton.irCode, acButton.patternType, acButton.freq);
            }
        } else {
            sendIrCode(remoteButton.irCode, remoteButton.patternType, remoteButton.freq);
        }
        // The counter depends only on IR support and a defined transmitter type, not on whether a
        // code was sent above.
        if (getControllerInfoUseCase.isIrSupported() && !TransmitterType.Undefined.equals(getControllerInfoUseCase.getInfraredTransmitterType())) {
            incrementSuccessSendKeyCounter();
        }
    }

    public boolean isControllerWifiConnected() {
        // A null connection value counts as not connected.
        return Boolean.TRUE.equals(connectControllerUseCase.isConnected().getValue());
    }


    /**
     * The key is sent whether or not Wi-Fi is connected. Only a connected send is counted.
     */
    public void sendKeyTouchApps(String androidKeyCode, boolean vibrate) {
        Log.d(TAG, "sending: " + androidKeyCode);
        if (isControllerWifiConnected()) {
            incrementSuccessSendKeyCounter();
        }
        sendSmartDeviceKey(androidKeyCode, vibrate);
    }

    public void sendSmartDeviceKey(String androidKeyCode, boolean vibrate) {
        controlControllerUseCase.sendKey(androidKeyCode, vibrate);
    }

    public void sendIrCode(int[] irCode, PatternType patternType, Integer freq) {
        controlControllerUseCase.sendIrCode(irCode, patternType, freq);
    }

    public List<Pair<String, String>> getApps() {
        return controlControllerUseCase.getApps();
    }

    public void configKeyboardControl(EditText keyboardEditControl) {
        controlControllerUseCase.configKeyboardControl(keyboardEditControl);
    }

    public void moveMouse(int deltaX, int deltaY) {
        // Any state other than WIFI, including null, goes to the Bluetooth use case. The same
        // split applies to both click methods below.
        if (ControlState.WIFI.equals(uiState.getValue()))
            controlControllerUseCase.moveMouse(deltaX, deltaY);
        else
            controlBluetoothControllerUseCase.moveMouse(deltaX, deltaY);
    }

    public void sendMouseLeftClick() {
        if (ControlState.WIFI.equals(uiState.getValue()))
            controlControllerUseCase.sendMouseLeftClick();
        else
            controlBluetoothControllerUseCase.sendMouseLeftClick();
    }

    public void sendMouseRightClick() {
        if (ControlState.WIFI.equals(uiState.getValue()))
            controlControllerUseCase.sendMouseRightClick();
        else
            controlBluetoothControllerUseCase.sendMouseRightClick();
    }

    /**
     * UI STATES
     */

    public MutableLiveData<ControlState> getUiState() {
        return uiState;
    }

    public ControlType getControlType() {
        return controlType;
    }

    /**
     * Does nothing when the type is unchanged. Otherwise, types listed by getControlTypeWifi
     * select WIFI and all other types select BLUETOOTH, then the keyboard state follows. For
     * example, switching to KEYBOARD opens the keyboard, and switching away from it closes the
     * keyboard.
     */
    public void setControlType(ControlType controlType) {
        if (this.controlType != controlType) {
            if(getControllerInfoUseCase.getControlTypeWifi().contains(controlType))
                setUIState(ControlState.WIFI);
            else
                setUIState(ControlState.BLUETOOTH);
            setKeyboardState(controlType);
            this.controlType = controlType;
        }
    }

    private void setKeyboardState(ControlType controlType) {
        // Compares the wanted open state with the current one, where null counts as closed.
        // Setting only on a difference keeps observers from being notified with an unchanged
        // value.
        if (ControlType.KEYBOARD.equals(controlType) != (Boolean.TRUE.equals(isOpenKeyboard.getValue()))) {
            isOpenKeyboard.setValue(ControlType.KEYBOARD.equals(controlType));
        }
    }

    private void setUIState(ControlState controlState) {
        // Sets only on a change, so observers of uiState fire once per real switch.
        if (!controlState.equals(uiState.getValue())) {
            uiState.setValue(controlState);
        }
    }

    public MutableLiveData<Boolean> getIsOpenKeyboard() {
        return isOpenKeyboard;
    }

    public void setRemoteModel(int remoteModel) {
        this.remoteModel = remoteModel;
    }

    public int getRemoteModel() {
        return remoteModel;
    }

    public TransmitterType getInfraredTransmitterType() {
        return getControllerInfoUseCase.getInfraredTransmitterType();
    }

    private void incrementSuccessSendKeyCounter() {
        // A null value is treated as 0. So 0 becomes 1 and 4 becomes 5.
        Integer currentValue = successSendKeyCounter.getValue();
        if (currentValue == null) {
            currentValue = 0;
        }
        successSendKeyCounter.setValue(currentValue + 1);
    }

    public MutableLiveData<Integer> getSuccessSendKeyCounter() {
        return successSendKeyCounter;
    }

    public void closeKeyboardFromActivity() {
        isOpenKeyboard.setValue(false);
    }

    /**
     * Counts the public fields of the raw resource class whose names start with "rc_". With raw
     * resources rc_a, rc_b and other, the count is 2.
     */
    private void calcRemoteModelCounter() {
        remoteModelCounter = 0;
        final Field[] fields = R.raw.class.getFields();
        for (final Field field : fields) {
            if (field.getName().startsWith("rc_")) {
                remoteModelCounter++;
            }
        }
    }

    public int getRemoteModelCounter() {
        return remoteModelCounter;
    }

    public boolean isFlagEnabled(String flagName, boolean defaultisEnabled) {
        return sharedPrefHelper.isFlagEnabled(flagName, defaultisEnabled);
    }

    public void setFlag(String flagName, boolean update) {
        sharedPrefHelper.setFlag(flagName, update);
    }

    public boolean isSmartDevice() {
        return getControllerInfoUseCase.isSmartDevice();
    }

    public boolean isAcDevice() {
        return getControllerInfoUseCase.isAcDevice();
    }

    /**
     * AC functions
     */
    private int getIntValueForACBtn(String name) {
        if (remoteACButtons.containsKey(name)) {
            RemoteControlACButton acButton = remoteACButtons.get(name);
            // Parses the button's val as an integer. For example, "30" gives 30. A missing name or
            // a null entry gives -1.
            return acButton != null ? Integer.parseInt(acButton.val) : -1;
        }
        return -1;
    }

    /**
     * Null input is ignored. The map holds only the buttons of the last remote given, so a
     * second model never sends the first one's codes. Missing limits reach initAc as -1, and
     * missing modes as "".
     */
    public void initAcRemoteModel(List<RemoteControlACButton> remoteACButtonsList) {
        if (remoteACButtonsList == null) return;
        remoteACButtons.clear();
        for (RemoteControlACButton button : remoteACButtonsList) {
            remoteACButtons.put(button.name, button);
        }
        int maxFan = getIntValueForACBtn("AC_FAN_MAX_SPEED");
        int minDegree = getIntValueForACBtn("AC_MIN_DEGREE");
        int maxDegree = getIntValueForACBtn("AC_MAX_DEGREE");
        String modes = "";
        if (remoteACButtons.containsKey("AC_MODES")) {
            RemoteControlACButton acButton = remoteACButtons.get("AC_MODES");
            modes = acButton != null ? acButton.val : "";
        }
        // Arguments go in the order max degree, min degree, max fan speed, modes.
        acStatus.initAc(maxDegree, minDegree, maxFan, modes);
    }

    /**
     * Turns a pressed key into the name of the AC button to look up. POWER toggles power. While
     * power is explicitly off, every other key returns "" without changing state. Otherwise the
     * key updates swing, mode, degree or fan, and the name is built from the resulting state.
     */
    public String updateAcLayoutAndGetKey(String androidKeyCode) {
        String customAcCode;
        //POWER button
        if ("KEYCODE_POWER".equals(androidKeyCode)) {
            acStatus.updatePower();
            // For example, with power off, pressing POWER toggles it on and returns AC_POWER_ON.
            // Pressing it again gives AC_POWER_OFF.
            if (Boolean.TRUE.equals(acStatus.isPowerOn().getValue())) {
                customAcCode = "AC_POWER_ON";
            } else {
                customAcCode = "AC_POWER_OFF";
            }
        } else if (Boolean.FALSE.equals(acStatus.isPowerOn().getValue())) {
            return "";
        } else {
            if ("AC_SWING".equals(androidKeyCode)) {
                acStatus.updateSwing();
                // Swing returns one of two fixed names and skips the map fallback below.
                return Boolean.TRUE.equals(acStatus.isSwingOn().getValue()) ? "swing_on" : "swing_off";
            }
            // At most one of these tests matches. A code that matches none changes no state but
            // still builds a key from the current state.
            if ("AC_MODE".equals(androidKeyCode)) {
                acStatus.updateMode();
            }
            if ("AC_DEGREE_DOWN".equals(androidKeyCode)) {
                acStatus.updateDegree(-1);
            }
            if ("AC_DEGREE_UP".equals(androidKeyCode)) {
                acStatus.updateDegree(1);
            }
            if ("AC_FAN_SPEED".equals(androidKeyCode)) {
                acStatus.updateFan();
            }
            // Tries the name from buildACButtonKey(true) first. If the map has no such button, the
            // name from buildACButtonKey(false) is returned, even when that one is absent too.
            customAcCode = acStatus.buildACButtonKey(true);
            if (!remoteACButtons.containsKey(customAcCode)) {
                customAcCode = acStatus.buildACButtonKey(false);
            }
        }
        return customAcCode;
    }

    /**
     * These getters hand out acStatus's own LiveData, so observers see every change the AC key
     * handling makes.
     */
    public LiveData<Integer> getAcDegree() {
        return acStatus.getCurrentDegree();
    }

    public LiveData<Integer> getAcFanSpeed() {
        return acStatus.getCurrentFanSpeed();
    }

    public LiveData<Boolean> getAcSwingStatus() {
        return acStatus.isSwingOn();
    }

    public LiveData<Boolean> getAcPowerOnStatus() {
        return acStatus.isPowerOn();
    }

    public LiveData<String> getAcModeStatus() {
        return acStatus.getCurrentMode();
    }
}
