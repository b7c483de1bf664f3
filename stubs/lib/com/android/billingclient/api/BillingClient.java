// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (the Play Store's billing
// service is not on these machines): only the members the app calls. It answers at once and always
// unpaid: setup and the store's items (noads.lifetime.purchase with a price) within the call, owned
// purchases (none) and a purchase flow (ends cancelled) next on the main thread, as a store would. Only test code may fill
// testPurchases (see BillingTestSeam in the tests); the app never does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    /** The store's items and their prices. */
    private static final Map<String, String> CATALOGUE = Map.of("noads.lifetime.purchase", "$2.99");

    /** Purchases reported as owned and as bought by a purchase flow; filled by tests only. */
    static final List<Purchase> testPurchases = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(ok());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList())
            if (CATALOGUE.containsKey(sku)) details.add(new SkuDetails(sku, CATALOGUE.get(sku)));
        listener.onSkuDetailsResponse(ok(), details);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>(testPurchases);
        main.post(() -> listener.onQueryPurchasesResponse(ok(), owned));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : testPurchases)
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) purchase.acknowledged = true;
        main.post(() -> listener.onAcknowledgePurchaseResponse(ok()));
    }

    /** The flow "opens" (OK) and then ends cancelled, unless a test filled testPurchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>(testPurchases);
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(bought.isEmpty()
                ? new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase cancelled")
                : ok(), bought.isEmpty() ? null : bought));
        return ok();
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
