/*
 * Turns edits in an on-screen text field into Bluetooth keyboard key presses sent through the
 * remote control. setRemoteControl must come first, since each getter returns null while no remote
 * control is set. The text watcher handles typed characters and deletions that change the text.
 * The key listener covers the one case the watcher cannot see: backspace pressed on a field that
 * is already empty.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.remotecontrol.KeyboardController;

public class KeyboardControllerBluetooth implements KeyboardController {
    private static final String TAG = KeyboardControllerBluetooth.class.getSimpleName();
    /**
     * Both listeners read this field each time an event fires, so a later setRemoteControl call
     * redirects listeners already handed out.
     */
    private Controller remoteControl;

    @Override
    public Controller getRemoteControl() {
        return remoteControl;
    }

    @Override
    public void setRemoteControl(Controller remoteControl) {
        this.remoteControl = remoteControl;
    }

    @Override
    public View.OnKeyListener getOnKeyListener(EditText keyboardControlEditText) {
        if (remoteControl == null) {
            return null;
        }
        return (v, keyCode, event) -> {
            // Acts only on key release and only on an empty field, because a backspace that
            // removes text already reaches the watcher as a deletion; the send result is returned,
            // so a successful send consumes the event.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                if (keyboardControlEditText.getText().length() == 0) {
                    return remoteControl.sendBluetoothKeyboardEvent(KeyboardKeyMappings.Modifier.NONE, KeyboardKeyMappings.Key.BACKSPACE);
                }
            }
            return false;
        };
    }

    @Override
    public TextWatcher getTextWatcher() {
        if (remoteControl == null) {
            return null;
        }
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More characters removed than inserted counts as a deletion and sends a single
                // backspace whatever the difference; e.g. deleting a five-character selection
                // (before 5, count 0) sends one backspace.
                if (before > count) {
                    remoteControl.sendBluetoothKeyboardEvent(KeyboardKeyMappings.Modifier.NONE, KeyboardKeyMappings.Key.BACKSPACE);
                } else {
                    if (start + count > 0) {
                        // Only the last character of the inserted text is sent, one per change.
                        // Example: typed 'A' is absent from the plain map, so it goes out as left
                        // Shift (2) with key 0x04.
                        char c = s.charAt(start + count - 1);
                        if (KeyboardKeyMappings.isKeyMappingsContains(c)) {
                            remoteControl.sendBluetoothKeyboardEvent(KeyboardKeyMappings.Modifier.NONE, KeyboardKeyMappings.getKey(c));
                        } else if (KeyboardKeyMappings.isShiftKeyMappingsContains(c)) {
                            remoteControl.sendBluetoothKeyboardEvent(KeyboardKeyMappings.Modifier.KEY_MOD_LSHIFT, KeyboardKeyMappings.getShiftKey(c));
                        } else {
                            Log.w(TAG, "key not found");
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
}
