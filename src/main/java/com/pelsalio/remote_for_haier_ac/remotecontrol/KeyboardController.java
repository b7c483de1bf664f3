/*
 * Declares the key listener and text watcher that a keyboard input screen attaches, plus accessors
 * for the Controller they act on.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Listeners for keyboard input
 */

public interface KeyboardController {

    View.OnKeyListener getOnKeyListener(EditText editText);

    TextWatcher getTextWatcher();

    void setRemoteControl(Controller controller);

    Controller getRemoteControl();
}
