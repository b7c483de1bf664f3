// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (not served at a version the
// app fits): only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
