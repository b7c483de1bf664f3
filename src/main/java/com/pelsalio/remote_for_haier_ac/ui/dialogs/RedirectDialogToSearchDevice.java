/*
 * Builds a dialog that offers to send the user to the Bluetooth or the Wi-Fi connect screen,
 * chosen by the ControlState passed to config. config sets the destination, the image and the
 * preference key. onCreateDialog then picks the text by the same state and wires the buttons. The
 * checkbox value is stored in SharedPrefHelper under that key. Yes navigates through the
 * activity's NavController, while No only closes the dialog.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.model.ControlState;

import javax.inject.Inject;

public class RedirectDialogToSearchDevice extends CustomDialog {
    public static final String TAG = "RedirectDialogToSearchDevice";

    @Inject
    public SharedPrefHelper sharedPrefHelper;

    /**
     * Preference key for the checkbox choice; there is a different key per connection type, so the
     * Bluetooth and Wi-Fi choices are stored separately.
     */
    private String ignoreFlagName;
    private int redirectDestination;
    private int imgSrc;
    private ControlState state;

    @Inject
    public RedirectDialogToSearchDevice() {
    }

    /**
     * Must run before the dialog is built: without it state is null, so the text takes the Wi-Fi
     * branch while imgSrc stays 0 and ignoreFlagName stays null. Any state other than BLUETOOTH
     * gets the Wi-Fi destination and image.
     */
    public void config(ControlState state) {
        this.state = state;
        if (ControlState.BLUETOOTH.equals(state)) {
            redirectDestination = R.id.connectBluetoothFragment;
            ignoreFlagName = "DONT_SHOW_BLE_REDIRECT_CHECKBOX";
            imgSrc = R.drawable.bluetooth_1;

        } else {
            redirectDestination = R.id.connectFragment;
            ignoreFlagName = "DONT_SHOW_DIALOG_CHECKBOX";
            imgSrc = R.drawable.wifi_1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_redirect_discover_devices, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // Clears the default window background so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CheckBox checkBox = view.findViewById(R.id.checkBox);
        Button btnYes = view.findViewById(R.id.redirect_yes);
        Button btnNo = view.findViewById(R.id.redirect_no);
        btnNo.setPaintFlags(btnNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ImageView imgConnectType = view.findViewById(R.id.img_connect_type);
        TextView title = view.findViewById(R.id.redirect_dialog_title);
        TextView info = view.findViewById(R.id.redirect_dialog_info);


        String titleText;
        String infoText;
        if (ControlState.BLUETOOTH.equals(state)) {
            titleText = getResources().getString(R.string.connect_using_bluetooth);
            infoText = getResources().getString(R.string.connect_dialog_bluetooth);
        } else {
            titleText = getResources().getString(R.string.connect_smart_device);
            infoText = getResources().getString(R.string.dialog_connect_smart_device_content);
        }
        title.setText(titleText);
        info.setText(infoText);
        imgConnectType.setImageResource(imgSrc);

        // Writes on every toggle. The null check covers an instance made without injection; in
        // that case choices are not stored.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (sharedPrefHelper != null) {
                sharedPrefHelper.setFlag(ignoreFlagName, isChecked);
            }
        });

        // Looked up once when the dialog is built, so a missing nav host fails here rather than on
        // click.
        NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
        btnYes.setOnClickListener(view1 -> {
            if (sharedPrefHelper != null) {
                // Writes the final checkbox value again so the stored flag matches the box when
                // the dialog closes through a button.
                sharedPrefHelper.setFlag(ignoreFlagName, checkBox.isChecked());
            }
            alertDialog.dismiss();
            try {
                Bundle bundle = new Bundle();
                // Only an exact WIFI state adds the follow-up destination; other non-Bluetooth
                // states reach connectFragment with an empty bundle.
                if (ControlState.WIFI.equals(state)) {
                    bundle.putInt("REDIRECT_AFTER_CONNECT", R.id.deviceControlFragment);
                }
                navController.navigate(redirectDestination, bundle);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        });

        btnNo.setOnClickListener(view1 -> {
            if (sharedPrefHelper != null) {
                sharedPrefHelper.setFlag(ignoreFlagName, checkBox.isChecked());
            }
            alertDialog.dismiss();
        });

        return alertDialog;
    }

    @Override
    public void show(FragmentManager fragManager) {
        super.show(fragManager, TAG);
    }

    /**
     * Returns the key chosen by config, or null before config runs.
     */
    public String getIgnoreFlagName() {
        return ignoreFlagName;
    }
}
