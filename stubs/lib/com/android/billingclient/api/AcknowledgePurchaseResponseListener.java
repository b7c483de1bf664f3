// Stand-in for Play Billing's com.android.billingclient.api.AcknowledgePurchaseResponseListener (the Play
// Store's billing service is not on these machines).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
