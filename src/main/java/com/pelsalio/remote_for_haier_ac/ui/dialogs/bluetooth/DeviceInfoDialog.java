/*
 * Builds an AlertDialog from dialog_device_info that shows the device given to config(). Remove
 * runs the stored callback and then closes the dialog, and Close only closes it. Every dismissal,
 * from either button or from outside, reaches onDismiss, which forwards it to the optional
 * listener. onCreateDialog reads the device and callback directly, so both must be set before
 * show().
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pelsalio.remote_for_haier_ac.ISimpleCallback;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothDiscoveredDevice;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.CustomDialog;

import javax.inject.Inject;

/**
 * Shows a stored Bluetooth device's name and address and lets the user remove it from storage.
 */
public class DeviceInfoDialog extends CustomDialog {
    /**
     * The fragment tag that show() always uses, so this dialog can be found in the FragmentManager
     * by name.
     */
    public static final String TAG = DeviceInfoDialog.class.getSimpleName();

    private ISimpleCallback onRemove;
    private BluetoothDiscoveredDevice device;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Left empty so injection can create the dialog. Its data comes later through config().
     */
    @Inject
    public DeviceInfoDialog() {
    }

    /**
     * Must run before the dialog is shown.
     */
    public void config(ISimpleCallback onRemove, BluetoothDiscoveredDevice device) {
        this.onRemove = onRemove;
        this.device = device;
    }

    /**
     * Called after every dismissal, whether or not the device was removed.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog takes the view through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_device_info, null);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(view).create();

        TextView name = view.findViewById(R.id.device_info_name);
        TextView address = view.findViewById(R.id.device_info_address);
        name.setText(device.getName());
        address.setText(device.getAddress());

        Button btnRemove = view.findViewById(R.id.btn_remove_device);
        // The callback runs before dismiss, so the dismiss listener fires only after the removal
        // has been requested.
        btnRemove.setOnClickListener(v -> {
            onRemove.execute();
            dialog.dismiss();
        });
        Button btnClose = view.findViewById(R.id.btn_close_device_info);
        btnClose.setOnClickListener(v -> dialog.dismiss());

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional, and without one only the base dismissal runs.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragManager) {
        // Callers pass only the FragmentManager, and TAG is supplied here.
        super.show(fragManager, TAG);
    }
}
