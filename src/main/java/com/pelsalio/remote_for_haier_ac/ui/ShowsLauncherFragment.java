/*
 * Lets the user send a chosen show to the TV over a launcher connection, with help slides and an
 * optional rewarded ad before playing. onCreate takes its view models from the activity, so the
 * chosen movie, the launcher connection state and the onboarding confirmation are shared with
 * other screens and outlive this fragment's view. onViewCreated finds the views, chooses between
 * the preview and launcher layouts, builds the help dialog and then calls subscribeObservers,
 * which binds LiveData to the buttons and the progress dialog. A connection starts with
 * showsLauncherViewModel.connect(), and the connection state it reports enables or disables the
 * play button. Playing launches the show by the movie's id and navigates back to the device
 * control screen with a skipInterstitial flag.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.ISimpleCallback;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.OnBoardingDialogViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.SearchShowFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ShowsLauncherFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg.LgAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku.RokuAdapter;
import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.DialogConnectionProgress;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.OnboardingDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ShowsLauncherFragment extends Hilt_ShowsLauncherFragment {
    private static final String TAG = "ShowsLauncherFragment";
    /**
     * Adapter tags for which the info button is hidden; onViewCreated compares them with the
     * current device adapter's tag.
     */
    private final List<String> noInstructionsLaunchers = Arrays.asList(RokuAdapter.TAG, LgAdapter.TAG);

    /**
     * These three are set in onCreate from the activity's ViewModelProvider, so they are the same
     * instances other fragments of this activity get.
     */
    private ShowsLauncherFragmentViewModel showsLauncherViewModel;
    private SearchShowFragmentViewModel searchShowFragmentViewModel;
    private OnBoardingDialogViewModel onboardingViewModel;
    /**
     * Set in onViewCreated; every click lambda and navBackToRemote use it, so none of them may run
     * before the view exists.
     */
    private NavController navController;

    /**
     * One dialog per fragment instance: it is configured again on each onViewCreated and emptied
     * and hidden on each onDestroyView.
     */
    @Inject
    public DialogConnectionProgress connectionProgressDialog;
    /**
     * The same instance is shown each time, which is why displayHelpSlides checks isAdded() first.
     */
    @Inject
    public OnboardingDialogFragment onboardingDialogFragment;
    /**
     * Used only in the play button's click handler, to check for a loaded rewarded ad and to show
     * it.
     */
    @Inject
    public AdmobCustomService admobCustomService;

    @Override
    protected void configRedirectFragmentAfterConnect() {
        // redirectFragmentAfterConnect is an inherited field; it is set to this screen's
        // destination id.
        super.redirectFragmentAfterConnect = R.id.showsLauncherFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = requireActivity();
        // The first two view models fill inherited fields, the other three are this screen's own;
        // all come from the activity, not from this fragment.
        super.viewModelDeviceControlFragment = new ViewModelProvider(activity).get(DeviceControlFragmentViewModel.class);
        super.viewModelConnectableFragment = new ViewModelProvider(activity).get(ConnectableFragmentViewModel.class);
        showsLauncherViewModel = new ViewModelProvider(activity).get(ShowsLauncherFragmentViewModel.class);
        onboardingViewModel = new ViewModelProvider(activity).get(OnBoardingDialogViewModel.class);
        searchShowFragmentViewModel = new ViewModelProvider(activity).get(SearchShowFragmentViewModel.class);

        configOnboarding();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shows_launcher, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The injected dialog is released here and configured again in onViewCreated when a new
        // view is built.
        if (connectionProgressDialog != null) {
            connectionProgressDialog.emptyResources();
            connectionProgressDialog.hide();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = requireActivity();
        // The controller is looked up from the activity's nav_host_fragment rather than from this
        // fragment's view.
        navController = Navigation.findNavController(activity, R.id.nav_host_fragment);

        // A single set of slide animations is used for every navigation from this screen: to
        // search and back to the remote.
        NavOptions navOptions = new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build();

        LinearLayout previewLayout = view.findViewById(R.id.shows_launcher_preview);
        LinearLayout launcherLayout = view.findViewById(R.id.shows_launcher_layout);
        Button btnSearch = view.findViewById(R.id.btn_nav_search);

        // The search screen receives this fragment's own arguments Bundle, including any keys that
        // navBackToRemote or getRedirectAfterConnectArgsInfo have put into it.
        btnSearch.setOnClickListener(userPressed ->
                navController.navigate(R.id.searchShowsFragment, getArguments(), navOptions));

        // The launcher layout is shown only when a movie has already been chosen; when there is
        // none, the preview layout is shown instead.
        if (searchShowFragmentViewModel.getMovie().getValue() != null) {
            previewLayout.setVisibility(View.GONE);
            launcherLayout.setVisibility(View.VISIBLE);
        } else {
            previewLayout.setVisibility(View.VISIBLE);
            launcherLayout.setVisibility(View.GONE);
        }

        TextView txtNotSupported = view.findViewById(R.id.launcher_not_supported);
        // Stays hidden until the connection state observer reports NOT_SUPPORTED.
        txtNotSupported.setVisibility(View.GONE);

        TextView showTitle = view.findViewById(R.id.show_title);
        Button btnConnect = view.findViewById(R.id.btn_connect_launcher);
        MaterialButton btnBackToRemote = view.findViewById(R.id.btn_back_to_remote);
        MaterialButton btnLaunchShow = view.findViewById(R.id.btn_launch_show);

        // The label depends on btnLaunchShow.isEnabled(), so the connection state observer calls
        // this again after each state change.
        configureButtonText(btnLaunchShow);

        btnBackToRemote.setPaintFlags(btnBackToRemote.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Plain back navigation passes false, so skipInterstitial is false.
        btnBackToRemote.setOnClickListener(view1 -> navBackToRemote(navOptions, false));

        // Configured before subscribeObservers attaches the observers that call start, stop,
        // updateMessage and hide on this dialog.
        configureConnectionProgressDialog(activity);
        // Built once per view; the connect button shows it unless the
        // IGNORE_SHOW_LAUNCHER_HELP_CHECKBOX flag is set.
        AlertDialog displayHelpDialog = getDisplayHelpDialog();
        MaterialButton btnOpenInfo = view.findViewById(R.id.btn_open_info);
        // When the current adapter's tag is in noInstructionsLaunchers, the info button is hidden;
        // for any other tag it opens the onboarding slides.
        if (noInstructionsLaunchers.contains(viewModelDeviceControlFragment.getCurrentAdapterTag())) {
            btnOpenInfo.setVisibility(View.GONE);
        } else {
            btnOpenInfo.setVisibility(View.VISIBLE);
            btnOpenInfo.setOnClickListener(userPressed -> displayHelpSlides(activity));
        }

        subscribeObservers(btnConnect, btnLaunchShow, showTitle, txtNotSupported, displayHelpDialog, navOptions);
    }

    /**
     * Only an enabled button can get the ad label. When enabled, canWatchShow() true gives
     * play_on_tv and false gives watch_ad_play_on_tv; a disabled button always shows play_on_tv.
     */
    private void configureButtonText(MaterialButton btnLaunchShow) {
        if (btnLaunchShow.isEnabled()) {
            if (showsLauncherViewModel.canWatchShow()) {
                btnLaunchShow.setText(getResources().getString(R.string.play_on_tv));
            } else {
                btnLaunchShow.setText(getResources().getString(R.string.watch_ad_play_on_tv));
            }
        } else {
            btnLaunchShow.setText(getResources().getString(R.string.play_on_tv));
        }
    }

    /**
     * getArguments() returns the fragment's own Bundle, so the skipInterstitial key is written
     * into it in place and stays there for later navigations; a new Bundle is used only when the
     * fragment has no arguments.
     */
    private void navBackToRemote(NavOptions navOptions, boolean hasBeenRewarded) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean("skipInterstitial", hasBeenRewarded);
        navController.navigate(R.id.deviceControlFragment, args, navOptions);
    }

    private void displayHelpSlides(@NonNull FragmentActivity activity) {
        // With the single injected instance already added, the call is skipped rather than showing
        // it a second time.
        if (!onboardingDialogFragment.isAdded()) {
            onboardingDialogFragment.show(activity.getSupportFragmentManager());
        }
    }

    /**
     * Every observer uses getViewLifecycleOwner(), so each one is removed with the view and
     * attached again on the next onViewCreated, capturing that view's buttons.
     */
    private void subscribeObservers(Button btnConnect,
                                    MaterialButton btnLaunchShow,
                                    TextView showTitle,
                                    TextView txtNotSupported,
                                    AlertDialog displayHelpDialog,
                                    NavOptions navOptions) {

        // Each non-null movie updates the title and replaces the play button's listener, so a
        // click always launches the latest movie; a null movie leaves the previous title and
        // listener in place.
        searchShowFragmentViewModel.getMovie().observe(getViewLifecycleOwner(), movie -> {
            if (movie != null) {
                Log.d(TAG, movie.toString());
                showTitle.setText(movie.getTitle());
                configureButtonText(btnLaunchShow);
                btnLaunchShow.setOnClickListener(userPressed -> {
                    // There are three paths. With no rewarded ad loaded, the show launches at
                    // once. With an ad loaded and canWatchShow() true, it also launches at once.
                    // Otherwise the launch runs inside the callback passed to
                    // showRewardedAdShowsLauncher, and navigates back with true so
                    // skipInterstitial is set.
                    if (admobCustomService.getRewardedAd() == null) {
                        showsLauncherViewModel.launchShow(movie.getNetflix_id());
                        navBackToRemote(navOptions, false);
                    } else {
                        if (showsLauncherViewModel.canWatchShow()) {
                            showsLauncherViewModel.launchShow(movie.getNetflix_id());
                            navBackToRemote(navOptions, false);
                        } else {
                            admobCustomService.showRewardedAdShowsLauncher(
                                    requireActivity(),
                                    () -> {
                                        showsLauncherViewModel.launchShow(movie.getNetflix_id());
                                        navBackToRemote(navOptions, true);
                                    });
                        }
                    }
                });
            }
        });

        onboardingViewModel.getIsDialogConfirm().observe(getViewLifecycleOwner(), isConfirm -> {
            if (isConfirm) {
                // LiveData hands its last value to each new observer, so resetting to false before
                // connecting stops a later onViewCreated from triggering a second connect.
                onboardingViewModel.changeIsDialogConfirm(false);
                showsLauncherViewModel.connect();
            }
        });

        // Built once per view; it also writes REDIRECT_AFTER_CONNECT into the fragment's own
        // arguments when it has any.
        Bundle redirectAfterConnectArgsInfo = getRedirectAfterConnectArgsInfo();
        // Each Wi-Fi state change replaces both the label and the listener. With Wi-Fi, the help
        // dialog is shown first unless the IGNORE flag is set (it is read with default false),
        // otherwise the code connects directly. Without Wi-Fi, the user is sent to the connect
        // screen with the redirect pointing back here.
        viewModelConnectableFragment.getWifiConnectionState().observe(getViewLifecycleOwner(), isWifiConnected -> {
            btnConnect.setText(getResources().getString(
                    isWifiConnected ? R.string.connect_to_netflix : R.string.connect_device_label));
            btnConnect.setOnClickListener(userPressed -> {
                if (isWifiConnected) {
                    if (!sharedPrefHelper.isFlagEnabled("IGNORE_SHOW_LAUNCHER_HELP_CHECKBOX", false)) {
                        displayHelpDialog.show();
                    } else {
                        showsLauncherViewModel.connect();
                    }
                } else {
                    navController.navigate(R.id.connectFragment, redirectAfterConnectArgsInfo);
                }
            });
        });

        showsLauncherViewModel.getIsLauncherConnecting().observe(getViewLifecycleOwner(), isConnecting -> {
            // Only true starts the dialog; stopping comes from the separate finish LiveData, and
            // hiding comes from the CONNECTED state.
            if (isConnecting) {
                connectionProgressDialog.start();
            }
        });

        showsLauncherViewModel.getLauncherConnectionProcessFinish().observe(getViewLifecycleOwner(), finished -> {
            if (finished) {
                connectionProgressDialog.stop();
            }
        });

        showsLauncherViewModel.getLauncherAdapterConnectionState().observe(getViewLifecycleOwner(), connectionState -> {
            Log.d(TAG, "Launcher State changed: " + connectionState.toString());
            // CONNECTED enables play, hides the connect button and hides the dialog. NOT_SUPPORTED
            // disables play and shows the not-supported text without touching the dialog. FAILED,
            // ENABLE_DEBUG and every other state disable play, show the connect button and set
            // their own dialog message.
            switch (connectionState) {
                case CONNECTED:
                    connectionProgressDialog.updateMessage(getResources().getString(R.string.connection_succeeded));
                    btnLaunchShow.setEnabled(true);
                    btnConnect.setVisibility(View.GONE);
                    connectionProgressDialog.hide();
                    break;
                case NOT_SUPPORTED:
                    btnConnect.setVisibility(View.GONE);
                    btnLaunchShow.setEnabled(false);
                    txtNotSupported.setVisibility(View.VISIBLE);
                    break;
                case FAILED:
                    connectionProgressDialog.updateMessage(getResources().getString(R.string.failed_to_connect));
                    btnLaunchShow.setEnabled(false);
                    btnConnect.setVisibility(View.VISIBLE);
                    break;
                case ENABLE_DEBUG:
                    connectionProgressDialog.updateMessage(getResources().getString(R.string.enable_debug_message));
                    btnLaunchShow.setEnabled(false);
                    btnConnect.setVisibility(View.VISIBLE);
                    break;
                default:
                    connectionProgressDialog.updateMessage(getResources().getString(R.string.trying_to_connect_to));
                    btnLaunchShow.setEnabled(false);
                    btnConnect.setVisibility(View.VISIBLE);
            }
            // Refreshes the label after the enabled state changed; for example, CONNECTED with
            // canWatchShow() false changes the text from play_on_tv to watch_ad_play_on_tv.
            configureButtonText(btnLaunchShow);
        });
    }

    /**
     * The dialog cannot be cancelled, so it closes only through Next, which opens the slides, or
     * Cancel, which connects at once; both save the checkbox before dismissing. The transparent
     * window background lets the inflated layout's own background show through.
     */
    private AlertDialog getDisplayHelpDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_show_launcher_help, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        alertDialogBuilder.setView(dialogView);

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CheckBox checkBox = dialogView.findViewById(R.id.checkBox);
        Button btnNext = dialogView.findViewById(R.id.btn_next);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);

        // Each tick of the checkbox writes the flag right away; Next and Cancel write the current
        // state once more.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (sharedPrefHelper != null) {
                sharedPrefHelper.setFlag("IGNORE_SHOW_LAUNCHER_HELP_CHECKBOX", isChecked);
            }
        });

        btnNext.setOnClickListener(userPressed -> {
            if (sharedPrefHelper != null) {
                sharedPrefHelper.setFlag("IGNORE_SHOW_LAUNCHER_HELP_CHECKBOX", checkBox.isChecked());
            }
            // Next only opens the slides and never calls connect() itself.
            displayHelpSlides(requireActivity());
            dialog.dismiss();
        });

        btnCancel.setOnClickListener(userPressed -> {
            if (sharedPrefHelper != null) {
                sharedPrefHelper.setFlag("IGNORE_SHOW_LAUNCHER_HELP_CHECKBOX", checkBox.isChecked());
            }
            // Despite its label, Cancel starts the launcher connection.
            showsLauncherViewModel.connect();
            dialog.dismiss();
        });

        // Back and outside touches do not close the dialog.
        dialog.setCancelable(false);

        return dialog;
    }

    private void configureConnectionProgressDialog(FragmentActivity activity) {
        // Given to the progress dialog; it disconnects (passing true) only while a connection is
        // still in progress. Boolean.TRUE.equals treats a null LiveData value as false.
        ISimpleCallback callback = () -> {
            if (Boolean.TRUE.equals(showsLauncherViewModel.getIsLauncherConnecting().getValue())) {
                showsLauncherViewModel.disconnect(true);
            }
        };
        connectionProgressDialog.config(activity, callback);
    }

    private Bundle getRedirectAfterConnectArgsInfo() {
        // When the fragment has arguments, that same Bundle is changed in place, so
        // REDIRECT_AFTER_CONNECT also travels with later navigations to search and back to the
        // remote.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putInt("REDIRECT_AFTER_CONNECT", R.id.showsLauncherFragment);
        return args;
    }

    private void configOnboarding() {
        onboardingViewModel.refresh();
        // The view model comes from the activity, so the nine slides are added once per activity;
        // later onCreate calls skip this block once the flag is set.
        if (!onboardingViewModel.isInitialized()) {

            onboardingViewModel.addSlider(
                    getResources().getString(R.string.how_to_connect_atv_launcher),
                    getResources().getString(R.string.how_to_connect_atv_launcher_info),
                    R.drawable.img_onboarding_04
            );

            onboardingViewModel.addSlider(
                    getResources().getString(R.string.open_settings_app),
                    getResources().getString(R.string.open_settings_app_info),
                    R.drawable.launcher_screen_01
            );

            onboardingViewModel.addSlider(
                    getResources().getString(R.string.go_to_device_pref),
                    getResources().getString(R.string.go_to_device_pref_info),
                    R.drawable.launcher_screen_02
            );

            onboardingViewModel.addSlider(
                    getResources().getString(R.string.go_to_about),
                    getResources().getString(R.string.go_to_about_info),
                    R.drawable.launcher_screen_03
            );

            onboardingViewModel.addSlider(
                    getResources().getString(R.string.enable_developer_mode),
                    getResources().getString(R.string.enable_developer_mode_info),
                    R.drawable.launcher_screen_04
            );

            onboardingViewModel.addSlider(
                    getResources().getString(R.string.go_to_developer_options),
                    getResources().getString(R.string.go_to_developer_option_info),
                    R.drawable.launcher_screen_05
            );

            onboardingViewModel.addSlider(
                    getResources().getString(R.string.enable_usb),
                    getResources().getString(R.string.enable_usb_info),
                    R.drawable.launcher_screen_06
            );

            onboardingViewModel.addSlider(
                    getResources().getString(R.string.connect_launcher_title),
                    getResources().getString(R.string.connect_launcher_info),
                    R.drawable.launcher_screen_07
            );

            onboardingViewModel.addSlider(
                    getResources().getString(R.string.error_handling),
                    getResources().getString(R.string.error_handling_info),
                    R.drawable.graphic_01
            );

            // Set only after the ninth addSlider call has returned.
            onboardingViewModel.setInitialized(true);
        }
    }

}
