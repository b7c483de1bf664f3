/*
 * Asks whether the remote works and leads the user through a short flow of overlay screens stacked
 * in one layout; at the start exactly one overlay is visible. onCreate takes the activity-scoped
 * DeviceControlFragmentViewModel, which supplies the stored flags and the connection state.
 * onCreateDialog then inflates the layout, fetchLayoutsFromView binds the widgets and configUI
 * wires the buttons, in that order because configUI uses the bound fields. Each click hides the
 * current overlay and shows the next one. The terminal buttons set the
 * SHOWED_IS_REMOTE_WORKING_DIALOG flags before dismissing, and those flags decide the first screen
 * on the next showing.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalio.irsupport.transmit.TransmitterType;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

public class DialogIsRemoteWorking extends CustomDialog {

    public final static String TAG = "DialogIsRemoteWorking";
    /**
     * Shared with the activity's other users of the same ViewModelProvider; it must be set in
     * onCreate before configUI reads it during onCreateDialog.
     */
    private DeviceControlFragmentViewModel viewModel;

    private LinearLayout exitLayoutOverlay;
    private LinearLayout remoteNotWorkingOverlay01;
    private LinearLayout remoteNotWorkingOverlay02;
    private LinearLayout remoteNotWorkingOverlay03;
    private LinearLayout smartRemoteNotWorkingOverlay;
    private TextView trySmartDeviceText;
    private TextView exitMessageText;
    private ImageView starsImage;
    private Button yesRemoteWork;
    private Button noRemoteWork;
    private Button rateUsRemoteWork;
    private Button closeRemoteWork;
    private Button okSecondScreen;
    private Button okSmartDevice;
    private Button yesRemoteWork02;
    private Button noRemoteWork02;


    @Inject
    public DialogIsRemoteWorking() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(DeviceControlFragmentViewModel.class);
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        View modalConfig = this.getLayoutInflater().inflate(R.layout.dialog_is_remote_working, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(modalConfig);
        final AlertDialog alert = builder.create();

        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        fetchLayoutsFromView(modalConfig);

        configUI();

        return alert;
    }

    private void configUI() {
        // All five overlays are hidden first, so the choice below leaves exactly one of them
        // visible, whatever the layout declares.
        remoteNotWorkingOverlay01.setVisibility(View.GONE);
        remoteNotWorkingOverlay03.setVisibility(View.GONE);
        exitLayoutOverlay.setVisibility(View.GONE);
        remoteNotWorkingOverlay02.setVisibility(View.GONE);
        smartRemoteNotWorkingOverlay.setVisibility(View.GONE);

        // Once any terminal button has stored the flag, later showings skip overlay01 and open on
        // overlay03; with the default false, a first showing opens on overlay01.
        if (viewModel.isFlagEnabled("SHOWED_IS_REMOTE_WORKING_DIALOG", false)) {
            remoteNotWorkingOverlay03.setVisibility(View.VISIBLE);
        } else {
            remoteNotWorkingOverlay01.setVisibility(View.VISIBLE);
        }
        trySmartDeviceText.setVisibility(View.VISIBLE);

        configFirstScreenButtons();
        configRemoteWorksScreenButtons();
        configSecondScreenButtons();
        configSmartDeviceNotWorkingScreenButtons();
        configIsItWorkingNowScreenButtons();
    }

    /**
     * Buttons of overlay03, the screen shown once the flag is set; both lead to the exit overlay,
     * and they differ only in its message.
     */
    private void configIsItWorkingNowScreenButtons() {

        yesRemoteWork02.setOnClickListener(v -> {
            remoteNotWorkingOverlay03.setVisibility(View.GONE );
            exitLayoutOverlay.setVisibility(View.VISIBLE);
        });

        noRemoteWork02.setOnClickListener(v -> {
            remoteNotWorkingOverlay03.setVisibility(View.GONE);
            // Builds the exit text from string resources in a fixed order. A Wi-Fi controller
            // gives 1, 7, 8, 9. An infrared setup with an Undefined transmitter gives 2, 3, 6, 7,
            // 8, 9, and any other transmitter gives 4, 5, 6, 7, 8, 9.
            String exitMessage = "";
            if (viewModel.isControllerWifiConnected()) { // wifi controller
                exitMessage += getResources().getString(R.string.exitMessageString_1);
            } else { // infrared transmitter
                if (TransmitterType.Undefined.equals(viewModel.getInfraredTransmitterType())) {
                    exitMessage += getResources().getString(R.string.exitMessageString_2) + getResources().getString(R.string.exitMessageString_3);
                } else {
                    exitMessage += getResources().getString(R.string.exitMessageString_4) + getResources().getString(R.string.exitMessageString_5);
                }
                exitMessage += getResources().getString(R.string.exitMessageString_6);
            }
            exitMessage += getResources().getString(R.string.exitMessageString_7);
            exitMessage += getResources().getString(R.string.exitMessageString_8);
            exitMessage += getResources().getString(R.string.exitMessageString_9);
            exitMessageText.setText(exitMessage);
            exitLayoutOverlay.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Ends the Wi-Fi branch of the first question; only the first flag is set, so later showings
     * open on overlay03.
     */
    private void configSmartDeviceNotWorkingScreenButtons() {
        okSmartDevice.setOnClickListener(v -> {
            viewModel.setFlag("SHOWED_IS_REMOTE_WORKING_DIALOG", true);
            dismiss();
        });
    }

    /**
     * Ends the infrared branch, which is handled the same way as the Wi-Fi one.
     */
    private void configSecondScreenButtons() {
        okSecondScreen.setOnClickListener(v -> {
            viewModel.setFlag("SHOWED_IS_REMOTE_WORKING_DIALOG", true);
            dismiss();
        });
    }

    /**
     * All three handlers set both flags before dismissing; rate-us and the stars image also open
     * the store page.
     */
    private void configRemoteWorksScreenButtons() {
        closeRemoteWork.setOnClickListener(v -> {
            viewModel.setFlag("SHOWED_IS_REMOTE_WORKING_DIALOG", true);
            viewModel.setFlag("SHOWED_IS_REMOTE_WORKING_DIALOG02", true);
            dismiss();
        });

        rateUsRemoteWork.setOnClickListener(v -> {
            viewModel.setFlag("SHOWED_IS_REMOTE_WORKING_DIALOG", true);
            viewModel.setFlag("SHOWED_IS_REMOTE_WORKING_DIALOG02", true);
            dismiss();
            // Dismiss comes first, and the intent is started afterwards through getActivity, which
            // is checked for null.
            startRateUsIntent(v);
        });

        starsImage.setOnClickListener(v -> {
            viewModel.setFlag("SHOWED_IS_REMOTE_WORKING_DIALOG", true);
            viewModel.setFlag("SHOWED_IS_REMOTE_WORKING_DIALOG02", true);
            dismiss();
            startRateUsIntent(v);
        });
    }

    /**
     * With no attached activity it shows a snackbar on the clicked view. Otherwise it tries the
     * store app's details URI for this package and, when no app handles that scheme, falls back to
     * the store's web page.
     */
    private void startRateUsIntent(View v) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Snackbar.make(v, getResources().getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG)
                    .setAction("No action", null).show();
        } else {
            String appPackageName = "market://details?id=" + activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        }
    }

    /**
     * Buttons of overlay01: yes goes straight to the exit overlay, which keeps the layout's own
     * message, while no branches on whether a Wi-Fi controller is connected.
     */
    private void configFirstScreenButtons() {
        yesRemoteWork.setOnClickListener(v -> {
            remoteNotWorkingOverlay01.setVisibility(View.GONE);
            exitLayoutOverlay.setVisibility(View.VISIBLE);
        });

        noRemoteWork.setOnClickListener(v -> {
            remoteNotWorkingOverlay01.setVisibility(View.GONE);
            if (viewModel.isControllerWifiConnected()) { // wifi controller
                smartRemoteNotWorkingOverlay.setVisibility(View.VISIBLE);
            } else { // infrared transmitter
                remoteNotWorkingOverlay02.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only looks the views up and underlines three buttons; no listeners are set here, so configUI
     * must follow.
     */
    private void fetchLayoutsFromView(View modalConfig) {
        remoteNotWorkingOverlay01 = modalConfig.findViewById(R.id.remote_not_working_overlay_01);
        exitLayoutOverlay = modalConfig.findViewById(R.id.exit_message_layout_overlay);
        remoteNotWorkingOverlay02 = modalConfig.findViewById(R.id.remote_not_working_overlay_02);
        smartRemoteNotWorkingOverlay = modalConfig.findViewById(R.id.smart_remote_not_working_overlay);
        remoteNotWorkingOverlay03 = modalConfig.findViewById(R.id.remote_not_working_overlay_03);

        trySmartDeviceText = modalConfig.findViewById(R.id.try_smart_device_text);
        exitMessageText = modalConfig.findViewById(R.id.exit_message_text);
        starsImage = modalConfig.findViewById(R.id.stars_image);

        yesRemoteWork = modalConfig.findViewById(R.id.yes_remote_work);
        noRemoteWork = modalConfig.findViewById(R.id.no_remote_work);
        rateUsRemoteWork = modalConfig.findViewById(R.id.rate_us_remote_work);
        closeRemoteWork = modalConfig.findViewById(R.id.close_remote_work);
        okSecondScreen = modalConfig.findViewById(R.id.ok_second_screen);
        okSmartDevice = modalConfig.findViewById(R.id.ok_smart_device);
        yesRemoteWork02 = modalConfig.findViewById(R.id.yes_remote_work02);
        noRemoteWork02 = modalConfig.findViewById(R.id.no_remote_work02);

        noRemoteWork.setPaintFlags(noRemoteWork.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        closeRemoteWork.setPaintFlags(closeRemoteWork.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        noRemoteWork02.setPaintFlags(noRemoteWork02.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Routes through CustomDialog's guard with this class's TAG.
     */
    @Override
    public void show(@NonNull FragmentManager fragManager) {
        super.show(fragManager, TAG);
    }
}
