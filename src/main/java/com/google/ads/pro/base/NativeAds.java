package com.google.ads.pro.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.brinedor.proxads.R;

/**
 * A native ad laid out with layoutAdId and shown in a container (none while it is only
 * preloaded). While it loads, enableShimmer puts a placeholder the size of the ad in the
 * container. isAdsMeta tells an ad served by Meta (Facebook), which uses the layout's Meta part.
 */
public abstract class NativeAds<T> extends BaseAds<T> {
    private FrameLayout container;
    private final int layoutAdId;
    private View shimmer;
    private long timeStartLoadAds;
    private boolean adsMeta;

    public NativeAds(Activity activity, FrameLayout container, int layoutAdId, String adsId) {
        super(activity, adsId);
        this.container = container;
        this.layoutAdId = layoutAdId;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    public View getShimmer() {
        return shimmer;
    }

    public long getTimeStartLoadAds() {
        return timeStartLoadAds;
    }

    public void setTimeStartLoadAds(long timeStartLoadAds) {
        this.timeStartLoadAds = timeStartLoadAds;
    }

    public boolean isAdsMeta() {
        return adsMeta;
    }

    public void setAdsMeta(boolean adsMeta) {
        this.adsMeta = adsMeta;
    }

    /** The ad's own layout with its contents hidden, in the shimmer colours, unless loaded already. */
    public void enableShimmer() {
        if (container == null || isAvailable()) return;
        if (shimmer != null && shimmer.getParent() == container) return;
        View skeleton = LayoutInflater.from(getActivity()).inflate(layoutAdId, container, false);
        if (skeleton instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) skeleton;
            for (int i = 0; i < group.getChildCount(); i++) group.getChildAt(i).setVisibility(View.INVISIBLE);
        }
        shimmer = startShimmer(skeleton, R.color.shimmer_base_color, R.color.shimmer_highlight_color);
        container.addView(shimmer);
    }

    public void destroyAds() {
        if (container != null && shimmer != null) container.removeView(shimmer);
        resetState();
    }
}
