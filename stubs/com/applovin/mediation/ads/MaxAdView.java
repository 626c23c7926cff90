// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: only
// the members the ads library calls. No network; a stand-in ad loads at once (one main-thread
// turn later) and its views show a teal placeholder box reading "Ad".
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.example.hueabc.stubs.AdPlaceholder;

/**
 * A banner. loadAd() fills the view one main-thread turn later with a teal box reading "Ad" and
 * reports onAdLoaded; the revenue follows when the view is on screen. As in MAX, banners report
 * no onAdDisplayed/onAdHidden. There is no refresh, so starting or stopping it changes nothing.
 */
public class MaxAdView extends android.widget.FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loaded;
    private boolean paid;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            if (destroyed) return;
            removeAllViews();
            addView(AdPlaceholder.view(getContext(), Color.rgb(0x00, 0x89, 0x7B), "Ad"),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loaded = true;
            paid = false;
            if (listener != null) listener.onAdLoaded(new MaxAd(adUnitId, null));
            if (isAttachedToWindow()) revenue();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) revenue();
    }

    private void revenue() {
        if (paid || destroyed) return;
        paid = true;
        if (revenueListener != null) revenueListener.onAdRevenuePaid(new MaxAd(adUnitId, null));
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        revenueListener = null;
        removeAllViews();
    }
}
