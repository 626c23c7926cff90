// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here: only the members the ads library calls. No network; see AdView and
// StandInFullScreenAd for what a stand-in ad does.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import com.example.hueabc.stubs.AdPlaceholder;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing is requested, so the configuration (test devices) changes nothing. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** Nothing to start: reports completion on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdPlaceholder.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** There is no inspector: logs and reports it closed. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        Log.d("MobileAds", "ad inspector: stand-in SDK, nothing to inspect");
        AdPlaceholder.post(() -> listener.onAdInspectorClosed(null));
    }
}
