// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served here: only the members the ads library calls. No network; see AdView and
// StandInFullScreenAd for what a stand-in ad does.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import com.example.hueabc.stubs.AdPlaceholder;

/** Shows the ad's media: for a stand-in ad, an amber box reading "Ad". */
public class MediaView extends android.widget.FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void showMedia() {
        removeAllViews();
        addView(AdPlaceholder.view(getContext(), Color.rgb(0xFF, 0xC1, 0x07), "Ad"),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
