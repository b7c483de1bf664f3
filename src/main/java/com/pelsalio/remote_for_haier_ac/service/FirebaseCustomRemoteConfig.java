/*
 * Wraps Firebase Remote Config so callers can read ad-frequency and launcher tuning values by
 * short key. init derives an app prefix from a package-style name, builds per-app defaults whose
 * keys carry that prefix, hands them to Remote Config and starts an asynchronous fetch whose
 * outcome is reported through EventsService. The getters read through Remote Config once it
 * exists. They fall back to the per-app defaults and then to the unprefixed static defaults, so
 * init must run before any getter for remote values to take effect. appPrefix, APP_DEFAULTS and
 * remoteConfig are the state shared between init and the getters.
 */
package com.pelsalio.remote_for_haier_ac.service;

import android.os.Bundle;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ShowsLauncherFragmentViewModel;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FirebaseCustomRemoteConfig {
    private static final String TAG = FirebaseCustomRemoteConfig.class.getSimpleName();

    /**
     * Short keys that callers pass to the getters; the int and boolean getters prepend appPrefix
     * and an underscore, while the two launcher update keys are used unprefixed.
     */
    public static final String NAV_SCREENS_BEFORE_INTER_ONE = "nav_screens_before_inter_one";
    public static final String NAV_SCREENS_BEFORE_INTER_SEC = "nav_screens_before_inter_sec";
    public static final String WAIT_SCREENS_AFTER_AOA = "wait_screens_after_aoa";
    public static final String CHANCE_FOR_AOA = "chance_for_aoa";
    public static final String CHANCE_FOR_INTERSTITIAL_NORMAL = "chance_for_interstitial_normal";
    public static final String CHANCE_FOR_INTERSTITIAL_HIGH = "chance_for_interstitial_high";
    public static final String CHANCE_FOR_BOTTOM_BANNER = "chance_for_bottom_banner";
    public static final String CHANCE_FOR_NATIVE_BANNER = "chance_for_native_banner";
    public static final String EXTEND_AOA_CONDITION = "extend_aoa_condition";
    public static final String TAB_SHOWS_BEFORE_AD = "tab_shows_before_ad";
    public static final String MIN_SHOWS_LAUNCHER_BEFORE_VIDEO = "min_shows_launcher_before_video";
    public static final String MIN_SHOWS_LAUNCHER_TIME_BEFORE_VIDEO = "min_shows_launcher_time_before_video";
    public static final String LAUNCHER_NETFLIX_UPDATES_DATE = "netflix_updates_date";
    public static final String LAUNCHER_NETFLIX_UPDATES = "netflix_updates";

    /**
     * These defaults feed both maps, so the prefixed and unprefixed fallbacks stay equal; the
     * CHANCE_ defaults lie between 50 and 100.
     */
    private static final int DEFAULT_NAV_SCREENS_BEFORE_INTER_ONE = 3;
    private static final int DEFAULT_NAV_SCREENS_BEFORE_INTER_SEC = 2;
    private static final int DEFAULT_WAIT_SCREENS_AFTER_AOA = 1;

    private static final int DEFAULT_CHANCE_FOR_AOA = 80;
    private static final int DEFAULT_CHANCE_FOR_INTERSTITIAL_NORMAL = 50;
    private static final int DEFAULT_CHANCE_FOR_INTERSTITIAL_HIGH = 80;
    private static final int DEFAULT_CHANCE_FOR_BOTTOM_BANNER = 100;
    private static final int DEFAULT_CHANCE_FOR_NATIVE_BANNER = 100;
    private static final int DEFAULT_TAB_SHOWS_BEFORE_AD = 4;
    /**
     * Last-resort fallback keyed by the unprefixed names. It is used for strings when remoteConfig
     * is null, and by the int and boolean getters when a prefixed lookup throws. A key missing
     * here reaches String.valueOf as null and becomes the text "null".
     */
    public static final HashMap<String, Object> STATIC_DEFAULTS = new HashMap<String, Object>() {{
        put(NAV_SCREENS_BEFORE_INTER_ONE, DEFAULT_NAV_SCREENS_BEFORE_INTER_ONE);
        put(NAV_SCREENS_BEFORE_INTER_SEC, DEFAULT_NAV_SCREENS_BEFORE_INTER_SEC);
        put(WAIT_SCREENS_AFTER_AOA, DEFAULT_WAIT_SCREENS_AFTER_AOA);
        put(CHANCE_FOR_AOA, DEFAULT_CHANCE_FOR_AOA);
        put(CHANCE_FOR_INTERSTITIAL_NORMAL, DEFAULT_CHANCE_FOR_INTERSTITIAL_NORMAL);
        put(CHANCE_FOR_INTERSTITIAL_HIGH, DEFAULT_CHANCE_FOR_INTERSTITIAL_HIGH);
        put(CHANCE_FOR_BOTTOM_BANNER, DEFAULT_CHANCE_FOR_BOTTOM_BANNER);
        put(CHANCE_FOR_NATIVE_BANNER, DEFAULT_CHANCE_FOR_NATIVE_BANNER);
        put(EXTEND_AOA_CONDITION, false);
        put(TAB_SHOWS_BEFORE_AD, DEFAULT_TAB_SHOWS_BEFORE_AD);
        put(MIN_SHOWS_LAUNCHER_BEFORE_VIDEO, ShowsLauncherFragmentViewModel.MIN_COUNTER_BEFORE_REWARD);
        put(MIN_SHOWS_LAUNCHER_TIME_BEFORE_VIDEO, ShowsLauncherFragmentViewModel.MIN_TIME_BEFORE_REWARD);
        put(LAUNCHER_NETFLIX_UPDATES_DATE, "26-02-2023");
        put(LAUNCHER_NETFLIX_UPDATES, "[{}]");
    }};

    /**
     * Null until init reaches it; it holds the same entries as STATIC_DEFAULTS, but the first
     * twelve keys carry the app prefix while the two launcher update keys do not, matching
     * getStringValue's unprefixed lookups.
     */
    private HashMap<String, Object> APP_DEFAULTS;

    /**
     * Stays null if init is never called or fails before initRemoteConfig assigns it; every getter
     * checks it first.
     */
    private FirebaseRemoteConfig remoteConfig;
    private final EventsService eventsService;
    /**
     * Empty until init splits the name, so before that a prefixed key looks like
     * "_chance_for_aoa"; with prefix "myapp" the same key becomes "myapp_chance_for_aoa".
     */
    private String appPrefix = "";

    @Inject
    public FirebaseCustomRemoteConfig(EventsService eventsService) {
        this.eventsService = eventsService;
    }

    /**
     * Any exception from prefix parsing, map building or Remote Config setup is caught, logged and
     * reported as an err_fetched analytics event, so init does not pass it on to the caller.
     */
    public void init(String appName) {
        try {
            // Takes the third dot-separated segment, e.g. "com.pelsalio.remote_for_haier_ac" gives
            // "remote_for_haier_ac". A null name, or one with fewer than three segments, throws
            // here and is caught below, leaving remoteConfig null.
            appPrefix = appName.split("\\.")[2];

            // Anonymous HashMap subclass filled in its initializer; it reads appPrefix, which must
            // already be assigned above.
            APP_DEFAULTS = new HashMap<String, Object>() {{
                put(appPrefix + "_" + NAV_SCREENS_BEFORE_INTER_ONE, DEFAULT_NAV_SCREENS_BEFORE_INTER_ONE);
                put(appPrefix + "_" + NAV_SCREENS_BEFORE_INTER_SEC, DEFAULT_NAV_SCREENS_BEFORE_INTER_SEC);
                put(appPrefix + "_" + WAIT_SCREENS_AFTER_AOA, DEFAULT_WAIT_SCREENS_AFTER_AOA);
                put(appPrefix + "_" + CHANCE_FOR_AOA, DEFAULT_CHANCE_FOR_AOA);
                put(appPrefix + "_" + CHANCE_FOR_INTERSTITIAL_NORMAL, DEFAULT_CHANCE_FOR_INTERSTITIAL_NORMAL);
                put(appPrefix + "_" + CHANCE_FOR_INTERSTITIAL_HIGH, DEFAULT_CHANCE_FOR_INTERSTITIAL_HIGH);
                put(appPrefix + "_" + CHANCE_FOR_BOTTOM_BANNER, DEFAULT_CHANCE_FOR_BOTTOM_BANNER);
                put(appPrefix + "_" + CHANCE_FOR_NATIVE_BANNER, DEFAULT_CHANCE_FOR_NATIVE_BANNER);
                put(appPrefix + "_" + EXTEND_AOA_CONDITION, false);
                put(appPrefix + "_" + TAB_SHOWS_BEFORE_AD, DEFAULT_TAB_SHOWS_BEFORE_AD);
                put(appPrefix + "_" + MIN_SHOWS_LAUNCHER_BEFORE_VIDEO, ShowsLauncherFragmentViewModel.MIN_COUNTER_BEFORE_REWARD);
                put(appPrefix + "_" + MIN_SHOWS_LAUNCHER_TIME_BEFORE_VIDEO, ShowsLauncherFragmentViewModel.MIN_TIME_BEFORE_REWARD);
                put(LAUNCHER_NETFLIX_UPDATES_DATE, "26-02-2023");
                put(LAUNCHER_NETFLIX_UPDATES, "[{}]");
            }};

            // Must run after APP_DEFAULTS is built, because initRemoteConfig passes that map to
            // setDefaultsAsync.
            initRemoteConfig();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Failed to init remote config.");

            // Save log event
            Bundle params = new Bundle();
            // String.valueOf turns a null exception message into the text "null" instead of
            // storing null.
            params.putString(EventsService.FETCH_ERR, String.valueOf(e.getMessage()));
            eventsService.saveLogEvent(params, EventsService.EVENT_FETCH_REMOTE_CONFIG, "err_fetched", false);
        }
    }

    private void initRemoteConfig() {
        // get remoteConfig instance
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // set config settings
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        // The settings and defaults calls return tasks that are not awaited, so they are only
        // queued ahead of fetchAndActivate, not confirmed complete before the fetch starts.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);

        // set default values
        remoteConfig.setDefaultsAsync(APP_DEFAULTS);

        // fetch remote config
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    try {
                        // getResult rethrows when the fetch task failed, which sends that case
                        // into the catch below; true means this call activated fetched values, and
                        // false means it activated nothing.
                        if (task.getResult()) {
                            Log.d(TAG, "Remote Config is fetched.");
                            eventsService.saveLogEvent(EventsService.EVENT_FETCH_REMOTE_CONFIG, "fetched", true);
                        } else {
                            Log.e(TAG, "Remote Config failed to fetch.");
                            eventsService.saveLogEvent(EventsService.EVENT_FETCH_REMOTE_CONFIG, "not_fetched", false);
                        }
                    } catch (Exception e) {
                        // Save log event
                        Bundle params = new Bundle();
                        params.putString(EventsService.FETCH_ERR, String.valueOf(e.getMessage()));
                        eventsService.saveLogEvent(params, EventsService.EVENT_FETCH_REMOTE_CONFIG, "err_fetched", false);
                    }
                })
                .addOnFailureListener(exception -> {
                    // On failure this runs in addition to the complete listener, so a failed fetch
                    // is both logged here and reported as err_fetched above.
                    Log.e(TAG, "Remote Config failed to fetch with exception: " + exception.getMessage());
                });
    }

    /**
     * Uses the key unprefixed on both paths; with remoteConfig null, the launcher updates key
     * gives "[{}]" from the static map, and an unknown key yields the string "null".
     */
    public String getStringValue(String key) {
        return remoteConfig != null ? remoteConfig.getString(key) : String.valueOf(STATIC_DEFAULTS.get(key));
    }

    public int getIntValue(String key) {
        // With appPrefix "myapp", CHANCE_FOR_AOA becomes "myapp_chance_for_aoa".
        String prefixedKey = appPrefix + "_" + key;
        try {
            // The remote value is read as a double and cast to int, which truncates toward zero,
            // so 2.9 becomes 2. With remoteConfig null, a null APP_DEFAULTS throws and control
            // falls to the catch.
            return remoteConfig != null ? (int) remoteConfig.getValue(prefixedKey).asDouble() : Integer.parseInt(String.valueOf(APP_DEFAULTS.get(prefixedKey)));
        } catch (Exception e) {
            // Unprefixed fallback; for a key absent from STATIC_DEFAULTS this parses "null", and
            // the NumberFormatException leaves the method.
            return Integer.parseInt(String.valueOf(STATIC_DEFAULTS.get(key)));
        }
    }

    public boolean getBoolValue(String key) {
        String prefixedKey = appPrefix + "_" + key;
        try {
            // Same lookup order as getIntValue; Boolean.parseBoolean never throws and returns
            // false for any text other than "true" in any case.
            return remoteConfig != null ? remoteConfig.getValue(prefixedKey).asBoolean() : Boolean.parseBoolean(String.valueOf(APP_DEFAULTS.get(prefixedKey)));
        } catch (Exception e) {
            // A key absent from STATIC_DEFAULTS gives the text "null", which parses to false.
            return Boolean.parseBoolean(String.valueOf(STATIC_DEFAULTS.get(key)));
        }
    }
}
