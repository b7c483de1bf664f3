/*
 * Supplies the key listener and text watcher for an EditText on the Fire TV adapter and holds the
 * Controller paired with it. The key listener consumes key releases and lets other key actions
 * pass, and the text watcher drops deletions before reading the text's last character.
 * setRemoteControl stores the controller that getRemoteControl later returns.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.remotecontrol.KeyboardController;

import javax.inject.Inject;

public class FiretvKeyboardController implements KeyboardController {
    private  final static String TAG = "FiretvKeyboardController";

    /**
     * Null after injection until setRemoteControl runs, so getRemoteControl returns null before
     * then.
     */
    private Controller remoteControl;

    @Inject
    public FiretvKeyboardController() {

    }

    @Override
    public View.OnKeyListener getOnKeyListener(EditText keyboardControlEditText) {
        // Returning true on ACTION_UP marks every key release as handled, whatever the key.
        // ACTION_DOWN and other actions return false and keep their default handling.
        return (view, keyCode, event) -> {
            if(event.getAction() == KeyEvent.ACTION_UP) {
                String keyString = KeyEvent.keyCodeToString(keyCode);

                if (ButtonKeyCode.KEYCODE_DEL.getValue().equals(keyString)) {
                    //onbackspace out of the text, leaving it empty
                    if (keyboardControlEditText.getText().length() == 0) {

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
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Skips deletions (before > count) and edits with start + count <= 0. Past this
                // check, the text holds at least start + count characters, which is at least one,
                // so charAt(length - 1) stays in range.
                if (before > count || start + count <= 0) {
                    return;
                }
                // Reads the end of the whole text, not the character at start. For example, typing
                // "a" after "hi " gives start 3, before 0 and count 1, so lastValue is "a".
                String lastValue = String.valueOf(charSequence.charAt(charSequence.length() - 1));
                if (" ".equals(lastValue)) {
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
