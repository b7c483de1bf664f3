/*
 * Wraps a non-cancelable AlertDialog that shows connection progress with a spinner, a status text
 * and one button. config must run first with an activity and a cancel callback: it inflates the
 * view, keeps references to its widgets and builds the dialog through create. After that, start
 * shows the dialog in progress mode and stop switches it to a finished state. updateMessage
 * changes the text, hide closes the dialog, and the button closes it and runs the cancel callback.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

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
import javax.inject.Singleton;

@Singleton
public class DialogConnectionProgress {

    private static final String TAG = "DialogConnectionProgress";

    private AlertDialog connectionProgressDialog;
    private TextView txtConnectionStatusMessage;
    private ProgressBar connectionProgressBar;
    private Button btnCancelConnectionProgress;
    private FragmentActivity activity;
    /**
     * Run when the user presses the button, both in progress mode and after stop; it may be null,
     * which the click handler tolerates.
     */
    private ISimpleCallback cancelConnectionCallback;

    @Inject
    public DialogConnectionProgress() {
    }

    /**
     * Each call inflates a fresh view and builds a new dialog, replacing the references from any
     * earlier call.
     */
    public void config(FragmentActivity activity, ISimpleCallback cancelConnectionCallback) {
        this.activity = activity;
        View connectionProgressView = LayoutInflater.from(activity).inflate(R.layout.dialog_trying_connect, null);

        this.cancelConnectionCallback = cancelConnectionCallback;

        this.txtConnectionStatusMessage = connectionProgressView.findViewById(R.id.txt_connection_status_message);
        this.connectionProgressBar = connectionProgressView.findViewById(R.id.connection_progress_bar);
        this.btnCancelConnectionProgress = connectionProgressView.findViewById(R.id.btn_connection_progress);

        btnCancelConnectionProgress.setPaintFlags(btnCancelConnectionProgress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        connectionProgressBar.setVisibility(View.VISIBLE);
        btnCancelConnectionProgress.setText(this.activity.getResources().getString(R.string.cancel_connection));

        this.create(connectionProgressView);
    }

    private void create(View connectionProgressView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.AlertDialogTheme);
        // Not cancelable, so back presses and outside touches leave the dialog open; only the
        // button or hide close it.
        builder.setCancelable(false);
        builder.setView(connectionProgressView);
        connectionProgressDialog = builder.create();

        connectionProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnCancelConnectionProgress.setOnClickListener(v -> {
            connectionProgressDialog.cancel();
            connectionProgressDialog.dismiss();

            if (cancelConnectionCallback != null) {
                cancelConnectionCallback.execute();
            }
        });

        builder.setCancelable(false);
        builder.setView(connectionProgressView);
    }

    /**
     * Drops the callback reference once the dialog is next dismissed, so the helper no longer
     * holds it.
     */
    public void emptyResources() {
        if (connectionProgressDialog != null) {
            connectionProgressDialog.setOnDismissListener(dialog -> cancelConnectionCallback = null);
        }
    }

    public void updateMessage(String msg) {
        if (txtConnectionStatusMessage != null) {
            txtConnectionStatusMessage.setText(msg);
        } else {
            Log.e(TAG, "txtConnectionStatusMessage is null.");
        }
    }

    /**
     * Resets the progress look before showing, since an earlier stop may have hidden the spinner
     * and relabelled the button.
     */
    public void start() {
        if (connectionProgressDialog != null && !connectionProgressDialog.isShowing()) {
            connectionProgressBar.setVisibility(View.VISIBLE);
            btnCancelConnectionProgress.setText(this.activity.getResources().getString(R.string.cancel_connection));
            connectionProgressDialog.show();
        }
    }

    public void stop() {
        // Uses the widgets without a null check, so config must have run. The dialog stays open
        // with a Close label, and a click on it still runs the callback.
        connectionProgressBar.setVisibility(View.GONE);
        btnCancelConnectionProgress.setText(this.activity.getResources().getString(R.string.close));
    }

    public void show() {
        if (connectionProgressDialog != null && !connectionProgressDialog.isShowing()) {
            connectionProgressDialog.show();
        }
    }

    public void hide() {
        if (connectionProgressDialog != null && connectionProgressDialog.isShowing()) {
            connectionProgressDialog.cancel();
            connectionProgressDialog.dismiss();
        }
    }

}
