// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here: only the members the ads library calls. No network; see AdView and
// StandInFullScreenAd for what a stand-in ad does.
package com.google.android.gms.ads;

import android.app.Activity;
import com.example.hueabc.stubs.AdPlaceholder;

/**
 * What the four full-screen formats (app open, interstitial, rewarded, rewarded interstitial)
 * share. load() answers on the main thread with a loaded ad (an empty or blank ad unit id fails
 * with code 1, as the SDK's invalid-request error). show() starts no screen: one main-thread turn
 * after the call it reports, in the SDK's order, showed, impression, paid event, the reward (for
 * the rewarded formats), then dismissed right away, as if the user closed the ad at once. An ad
 * shows once; showing it again reports a failed show (code 1).
 */
public abstract class StandInFullScreenAd {
    static final String DOMAIN = "com.google.android.gms.ads";
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(adUnitId);
    }

    protected static <T extends StandInFullScreenAd> void deliver(String adUnitId, AdLoadCallback<T> callback, T ad) {
        AdPlaceholder.post(() -> {
            // The SDK throws NullPointerException at load for a null id; here null fails like an
            // empty one.
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: empty ad unit id", DOMAIN));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    protected void present(Activity activity, Runnable reward) {
        AdPlaceholder.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (shown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", DOMAIN));
                }
                return;
            }
            shown = true;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(AdValue.standIn());
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
