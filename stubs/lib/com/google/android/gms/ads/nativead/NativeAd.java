// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (not served at a
// version the app fits): an ad with no content.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
