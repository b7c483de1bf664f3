/*
 * Loads, caches and shows one app-open ad in response to the process coming to the foreground. The
 * constructor registers the instance both for activity callbacks, which keep currentActivity
 * current, and for process lifecycle events, where the first ON_START only fetches and later ones
 * try to show. Showing passes a chain of skip checks, moves navigation to the splash destination,
 * shows the cached ad and, when it closes or fails, pops back to the remembered destination. The
 * load and show flags are static, and setNavController must be called before any show, because
 * redirectFragment dereferences navController.
 */
package com.pelsalio.remote_for_haier_ac;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppOpenManager implements Application.ActivityLifecycleCallbacks,
                                        LifecycleEventObserver {

    private static final String TAG = "AppOpenManager";
    /**
     * Destination placed behind the ad while it is on screen; it is public, static and mutable.
     */
    public static int SPLASH_FRAGMENT_ID = R.id.splashFragment;
    /**
     * Destination recorded just before redirecting to splash, used to pop back after the ad; 0
     * until the first show.
     */
    private int lastViewedFragId = 0;

    private final String appOpenAdId;
    /**
     * Wall-clock millis of the last successful load; it only matters together with a non-null
     * appOpenAd.
     */
    private long loadTime = 0;
    /**
     * Counted in hours: a cached ad older than 4 hours is treated as unavailable.
     */
    private static final int MIN_LOAD_TIME = 4;

    private final Random rand = new Random();

    /** Checks if app has been restored/started for the first time
     * or returned from background. */
    private int onStartCounter = 0;
    /** Checks if user wasn't shown AppOpenAd yet.*/
    private boolean isAdWasShown = false;

    /**
     * Turned true by every navigateToDestination call, in either direction; it is never cleared
     * inside this class except through the setter.
     */
    private boolean isRedirectedFromSplash = false;

    private NavController navController;

    /** Returns true if the app open ad is showing. */
    private static boolean isShowingAd = false;

    /** Keeps a reference to the current {@link Activity}. */
    private Activity currentActivity;
    /**
     * Cached loaded ad; set by onAdLoaded and cleared when the ad is dismissed or fails to show.
     */
    private AppOpenAd appOpenAd = null;

    // used to check if ad is loading.
    private static boolean isLoadingAd = false;

    private final MainApplication application;

    private final AdmobCustomService admobCustomService;

    private final EventsService eventsService;
    private final FirebaseCustomRemoteConfig remoteConfig;

    @Inject
    public AppOpenManager(MainApplication app,
                          AdmobCustomService admobCustomService,
                          FirebaseCustomRemoteConfig remoteConfig,
                          EventsService eventsService) {

        this.application = app;
        this.admobCustomService = admobCustomService;
        this.remoteConfig = remoteConfig;
        // Registered here so onActivityStarted can track the activity that the ad is shown on and
        // that navigation is posted to.
        app.registerActivityLifecycleCallbacks(this);
        this.eventsService = eventsService;
        this.appOpenAdId = app.getString(R.string.ad_unit_id_app_open_ad);

        // add event observer codes.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @Override
    public void onStateChanged(final LifecycleOwner lifecycleOwner,
                               final Lifecycle.Event event) {

        if (Lifecycle.Event.ON_START.equals(event)) {
            // The first process-level ON_START is the app launch, so there is no ad to show yet;
            // every later one is a return from background.
            onStartCounter++;
            saveLogOnStartEvent();

            //separate the if block for showing and load.
            if (onStartCounter > 1) {
                Log.d(TAG, "Try show app open ad.");

                showAdIfAvailable();
            } else {
                Log.d(TAG, "First open, fetch ad.");
                fetchAd(); //fetch immediately if it's first start of the app.
            }
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {

        if (shouldSkipAppOpenAd()) {
            return;
        }

        //Show app open
        if (isAdAvailable()) {
            Log.d(TAG, "Will show ad.");
            // Saves the current destination, then navigates forward to splash, so splash sits
            // behind the ad and the saved id is used to return.
            redirectFragment(true, SPLASH_FRAGMENT_ID);

            FullScreenContentCallback fullScreenContentCallback = getFullScreenContentCallback();

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d(TAG, "Can not show ad.");
            fetchAd();
        }

    }

    private FullScreenContentCallback getFullScreenContentCallback() {
        return new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null;
                isShowingAd = false;

                // The next ad starts loading right after dismissal; on a show failure no load
                // starts here, and the next unskipped showAdIfAvailable call fetches instead.
                fetchAd();
                // With saveCurrentDestination false, this pops the back stack down to the saved
                // destination.
                redirectFragment(false, lastViewedFragId);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;

                Log.e(TAG, adError.getMessage());

                redirectFragment(false, lastViewedFragId);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // While this static flag is true, onActivityStarted stops replacing
                // currentActivity and shouldSkipAppOpenAd rejects new shows.
                isShowingAd = true;
                setAdWasShown(true);
            }
        };
    }

    private boolean shouldSkipAppOpenAd() {
        // The random chance is checked first, so each call draws a new number, even when a later
        // check would skip.
        if (!isShowAdCondition()) {
            Log.w(TAG, "not showing ad.");
            return true;
        }

        //check extend conditon
        if (remoteConfig != null
            && remoteConfig.getBoolValue("extend_aoa_condition")
            && !isShowAdExtendedCondition()) {

            Log.w(TAG, "not showing ad, failed extended condition.");
            return true;
        }

        // To not show appopen if interstitial or rewarded is showing
        if (admobCustomService != null
            && (admobCustomService.isShowingInterstitial()
            || admobCustomService.isShowingReward())) {

            Log.w(TAG, "Already showing fullscreen ad. skip app open ad.");
            return true;
        }

        if (admobCustomService != null &&
            admobCustomService.userHasAdsFree()) {
            return true;
        }

        if (isShowingAd) {
            Log.d(TAG, "The app open ad is already showing.");
            return true;
        }

        return false;
    }

    private boolean isShowAdExtendedCondition() {
        int minShowedInterAndRewInitial = admobCustomService.getShowedInterstitialOnNavNum();
        // Example: with 3 interstitials shown on navigation and a minimum of 2, the ad is allowed
        // once the nav counter reaches 5.
        return admobCustomService.getNavCounter() >= minShowedInterAndRewInitial + admobCustomService.getNavMinShowNum();
    }

    private boolean isShowAdCondition() {
        int definedPercentageToShow = getChanceAppOpenAd();

        // nextInt(100) yields 0 to 99; with chance 30, values 70 to 99 pass, which is 30 of 100;
        // chance 0 never passes and chance 100 always does.
        return rand.nextInt(100) >= 100 - definedPercentageToShow;
    }

    private int getChanceAppOpenAd() {
        if (remoteConfig != null) {
            return remoteConfig.getIntValue("chance_for_aoa");
        } else {
            // Without remote config, the static default is read and parsed from its string form.
            return Integer.parseInt(String.valueOf(FirebaseCustomRemoteConfig.STATIC_DEFAULTS.get("chance_for_aoa")));
        }
    }

    private void setCurrentDestFragId(NavDestination currentDestination) {

        if (currentDestination != null) {
            this.lastViewedFragId = currentDestination.getId();
        } else {
            // A null destination falls back to chooseRemoteFragment as the place to return to.
            this.lastViewedFragId = R.id.chooseRemoteFragment;
        }
    }

    private void redirectFragment(boolean saveCurrentDestination, int destinationId) {

        Log.d(TAG, "Redirecting to relevant fragment.");

        NavDestination currentDestination = navController.getCurrentDestination();

        // A forward move to splash navigates; a return pops, so the splash entry leaves the back
        // stack.
        boolean popBackStack = true;

        if (saveCurrentDestination) {
            setCurrentDestFragId(currentDestination);
            popBackStack = false;
        }

        if (currentDestination != null) {

            // No navigation if already there; opening the ad while on splash records splash itself
            // as lastViewedFragId.
            if (currentDestination.getId() != destinationId) {
                navigateToDestination(popBackStack, destinationId);
            }
        } else {
            navigateToDestination(popBackStack, destinationId);
        }
    }

    private void navigateToDestination(boolean popBackStack, int destinationId) {
        setRedirectedFromSplash(true);

        if (popBackStack) {
            if (currentActivity != null) {
                //this is when come from appopen ad.
                currentActivity.runOnUiThread(() -> navController.popBackStack(destinationId, false));
            } else {
                // With inclusive false, this pops entries until destinationId is on top and keeps
                // it.
                navController.popBackStack(destinationId, false);
            }

        } else {
            if (currentActivity != null) {
                //this is when come from appopen ad.
                currentActivity.runOnUiThread(() -> navController.navigate(destinationId));
            } else {
                navController.navigate(destinationId);
            }

        }

    }

    /**
     * Request an ad
     */
    public void fetchAd() {

        // Have unused ad, no need to fetch another.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }

        // Set before the load so that a second fetchAd call during a pending load returns early;
        // both callbacks reset it.
        isLoadingAd = true;
        AdRequest adRequest = getAdRequest();

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Called when an app open ad has loaded.
                appOpenAd = ad;
                isLoadingAd = false;

                // Starts the expiry window that isAdAvailable checks.
                loadTime = (new Date()).getTime();

                Log.d(TAG, "App open ad loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoadingAd = false;
                Log.d(TAG, "failed to load");
            }
        };

        // Loads with the application context and portrait orientation; the result arrives only
        // through loadCallback.
        AppOpenAd.load(application, appOpenAdId,
                adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo() {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // Example: at 3h59m, 14,340,000 is less than 14,400,000, so the ad is fresh; at exactly 4
        // hours it has expired.
        return (dateDifference < (numMilliSecondsPerHour * MIN_LOAD_TIME));
    }

    public boolean isAdAvailable() {
        // A null ad short-circuits the check, so loadTime is read only for an ad that exists.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //nothing to do yet
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing, the ad's own activity starts; skipping it keeps currentActivity
        // on the app activity, which the dismiss navigation uses.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //nothing to do yet
    }

    @Override
    public void onActivityStopped(Activity activity) {
        //nothing to do yet
    }

    @Override
    public void onActivityPaused(Activity activity) {
        //nothing to do yet
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        //nothing to do yet
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //nothing to do yet
    }

    private void saveLogOnStartEvent() {
        Bundle params = new Bundle();
        // The counter is sent as a string, for example "1" on launch and "2" on the first return.
        params.putString("START_COUNT", String.valueOf(onStartCounter));
        // Logged on every ON_START before the show-or-fetch decision.
        eventsService.saveLogEvent(params, "event_app_start", "fetched_start_info", true);
    }


    //GETTER AND SETTERS
    public boolean isAdWasShown() {
        return isAdWasShown;
    }

    /**
     * Set to true by onAdShowedFullScreenContent; nothing in this class sets it back to false.
     */
    public void setAdWasShown(boolean adWasShown) {
        isAdWasShown = adWasShown;
    }

    public void setNavController(NavController navController) {
        this.navController = navController;
    }

    public boolean isRedirectedFromSplash() {
        return isRedirectedFromSplash;
    }

    public void setRedirectedFromSplash(boolean redirectedFromSplash) {
        isRedirectedFromSplash = redirectedFromSplash;
    }

    public int getLastViewedFragId() {
        return lastViewedFragId;
    }
}
