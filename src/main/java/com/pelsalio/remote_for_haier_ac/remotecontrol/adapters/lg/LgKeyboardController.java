/*
 * Turns edits in an on-screen text field into keyboard events for the remote Controller. The text
 * watcher forwards each typed character, or a single DEL when the text shrinks. The key listener
 * covers DEL pressed on an already empty field, where the text does not change and the watcher
 * stays silent. setRemoteControl must be called before either is used, since both call the
 * controller directly.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.remotecontrol.KeyboardController;

import javax.inject.Inject;

public class LgKeyboardController implements KeyboardController {
    private static final String TAG = "LgKeyboardController";
    private Controller remoteControl;

    @Inject
    public LgKeyboardController() {
    }

    @Override
    public View.OnKeyListener getOnKeyListener(EditText keyboardControlInput) {
        return (view, keyCode, keyEvent) -> {
            // Every key-up is consumed by returning true, not just DEL. A key-up sends something
            // only when DEL is pressed on an empty field.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                String keyValue = KeyEvent.keyCodeToString(keyCode);
                if (ButtonKeyCode.DEL.getValue().equals(keyValue)) {
                    if (keyboardControlInput.getText().length() == 0) {
                        remoteControl.sendKeyboardEvent(keyValue);
                    }
                }
                return true;
            }
            return false;
        };
    }

    @Override
    public TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before > count means characters were removed, and a single DEL is sent however
                // many went. Otherwise the last character of the inserted text is sent. Example:
                // typing "b" after "a" sends "b".
                if (before > count || (start + count) > 0) {
                    if (before > count) {
                        remoteControl.sendKeyboardEvent(ButtonKeyCode.DEL.getValue());
                    } else {
                        // start + count - 1 is the index of the last inserted character. For
                        // example, start 3 and count 2 read index 4.
                        remoteControl.sendKeyboardEvent(String.valueOf(s.charAt(start + count - 1)));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    public Controller getRemoteControl() {
        return remoteControl;
    }

    @Override
    public void setRemoteControl(Controller remoteControl) {
        this.remoteControl = remoteControl;
    }
}
