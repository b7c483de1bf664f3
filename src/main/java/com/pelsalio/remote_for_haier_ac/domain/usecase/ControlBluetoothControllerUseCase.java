/*
 * Single shared helper that sends mouse clicks and movement through the Controller, tagging every
 * call with ControlState.BLUETOOTH; ControlControllerUseCase makes the same calls tagged WIFI.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.remote_for_haier_ac.domain.model.ControlState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ControlBluetoothControllerUseCase {
    private static final String TAG = "ControlBluetoothControllerUseCase";

    private final Controller controller;

    @Inject
    public ControlBluetoothControllerUseCase(Controller controller) {
        this.controller = controller;
    }

    public void sendMouseLeftClick() {
        controller.sendMouseLeftClick(ControlState.BLUETOOTH);
    }

    public void sendMouseRightClick() {
        controller.sendMouseRightClick(ControlState.BLUETOOTH);
    }

    public void moveMouse(int deltaX, int deltaY) {
        // deltaX and deltaY pass through unchanged, with no scaling or bounds check here.
        controller.moveMouse(deltaX, deltaY, ControlState.BLUETOOTH);
    }

}
