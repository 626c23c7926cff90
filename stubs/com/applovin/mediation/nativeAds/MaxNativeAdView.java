// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: only
// the members the ads library calls. No network; a stand-in ad loads at once (one main-thread
// turn later) and its views show a teal placeholder box reading "Ad".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** Wraps the binder's layout and hands out its asset views by the binder's ids. */
public class MaxNativeAdView extends android.widget.FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder.mainView != null) addView(binder.mainView);
    }

    private <T extends View> T find(int id) {
        return id == 0 ? null : findViewById(id);
    }

    public TextView getTitleTextView() {
        return find(binder.titleTextViewId);
    }

    public TextView getBodyTextView() {
        return find(binder.bodyTextViewId);
    }

    public TextView getAdvertiserTextView() {
        return find(binder.advertiserTextViewId);
    }

    public ImageView getIconImageView() {
        return find(binder.iconImageViewId);
    }

    public ViewGroup getMediaContentViewGroup() {
        return find(binder.mediaContentViewGroupId);
    }

    public ViewGroup getOptionsContentViewGroup() {
        return find(binder.optionsContentViewGroupId);
    }

    public Button getCallToActionButton() {
        return find(binder.callToActionButtonId);
    }
}
