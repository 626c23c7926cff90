// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here: only the members the ads library calls. No network; see AdView and
// StandInFullScreenAd for what a stand-in ad does.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import com.example.hueabc.stubs.AdPlaceholder;

/**
 * A banner. loadAd() fills the view, one main-thread turn later, with a placeholder (an amber box
 * reading "Ad", the ad size high) and reports onAdLoaded; the impression and the paid event follow
 * when the view is on screen (attached to a window). No refresh, no clicks.
 */
public class AdView extends android.widget.FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean loaded;
    private boolean impressed;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * Can be set again here; the SDK throws IllegalStateException when the size is set twice.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Likewise settable again here, where the SDK allows the ad unit id only once.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return loaded ? new ResponseInfo(adUnitId) : null;
    }

    public void loadAd(AdRequest request) {
        AdPlaceholder.post(() -> {
            if (destroyed) return;
            // The SDK throws IllegalStateException at the loadAd call for this; here it is a load
            // failure.
            if (adUnitId == null || adUnitId.trim().isEmpty() || adSize == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: ad unit id or size missing", StandInFullScreenAd.DOMAIN));
                }
                return;
            }
            removeAllViews();
            addView(AdPlaceholder.view(getContext(), Color.rgb(0xFF, 0xC1, 0x07), "Ad"),
                    new LayoutParams(LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(getContext())));
            loaded = true;
            impressed = false;
            if (adListener != null) adListener.onAdLoaded();
            if (isAttachedToWindow()) impression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) impression();
    }

    private void impression() {
        if (impressed || destroyed) return;
        impressed = true;
        if (adListener != null) adListener.onAdImpression();
        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(AdValue.standIn());
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
