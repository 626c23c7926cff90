// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here: only the members the ads library calls. No network; see AdView and
// StandInFullScreenAd for what a stand-in ad does.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();

    /** What a stand-in rewarded ad grants: 1 "reward". */
    RewardItem STAND_IN = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };
}
