/*
 * Hosts a tabbed control screen: a ViewPager2 with five pages (remote, touchpad, mouse, apps,
 * keyboard) whose tabs TabLayoutMediator builds, and the keyboard page is reached only through a
 * separate button. The current ControlType lives in the activity-scoped
 * DeviceControlFragmentViewModel. Tab selection, the keyboard button and the start-up redirect all
 * go through customChangeTabs, which records that type and then moves the pager. onCreate applies
 * the starting type and remote model from the arguments, onResume starts the infrared remote and
 * onDestroy stops it. LiveData observers react to send counts, connection state and keyboard
 * visibility by showing dialogs, changing header icons and recolouring the keyboard button.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.ControlType;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.domain.model.ControlState;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.service.RateAppService;
import com.pelsalio.remote_for_haier_ac.service.WatchVideoService;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.ConfigureRemoteControlDialog;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.DialogIsRemoteWorking;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.RedirectDialogToSearchDevice;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class DeviceControlFragment extends Hilt_DeviceControlFragment {
    /**
     * Argument key for an int position, which ControlType.getByPosition turns into the page the
     * screen opens on.
     */
    public static final String BUNDLE_CONTROL_TYPE_KEY = "controlType";
    /**
     * Optional int passed to the view model as the remote model; it is read only when the control
     * type key is also present.
     */
    public static final String BUNDLE_REMOTE_MODEL_KEY = "remoteModel";

    private static final String TAG = "DeviceControlFragment";

    @Inject
    public ConfigureRemoteControlDialog configureRemoteDialog;
    @Inject
    public DialogIsRemoteWorking dialogIsRemoteWorkingFragment;
    @Inject
    public AppsFragment appsFragment;
    @Inject
    public RemoteFragment remoteFragment;
    @Inject
    public TouchPadFragment touchPadFragment;
    @Inject
    public MouseFragment mouseFragment;
    @Inject
    public KeyboardFragment keyboardFragment;

    @Inject
    public RedirectDialogToSearchDevice redirectDialogToSearchDevice;
    @Inject
    public RateAppService rateAppService;
    @Inject
    public WatchVideoService watchVideoService;
    /**
     * Pages in pager order, with the keyboard last; the adapter serves them by index.
     */
    private final ArrayList<Fragment> viewPagerFragments = new ArrayList<>();
    private ViewPager2 controlsViewPager;
    private TabLayout tabLayout;
    /**
     * Set when the screen opens on a page other than the first, so the tab selection caused by
     * that redirect shows no interstitial; the next tab selection clears it.
     */
    private boolean ignoreFirstInit = false;
    private AdView bannerView;
    protected MaterialButton btnOpenKeyboard;

    public DeviceControlFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from the activity scope, so their state is shared with other
        // fragments of that activity and outlives this fragment's view.
        viewModelConnectableFragment = new ViewModelProvider(requireActivity()).get(ConnectableFragmentViewModel.class);
        viewModelDeviceControlFragment = new ViewModelProvider(requireActivity()).get(DeviceControlFragmentViewModel.class);

        Bundle args = getArguments();
        // Without a control type argument nothing is applied, and the view model keeps whatever
        // type it already holds.
        if (args == null || !args.containsKey(BUNDLE_CONTROL_TYPE_KEY)) return;

        ControlType controlType = ControlType.getByPosition(args.getInt(BUNDLE_CONTROL_TYPE_KEY));
        viewModelDeviceControlFragment.setControlType(controlType);

        if (args.containsKey(BUNDLE_REMOTE_MODEL_KEY)) {
            viewModelDeviceControlFragment.setRemoteModel(args.getInt(BUNDLE_REMOTE_MODEL_KEY));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_control, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopInfraredRemote in onDestroy.
        viewModelDeviceControlFragment.startInfraredRemote();

        // Checked on each resume so the banner hides once userHasAdsFree reports true; bannerView
        // stays null until onViewCreated has run.
        if (bannerView != null) {
            if (admobCustomService != null && admobCustomService.userHasAdsFree()) {
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModelDeviceControlFragment.stopInfraredRemote();
    }

    @Override
    protected void configRedirectFragmentAfterConnect() {
        // Destination that navigation returns to after a connection completes.
        redirectFragmentAfterConnect = R.id.deviceControlFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // configPagerTabs assigns controlsViewPager and tabLayout, which the click listener and
        // the observers use.
        configPagerTabs(view);
        btnOpenKeyboard = view.findViewById(R.id.btn_open_keyboard);
        btnOpenKeyboard.setOnClickListener(e -> {
            displayTabInterstitial();

            // Pressing while on the keyboard page toggles back: the tab layout still has the last
            // real tab selected, so the pager returns to that page. Otherwise the pager jumps to
            // the last page, which has no tab.
            if (ControlType.KEYBOARD.equals(viewModelDeviceControlFragment.getControlType())) {
                int pos = tabLayout.getSelectedTabPosition();
                customChangeTabs(pos, ControlType.getByPosition(pos));
            } else {
                customChangeTabs(viewPagerFragments.size() - 1, ControlType.KEYBOARD);
                if (keyboardFragment != null) {
                    keyboardFragment.requestKeyboardFocus();
                }
            }
        });
        bannerView = view.findViewById(R.id.bannerAdView);
        admobCustomService.loadBanner(bannerView);
        // Subscribed after btnOpenKeyboard and bannerView are assigned, because the keyboard
        // observer recolours btnOpenKeyboard.
        subscribeObservers();

        if (!viewModelDeviceControlFragment.isSmartDevice()) {
            View smartDeviceLayout = view.findViewById(R.id.layout_smart_device_header);
            smartDeviceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Records the type before moving the pager, so tab listeners and observers that fire during
     * the move read the new type.
     */
    private void customChangeTabs(int position, ControlType controlType) {
        viewModelDeviceControlFragment.setControlType(controlType);
        controlsViewPager.setCurrentItem(position, true);
    }

    private void subscribeObservers() {
        // Each new success count is checked against the is-it-working thresholds and the rate
        // dialog threshold; the userHasAdsFree result is not used.
        viewModelDeviceControlFragment.getSuccessSendKeyCounter().observe(getViewLifecycleOwner(), counter -> {
            showDialogIsRemoteWorking(counter);

            rateAppService.showRateDialog(counter, Controller.CLICKS_BEFORE_RATE_DIALOG);

            admobCustomService.userHasAdsFree();
        });

        viewModelDeviceControlFragment.getUiState().observe(getViewLifecycleOwner(), uiState -> {
            // Header views, title and animation follow the connection derived from the UI state.
            // Only WIFI and BLUETOOTH change the icon; other states keep the previous one.
            boolean successfullyConnected = viewModelConnectableFragment.getConnectionState(uiState);
            setConnectOrDisconnectViews(successfullyConnected);
            setConnectTitle(successfullyConnected);

            configureAnimation(successfullyConnected);

            if (ControlState.WIFI.equals(uiState)) {
                btnHeaderConnect.setIcon(ContextCompat.getDrawable(context, R.drawable.wifi_1));
            } else if (ControlState.BLUETOOTH.equals(uiState)) {
                btnHeaderConnect.setIcon(ContextCompat.getDrawable(context, R.drawable.bluetooth_1));
            }
        });

        viewModelConnectableFragment.getBluetoothConnectionState().observe(getViewLifecycleOwner(), connected -> {
            // Bluetooth changes are ignored unless the screen is in Bluetooth mode, so a Bluetooth
            // drop while on Wi-Fi opens no redirect dialog.
            if (!ControlState.BLUETOOTH.equals(viewModelDeviceControlFragment.getUiState().getValue())) {
                return;
            }
            handleConnectionStateChanged(connected, ControlState.BLUETOOTH);
        });

        viewModelDeviceControlFragment.getIsOpenKeyboard().observe(getViewLifecycleOwner(), isOpen -> {
            // While the keyboard is open the button is inverted to a dark background with a white
            // icon. On close, if the keyboard page is still showing, the pager returns to the
            // selected tab's page, as the button toggle does.
            if (isOpen) {
                btnOpenKeyboard.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.color_text_80, null)));
                btnOpenKeyboard.setIconTint(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.white, null)));
            } else {
                btnOpenKeyboard.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.white, null)));
                btnOpenKeyboard.setIconTint(ColorStateList.valueOf(ResourcesCompat.getColor(context.getResources(), R.color.color_pink_primary, null)));
                if (ControlType.KEYBOARD.equals(viewModelDeviceControlFragment.getControlType())) {
                    int pos = tabLayout.getSelectedTabPosition();
                    customChangeTabs(pos, ControlType.getByPosition(pos));
                }
            }
        });
    }

    /**
     * count is unboxed for the comparison. The dialog is considered only when the count equals one
     * of the two thresholds exactly. It is skipped once both shown flags are set, and the isAdded
     * check stops a second show while it is attached.
     */
    private void showDialogIsRemoteWorking(Integer count) {
        if (count == Controller.MIN_CLICKS_BEFORE_IS_WORKING_DIALOG
                || count == Controller.MIN_CLICKS_BEFORE_IS_WORKING_DIALOG_SECOND_TRY) {
            if (sharedPrefHelper.isFlagEnabled("SHOWED_IS_REMOTE_WORKING_DIALOG", false) &&
                    sharedPrefHelper.isFlagEnabled("SHOWED_IS_REMOTE_WORKING_DIALOG02", false)) {
                return;
            }
            if (!dialogIsRemoteWorkingFragment.isAdded()) {
                dialogIsRemoteWorkingFragment.show(getParentFragmentManager());
            }
        }
    }

    private void configPagerTabs(View view) {
        initiatePagerFragments();
        // The child fragment manager and the view lifecycle make the pages belong to this fragment
        // and tie them to its view.
        DeviceControlCollectionAdapter pagerAdapter = new DeviceControlCollectionAdapter(this.getChildFragmentManager(), this.getViewLifecycleOwner().getLifecycle());

        controlsViewPager = view.findViewById(R.id.pager_main_control);
        tabLayout = view.findViewById(R.id.main_controls_tab_layout);

        configViewPager(pagerAdapter);
        configureTabLayout();

        // Opens on the page of the view model's current type, which onCreate may have set from the
        // arguments.
        redirectToPage(viewModelDeviceControlFragment.getControlType().getPosition());
    }


    private void configViewPager(DeviceControlCollectionAdapter pagerAdapter) {
        controlsViewPager.setAdapter(pagerAdapter);

        // Swiping is off, so pages change only through tabs, the keyboard button or code.
        controlsViewPager.setUserInputEnabled(false);

        // The callback only calls super and adds no per-page behaviour.
        controlsViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    private void displayTabInterstitial() {
        // The interstitial chance comes from remote config, and the tab counter is increased after
        // every attempt, whether or not an ad shows.
        int chance = firebaseCustomRemoteConfig.getIntValue("chance_for_interstitial_high");
        admobCustomService.showInterstitialAd(chance, this.requireActivity(), true);
        admobCustomService.increaseTabCounter();
    }


    private void configureTabLayout() {
        // The mediator must attach first because it creates one tab per adapter item, including
        // the keyboard page that the next line trims.
        configTabLayoutMediator();
        // The last page (keyboard) has no tab of its own
        tabLayout.removeTabAt(tabLayout.getTabCount() - 1);
        // Added after the mediator so the tab creation during attach does not reach this listener.
        tabLayout.addOnTabSelectedListener(getTabSelectedListener());
    }

    private void configTabLayoutMediator() {
        new TabLayoutMediator(tabLayout, controlsViewPager,
                (TabLayout.Tab tab, int position) -> {
                    // Each tab starts with its off icon and an empty label. Only the tab matching
                    // the current type is styled as selected.
                    View customTabView = LayoutInflater.from(context).inflate(R.layout.tab_custom_layout, tabLayout, false);

                    TextView tabText = customTabView.findViewById(R.id.tab_text);
                    ControlType currentControlType = ControlType.getByPosition(position);
                    tabText.setCompoundDrawablesRelativeWithIntrinsicBounds(currentControlType.getIconOff(), 0, 0, 0);

                    ControlType selectedControlType = viewModelDeviceControlFragment.getControlType();
                    if (selectedControlType.getPosition() == position) {
                        setSelectedTabStyle(tabText, position);
                    } else if (ControlType.KEYBOARD.equals(selectedControlType) && position == 0) {
                        setSelectedTabStyle(tabText, 0);
                    }
                    tab.setCustomView(customTabView);
                }).attach();
    }

    @NonNull
    private TabLayout.OnTabSelectedListener getTabSelectedListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                int position = tab.getPosition();
                if (customView != null) {
                    TextView tabText = customView.findViewById(R.id.tab_text);
                    setSelectedTabStyle(tabText, position);
                }
                // Runs for programmatic selections too, such as setCurrentItem from
                // customChangeTabs, so the view model type always follows the selected tab.
                viewModelDeviceControlFragment.setControlType(ControlType.getByPosition(position));
                // Only the first selection after a redirect to a non-zero page skips the
                // interstitial; the flag is cleared afterwards so later taps show it.
                if (!ignoreFirstInit) {
                    displayTabInterstitial();
                }
                ignoreFirstInit = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabText = customView.findViewById(R.id.tab_text);
                    // The unselected tab gets its off icon, the unselected tint and no label, so
                    // only the selected tab shows text.
                    tabText.setCompoundDrawablesRelativeWithIntrinsicBounds(ControlType.getByPosition(tab.getPosition()).getIconOff(), 0, 0, 0);
                    Drawable[] drawables = tabText.getCompoundDrawables();
                    for (Drawable drawable : drawables) {
                        if (drawable != null) {
                            drawable.setColorFilter(new PorterDuffColorFilter(
                                    ContextCompat.getColor(tabText.getContext(), R.color.color_tab_txt_unselected),
                                    PorterDuff.Mode.SRC_IN));
                        }
                    }
                    tabText.setText(null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting matters when the keyboard page is showing while a tab stays
                // selected. For example, with the touch tab at 1 selected and the pager on the
                // keyboard page, a tap sees the current item differ from 1 and switches back to
                // page 1.
                int pos = tab.getPosition();
                if (controlsViewPager.getCurrentItem() != pos) {
                    customChangeTabs(pos, ControlType.getByPosition(pos));
                }
            }
        };
    }

    private void setSelectedTabStyle(TextView tabText, int position) {
        // The tint goes to every non-null compound drawable, which here is only the icon just set.
        tabText.setCompoundDrawablesRelativeWithIntrinsicBounds(ControlType.getByPosition(position).getIconOn(), 0, 0, 0);

        Drawable[] drawables = tabText.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(tabText.getContext(), R.color.color_tab_txt_selected),
                        PorterDuff.Mode.SRC_IN));
            }
        }
        tabText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_tab_txt_selected, null));
        // Only the selected tab carries a label; onTabUnselected clears it again.
        tabText.setText(getControlTabText(position));
    }

    @Override
    protected void handleConnectionStateChanged(Boolean isConnected, ControlState controlState) {
        // super runs first. A Wi-Fi connection may then open the configure dialog, and any
        // disconnection opens the redirect dialog; a Bluetooth connection adds nothing.
        super.handleConnectionStateChanged(isConnected, controlState);
        if (isConnected && ControlState.WIFI.equals(controlState)) {
            showConfigureRemoteDialog();
        } else if (!isConnected) {
            displayRedirectConnectDialog(controlState);
        }
    }

    protected void showConfigureRemoteDialog() {
        // Shown only when the current adapter asks for it. It cannot be cancelled, so it must be
        // closed through its own controls. It uses the activity's fragment manager, and isAdded
        // prevents a double show.
        boolean showConfigureDialog = viewModelDeviceControlFragment.getCurrentUsedAdapter().isDisplayAdapterConfigureDialog();
        if (showConfigureDialog) {
            configureRemoteDialog.config(viewModelDeviceControlFragment.getCurrentAdapterTag());
            configureRemoteDialog.setCancelable(false);

            if (!configureRemoteDialog.isAdded()) {
                configureRemoteDialog.show(activity.getSupportFragmentManager());
            }
        }
    }

    private void displayRedirectConnectDialog(ControlState controlState) {
        // Configured before the checks, which read the dialog's ignore flag name.
        redirectDialogToSearchDevice.config(controlState);

        // The dialog is skipped if it is already displayed or added, or if the user set its ignore
        // flag.
        if (redirectDialogToSearchDevice.isDisplayed() || sharedPrefHelper.isFlagEnabled(redirectDialogToSearchDevice.getIgnoreFlagName(), false) ||
                redirectDialogToSearchDevice.isAdded())
            return;

        redirectDialogToSearchDevice.show(activity.getSupportFragmentManager());
    }

    private void redirectToPage(int pageNumber) {
        if (pageNumber != 0) {
            ignoreFirstInit = true;
        }
        // Utils.waitForLayout runs the switch after the pager has been laid out, not during
        // onViewCreated.
        Utils.waitForLayout(controlsViewPager, () -> {
            customChangeTabs(pageNumber, ControlType.getByPosition(pageNumber));
        });
    }

    /**
     * Position 3 and anything beyond fall through to the apps label; the keyboard page has no tab,
     * so its position is not styled here.
     */
    private String getControlTabText(int position) {
        if (position == 0) {
            return context.getResources().getString(R.string.remote);
        } else if (position == 1) {
            return context.getResources().getString(R.string.touch);
        } else if (position == 2) {
            return context.getResources().getString(R.string.mouse);
        }

        return context.getResources().getString(R.string.apps);
    }

    private void initiatePagerFragments() {
        // When the view is recreated onViewCreated runs again on the same instance. After the
        // first call the list holds five pages, so this guard stops the pages being added twice.
        if (viewPagerFragments.size() < 4) {
            viewPagerFragments.add(remoteFragment);
            viewPagerFragments.add(touchPadFragment);
            viewPagerFragments.add(mouseFragment);
            viewPagerFragments.add(appsFragment);
            viewPagerFragments.add(keyboardFragment);
        }
    }

    public class DeviceControlCollectionAdapter extends FragmentStateAdapter {
        public DeviceControlCollectionAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Out-of-range positions fall back to the remote page.
            if (position >= viewPagerFragments.size()) {
                return viewPagerFragments.get(0);
            }
            return viewPagerFragments.get(position);
        }

        @Override
        public int getItemCount() {
            // Five once initiatePagerFragments has run, which configPagerTabs ensures before the
            // adapter is set.
            return viewPagerFragments.size();
        }
    }
}
