// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: only
// the members the ads library calls. No network; a stand-in ad loads at once (one main-thread
// turn later) and its views show a teal placeholder box reading "Ad".
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.example.hueabc.stubs.AdPlaceholder;

/**
 * What the full-screen formats (interstitial, rewarded, app open) share. loadAd() reports
 * onAdLoaded one main-thread turn later and the ad is ready. showAd() starts no screen: one turn
 * later it reports, in MAX's order, onAdDisplayed, the revenue, the reward (rewarded only), then
 * onAdHidden right away, as if the user closed the ad at once; the ad is then no longer ready.
 * Showing an ad that is not ready reports onAdDisplayFailed.
 */
public abstract class StandInMaxFullscreenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    protected StandInMaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected void listen(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(new MaxAd(adUnitId, null));
        });
    }

    public void showAd() {
        AdPlaceholder.post(() -> {
            MaxAd ad = new MaxAd(adUnitId, null);
            if (!ready) {
                if (listener != null) listener.onAdDisplayFailed(ad, new MaxError(-24, "Ad not ready"));
                return;
            }
            ready = false;
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            rewardStep(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    /** The rewarded format grants its reward here, before onAdHidden. */
    protected void rewardStep(MaxAd ad) {
    }
}
