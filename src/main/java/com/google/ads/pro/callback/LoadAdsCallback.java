package com.google.ads.pro.callback;

/**
 * Told how a load ended. Java, so that Kotlin overrides may take the message as String or String?
 * (a blocked load, e.g. after the remove-ads purchase, reports null).
 */
public class LoadAdsCallback {
    /** adsMeta: true when a native ad was served by Meta (Facebook); false otherwise. */
    public void onLoadSuccess(Boolean adsMeta) {
    }

    public void onLoadFailed(String message) {
    }
}
