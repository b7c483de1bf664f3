// Stand-in for Google Mobile Ads' AdapterStatus (not served at a version the app fits).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
