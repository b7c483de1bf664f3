// Stand-in for Play Billing's com.android.billingclient.api.PurchasesResponseListener (the Play
// Store's billing service is not on these machines).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
