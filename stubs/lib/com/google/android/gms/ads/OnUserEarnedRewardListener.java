// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (not served at a version the app fits).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
