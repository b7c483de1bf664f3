/*
 * Shared header logic for fragments that show a connect button: it watches connection LiveData
 * from two view models, restyles the button and status text, and shakes the button on a timer
 * while disconnected. The flow starts in onCreate, where the abstract hook sets the redirect
 * target. onViewCreated then finds the views, builds the reconnect dialog and the shake timer, and
 * subscribes the observers. Every connection change goes through handleConnectionStateChanged,
 * which updates the views, the title and the animation in that order. Both view model fields are
 * read here but never assigned in this class, so they must be set before onViewCreated runs.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.model.ControlState;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;
import com.google.android.material.button.MaterialButton;

import javax.inject.Inject;

/**
 * Base Fragment for screens with a header connect button. It shows the connection state, shakes the
 * connect button while disconnected, offers a reconnect dialog when the Wifi connection is lost and
 * navigates to the Wifi or Bluetooth connect screen when the button is pressed.
 * Subclasses set 'redirectFragmentAfterConnect' in 'configRedirectFragmentAfterConnect()'.
 */
public abstract class ConnectableFragment extends Fragment {
    private static final String TAG = "ConnectableFragment";

    @Inject
    public AdmobCustomService admobCustomService;

    /**
     * Used to load the shake animation and to resolve color resources in changeButtonStyle.
     */
    @Inject
    public Context context;

    @Inject
    public SharedPrefHelper sharedPrefHelper;

    @Inject
    public FirebaseCustomRemoteConfig firebaseCustomRemoteConfig;

    /**
     * Length of one shake cycle in milliseconds (30 s); the cycle restarts from the full length
     * each time a disconnected state is reported.
     */
    protected static final int ANIMATION_TOTAL_TIME = 30000;

    /**
     * Milliseconds between timer ticks, so each tick after the first can trigger one shake,
     * roughly every 3 s.
     */
    protected static final int COUNT_DOWN_INTERVAL = 3000;

    protected FragmentActivity activity;

    protected NavController navController;

    protected MaterialButton btnHeaderConnect;

    protected TextView headerConnectStatus;

    // Passed to the Wifi connect screen as "REDIRECT_AFTER_CONNECT".
    protected int redirectFragmentAfterConnect;

    /**
     * Loaded once per view in initShakeAnimation and replayed on each qualifying tick.
     */
    protected Animation shakeAnimation;
    /**
     * Set in initShakeAnimation and nulled in onDestroyView; callers check for null, so a
     * disconnected state reported after the view is gone starts nothing.
     */
    protected CountDownTimer shakeCountDownTimer;

    /**
     * Read in onViewCreated, the observers and the click handlers, but not assigned in this class;
     * it must be non-null before onViewCreated.
     */
    protected ConnectableFragmentViewModel viewModelConnectableFragment;

    /**
     * Supplies the current UI mode (WIFI or other) and the connected device name; like the field
     * above, it must be set before onViewCreated.
     */
    protected DeviceControlFragmentViewModel viewModelDeviceControlFragment;

    /**
     * Built once per view in onViewCreated; it is shown only when Wifi drops while shouldReconnect
     * is true.
     */
    private AlertDialog reconnectDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before any view exists, so the redirect id is ready before
        // the connect button can be clicked.
        configRedirectFragmentAfterConnect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops pending ticks so onTick does not keep shaking a button from a destroyed view;
        // nulling the field makes later executeTimedAnimation and configureAnimation calls do
        // nothing.
        if (shakeCountDownTimer != null) {
            shakeCountDownTimer.cancel();
            shakeCountDownTimer = null;
        }

