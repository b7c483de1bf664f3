/*
 * Decides whether and when to show AdMob banner, native, interstitial and rewarded ads, and
 * records the reward timestamp that turns ads off for a while. The constructor starts loading one
 * interstitial, one rewarded and one native ad. Each load callback stores its ad in a field that
 * the show methods check, and a shown or dismissed full-screen ad clears that field. Interstitials
 * are gated by a percentage roll plus navigation and tab counters that callers advance through the
 * public counter methods. All show paths except showRewardedAdShowsLauncher first check
 * userHasAdsFree, which combines a purchase flag in shared preferences with a one-hour window
 * after a rewarded video.
 */
package com.pelsalio.remote_for_haier_ac.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.pelsalio.remote_for_haier_ac.ISimpleCallback;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Map;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AdmobCustomService {
    private static final String TAG = "AdmobCustomService";
    private final Context context;
    private final String interstitialAdId;

    /**
     * The navCounter value at which the last nav-triggered interstitial appeared; the next nav
     * interstitial needs navCounter to reach this plus getNavMinShowNum. It is reset to 0 after a
     * tab interstitial.
     */
    private int showedInterstitialOnNavNum = 0;
    /**
     * Incremented each time an interstitial is shown; its parity picks which remote-config gap
     * getNavMinShowNum returns.
     */
    private int interstitialShowCounter = 0;
    /**
     * Moved by callers through increaseNavCounter and decreaseNavCounter, and reset to 0 when a
     * tab interstitial shows.
     */
    private int navCounter = 0;
    /**
     * Advanced through increaseTabCounter and set to 1 after a nav interstitial, so tab spacing
     * restarts from that point.
     */
    private int tabCounter = 0;

    private final Random rand = new Random();

    /**
     * Views registered by the most recent showNativeAd call; the load listener uses them to
     * display an ad that arrives after that call.
     */
    private LinearLayout nativeAdContainer;
    private NativeAd mNativeAd;
    private AdLoader nativeAdLoader;
    /**
     * Set by a successful native load and cleared by a failed one; showNativeAd binds mNativeAd
     * directly only when this is true.
     */
    private boolean nativeAdLoaded = false;
    private TemplateView templateView;

    /**
     * Set from the full-screen content callbacks while an ad is on screen, and exposed to callers
     * through the getters.
     */
    private boolean isShowingInterstitial = false;
    private boolean isShowingReward = false;
    /**
     * Each holds the single preloaded ad of its kind; null means none is ready, and the show
     * methods then start a load instead of showing.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    private final FirebaseCustomRemoteConfig remoteConfig;
    private final SharedPrefHelper sharedPrefHelper;

    @Inject
    public AdmobCustomService(Context context, FirebaseCustomRemoteConfig remoteConfig, SharedPrefHelper sharedPrefHelper) {
        this.context = context;
        this.sharedPrefHelper = sharedPrefHelper;
        this.remoteConfig = remoteConfig;

        // Read before the loads below because loadInterstitialAd uses this id.
        interstitialAdId = context.getString(R.string.ad_unit_id_remote_activity_interstitial);

        // Loading starts at construction so ads can be ready by the first show call; initNativeAd
        // must run before loadNativeAd because loadNativeAd uses the loader it builds.
        loadInterstitialAd();
        loadRewardedAd();
        initNativeAd();
        loadNativeAd();
    }

    /**
     * Initializes the Mobile Ads SDK and, once it reports back, logs each adapter's description
     * and latency; it touches no instance state.
     */
    public static void start(Context context) {
        MobileAds.initialize(context, initializationStatus -> {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(adapterClass);
                if (status != null)
                    Log.d(TAG, String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
            }
        });
    }

    /**
     * Ads-free when the purchase flag IS_ADS_FREE_KEY is set (false when absent) or a rewarded
     * video was watched less than one whole hour ago.
     */
    public boolean userHasAdsFree() {
        return sharedPrefHelper.isFlagEnabled("IS_ADS_FREE_KEY", false) || isAdsFreeFromRewardVideo();
    }

    /**
     * Native Ad Initialization
     */
    private void initNativeAd() {
        // Builds the loader once with a success listener and a failure listener; loading happens
        // in loadNativeAd. A failed load only clears nativeAdLoaded and leaves any earlier
        // mNativeAd in place.
        NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener = getOnNativeAdLoadedListener();
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                nativeAdLoaded = false;
            }
        };
        String adId = context.getResources().getString(R.string.ad_unit_id_native_choose_banner);
        nativeAdLoader = new AdLoader.Builder(context, adId)
                .forNativeAd(onNativeAdLoadedListener)
                .withAdListener(adListener)
                .build();
    }

    @NonNull
    private NativeAd.OnNativeAdLoadedListener getOnNativeAdLoadedListener() {
        // Stores the ad, and if showNativeAd has already registered a template, binds the ad at
        // once and reveals the container unless the user is ads-free, so an ad that arrives late
        // still appears.
        return nativeAd -> {
            mNativeAd = nativeAd;
            nativeAdLoaded = true;
            if (templateView != null) {
                setNativeAdOnTemplateView(templateView);
                if (!userHasAdsFree()) {
                    nativeAdContainer.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private void loadNativeAd() {
        // Each call sends a fresh request on the same loader; the result comes back through the
        // listeners set in initNativeAd.
        nativeAdLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers the views for the load listener, then rolls chance_for_native_banner. On a hit it
     * either binds the loaded ad or requests one and keeps the container hidden until the listener
     * shows it. On a miss, or for an ads-free user, it hides the container.
     */
    public void showNativeAd(LinearLayout nativeBannerContainer, TemplateView templateView) {
        this.nativeAdContainer = nativeBannerContainer;
        this.templateView = templateView;

        if (!userHasAdsFree() && isShowBannerAdCondition(remoteConfig.getIntValue("chance_for_native_banner"))) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            if (nativeAdLoader == null) {
                this.initNativeAd();
                this.loadNativeAd();
            }
            if (!nativeAdLoaded) {
                this.loadNativeAd();
                // Hidden here despite the VISIBLE above; the load listener makes it visible when
                // the ad arrives.
                nativeBannerContainer.setVisibility(View.GONE);
            } else {
                nativeBannerContainer.setVisibility(View.VISIBLE);
                this.setNativeAdOnTemplateView(templateView);
            }
        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Percentage roll: nextInt(100) gives 0..99, so with chanceToSeeAd 30 the values 70..99 pass,
     * 30 out of 100. A chance of 0 would need at least 100 and never passes; a chance of 100 or
     * more always passes.
     */
    private boolean isShowBannerAdCondition(int chanceToSeeAd) {
        return rand.nextInt(100) >= (100 - chanceToSeeAd);
    }

    /**
     * Applies the app's colours to the template and binds mNativeAd; both callers reach this only
     * after a load has succeeded.
     */
    private void setNativeAdOnTemplateView(TemplateView template) {
        ColorDrawable ctaColor = new ColorDrawable(context.getResources().getColor(R.color.color_pink_primary));
        ColorDrawable mainBgColor = new ColorDrawable(context.getResources().getColor(R.color.color_cards_bg));
        int textColor = ResourcesCompat.getColor(context.getResources(), R.color.white, null);

        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                .withCallToActionBackgroundColor(ctaColor)
                .withMainBackgroundColor(mainBgColor)
                .withSecondaryTextTypefaceColor(textColor)
                .build();
        template.setStyles(styles);
        template.setNativeAd(mNativeAd);
    }

    /**
     * A null view is ignored. Each qualifying call requests a new bottom-banner ad; otherwise the
     * view is hidden.
     */
    public void loadBanner(AdView mAdView) {
        if (mAdView == null) {
            return;
        }
        if (!userHasAdsFree() && isShowBannerAdCondition(remoteConfig.getIntValue("chance_for_bottom_banner"))) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at once for ads-free users; isTabInterstitial selects the tab rule (counter
     * multiple) or the navigation rule (minimum gap since the last nav interstitial).
     */
    public void showInterstitialAd(int chanceToSeeAd, final Activity activity, boolean isTabInterstitial) {
        if (userHasAdsFree()) {
            return;
        }
        if (isTabInterstitial) {
            showTabInterstitialAd(chanceToSeeAd, activity);
        } else {
            showNavInterstitialAd(chanceToSeeAd, activity);
        }
    }

    private void showNavInterstitialAd(int chanceToSeeAd, final Activity activity) {
        // With no preloaded ad, the call only starts a load and shows nothing; a later call can
        // show that ad.
        if (mInterstitialAd != null) {
            if (isShowInterstitialCondition(chanceToSeeAd, navCounter)) {
                mInterstitialAd.show(activity);
                // Records where this showing happened, so the next nav interstitial waits
                // getNavMinShowNum more navigations; tabCounter restarts at 1.
                showedInterstitialOnNavNum = navCounter;
                tabCounter = 1;
            }
        } else {
            this.loadInterstitialAd();
        }
    }

    private void showTabInterstitialAd(int chanceToSeeAd, final Activity activity) {
        if (mInterstitialAd != null) {
            if (isShowInterstitialTabCondition(chanceToSeeAd, tabCounter)) {
                mInterstitialAd.show(activity);
                // A tab interstitial restarts navigation spacing from zero, so the next nav ad
                // needs a full getNavMinShowNum navigations.
                navCounter = 0;
                showedInterstitialOnNavNum = 0;
            }
        } else {
            this.loadInterstitialAd();
        }
    }

    /**
     * Skips ads-free users. When the reward is earned it stores the current time under
     * LAST_WATCHED_REWARD_TIMESTAMP, which isAdsFreeFromRewardVideo reads to grant one ad-free
     * hour. With no ready ad it only starts a load.
     */
    public void showRewardedAd(Activity activityContext) {
        if (userHasAdsFree()) {
            return;
        }
        if (mRewardedAd != null) {
            mRewardedAd.show(activityContext, rewardItem -> {
                updateLastTimeWatchedReward("LAST_WATCHED_REWARD_TIMESTAMP");
            });
        } else {
            this.loadRewardedAd();
        }
    }

    /**
     * Unlike showRewardedAd, this shows even for ads-free users. The reward stores a different
     * timestamp key, which isAdsFreeFromRewardVideo does not read, and then runs
     * launchShowCallback. The callback runs only when the reward is earned, so a missing ad never
     * triggers it.
     */
    public void showRewardedAdShowsLauncher(Activity activityContext, ISimpleCallback launchShowCallback) {
        if (mRewardedAd != null) {
            mRewardedAd.show(activityContext, rewardItem -> {
                updateLastTimeWatchedReward("LAST_WATCHED_REWARD_TIMESTAMP_SHOWS_LAUNCHER");
                launchShowCallback.execute();
                Log.d(TAG, "ad was rewarded.");
            });
        } else {
            this.loadRewardedAd();
        }
    }

    /**
     * Must be attached to each newly loaded interstitial, because the callback belongs to that ad
     * object.
     */
    private void setInterstitialCallback() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.e(TAG, "interstitial ad is dismissed.");
                isShowingInterstitial = false;
                // Dismissal is when the next interstitial is fetched; mInterstitialAd was already
                // cleared when the ad showed.
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isShowingInterstitial = false;
                // Cleared without reloading; the next showInterstitialAd call finds null and
                // starts the load.
                mInterstitialAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "interstitial ad is showing.");
                isShowingInterstitial = true;
                // Clearing here keeps a shown ad from being shown twice; the increment flips which
                // gap getNavMinShowNum uses next.
                mInterstitialAd = null;
                interstitialShowCounter++;
            }
        });
    }

    /**
     * Fills mInterstitialAd asynchronously; a failure leaves it null, so the next show call tries
     * again.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context,
                interstitialAdId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Log.d(TAG, "Loaded new interstitial ad.");
                        mInterstitialAd = interstitialAd;
                        setInterstitialCallback();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Passes when the percentage roll hits and tabNum is a nonzero multiple of
     * tab_shows_before_ad. Example: with the setting at 3, tabCounter values 3, 6 and 9 qualify;
     * after a nav interstitial sets tabCounter to 1, two increaseTabCounter calls bring it to 3.
     */
    private boolean isShowInterstitialTabCondition(int chanceToSeeAd, int tabNum) {
        return rand.nextInt(100) >= (100 - chanceToSeeAd) && tabNum != 0
                && tabNum % getRemoteConfigParamValue("tab_shows_before_ad") == 0;
    }

    private boolean isShowInterstitialCondition(int chanceToSeeAd, int navNum) {
        int randomChance = rand.nextInt(100);

        Log.d(TAG, "randChance: " + randomChance + " | navNum: " + navNum + " | showedInterstitialOnNavNum: " + showedInterstitialOnNavNum + " | getNavMinShowNum: " + getNavMinShowNum());
        // Example: with the last nav interstitial at navCounter 3 and a gap of 4, navNum must be
        // at least 7, and the percentage roll must also hit.
        return randomChance >= (100 - chanceToSeeAd) && navNum >= showedInterstitialOnNavNum + getNavMinShowNum();
    }

    /**
     * Alternates the spacing: after 0, 2, 4 … interstitials it uses nav_screens_before_inter_one,
     * and after 1, 3, 5 … it uses nav_screens_before_inter_sec.
     */
    public int getNavMinShowNum() {
        return interstitialShowCounter % 2 == 0 ?
                getRemoteConfigParamValue("nav_screens_before_inter_one") : getRemoteConfigParamValue("nav_screens_before_inter_sec");
    }

    private int getRemoteConfigParamValue(String paramName) {
        if (remoteConfig != null)
            return remoteConfig.getIntValue(paramName);
        // The fallback parses the static default through its string form, so the default for
        // paramName must print as an integer.
        return Integer.parseInt(String.valueOf(FirebaseCustomRemoteConfig.STATIC_DEFAULTS.get(paramName)));
    }

    /*Reward Admob Video*/
    private void loadRewardedAd() {
        // Follows the interstitial pattern: success stores the ad and attaches its full-screen
        // callbacks, and failure leaves mRewardedAd null.
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = context.getString(R.string.ad_unit_id_reward_video);
        RewardedAd.load(context, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                Log.d(TAG, "RewardedAd was loaded.");
                mRewardedAd = rewardedAd;
                setRewardedAdCallbacks();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG, loadAdError.getMessage());
                mRewardedAd = null;
            }
        });
    }

    private void setRewardedAdCallbacks() {
        // Guards a null ad, although the only caller sets mRewardedAd just before calling.
        if (mRewardedAd == null) return;
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "reward ad is showing.");
                isShowingReward = true;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isShowingReward = false;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "reward ad is dismissed.");
                isShowingReward = false;
                // Dismissal clears the used ad and preloads the next one; showing alone does not
                // clear it.
                mRewardedAd = null;
                loadRewardedAd();
            }
        });
    }

    private void updateLastTimeWatchedReward(String storageKey) {
        // Stores epoch milliseconds as a long.
        sharedPrefHelper.setValue(storageKey, System.currentTimeMillis());
    }

    private boolean isAdsFreeFromRewardVideo() {
        boolean isAdsFree = false;
        // Ads-free only when a reward timestamp exists and less than one whole hour has passed
        // since it.
        if (sharedPrefHelper.contains("LAST_WATCHED_REWARD_TIMESTAMP")) {
            long lastTimestamp;
            try {
                lastTimestamp = sharedPrefHelper.getLong("LAST_WATCHED_REWARD_TIMESTAMP", System.currentTimeMillis());
            } catch (ClassCastException ignored) {
                // Older value may have been stored as a float
                lastTimestamp = (long) sharedPrefHelper.getFloat("LAST_WATCHED_REWARD_TIMESTAMP", System.currentTimeMillis());
            }
            // Hours are whole by integer division: 59 minutes gives 0 and stays ad-free, and 60
            // minutes gives 1 and ends it. A timestamp in the future gives a negative count and
            // also counts as ad-free.
            if (compareHoursPassed(lastTimestamp, System.currentTimeMillis()) < 1) {
                isAdsFree = true;
            }
        }
        return isAdsFree;
    }

    private static long compareHoursPassed(long timestamp1, long timestamp2) {
        long diff = timestamp2 - timestamp1;
        // Divides by 3,600,000 ms per hour, truncating toward zero.
        long hoursPassed = diff / (60 * 60 * 1000);
        return hoursPassed;
    }

    /*Getters and counter updates*/
    public boolean isShowingInterstitial() {
        return isShowingInterstitial;
    }

    public boolean isShowingReward() {
        return isShowingReward;
    }

    public int getShowedInterstitialOnNavNum() {
        return showedInterstitialOnNavNum;
    }

    public int getInterstitialShowCounter() {
        return interstitialShowCounter;
    }

    public int getNavCounter() {
        return navCounter;
    }

    public void increaseNavCounter() {
        navCounter++;
    }

    public void increaseTabCounter() {
        tabCounter++;
    }

    /**
     * There is no lower bound: subtracting more than navCounter leaves it negative, which delays
     * the next nav interstitial by that many extra navigations.
     */
    public void decreaseNavCounter(int num) {
        navCounter -= num;
    }

    /**
     * Null while a load is pending, after a failed load, or after a dismissal.
     */
    public RewardedAd getRewardedAd() {
        return mRewardedAd;
    }
}
