/*
 * Single shared facade for sending commands through the Controller: key presses, raw IR codes with
 * pattern type and frequency, keyboard text, the app list, and mouse clicks and movement. Every
 * mouse call is tagged ControlState.WIFI, the counterpart of the Bluetooth mouse use case. No
 * state is kept; each method forwards straight to the Controller.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import android.util.Pair;
import android.widget.EditText;

import com.pelsalio.irsupport.patterns.PatternType;
import com.pelsalio.remote_for_haier_ac.domain.model.ControlState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ControlControllerUseCase {
    private static final String TAG = "ControlControllerUseCase";

    private final Controller controller;

    @Inject
    public ControlControllerUseCase(Controller controller) {
        this.controller = controller;
    }

    public void sendKey(String name, boolean withVibration) {
        controller.sendKey(name, withVibration);
    }

    /**
     * irFormatData, patternType and freq are forwarded unchanged; freq is a boxed Integer, so a
     * null value reaches the Controller as is.
     */
    public void sendIrCode(int[] irFormatData, PatternType patternType, Integer freq) {
        controller.sendIrCode(irFormatData, patternType, freq);
    }

    /**
     * Starting and stopping the infrared remote are separate calls, and this class keeps no flag
     * recording which one ran last.
     */
    public void startInfraredRemote() {
        controller.startInfraredRemote();
    }

    public void stopInfraredRemote() {
        controller.stopInfraredRemote();
    }

    public List<Pair<String, String>> getApps() {
        return controller.getApps();
    }

    public void configKeyboardControl(EditText editText) {
        controller.configKeyboardControl(editText);
    }

    public void sendMouseLeftClick() {
        controller.sendMouseLeftClick(ControlState.WIFI);
    }

    public void sendMouseRightClick() {
        controller.sendMouseRightClick(ControlState.WIFI);
    }

    public void moveMouse(int deltaX, int deltaY) {
        controller.moveMouse(deltaX, deltaY, ControlState.WIFI);
    }

    public void sendText(String text) {
        controller.sendKeyboardEvent(text);
    }
}
