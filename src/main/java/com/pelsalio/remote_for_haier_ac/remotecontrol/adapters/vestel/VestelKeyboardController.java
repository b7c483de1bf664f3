/*
 * Turns typing in an EditText into keyboard events on the Controller. The TextWatcher sends each
 * inserted character, or a DEL for shrinking edits. The key listener covers a delete pressed on an
 * empty field, where no text change fires. setRemoteControl must be called before any event
 * arrives.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.remotecontrol.KeyboardController;

import javax.inject.Inject;

public class VestelKeyboardController implements KeyboardController {

    private static final String TAG = VestelKeyboardController.class.getSimpleName();

    private Controller remoteControl;

    @Inject
    public VestelKeyboardController() {
    }

    @Override
    public View.OnKeyListener getOnKeyListener(final EditText keyboardControlEditText) {
        return (v, keyCode, event) -> {
            // Every key-up is consumed. Key-down events return false and reach the field, so the
            // text still changes and the watcher sees the change.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                String keyCodeName = KeyEvent.keyCodeToString(keyCode);
                // DEL is sent here only when the field is empty. With text present, the deletion
                // shrinks the text and onTextChanged sends DEL instead, so DEL is not sent twice.
                if (ButtonKeyCode.DEL.getValue().equals(keyCodeName)
                        && keyboardControlEditText.getText().length() == 0) {
                    remoteControl.sendKeyboardEvent(keyCodeName);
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
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any shrinking edit sends a single DEL, however many characters were removed.
                // Otherwise only the last character of the inserted text is sent. start + count > 0
                // skips an empty change at position 0.
                if (before > count) {
                    remoteControl.sendKeyboardEvent(ButtonKeyCode.DEL.getValue());
                } else if (start + count > 0) {
                    remoteControl.sendKeyboardEvent(String.valueOf(charSequence.charAt(start + count - 1)));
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
    public void setRemoteControl(Controller remoteControl) {
        this.remoteControl = remoteControl;
    }
}
