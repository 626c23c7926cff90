// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: only
// the members the ads library calls. No network; a stand-in ad loads at once (one main-thread
// turn later) and its views show a teal placeholder box reading "Ad".
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

/** A stand-in ad: served by "AppLovin" itself, earning a fixed 0.001 USD per impression. */
public class MaxAd {
    private final String adUnitId;
    private final MaxNativeAd nativeAd;

    public MaxAd(String adUnitId, MaxNativeAd nativeAd) {
        this.adUnitId = adUnitId;
        this.nativeAd = nativeAd;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public double getRevenue() {
        return 0.001;
    }

    public MaxNativeAd getNativeAd() {
        return nativeAd;
    }
}
