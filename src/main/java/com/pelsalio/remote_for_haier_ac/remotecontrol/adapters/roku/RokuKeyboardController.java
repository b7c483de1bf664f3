/*
 * Forwards text typed into an EditText to a Roku controller as keyboard events. The TextWatcher
 * turns each edit into either one "Backspace" or one "Lit_" event per inserted character. The key
 * listener covers the delete key on an empty field, where no text change occurs. Both listeners
 * use the Controller stored by setRemoteControl, which must be set before either of them fires.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.remotecontrol.KeyboardController;

import javax.inject.Inject;

public class RokuKeyboardController implements KeyboardController {

    private static final String TAG = RokuKeyboardController.class.getSimpleName();

    private Controller remoteControl;

    @Inject
    public RokuKeyboardController() {
    }


    /**
     * Returns true for every key-up, consuming it, and false for key-down, so normal editing still
     * happens and the TextWatcher sees the change. A delete key-up on an empty field sends
     * "Backspace" itself, because deleting from empty text shortens nothing and the watcher would
     * not react.
     */
    public View.OnKeyListener getOnKeyListener(EditText keyboardControlEditText) {
        return (v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                String codeKey = KeyEvent.keyCodeToString(keyCode);
                if (ButtonKeyCode.DEL.getValue().equals(codeKey)) {
                    if (keyboardControlEditText.getText().length() == 0) {
                        remoteControl.sendKeyboardEvent("Backspace");
                    }
                }
                return true;
            } else {
                return false;
            }
        };
    }

    public TextWatcher getTextWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Only one backspace is sent however much text was removed. For example, clearing
                // a selected "abc" (before 3, count 0) sends a single "Backspace".
                if (before > count) {
                    // The text got shorter, so forward a backspace
                    remoteControl.sendKeyboardEvent("Backspace");
                } else if (start + count > 0) { // just adding a check to ensure there is something in the text
                    // Starting at start + before skips characters that replaced old text one for
                    // one, so only the growth is sent. Typing "c" after "ab" gives start 2, before
                    // 0 and count 1, and sends "Lit_c". A same-length replacement of 3 characters
                    // sends nothing.
                    for (int i = start + before; i < start + count; i++) {
                        char key = s.charAt(i);
                        // Spaces are sent URL-encoded as "%20"; every other character goes out raw
                        // after the "Lit_" prefix.
                        if (" ".equals(String.valueOf(key))) {
                            remoteControl.sendKeyboardEvent("Lit_" + "%20");
                        } else {
                            remoteControl.sendKeyboardEvent("Lit_" + key);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    @Override
    public Controller getRemoteControl() {
        return remoteControl;
    }

    @Override
    public void setRemoteControl(Controller controller) {
        this.remoteControl = controller;
    }
}
