// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem (not served at a
// version the app fits). The app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