        // Closes a dialog that may still be on screen, so it does not outlive the view it was
        // built for.
        if (reconnectDialog != null) {
            reconnectDialog.dismiss();
            reconnectDialog.cancel();
        }
    }

    /**
     * Called from onCreate. Each subclass sets 'redirectFragmentAfterConnect' here.
     */
    protected abstract void configRedirectFragmentAfterConnect();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = requireActivity();
        // Looks up the controller from the activity's nav host rather than from this fragment's
        // own view.
        navController = Navigation.findNavController(activity, R.id.nav_host_fragment);

        NavOptions navOptions = new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build();

        btnHeaderConnect = view.findViewById(R.id.btn_header_connect);
        headerConnectStatus = view.findViewById(R.id.connected_status_text);
        // The options built above are captured once and reused on every click.
        btnHeaderConnect.setOnClickListener(v -> executeConnectButtonAction(navOptions));

        // Built before the observers are subscribed, so the Wifi observer can already show it on
        // the first value it receives.
        reconnectDialog = getReconnectDialog();
        RelativeLayout relativeLayout = view.findViewById(R.id.reconnecting_layout);
        // Tapping the reconnecting overlay, which is visible only while isConnecting is true,
        // cancels the attempt.
        relativeLayout.setOnClickListener(v -> viewModelConnectableFragment.cancelReConnect());

        initShakeAnimation();

        subscribeParentObservers(relativeLayout);
    }

    private void subscribeParentObservers(RelativeLayout relativeLayout) {
        // Wifi events are ignored unless the UI is in WIFI mode. A true value arms
        // shouldReconnect, so a later false shows the reconnect dialog; a false without that
        // arming, or after the dialog's buttons cleared it, only restyles the header. Example:
        // true (arms), then false, shows the dialog once.
        viewModelConnectableFragment.getWifiConnectionState().observe(getViewLifecycleOwner(), connectionInfo -> {
            if (!ControlState.WIFI.equals(viewModelDeviceControlFragment.getUiState().getValue())) return;
            if (connectionInfo) viewModelConnectableFragment.setShouldReconnect(true);

            handleConnectionStateChanged(connectionInfo, ControlState.WIFI);

            if (!connectionInfo && viewModelConnectableFragment.isShouldReconnect()) reconnectDialog.show();
        });

        // Swaps the connect button for the reconnecting overlay while a connection attempt runs,
        // and back when it ends.
        viewModelConnectableFragment.getIsConnecting().observe(getViewLifecycleOwner(), isConnecting -> {
            if (isConnecting) {
                btnHeaderConnect.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                btnHeaderConnect.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
            }
        });

        // The LiveData value only triggers the refresh; the current Wifi state is re-read from the
        // view model and pushed through the usual header update, in WIFI mode only.
        viewModelConnectableFragment.isReConnected().observe(getViewLifecycleOwner(), isReConnected -> {
            if (isReConnected) {
                if (ControlState.WIFI.equals(viewModelDeviceControlFragment.getUiState().getValue())) {
                    handleConnectionStateChanged(viewModelConnectableFragment.getConnectionState(ControlState.WIFI), ControlState.WIFI);
                }
            }
        });
    }

    /**
     * Inflates the reconnect layout into a non-cancelable dialog, so only its two buttons close
     * it. Both buttons clear shouldReconnect, so the dialog will not reappear until a new Wifi
     * connection arms it again.
     */
    private AlertDialog getReconnectDialog() {
        FragmentActivity activity = requireActivity();
        View reconnectView = LayoutInflater.from(activity).inflate(R.layout.dialog_reconnecting, null);

        NavOptions navOptions = new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build();

        Button btnConfirm = reconnectView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(view -> {
            // Uses the field, not the local alertDialog; this works because a click can only
            // happen after onViewCreated has stored the returned dialog in reconnectDialog.
            reconnectDialog.cancel();
            viewModelConnectableFragment.setShouldReconnect(false);

            // Passes this fragment's own arguments on to the reconnect screen.
            navController.navigate(R.id.reconnectFragment, getArguments(), navOptions);
        });

        Button btnCancel = reconnectView.findViewById(R.id.btn_cancel);
        // Adds the underline flag while keeping the button's existing paint flags.
        btnCancel.setPaintFlags(btnCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setCancelable(false);
        builder.setView(reconnectView);

        AlertDialog alertDialog = builder.create();

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnCancel.setOnClickListener(view -> {
            alertDialog.cancel();
            viewModelConnectableFragment.setShouldReconnect(false);
        });

        builder.setCancelable(false);
        builder.setView(reconnectView);

        return alertDialog;
    }

    /**
     * Runs when btnHeaderConnect is pressed: disconnects when connected, otherwise navigates to the
     * Wifi or Bluetooth connect screen.
     */
    protected void executeConnectButtonAction(NavOptions navOptions) {
        // The connection state is looked up for the current UI mode, so one button serves both
        // Wifi and Bluetooth.
        ControlState controlState = viewModelDeviceControlFragment.getUiState().getValue();
        boolean connectionValue = viewModelConnectableFragment.getConnectionState(controlState);

        // When connected, pressing disconnects in the current mode and navigates nowhere.
        if (connectionValue) {
            viewModelConnectableFragment.disconnect(controlState);
        } else {
            int navigationId;

            // When arguments exist this is the fragment's own bundle, so the redirect key written
            // below is stored in it too; a new bundle is created only when there are none.
            Bundle bundle = getArguments();
            // Example: in WIFI mode while disconnected, the app opens connectFragment with
            // REDIRECT_AFTER_CONNECT set to redirectFragmentAfterConnect; any other mode opens
            // connectBluetoothFragment with the arguments unchanged.
            if (ControlState.WIFI.equals(controlState)) {
                navigationId = R.id.connectFragment;

                if (bundle == null) bundle = new Bundle();
                bundle.putInt("REDIRECT_AFTER_CONNECT", redirectFragmentAfterConnect);
            } else {
                navigationId = R.id.connectBluetoothFragment;
            }

            navController.navigate(navigationId, bundle, navOptions);
        }
    }

    /**
     * Restarts the 30 s shake cycle from the beginning when the allow_shake flag is on; cancelling
     * before starting resets a timer that may already be running.
     */
    private void executeTimedAnimation() {
        if (sharedPrefHelper.isFlagEnabled("allow_shake", true)) {
            if (shakeCountDownTimer != null) {
                shakeCountDownTimer.cancel();
                shakeCountDownTimer.start();
            }
        }
    }

    /**
     * Called once per view from onViewCreated; it replaces any earlier timer reference.
     */
    private void initShakeAnimation() {
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);

        shakeCountDownTimer = new CountDownTimer(ANIMATION_TOTAL_TIME, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick arrives with about 30000 ms left, which is above 27000, so it is
                // skipped and the first shake comes about 3 s after the start; each later tick
                // shakes once. The null check keeps a tick from touching a button that was never
                // found.
                if ((millisUntilFinished <= (ANIMATION_TOTAL_TIME - COUNT_DOWN_INTERVAL)) && (btnHeaderConnect != null)) {
                    btnHeaderConnect.startAnimation(shakeAnimation);
                }
            }

            @Override
            public void onFinish() { }
        };

    }

    /**
     * Single entry point for connection changes; the button style, the status title and the shake
     * animation are updated in that order from the same boolean.
     */
    protected void handleConnectionStateChanged(Boolean connectionState, ControlState controlState) {
        setConnectOrDisconnectViews(connectionState);
        setConnectTitle(connectionState);
        configureAnimation(connectionState);
    }

    protected void setConnectOrDisconnectViews(boolean connectionState) {
        // Connected gives the 'connected' text with a color_connect_pressed background and pink
        // text; disconnected gives the 'connect' text with a pink background and
        // color_secondary_button_txt text.
        if (btnHeaderConnect != null) {
            int backgroundColor;
            int textColor;

            if (connectionState) {
                btnHeaderConnect.setText(R.string.connected);

                backgroundColor = R.color.color_connect_pressed;
                textColor = R.color.color_pink_primary;
            } else {
                btnHeaderConnect.setText(R.string.connect);

                backgroundColor = R.color.color_pink_primary;
                textColor = R.color.color_secondary_button_txt;
            }

            changeButtonStyle(backgroundColor, textColor);
        }
    }

    protected void setConnectTitle(boolean connectionState) {
        if (connectionState) {
            // Unlike the button, headerConnectStatus is not null-checked, so this must only run
            // after onViewCreated has found it.
            headerConnectStatus.setText(viewModelDeviceControlFragment.getConnectedFriendlyName());
        } else {
            headerConnectStatus.setText(R.string.you_are_not_connected);
        }
    }

    /**
     * Applies the given colors to the header connect button.
     *
     * @param btnBackgroundColor Color resource used as the button background tint.
     * @param btnTextColor Color resource used for the button text and icon tint.
     */
    protected void changeButtonStyle(int btnBackgroundColor, int btnTextColor) {
        // Resource ids are resolved to color ints with no theme; the same text color is used for
        // both the icon tint and the label.
        btnHeaderConnect.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), btnBackgroundColor, null)));
        btnHeaderConnect.setIconTint(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), btnTextColor, null)));
        btnHeaderConnect.setTextColor(ResourcesCompat.getColor(context.getResources(), btnTextColor, null));
    }

    /**
     * Manages the animation logic according to the connection state.
     * @param connectionState - current state of the connection
     */
    protected void configureAnimation(boolean connectionState) {
        // Connected stops the timer so no more shakes are queued; disconnected restarts the full
        // cycle through executeTimedAnimation.
        if (connectionState) {
            if (shakeCountDownTimer != null) shakeCountDownTimer.cancel();
        } else {
            executeTimedAnimation();
        }
    }
}
