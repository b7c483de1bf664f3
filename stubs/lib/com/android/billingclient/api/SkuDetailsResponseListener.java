// Stand-in for Play Billing's com.android.billingclient.api.SkuDetailsResponseListener (the Play
// Store's billing service is not on these machines).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
