/*
 * Hosts the app's navigation drawer, toolbar and top bar around a NavHostFragment, and reacts to
 * every navigation change. onCreate gets activity-scoped view models, takes the NavController from
 * the host fragment and registers this activity as its destination listener. It then builds the
 * drawer, the drawer buttons and the top bar, in that order: the drawer setup needs navController,
 * and button highlighting needs the lookup map filled. On each destination change the activity
 * highlights the matching drawer button and switches the top bar between a search box and a title
 * with icon. It may also request an interstitial ad, with a chance taken from remote config
 * values.
 */
package com.pelsalio.remote_for_haier_ac;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.pelsalio.remote_for_haier_ac.common.ControlType;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.SearchShowFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.process.RemoteControlJsonFileProcessor;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MainActivity extends Hilt_MainActivity implements NavController.OnDestinationChangedListener {

    /**
     * Argument key: a destination opened with this boolean set to true gets no interstitial
     * attempt and does not advance the ad navigation counter.
     */
    public static final String SKIP_INTERSTITIAL = "skipInterstitial";

    public static final int MIN_THRESHOLD_SEARCH = 2;
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Maps fragment ids to their drawer button and icon
     */
    private final HashMap<Integer, Pair<MaterialButton, ImageView>> lookupFragmentIdButton = new HashMap<>();
    /**
     * Destinations whose top bar shows the search box instead of a title.
     */
    private final List<Integer> searchableFragments = Arrays.asList(
            R.id.chooseRemoteFragment,
            R.id.deviceControlFragment,
            R.id.showsLauncherFragment);

    /**
     * Title-bar icon per destination; destinations missing here show no icon. The map is an
     * anonymous HashMap subclass whose instance initializer fills it.
     */
    private final HashMap<Integer, Integer> fragmentIcons = new HashMap<Integer, Integer>() {{
        put(R.id.noAdsFragment, R.drawable.premium_icon);
        put(R.id.settingsFragment, R.drawable.settings);
        put(R.id.contactFragment, R.drawable.contact_icon);
        put(R.id.connectFragment, R.drawable.wifi_1);
        put(R.id.connectBluetoothFragment, R.drawable.bluetooth_1);
        put(R.id.pairingFragment, R.drawable.tv_icon);
        put(R.id.searchShowsFragment, R.drawable.ic_search);
    }};

    /**
     * Destinations that use the chance_for_interstitial_high remote config value instead of the
     * normal one.
     */
    private final List<Integer> highAdsFragments = Arrays.asList(
            R.id.deviceControlFragment, R.id.reconnectFragment,
            R.id.connectFragment, R.id.searchShowsFragment,
            R.id.showsLauncherFragment);

    /**
     * Default resource id of fragment showed when this activity starts up
     */
    private int currentNavigationId = R.id.mainFragment;
    private AppBarConfiguration mAppBarConfiguration;
    private NavController navController;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private RelativeLayout fragmentTitleContainer;
    private LinearLayout searchContainer;
    private MaterialTextView fragmentTitle;
    private ImageView fragmentIcon;
    private ConnectFragmentViewModel viewModelConnectFragment;
    private DeviceControlFragmentViewModel viewModelDeviceControlFragment;
    private ConnectableFragmentViewModel viewModelConnectableFragment;
    private SearchShowFragmentViewModel viewModelSearchShowFragment;
    /**
     * The injected fields are public so MainActivity_MembersInjector can assign them directly.
     */
    @Inject
    public FirebaseCustomRemoteConfig firebaseCustomRemoteConfig;
    @Inject
    public AdmobCustomService admobCustomService;
    @Inject
    public AppOpenManager appOpenManager;

    @Inject
    public Controller controller;

    @Inject
    public RemoteControlJsonFileProcessor processor;

    /**
     * Returning false keeps the activity from showing an options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // ViewModelProvider(this) scopes each view model to this activity, so fragments that ask
        // the activity's provider for the same class receive the same instance.
        viewModelConnectFragment =
                new ViewModelProvider(this).get(ConnectFragmentViewModel.class);

        viewModelDeviceControlFragment =
                new ViewModelProvider(this).get(DeviceControlFragmentViewModel.class);

        viewModelConnectableFragment =
                new ViewModelProvider(this).get(ConnectableFragmentViewModel.class);

        viewModelSearchShowFragment =
                new ViewModelProvider(this).get(SearchShowFragmentViewModel.class);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);

        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
            // Registering this activity routes every destination change through
            // onDestinationChanged, including the current destination if one already exists.
            navController.addOnDestinationChangedListener(this);
        }

        firebaseCustomRemoteConfig.init(getApplicationContext().getPackageName());

        // appOpenManager receives the controller only when the host fragment was found.
        if ((navHostFragment != null ? navHostFragment.requireActivity() : null) != null) {
            appOpenManager.setNavController(navController);
        }

        controller.setupAdapters();

        // The drawer is set up before setNavigationButtons and setTopBarLayouts, and the buttons
        // map must be filled before updateCurrentNavigationId can highlight anything.
        setupNavigationDrawer();

        setNavigationButtons();

        // Until this call the top-bar view fields are null, which is why updateTopBarLayout checks
        // them before use.
        setTopBarLayouts();

        viewModelSearchShowFragment.syncDb();

    }

    /**
     * Setup for navigation drawer
     */
    private void setupNavigationDrawer() {
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        /*In Android Toolbar is provided as a generalization of ActionBar. Apps typically have toolbars at the top of the screen
         * but they can also be placed anywhere else. The Toolbar widget in the support library is an application level component
         * and not like Action Bar, which is Activity level with top position. This app bar is acting as the Action bar for each Screen.
         * Next line is used to attach Toolbar widget as the Action Bar*/
        setSupportActionBar(toolbar);
        // Destinations listed here are top level: the toolbar shows the drawer toggle on them
        // instead of an up arrow, and navigateUp opens the drawer.
        mAppBarConfiguration =
                new AppBarConfiguration.Builder(R.id.mainFragment,
                        R.id.noAdsFragment,
                        R.id.chooseRemoteFragment,
                        R.id.showsLauncherFragment,
                        R.id.settingsFragment,
                        R.id.contactFragment)
                        .setOpenableLayout(drawer)
                        .build();

        NavigationUI.setupWithNavController(navigationView, navController);

        NavigationUI.setupWithNavController(toolbar, navController, mAppBarConfiguration);

        // Replaces the selection listener that setupWithNavController installed on navigationView.
        // A tap now navigates straight to the item's id and closes the drawer, and returning true
        // marks the item as selected.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            // handle navigation here
            navController.navigate(menuItem.getItemId());
            drawer.closeDrawers();
            return true;
        });
    }

    private void setNavigationButtons() {
        MaterialButton btnMain = findViewById(R.id.btnMainFragment);
        ImageView iconMain = findViewById(R.id.home_icon);

        MaterialButton btnNoAds = findViewById(R.id.btnNoAdsFragment);
        ImageView iconNoAds = findViewById(R.id.premium_icon);

        MaterialButton btnChooseRemote = findViewById(R.id.btnChooseRemoteFragment);
        ImageView iconRemote = findViewById(R.id.remote_icon);

        MaterialButton btnShowLauncher = findViewById(R.id.btnShowsLauncherFragment);
        ImageView iconShowLauncher = findViewById(R.id.shows_launcher_icon);

        // On devices that controller does not report as smart, the shows-launcher row is hidden,
        // though its button is still mapped below.
        if (!controller.isSmartDevice()) {
            RelativeLayout showLauncherMenuRow = findViewById(R.id.shows_launcher_menu_row);
            showLauncherMenuRow.setVisibility(View.GONE);
        }

        MaterialButton btnSettings = findViewById(R.id.btnSettingsFragment);
        ImageView iconSettings = findViewById(R.id.settings_icon);

        MaterialButton btnContact = findViewById(R.id.btnContactFragment);
        ImageView iconContact = findViewById(R.id.contact_icon);

        // Keys are destination ids, and updateCurrentNavigationId repaints only when its id is one
        // of these six keys.
        lookupFragmentIdButton.put(R.id.mainFragment, new Pair<>(btnMain, iconMain));
        lookupFragmentIdButton.put(R.id.noAdsFragment, new Pair<>(btnNoAds, iconNoAds));
        lookupFragmentIdButton.put(R.id.chooseRemoteFragment, new Pair<>(btnChooseRemote, iconRemote));
        lookupFragmentIdButton.put(R.id.showsLauncherFragment, new Pair<>(btnShowLauncher, iconShowLauncher));
        lookupFragmentIdButton.put(R.id.settingsFragment, new Pair<>(btnSettings, iconSettings));
        lookupFragmentIdButton.put(R.id.contactFragment, new Pair<>(btnContact, iconContact));

        // Each click listener captures its map entry, so the button navigates to the destination
        // id it was stored under.
        for (Map.Entry<Integer, Pair<MaterialButton, ImageView>> entry : lookupFragmentIdButton.entrySet()) {
            if (entry.getValue() != null)
                entry.getValue().first.setOnClickListener(l -> onNavigationButtonClick(entry.getKey()));
        }

        // Highlights the default mainFragment entry, or whichever destination the listener has
        // already recorded.
        updateCurrentNavigationId(currentNavigationId);
    }

    private void setTopBarLayouts() {
        fragmentTitleContainer = findViewById(R.id.fragment_title_container);
        fragmentTitle = findViewById(R.id.fragment_title);
        fragmentIcon = findViewById(R.id.bar_icon);
        searchContainer = findViewById(R.id.search_container);

        // Set navOption for transition animations
        NavOptions navOptions = new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build();

        MaterialButton searchButton = findViewById(R.id.btn_search);
        MaterialButton searchInputButton = findViewById(R.id.search_input_activity);

        // The search input and the search button lead to the same navigation and share one
        // slide-animation NavOptions.
        searchInputButton.setOnClickListener(v -> {
            navToSearch(navOptions);
        });
        searchButton.setOnClickListener(v -> {
            navToSearch(navOptions);
        });
    }

    private void navToSearch(NavOptions navOptions){
        // Returns quietly when there is no controller or current destination, and ignores the tap
        // while already on the search screen so that screen is not stacked twice.
        if (navController != null && navController.getCurrentDestination() != null) {
            if (navController.getCurrentDestination().getId() != R.id.searchShowsFragment) {
                navController.navigate(R.id.searchShowsFragment, new Bundle(), navOptions);
            }
        }
    }

    /**
     * Method is used to navigate from one screen to other using MaterialButton's Click
     *
     * @param fragId The fragment id which needs to be navigated
     */
    public void onNavigationButtonClick(int fragId) {

        // The drawer closes on every click, even when the tapped destination is already showing.
        drawer.closeDrawer(navigationView);

        // Navigating to the current destination would push a second copy of it, so the click is
        // ignored in that case.
        if (fragId != currentNavigationId) {
            navController.navigate(fragId);
        }
    }


    @Override
    public void onBackPressed() {
        // Back handling runs in this order: an open drawer is closed first. Then, on the device
        // control screen in keyboard mode, the keyboard is closed through the view model instead
        // of leaving the screen. Otherwise the default back handling runs.
        if (drawer != null && drawer.isOpen())
            drawer.close();
        else {
            if (ControlType.KEYBOARD.equals(viewModelDeviceControlFragment.getControlType()) &&
                    navController != null && navController.getCurrentDestination() != null &&
                    navController.getCurrentDestination().getId() == R.id.deviceControlFragment) {
                viewModelDeviceControlFragment.closeKeyboardFromActivity();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // On top-level destinations navigateUp opens the drawer, and elsewhere it pops the back
        // stack; super handles the case where NavigationUI did nothing.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }


    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
        // The id is recorded first, so a later drawer click on this same destination is ignored.
        updateCurrentNavigationId(destination.getId());

        boolean skipInterstitial = false;

        // The flag counts only when the key is present and true; a missing or false value leaves
        // interstitials enabled.
        if (arguments != null) {
            if (arguments.containsKey(SKIP_INTERSTITIAL) && arguments.getBoolean(SKIP_INTERSTITIAL))
                skipInterstitial = true;
        }

        Log.d(TAG, "Handling destination change.");
        int idDestination = destination.getId();

        int chanceOfInterstitial = getChanceForInterstitial(controller, idDestination);

        // The pairing screen never triggers the interstitial logic.
        if (idDestination != R.id.pairingFragment && !skipInterstitial) {
            runShowInterstitialLogic(chanceOfInterstitial);
        }

        updateTopBarLayout(destination.getLabel(), idDestination);

        // A skipped interstitial also leaves the navigation counter unchanged.
        if (admobCustomService != null && !skipInterstitial)
            admobCustomService.increaseNavCounter();

    }

    private void updateTopBarLayout(CharSequence destinationLabel, int idDestination) {
        // Examples: chooseRemoteFragment hides the title and shows search only for smart devices.
        // settingsFragment shows its label with the settings icon. mainFragment shows its label
        // with no icon, because fragmentIcons lacks it.
        if (searchableFragments.contains(idDestination)) {
            if (searchContainer != null)
                if (!controller.isSmartDevice())
                    searchContainer.setVisibility(View.GONE);
                else
                    searchContainer.setVisibility(View.VISIBLE);
            if (fragmentTitleContainer != null)
                fragmentTitleContainer.setVisibility(View.GONE);
        } else { // NON SEARCH FRAGMENTS
            if (searchContainer != null)
                searchContainer.setVisibility(View.GONE);
            if (fragmentTitleContainer != null) {
                // fragmentTitle and fragmentIcon are looked up together with
                // fragmentTitleContainer, so a non-null container means they are set too.
                fragmentTitle.setText(destinationLabel);
                fragmentTitleContainer.setVisibility(View.VISIBLE);
                if (fragmentIcons.containsKey(idDestination)) {
                    Integer iconResId = fragmentIcons.get(idDestination);
                    if (iconResId != null) {
                        fragmentIcon.setVisibility(View.VISIBLE);
                        fragmentIcon.setImageResource(iconResId);
                    }
                } else {
                    fragmentIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * There are three outcomes. If the app-open ad was just shown, that flag is reset and nothing
     * else happens. If the user arrived from the splash screen, that flag is reset and the
     * wait_screens_after_aoa remote config value goes to decreaseNavCounter. Otherwise
     * showInterstitialAd gets the chance computed for this destination.
     */
    private void runShowInterstitialLogic(int chanceOfInterstitial) {
        if (admobCustomService != null) {
            if (!(appOpenManager != null && appOpenManager.isAdWasShown())) {
                if (appOpenManager != null && appOpenManager.isRedirectedFromSplash()) {
                    appOpenManager.setRedirectedFromSplash(false);
                    admobCustomService
                            .decreaseNavCounter(firebaseCustomRemoteConfig
                                    .getIntValue("wait_screens_after_aoa"));
                } else {
                    admobCustomService.showInterstitialAd(chanceOfInterstitial, this, false);
                }
            } else appOpenManager.setAdWasShown(false);
        }
    }

    /**
     * currentNavigationId always updates, but colors change only for drawer destinations;
     * navigating to connectFragment, for instance, leaves the last drawer highlight in place.
     */
    private void updateCurrentNavigationId(int resId) {
        currentNavigationId = resId;

        if (lookupFragmentIdButton != null && lookupFragmentIdButton.containsKey(resId)) {
            for (Map.Entry<Integer, Pair<MaterialButton, ImageView>> entry : lookupFragmentIdButton.entrySet()) {
                int colorRes;
                // Example: with resId set to settingsFragment, the settings button text and icon
                // tint turn pink and the other five entries return to the text color.
                if (resId == entry.getKey())
                    colorRes = R.color.color_pink_primary;
                else
                    colorRes = R.color.color_text;

                if (entry.getValue() != null) {
                    entry.getValue().first.setTextColor(getResources().getColor(colorRes));
                    entry.getValue().second.setImageTintList(ColorStateList.valueOf(getResources().getColor(colorRes)));
                }
            }
        }
    }

    /**
     * Starts from the normal chance, switches to the high chance for highAdsFragments, and forces
     * 0 for the splash destination. For example, connectFragment gets
     * chance_for_interstitial_high, while mainFragment keeps chance_for_interstitial_normal.
     */
    private int getChanceForInterstitial(@NonNull NavController controller, int idDestination) {
        int chanceOfInterstitial = firebaseCustomRemoteConfig.getIntValue("chance_for_interstitial_normal");

        if (highAdsFragments.contains(idDestination)) {
            chanceOfInterstitial = firebaseCustomRemoteConfig.getIntValue("chance_for_interstitial_high");
        } else if (idDestination == AppOpenManager.SPLASH_FRAGMENT_ID) {
            chanceOfInterstitial = 0;
        }
        // A second check also forces 0 whenever the controller's current destination is the splash
        // screen.
        NavDestination prevDestination = controller.getCurrentDestination();
        if (prevDestination != null && prevDestination.getId() == AppOpenManager.SPLASH_FRAGMENT_ID) {
            chanceOfInterstitial = 0;
        }

        return chanceOfInterstitial;
    }


}
