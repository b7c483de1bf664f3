/*
 * Turns typing in an EditText into keyboard events sent through a Controller, each as a string
 * prefixed with Lit_. The TextWatcher reports inserted characters and deletions. The key listener
 * covers a delete pressed when the field is already empty, where the text doesn't change.
 * setRemoteControl must be called before any typing, since both paths use remoteControl.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.remotecontrol.KeyboardController;

import javax.inject.Inject;

public class MqttKeyboardController implements KeyboardController {

    private static final String TAG = "MqttKeyboardController";
    private Controller remoteControl;

    @Inject
    public MqttKeyboardController(){
    }

    @Override
    public View.OnKeyListener getOnKeyListener(EditText keyboardControlEditText) {
        return (v, keyCode, event) -> {
            // Every key-up is consumed by returning true; key-down and other actions return false.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                var keyString = KeyEvent.keyCodeToString(keyCode);
                if (ButtonKeyCode.DEL.getValue().equals(keyString)) {
                    CharSequence editableText = keyboardControlEditText.getText();
                    int length = editableText.length();
                    // With text present the deletion changes the text and the watcher sends the
                    // backspace; only an empty field needs this path.
                    if (length == 0) {
                        remoteControl.sendKeyboardEvent("Lit_BACKSPACE");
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
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                // More characters removed than added counts as one backspace, even when several
                // were removed at once, e.g. before 3 and count 0 sends a single Lit_BACKSPACE.
                if (before > count) {
                    remoteControl.sendKeyboardEvent("Lit_BACKSPACE");
                } else {
                    // Guards the index below; with start 0 and count 0 nothing was inserted and
                    // nothing is sent.
                    if (start + count > 0) {
                        // Only the last character of the inserted text is sent. Typing "ab"
                        // sends "Lit_a", then "Lit_b".
                        char lastChar = chars.charAt(start + count - 1);
                        // A space becomes Lit_SPACE; any other character is sent as Lit_ plus that
                        // character, e.g. Lit_7.
                        if (" ".equals(String.valueOf(lastChar))) {
                            remoteControl.sendKeyboardEvent("Lit_SPACE");
                        } else {
                            remoteControl.sendKeyboardEvent("Lit_" + lastChar);
                        }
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
    public void setRemoteControl(Controller controller) {
        remoteControl = controller;
    }

}
