// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served at a version the app fits).
package com.google.android.gms.ads;

/** Told on the main thread when a full-screen ad shows, fails to show, or is dismissed. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
