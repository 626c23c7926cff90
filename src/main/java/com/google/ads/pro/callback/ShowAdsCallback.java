package com.google.ads.pro.callback;

/**
 * Told how a show went: onShowSuccess when the ad is on screen, onGetReward (rewarded kinds)
 * before onAdClosed, or onShowFailed instead. Java, so that Kotlin overrides may take the message
 * as String or String? (a blocked show reports null).
 */
public class ShowAdsCallback {
    public void onShowSuccess() {
    }

    public void onShowFailed(String message) {
    }

    public void onAdClosed() {
    }

    public void onGetReward(int amount, String type) {
    }
}
