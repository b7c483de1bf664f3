/*
 * Connects to Google Play Billing when constructed and retries with a doubling delay until setup
 * succeeds. A successful setup starts two asynchronous queries. One fetches product details for
 * the single no-ads item into adsFreeVersionSku for launchBillingFlow, and the other fetches owned
 * purchases. Owned or newly bought purchases of that item are acknowledged if needed and set the
 * IS_ADS_FREE_KEY flag that AdmobCustomService checks. launchBillingFlow works only after the
 * product details arrive, and its outcome comes back through onPurchasesUpdated.
 */
package com.pelsalio.remote_for_haier_ac.service;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BillingDataSource implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {

    private static final String TAG = "BillingDataSource";

    /**
     * Ads Free Version Item Name
     */
    public static final String NOADS_LIFETIME_PURCHASE_SKU_ID = "noads.lifetime.purchase";

    /**
     * Backoff bounds: the first retry comes after 1 s, and the delay doubles up to at most 15
     * minutes.
     */
    private static final long RECONNECT_TIMER_START_MILLISECONDS = 1_000L;
    private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L; //15 mins

    private final SharedPrefHelper sharedPrefHelper;

    private final BillingClient billingClient;
    /**
     * Delay for the next retry; it doubles after each scheduled retry and resets to the start
     * value when setup succeeds.
     */
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    /**
     * Static handler on the main looper, so retries run on the UI thread.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until onSkuDetailsResponse delivers the no-ads item; launchBillingFlow does nothing
     * while it is null.
     */
    private SkuDetails adsFreeVersionSku;

    private final List<String> knownInappSKUs = List.of(NOADS_LIFETIME_PURCHASE_SKU_ID);

    @Inject
    public BillingDataSource(Application application, SharedPrefHelper sharedPrefHelper) {
        this.billingClient = BillingClient.newBuilder(application)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // Connecting is asynchronous; the result arrives in onBillingSetupFinished or
        // onBillingServiceDisconnected on this object.
        billingClient.startConnection(this);
        this.sharedPrefHelper = sharedPrefHelper;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A dropped connection schedules a reconnect with the current backoff delay.
        retryBillingServiceConnectionWithExponentialBackoff();
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

        int billingResponseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();

        Log.d(TAG, "onBillingSetupFinished: " + billingResponseCode + " " + debugMessage);

        switch (billingResponseCode) {
            case BillingClient.BillingResponseCode.OK:
                // The billing client is ready. You can query purchases here.
                reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
                querySkuDetailsAsync();
                refreshPurchasesAsync();
                break;
            default:
                // Any setup code other than OK schedules another attempt.
                retryBillingServiceConnectionWithExponentialBackoff();
        }
    }

    private void retryBillingServiceConnectionWithExponentialBackoff() {
        handler.postDelayed(
                () -> billingClient.startConnection(BillingDataSource.this),
                reconnectMilliseconds);
        // Worked delays: 1, 2, 4 … 512 s, then min(1,024 s, 900 s) caps every later retry at 15
        // minutes. The doubling happens after posting, so the posted retry uses the old delay.
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
    }

    private void querySkuDetailsAsync() {
        if (knownInappSKUs != null && !knownInappSKUs.isEmpty()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.INAPP)
                    .setSkusList(knownInappSKUs)
                    .build();
            // Results go to onSkuDetailsResponse because this object is the listener.
            billingClient.querySkuDetailsAsync(params, this);
        }
    }

    public void refreshPurchasesAsync() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                (br, list) -> {
                    int responseCode = br.getResponseCode();
                    if (responseCode != BillingClient.BillingResponseCode.OK) {
                        Log.e(TAG, "Problem getting purchases: " + br.getDebugMessage());
                    } else {
                        processPurchaseList(list);
                    }
                });
        Log.d(TAG, "Refreshing purchases started.");
    }

    /**
     * Sets the flag for each purchased no-ads item but never clears it, so a null or empty list
     * leaves an earlier ads-free state in place.
     */
    private void processPurchaseList(List<Purchase> purchases) {
        if (purchases != null) {
            if (purchases.size() == 0) {
                Log.d(TAG, "Empty purchase list.");
            } else {
                for (Purchase purchase : purchases) {
                    // Only a completed purchase of the ads-free item unlocks the ads-free mode
                    if (purchase.getSkus().contains(NOADS_LIFETIME_PURCHASE_SKU_ID)
                            && purchase.getPurchaseState() == 1) {
                        // State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases are
                        // skipped until a later update. An acknowledgement is sent only while the
                        // purchase is unacknowledged, and its result is only logged.
                        if (!purchase.isAcknowledged()) {
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                                    (billingResult) -> {
                                        int br = billingResult.getResponseCode();

                                        if (br == BillingClient.BillingResponseCode.OK) {
                                            Log.d(TAG, "Purchase acknowledged.");
                                        } else {
                                            Log.e(TAG, "Purchase was not acknowledged.");
                                        }
                                    });
                        }
                        // Set without waiting for the acknowledgement to finish.
                        sharedPrefHelper.setFlag("IS_ADS_FREE_KEY", true);
                    }
                }
            }
        } else {
            Log.d(TAG, "Purchase list is null.");
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        int response = billingResult.getResponseCode();
        // Other codes, such as a user cancelling the flow, are logged and change nothing.
        if (response == BillingClient.BillingResponseCode.OK) {
            if (list != null) {
                processPurchaseList(list);
            } else {
                Log.d(TAG, "Null Purchase List Returned from OK response!");
            }
        } else {
            Log.d(TAG, "BillingResult [" + billingResult.getResponseCode() + "]: " + billingResult.getDebugMessage());
        }
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> list) {

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);

            if (list == null || list.isEmpty()) {
                Log.e(TAG, "onSkuDetailsResponse: Found null or empty SkuDetails.");
            } else {
                for (SkuDetails skuDetails : list) {
                    String sku = skuDetails.getSku();
                    // Only the no-ads item is kept; any other returned id is logged and ignored.
                    if (NOADS_LIFETIME_PURCHASE_SKU_ID.equals(sku)) {
                        adsFreeVersionSku = skuDetails;
                    } else {
                        Log.e(TAG, "Unknown sku: " + sku);
                    }
                }
            }
        } else {
            Log.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    /**
     * Purchase buy item
     */
    public void launchBillingFlow(Activity activity) {
        // Requires the product details queried after setup; if they have not arrived, only an
        // error is logged.
        if (adsFreeVersionSku != null) {
            BillingFlowParams.Builder billingFlowBuilder = BillingFlowParams.newBuilder();
            billingFlowBuilder.setSkuDetails(adsFreeVersionSku);

            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowBuilder.build());
            int responseCode = billingResult.getResponseCode();
            // OK means the purchase screen opened; the purchase itself is reported later to
            // onPurchasesUpdated.
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                Log.d(TAG, "Billing flow is in process.");
            } else {
                Log.e(TAG, "Billing failed: + " + billingResult.getDebugMessage());
            }
        } else {
            Log.e(TAG, "SkuDetails not found for: adsFreeVersionSku.");
        }
    }

    /**
     * Null until the product details load.
     */
    public SkuDetails getAdsFreeVersionSku() {
        return adsFreeVersionSku;
    }
}
