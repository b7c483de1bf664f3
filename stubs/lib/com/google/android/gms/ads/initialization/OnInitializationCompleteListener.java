// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served at a version the app fits).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
