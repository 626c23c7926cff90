// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: only
// the members the ads library calls. No network; a stand-in ad loads at once (one main-thread
// turn later) and its views show a teal placeholder box reading "Ad".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import com.example.hueabc.stubs.AdPlaceholder;

/** A stand-in native ad with fixed assets; no icon or options view, the media is a teal "Ad" box. */
public class MaxNativeAd {
    private final View mediaView;

    public MaxNativeAd(Context context) {
        mediaView = AdPlaceholder.view(context, Color.rgb(0x00, 0x89, 0x7B), "Ad");
    }

    public String getTitle() {
        return "Ad";
    }

    public String getBody() {
        return "Stand-in native ad (no network)";
    }

    public String getAdvertiser() {
        return "Stand-in";
    }

    public String getCallToAction() {
        return "Open";
    }

    public MaxNativeAdImage getIcon() {
        return null;
    }

    public View getMediaView() {
        return mediaView;
    }

    public View getOptionsView() {
        return null;
    }

    public static class MaxNativeAdImage {
        private final Uri uri;

        private MaxNativeAdImage(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
