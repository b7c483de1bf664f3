// Stand-in for Play Billing's com.android.billingclient.api.SkuDetails (the Play Store's billing
// service is not on these machines).
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    /** Formatted with its currency, e.g. "$2.99". */
    public String getPrice() {
        return price;
    }
}
