package com.pelsalio.remote_for_haier_ac.remotecontrol;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

/**
 * The state of an infrared AC as the app last set it: power, swing, mode, degree and fan speed.
 * An AC code carries the whole state, so after each change the name of the btnData entry holding
 * the code for the new state is built by buildACButtonKey:
 * <ul>
 * <li>{@code buildACButtonKey(true)}: mode letter, degree and fan speed joined by "_", e.g.
 * "C_24_2" (cool, 24 degrees, fan speed 2);</li>
 * <li>{@code buildACButtonKey(false)}: mode letter and degree only, e.g. "C_24", for remotes
 * whose codes do not depend on the fan speed.</li>
 * </ul>
 * Mode letters are those of the AC_MODES value in the order given there (e.g. "CHW": C cool,
 * H heat, W wind). Degrees run from AC_MIN_DEGREE to AC_MAX_DEGREE, fan speeds from 1 to
 * AC_FAN_MAX_SPEED. Power and swing have their own fixed names, chosen by the view model.
 * Values are set synchronously, so they must be changed on the main thread.
 */
public class ACStatus {

    private final MutableLiveData<Boolean> powerOn = new MutableLiveData<>();
    private final MutableLiveData<Boolean> swingOn = new MutableLiveData<>();
    private final MutableLiveData<String> currentMode = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentDegree = new MutableLiveData<>();
    private final MutableLiveData<Integer> currentFanSpeed = new MutableLiveData<>();

    private int maxDegree;
    private int minDegree;
    private int maxFan;
    private String modes = "";

    @Inject
    public ACStatus() {
    }

    /**
     * Sets the remote's limits. The first call starts with power and swing off, the first mode,
     * the middle degree and fan speed 1; later calls keep the state, brought within the limits.
     */
    public void initAc(int maxDegree, int minDegree, int maxFan, String modes) {
        this.maxDegree = maxDegree;
        this.minDegree = minDegree;
        this.maxFan = maxFan;
        this.modes = modes == null ? "" : modes;
        if (powerOn.getValue() == null) {
            powerOn.setValue(false);
            swingOn.setValue(false);
        }
        String mode = currentMode.getValue();
        if (mode == null || mode.isEmpty() || !this.modes.contains(mode)) {
            currentMode.setValue(this.modes.isEmpty() ? "" : this.modes.substring(0, 1));
        }
        Integer degree = currentDegree.getValue();
        currentDegree.setValue(degree == null ? minDegree + (maxDegree - minDegree) / 2
                : Math.max(minDegree, Math.min(maxDegree, degree)));
        Integer fan = currentFanSpeed.getValue();
        if (fan == null || fan > maxFan) {
            currentFanSpeed.setValue(1);
        }
    }

    public void updatePower() {
        powerOn.setValue(!Boolean.TRUE.equals(powerOn.getValue()));
    }

    public void updateSwing() {
        swingOn.setValue(!Boolean.TRUE.equals(swingOn.getValue()));
    }

    /**
     * Moves to the next mode of AC_MODES, after the last back to the first.
     */
    public void updateMode() {
        if (modes.isEmpty()) {
            return;
        }
        int index = modes.indexOf(String.valueOf(currentMode.getValue()));
        currentMode.setValue(String.valueOf(modes.charAt((index + 1) % modes.length())));
    }

    /**
     * Adds step (+1 or -1) to the degree, staying within the remote's limits.
     */
    public void updateDegree(int step) {
        int degree = currentDegree.getValue() == null ? minDegree : currentDegree.getValue();
        currentDegree.setValue(Math.max(minDegree, Math.min(maxDegree, degree + step)));
    }

    /**
     * Moves to the next fan speed, after the highest back to 1.
     */
    public void updateFan() {
        int fan = currentFanSpeed.getValue() == null ? 0 : currentFanSpeed.getValue();
        currentFanSpeed.setValue(fan >= maxFan ? 1 : fan + 1);
    }

    /**
     * The btnData name of the code for the current state; see the class comment.
     */
    public String buildACButtonKey(boolean withFanSpeed) {
        String key = currentMode.getValue() + "_" + currentDegree.getValue();
        return withFanSpeed ? key + "_" + currentFanSpeed.getValue() : key;
    }

    public LiveData<Boolean> isPowerOn() {
        return powerOn;
    }

    public LiveData<Boolean> isSwingOn() {
        return swingOn;
    }

    public LiveData<String> getCurrentMode() {
        return currentMode;
    }

    public LiveData<Integer> getCurrentDegree() {
        return currentDegree;
    }

    public LiveData<Integer> getCurrentFanSpeed() {
        return currentFanSpeed;
    }
}
