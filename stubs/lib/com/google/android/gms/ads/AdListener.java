// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (not served at a version the
// app fits): only the members the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
