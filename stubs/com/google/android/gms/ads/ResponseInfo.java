// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here: only the members the ads library calls. No network; see AdView and
// StandInFullScreenAd for what a stand-in ad does.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

/** Every stand-in ad is served by AdMob itself (no mediation). */
public final class ResponseInfo {
    private static final String ADMOB = "com.google.ads.mediation.admob.AdMobAdapter";
    private final String responseId;

    public ResponseInfo(String adUnitId) {
        this.responseId = "stand-in:" + adUnitId;
    }

    public String getMediationAdapterClassName() {
        return ADMOB;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return Collections.singletonList(new AdapterResponseInfo(ADMOB));
    }

    @Override
    public String toString() {
        // The SDK prints the response as JSON; this format differs.
        return "ResponseInfo{responseId=" + responseId + ", mediationAdapterClassName=" + ADMOB + "}";
    }
}
