// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoadCallback (not served at a version
// the app fits).
package com.google.android.gms.ads;

/** Told on the main thread how a load of a full-screen ad ended. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
