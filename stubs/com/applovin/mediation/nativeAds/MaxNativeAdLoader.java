// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: only
// the members the ads library calls. No network; a stand-in ad loads at once (one main-thread
// turn later) and its views show a teal placeholder box reading "Ad".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.example.hueabc.stubs.AdPlaceholder;

/** loadAd(view) answers one main-thread turn later with that view and a stand-in ad, then the revenue. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxAdRevenueListener revenueListener;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        AdPlaceholder.post(() -> {
            MaxAd ad = new MaxAd(adUnitId, new MaxNativeAd(context));
            // Asset views stay unfilled here; MAX binds the ad's title, body and media into the
            // view first.
            if (listener != null) listener.onNativeAdLoaded(view, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /** A stand-in ad holds nothing to release. */
    public void destroy(MaxAd ad) {
    }

    /** A load still pending reports nothing once the loader is destroyed. */
    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
