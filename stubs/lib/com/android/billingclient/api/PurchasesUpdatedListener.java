// Stand-in for Play Billing's com.android.billingclient.api.PurchasesUpdatedListener (the Play
// Store's billing service is not on these machines).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
