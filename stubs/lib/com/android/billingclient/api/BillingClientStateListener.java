// Stand-in for Play Billing's com.android.billingclient.api.BillingClientStateListener (the Play
// Store's billing service is not on these machines).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
