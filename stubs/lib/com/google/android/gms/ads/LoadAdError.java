// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (not served at a version
// the app fits). This stand-in's loads never fail.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
