package com.android.billingclient.api;

/**
 * For tests only: makes the billing stand-in report a purchase as owned and as bought by the next
 * purchase flow. Call reset() when done.
 */
public final class BillingTestSeam {

    private BillingTestSeam() {
    }

    /** purchaseState: 1 purchased, 2 pending. */
    public static Purchase own(String sku, int purchaseState, boolean acknowledged) {
        Purchase purchase = new Purchase(sku, purchaseState, "token-" + sku, acknowledged);
        BillingClient.testPurchases.add(purchase);
        return purchase;
    }

    public static void reset() {
        BillingClient.testPurchases.clear();
    }
}
