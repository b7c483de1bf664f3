/*
 * Builds the settings screen. onViewCreated wires the preference switches, the theme radio group,
 * the connection status block, the version label, a privacy-policy dialog, a follow link,
 * navigation to the contact and ad-free screens, and a share action. Preferences live in the
 * injected SharedPrefHelper: each switch under its own key with a default of on, and the theme
 * under THEME_STATE_ID as one of the THEME_MODE constants. Connection status comes from a
 * fragment-scoped view model whose wifi and bluetooth LiveData decide which rows and disconnect
 * links show. Dialogs are built once per view creation and only shown on click.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.SettingsFragmentViewModel;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingsFragment extends Hilt_SettingsFragment {

    private final static String TAG = "SettingsFragment";

    /**
     * These are the stored values of the THEME_STATE_ID preference. Any other stored number is
     * treated as THEME_MODE_AUTO when the radio buttons are restored.
     */
    public static final int THEME_MODE_AUTO = 0;
    public static final int THEME_MODE_NIGHT = 1;
    public static final int THEME_MODE_DAY = 2;

    /**
     * This Context is injected rather than taken from the fragment, and is used for switch
     * drawables and the package name in the share link.
     */
    @Inject public Context context;
    @Inject public SharedPrefHelper sharedPrefHelper;

    private NavController navController;
    private SettingsFragmentViewModel viewModel;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so this screen's connection state is not shared with the
        // activity-scoped models of other screens.
        viewModel = new ViewModelProvider(this).get(SettingsFragmentViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireActivity throws if the fragment is not attached. The activity is also the themed
        // context for the dialogs built below.
        FragmentActivity activity = requireActivity();

        navController = Navigation.findNavController(activity, R.id.nav_host_fragment);

        // The connection block registers observers with getViewLifecycleOwner, which is available
        // only once onCreateView has returned, so this setup belongs here and not in onCreate.
        configureSwitches(view);
        configureThemeActions(view, activity);
        configureConnectionStatus(view);

        setAppVersionText(view.findViewById(R.id.app_version));

        // The dialog is built once here and reused; each click only shows it again.
        AlertDialog pDialog = getPrivacyPolicyDialog(activity);

        TextView seePrivacyPolicy = view.findViewById(R.id.txt_see_privacy_policy);

        seePrivacyPolicy.setOnClickListener(v -> pDialog.show());

        TextView txtFollowInstagram = view.findViewById(R.id.txt_follow);
        handleFollowUsBtn(txtFollowInstagram);

        view.findViewById(R.id.btn_settings_contact).setOnClickListener(v -> {
            navController.navigate(R.id.contactFragment);
        });

        view.findViewById(R.id.btn_pay_ads_free).setOnClickListener(v -> {
            navController.navigate(R.id.noAdsFragment);
        });

        configShareApp(view.findViewById(R.id.btn_share_app));
    }

    private void handleFollowUsBtn(TextView txtFollowInstagram) {
        // The same Intent object serves every click. After the first fallback its package stays
        // cleared, so later clicks go straight to any handler of the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://instagram.com/_u/example_app"));
        intent.setPackage("com.instagram.android");

        txtFollowInstagram.setOnClickListener(v -> {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // Instagram app missing: let any app (e.g. a browser) open the link
                intent.setPackage(null);
                intent.setData(Uri.parse("http://instagram.com/_u/example_app"));
                startActivity(intent);
            }
        });
    }

    private void configureConnectionStatus(View view) {
        // For a device that is not smart, the whole connection block is hidden and no listeners or
        // observers are registered.
        if (!viewModel.isSmartDevice()) {
            View wifiLayout = view.findViewById(R.id.layout_smart_device_prefs);
            wifiLayout.setVisibility(View.GONE);
            return;
        }

        TextView txtWifiConnection = view.findViewById(R.id.txt_wifi_connection);
        TextView txtWifiConnectionHost = view.findViewById(R.id.txt_wifi_connection_host);
        TextView disconnectWifi = view.findViewById(R.id.disconnect_wifi);
        disconnectWifi.setPaintFlags(disconnectWifi.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        TextView txtBluetoothConnection = view.findViewById(R.id.txt_bluetooth_connection);
        TextView txtBluetoothConnectionMac = view.findViewById(R.id.txt_bluetooth_connection_mac);
        TextView disconnectBluetooth = view.findViewById(R.id.disconnect_bluetooth);
        disconnectBluetooth.setPaintFlags(disconnectBluetooth.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        disconnectWifi.setOnClickListener(v -> {
            viewModel.disconnectWifi();
        });

        disconnectBluetooth.setOnClickListener(v -> {
            viewModel.disconnectBluetooth();
        });

        // Observers are tied to the view lifecycle, so they detach when the view is destroyed. On
        // each change the names and host are read from the view model, not from the emitted value.
        viewModel.getWifiConnectionState().observe(getViewLifecycleOwner(), isWifi -> {
            if (isWifi) {
                txtWifiConnection.setText(viewModel.getWifiConnectedFriendlyName());
                txtWifiConnectionHost.setText(viewModel.getWifiConnectedHost());
                disconnectWifi.setVisibility(View.VISIBLE);
                txtWifiConnectionHost.setVisibility(View.VISIBLE);
            } else {
                txtWifiConnectionHost.setVisibility(View.GONE);
                disconnectWifi.setVisibility(View.GONE);
                // When disconnected, the host and disconnect link are hidden and a fixed
                // not-connected string is shown.
                txtWifiConnection.setText(getResources().getString(R.string.wifi_device_not_connected));
            }
        });

        viewModel.getBluetoothConnectionState().observe(getViewLifecycleOwner(), isBluetooth -> {
            if (isBluetooth) {
                txtBluetoothConnectionMac.setText(viewModel.getBluetoothConnectedMac());
                txtBluetoothConnectionMac.setVisibility(View.VISIBLE);
                disconnectBluetooth.setVisibility(View.VISIBLE);
                txtBluetoothConnection.setText(viewModel.getBluetoothConnectedFriendlyName());
            } else {
                txtBluetoothConnectionMac.setVisibility(View.GONE);
                disconnectBluetooth.setVisibility(View.GONE);
                txtBluetoothConnection.setText(getResources().getString(R.string.bluetooth_device_not_connected));
            }
        });
    }

    private void configShareApp(View view) {

        // The store link is built from the injected context's package name, so it follows the
        // installed application id.
        String shareText = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);

        view.setOnClickListener(v -> {
            // The chooser is shown on every click, so the user picks the target app each time.
            startActivity(Intent.createChooser(intent, "Share App"));
        });
    }

    private void configureThemeActions(View view, FragmentActivity activity) {
        RadioButton rbAuto = view.findViewById(R.id.radio_theme_auto);
        RadioButton rbNight = view.findViewById(R.id.radio_theme_dark);
        RadioButton rbDay = view.findViewById(R.id.radio_theme_light);

        // A missing key reads as THEME_MODE_AUTO.
        int storedThemeState = sharedPrefHelper.getInt("THEME_STATE_ID", THEME_MODE_AUTO);

        switch (storedThemeState) {
            case THEME_MODE_NIGHT:
                rbNight.setChecked(true);
                break;
            case THEME_MODE_DAY:
                rbDay.setChecked(true);
                break;
            // default sits just above THEME_MODE_AUTO, so unknown values fall through to it. For
            // example, a stored 7 checks rbAuto.
            default:
            case THEME_MODE_AUTO:
                rbAuto.setChecked(true);
                break;
        }

        AlertDialog changedThemeDialog = getThemeChangedDialog(activity);

        RadioGroup radioGroup = view.findViewById(R.id.radio_display_group);
        // The listener is attached after the saved theme is restored, so restoring neither writes
        // the value back nor shows the dialog.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_theme_auto) {
                sharedPrefHelper.setIntValue("THEME_STATE_ID", THEME_MODE_AUTO);
            } else if (checkedId == R.id.radio_theme_dark) {
                sharedPrefHelper.setIntValue("THEME_STATE_ID", THEME_MODE_NIGHT);
            } else if (checkedId == R.id.radio_theme_light) {
                sharedPrefHelper.setIntValue("THEME_STATE_ID", THEME_MODE_DAY);
            }
            // The dialog shows on any checked change, including an unmatched id that writes
            // nothing. The new theme is only stored here, not applied.
            changedThemeDialog.show();
        });
    }

    private void setAppVersionText(TextView txtAppVersion) {
        try {
            FragmentActivity activity = requireActivity();
            // The label is the package's versionName prefixed with "v".
            txtAppVersion.setText("v" + activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ex) {
            // If the package lookup fails, the label keeps its layout text and only a warning is
            // logged.
            Log.w(TAG, "Can't get app version.");
        }
    }

    private AlertDialog getPrivacyPolicyDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setCancelable(true);
        builder.setView(view);

        AlertDialog alertDialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // OK lives inside the custom layout, so dismissal is wired by hand; back and outside taps
        // also close the dialog because it is cancelable.
        Button okBtn = view.findViewById(R.id.ok_privacy);
        okBtn.setOnClickListener(v -> alertDialog.dismiss());

        return alertDialog;
    }

    /**
     * Built the same way as the privacy dialog, with its own layout and button id.
     */
    private AlertDialog getThemeChangedDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_theme_changed, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setCancelable(true);
        builder.setView(view);

        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button okBtn = view.findViewById(R.id.ok);
        okBtn.setOnClickListener(v -> alertDialog.dismiss());

        return alertDialog;
    }

    private void configureSwitches(View view) {
        SwitchCompat swVibrate = view.findViewById(R.id.switch_vibrate);
        SwitchCompat swVibrateTouch = view.findViewById(R.id.switch_vibrate_touch);
        SwitchCompat swButtonsGuidelines = view.findViewById(R.id.switch_buttons_guidelines);
        SwitchCompat swShake = view.findViewById(R.id.switch_shake);

        // Each switch maps to one preference key. The default passed is true, so an absent key
        // shows the switch as on.
        setSwitch(swVibrate, "allow_vibration");
        setSwitch(swVibrateTouch, "allow_vibration_touch");
        setSwitch(swButtonsGuidelines, "display_button_guidelines");
        setSwitch(swShake, "allow_shake");
    }

    private void setSwitch(SwitchCompat sw, String key) {
        // The custom track and thumb drawables are loaded from the injected context on every
        // switch.
        sw.setTrackDrawable(ContextCompat.getDrawable(context, R.drawable.switch_custom_track));
        sw.setThumbDrawable(ContextCompat.getDrawable(context, R.drawable.switch_custom_thumb));

        // The stored state is set before the listener is attached, so loading it does not write
        // the preference back.
        sw.setChecked(sharedPrefHelper.isFlagEnabled(key, true));
        sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each toggle is stored at once under the same key the switch was loaded from.
            sharedPrefHelper.setFlag(key, isChecked);
        });
    }
}
