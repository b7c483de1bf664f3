/*
 * A DialogFragment base that refuses a second show while the dialog is already up. It tracks this
 * in isDisplayed, which onDismiss clears. Subclasses supply show(FragmentManager) and pass their
 * own tag to the guarded show.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelsalio.remote_for_haier_ac.common.Log;

abstract public class CustomDialog extends DialogFragment {

    private boolean isDisplayed = false;

    @Override
    public void show(@NonNull FragmentManager fragManager, @Nullable String tag) {
        if (!isDisplayed) {
            isDisplayed = true;
            super.show(fragManager, tag);
        } else {
            // A repeated call only logs a warning under the given tag and leaves the shown dialog
            // untouched.
            Log.w(tag, tag + " is already displayed.");
        }
    }

    public abstract void show(@NonNull FragmentManager fragManager);

    public boolean isDisplayed() {
        return isDisplayed;
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        isDisplayed = false;
    }
}
