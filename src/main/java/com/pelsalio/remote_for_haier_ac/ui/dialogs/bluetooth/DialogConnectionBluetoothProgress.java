/*
 * Shows a progress dialog that cannot be canceled by back press or outside touch while a Bluetooth
 * connection is attempted; it has a status text, a spinner and one underlined button. config()
 * must run first, because it inflates the layout, stores the activity and the cancel callback, and
 * builds the dialog, and the other methods work on the views it stored. start() resets the layout
 * to its in-progress state before showing it, stop() switches the layout to a finished state in
 * place, and show() and hide() only change visibility. Pressing the button closes the dialog and
 * then runs the cancel callback.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.pelsalio.remote_for_haier_ac.ISimpleCallback;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;

import javax.inject.Inject;

public class DialogConnectionBluetoothProgress {

    private static final String TAG = DialogConnectionBluetoothProgress.class.getSimpleName();

    private AlertDialog connectionProgressDialog;
    private ProgressBar connectionProgressBar;
    private Button btnConnectionProgress;
    private TextView txtConnectionStatusMessage;

    private FragmentActivity activity;
    /**
     * Runs after the button has closed the dialog; if it is null, the button only closes the
     * dialog.
     */
    private ISimpleCallback cancelCallback;

    @Inject
    public DialogConnectionBluetoothProgress() {
    }

    public void config(FragmentActivity activity, ISimpleCallback cancelCallback) {
        this.activity = activity;
        this.cancelCallback = cancelCallback;

        @SuppressLint("InflateParams")
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_trying_connect_bluetooth, null);

        txtConnectionStatusMessage = view.findViewById(R.id.txt_connection_status_message);
        connectionProgressBar = view.findViewById(R.id.connection_progress_bar);
        btnConnectionProgress = view.findViewById(R.id.btn_connection_progress);
        // ORs the underline flag into the existing paint flags, so the other text flags are kept.
        btnConnectionProgress.setPaintFlags(btnConnectionProgress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnConnectionProgress.setVisibility(View.VISIBLE);

        create(view);
    }

    private void create(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);

        // With cancelable off, back presses and outside touches do not close the dialog, so this
        // class closes it only through the button or hide().
        builder.setCancelable(false);
        builder.setView(view);

        this.connectionProgressDialog = builder.create();
        // Clears the window background so that only the inflated layout is drawn.
        connectionProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initLayout();

        builder.setCancelable(false);
        builder.setView(view);
    }

    private void initLayout() {
        connectionProgressBar.setVisibility(View.VISIBLE);
        btnConnectionProgress.setText(activity.getResources().getString(R.string.cancel_connection));
        // The same listener stays attached after stop() relabels the button, so pressing it in
        // either state closes the dialog and runs the cancel callback.
        btnConnectionProgress.setOnClickListener(v -> {
            connectionProgressDialog.cancel();
            connectionProgressDialog.dismiss();
            if (null != cancelCallback)
                cancelCallback.execute();
        });
    }

    /**
     * Drops the cancel callback when the dialog is next dismissed, so a press on a dialog that is
     * shown again afterwards only closes it.
     */
    public void emptyResources() {
        if (connectionProgressDialog != null) {
            connectionProgressDialog.setOnDismissListener(dialog -> {
                cancelCallback = null;
            });
        }
    }

    public void updateMessage(final String message) {
        // If config() has not run, this only logs, because the text view is still null.
        if (txtConnectionStatusMessage != null) {
            txtConnectionStatusMessage.setText(message);
        } else {
            Log.e(TAG, "txtConnectionStatusMessage is null.");
        }
    }

    public void start() {
        if (this.connectionProgressDialog != null && !this.connectionProgressDialog.isShowing()) {
            // Brings back the spinner and the cancel label, undoing any earlier stop(), before the
            // dialog is shown.
            initLayout();
            this.connectionProgressDialog.show();
        }
    }

    /**
     * Needs config() to have run, since it uses the stored views and activity without null checks;
     * it changes the layout whether or not the dialog is showing.
     */
    public void stop() { // hides the progress bar and turns the button into "close"
        connectionProgressBar.setVisibility(View.GONE);
        btnConnectionProgress.setText(activity.getResources().getString(R.string.close));
    }

    /**
     * Unlike start(), this keeps whatever state stop() left in place.
     */
    public void show() { // use this method to show dialog again too
        if (this.connectionProgressDialog != null && !this.connectionProgressDialog.isShowing()) {
            this.connectionProgressDialog.show();
        }
    }

    public void hide() {
        // Does nothing if the dialog was never built or is already hidden.
        if (this.connectionProgressDialog != null && this.connectionProgressDialog.isShowing()) {
            this.connectionProgressDialog.cancel();
            this.connectionProgressDialog.dismiss();
        }
    }

}
