/*
 * Drives the launched MainActivity through drawer clicks, tab changes and background returns,
 * reading the ad service's cumulative interstitial counter after each step. Remote-config values
 * are forced by installing them as defaults. Ads-free state is read and written directly in the
 * app's shared preferences. Owned purchases set through BillingTestSeam are reset after every
 * test.
 */
package com.pelsalio.remote_for_haier_ac.service;

import static com.pelsalio.remote_for_haier_ac.ui.HomeJobsTest.click;
import static com.pelsalio.remote_for_haier_ac.ui.HomeJobsTest.destination;
import static com.pelsalio.remote_for_haier_ac.ui.HomeJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.navigation.Navigation;
import androidx.startup.AppInitializer;

import com.android.billingclient.api.BillingTestSeam;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelsalio.remote_for_haier_ac.AppHost;
import com.pelsalio.remote_for_haier_ac.MainActivity;
import com.pelsalio.remote_for_haier_ac.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Ad removal, interstitials, banners, the app-open ad with its splash, and the ads-free rule. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {

    /**
     * Added to every remote-config key except those starting with "netflix".
     */
    private static final String PREFIX = "remote_for_haier_ac_";

    @After
    public void reset() {
        // Clears purchases set by own, so the next test starts unpaid.
        BillingTestSeam.reset();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("remote_control_prefs", Context.MODE_PRIVATE);
    }

    /** Remote-config values, as in-app defaults (the app's own kept for the other keys). */
    static void remoteConfig(Object... keysAndValues) throws Exception {
        // keysAndValues alternates key and value, and each key has the prefix added. The loop
        // reads pairs, so an odd count throws at the last index. Only the first pair is checked in
        // the retry loop, and its value is cast to Integer, so the first value must be an int.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : FirebaseCustomRemoteConfig.STATIC_DEFAULTS.entrySet()) {
            values.put(entry.getKey().startsWith("netflix") ? entry.getKey() : PREFIX + entry.getKey(), entry.getValue());
        }
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(PREFIX + keysAndValues[i], keysAndValues[i + 1]);
        }
        // Again if the app's own defaults, set at its start, landed last.
        do {
            // Sets the defaults again until the first key reads back its value, in case the app's
            // own defaults land after these. Polling sleeps to let background work run and idles
            // the main looper.
            Task<Void> task = config.setDefaultsAsync(values);
            while (!task.isComplete()) {
                Thread.sleep(10);
                idle();
            }
        } while (config.getValue(PREFIX + keysAndValues[0]).asLong() != (Integer) keysAndValues[1]);
    }

    /** Interstitials shown after each of the drawer navigations given. */
    private static String navigate(MainActivity activity, int... buttons) {
        // One digit of the cumulative counter per click, so "00112223" means interstitials came
        // after the third, fifth and eighth navigations.
        StringBuilder shown = new StringBuilder();
        for (int button : buttons) {
            click(activity, button);
            shown.append(activity.admobCustomService.getInterstitialShowCounter());
        }
        return shown.toString();
    }

    /**
     * Eight drawer navigations cycling through three screens.
     */
    private static final int[] ROUND = {R.id.btnSettingsFragment, R.id.btnContactFragment, R.id.btnNoAdsFragment,
            R.id.btnSettingsFragment, R.id.btnContactFragment, R.id.btnNoAdsFragment,
            R.id.btnSettingsFragment, R.id.btnContactFragment};

    @Test
    public void noAdsShowsThePriceBuyingEndsUnpaidAPurchaseEndsTheAds() throws Exception {
        MainActivity activity = (MainActivity) AppHost.launch().get();
        // A 100% chance means any interstitial not shown later is held back by the purchase, not
        // by chance.
        remoteConfig("chance_for_interstitial_normal", 100, "chance_for_interstitial_high", 100);
        click(activity, R.id.btn_get_premium);
        assertTrue(((TextView) activity.findViewById(R.id.no_ads_desc)).getText().toString().contains("$2.99"));
        // With nothing owned, buying does not set the ads-free flag and the offer stays on screen.
        click(activity, R.id.button_pay_ads_free);
        assertFalse(prefs().getBoolean("IS_ADS_FREE_KEY", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_content).getVisibility());

        // Marks the lifetime no-ads product as owned, so the next buy ends with the ads-free flag
        // set.
        BillingTestSeam.own("noads.lifetime.purchase", 1, false);
        click(activity, R.id.button_pay_ads_free);
        assertTrue(prefs().getBoolean("IS_ADS_FREE_KEY", false));
        click(activity, R.id.btnMainFragment);
        click(activity, R.id.btnNoAdsFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_congrats_ads_free).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_content).getVisibility());

        int shown = activity.admobCustomService.getInterstitialShowCounter();
        // The counter must not move on any navigation: if it stood at 3, the expected string is
        // "33333333".
        assertEquals(String.valueOf(shown).repeat(ROUND.length), navigate(activity, ROUND));
        click(activity, R.id.btnChooseRemoteFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_templateview_container).getVisibility());
        click(activity, R.id.layout_btn_use_touchpad_mode);
        assertEquals(View.GONE, activity.findViewById(R.id.bannerAdView).getVisibility());
    }

    @Test
    public void interstitialsFollowTheChanceAndTheScreenCounts() throws Exception {
        MainActivity activity = (MainActivity) AppHost.launch().get();
        // With the counter starting from a fresh launch, a 100% chance yields "00112223" over one
        // round.
        remoteConfig("chance_for_interstitial_normal", 100);
        // Gaps of 3 and 2 screens in turn (nav_screens_before_inter_one / _sec).
        assertEquals("00112223", navigate(activity, ROUND));
        // At 0% chance the counter stays where the previous round left it, at 3.
        remoteConfig("chance_for_interstitial_normal", 0);
        assertEquals("33333333", navigate(activity, ROUND));
    }

    @Test
    public void deviceControlTabAdsBannerAndNativeAd() throws Exception {
        MainActivity activity = (MainActivity) AppHost.launch().get();
        // A gap of 100 drawer screens keeps navigation interstitials out, so only tab changes can
        // raise the counter.
        remoteConfig("chance_for_interstitial_high", 100, "nav_screens_before_inter_one", 100);
        click(activity, R.id.btnChooseRemoteFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_ad_templateview_container).getVisibility());
        click(activity, R.id.layout_btn_use_touchpad_mode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerAdView).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.main_controls_tab_layout);
        StringBuilder shown = new StringBuilder();
        // Six tab changes between tabs 0 and 2; the counter reaches 1 at the fourth and stays
        // there through the sixth.
        for (int tab : new int[]{0, 2, 0, 2, 0, 2}) {
            tabs.getTabAt(tab).select();
            idle();
            shown.append(activity.admobCustomService.getInterstitialShowCounter());
        }
        // Every tab_shows_before_ad (4) tab changes.
        assertEquals("000011", shown.toString());

        // At zero chance, both the native ad and the bottom banner are hidden on the next visit.
        remoteConfig("chance_for_bottom_banner", 0, "chance_for_native_banner", 0);
        click(activity, R.id.btnChooseRemoteFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_templateview_container).getVisibility());
        click(activity, R.id.layout_btn_use_touchpad_mode);
        assertEquals(View.GONE, activity.findViewById(R.id.bannerAdView).getVisibility());
    }

    /**
     * Stops the activity, lets a second pass, and starts it again; resume is left to the caller,
     * so the splash can be checked before it.
     */
    private static void toBackgroundAndBack(ActivityController<Activity> controller) {
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start();
    }

    /**
     * What a new process has: androidx.startup not yet run (so its provider attaches
     * ProcessLifecycleOwner to this test's application) and no started activity. Both are static,
     * so in this JVM they would still hold the earlier tests' application and activities.
     */
    private static void freshProcessLifecycle() throws Exception {
        // Clears the androidx.startup singleton so its initializer runs again for this test's
        // application.
        Field startup = AppInitializer.class.getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // Zeroes the started and resumed counts, then dispatches pause and stop through the
        // library's internal functions under their JVM names, so the owner is stopped and the next
        // start counts as a return to the foreground.
        for (String counter : new String[]{"startedCounter", "resumedCounter"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(counter);
            field.setAccessible(true);
            field.setInt(owner, 0);
        }
        owner.dispatchPauseIfNeeded$lifecycle_process_release();
        owner.dispatchStopIfNeeded$lifecycle_process_release();
    }

    @Test
    public void appOpenAdWithSplashOnReturnUnlessAdsFree() throws Exception {
        // Must run before launch, or the return would not be seen as coming back from the
        // background.
        freshProcessLifecycle();
        ActivityController<Activity> controller = AppHost.launch();
        MainActivity activity = (MainActivity) controller.get();
        remoteConfig("chance_for_aoa", 100);
        click(activity, R.id.btnSettingsFragment);
        toBackgroundAndBack(controller);
        // On return the splash is shown before the activity resumes.
        assertEquals(R.id.splashFragment, destination(activity));
        controller.resume();
        idle();
        // The ad was shown over the splash and dismissed: back where the user was.
        assertEquals(R.id.settingsFragment, destination(activity));

        // The splash counts down 5 seconds, then offers to continue.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.splashFragment);
        idle();
        TextView timer = activity.findViewById(R.id.timer);
        View next = activity.findViewById(R.id.continueToApp);
        // The count drops once a second from 5, so 1.5 s falls between ticks and reads 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("App is done loading in: 4", timer.getText().toString());
        assertEquals(View.GONE, next.getVisibility());
        // At 5.5 s in total the countdown is over and Continue appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, next.getVisibility());
        click(activity, R.id.continueToApp);
        assertEquals(R.id.settingsFragment, destination(activity));

        // commit writes synchronously, so the next return already sees the ads-free flag and skips
        // the splash.
        prefs().edit().putBoolean("IS_ADS_FREE_KEY", true).commit();
        toBackgroundAndBack(controller);
        assertEquals(R.id.settingsFragment, destination(activity));
    }

    @Test
    public void adsFreeByPurchaseOrByARewardWithinTheHour() throws Exception {
        AdmobCustomService ads = ((MainActivity) AppHost.launch().get()).admobCustomService;
        assertFalse(ads.userHasAdsFree());
        long now = System.currentTimeMillis();
        // 59 minutes ago is within the hour after a reward, so ads are off; at 61 minutes they are
        // on again.
        prefs().edit().putLong("LAST_WATCHED_REWARD_TIMESTAMP", now - 59 * 60_000).commit();
        assertTrue(ads.userHasAdsFree());
        prefs().edit().putLong("LAST_WATCHED_REWARD_TIMESTAMP", now - 61 * 60_000).commit();
        assertFalse(ads.userHasAdsFree());
        // As the app stores it (a float).
        prefs().edit().putFloat("LAST_WATCHED_REWARD_TIMESTAMP", now).commit();
        assertTrue(ads.userHasAdsFree());
        // With no reward timestamp at all, the purchase flag alone makes the user ads-free.
        prefs().edit().remove("LAST_WATCHED_REWARD_TIMESTAMP").putBoolean("IS_ADS_FREE_KEY", true).commit();
        assertTrue(ads.userHasAdsFree());
    }
}
