// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: only
// the members the ads library calls. No network; a stand-in ad loads at once (one main-thread
// turn later) and its views show a teal placeholder box reading "Ad".
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

/** One instance per ad unit, as in MAX. See StandInMaxFullscreenAd; onUserRewarded comes before onAdHidden. */
public class MaxRewardedAd extends StandInMaxFullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private MaxRewardedAdListener rewardedListener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        rewardedListener = listener;
        listen(listener);
    }

    @Override
    protected void rewardStep(MaxAd ad) {
        if (rewardedListener != null) rewardedListener.onUserRewarded(ad, new MaxReward());
    }
}
