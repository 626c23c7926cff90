package com.google.ads.pro.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A banner shown in a container. While it loads, enableShimmer puts a placeholder in the
 * container, which the subclass takes out once the banner has loaded. timeLoadAds is when the
 * current request started (ms).
 */
public abstract class BannerAds<T> extends BaseAds<T> {
    private FrameLayout container;
    private View shimmer;
    private long timeLoadAds;

    public BannerAds(Activity activity, FrameLayout container, String adsId) {
        super(activity, adsId);
        this.container = container;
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

    public long getTimeLoadAds() {
        return timeLoadAds;
    }

    public void setTimeLoadAds(long timeLoadAds) {
        this.timeLoadAds = timeLoadAds;
    }

    /** Adds the layout (shimmer colours: base, highlight) to the container unless loaded already. */
    public void enableShimmer(FrameLayout container, int layout, int baseColor, int highlightColor) {
        // A banner that has already loaded gets no placeholder.
        if (container == null || isAvailable()) return;
        // Calling this again for the same container does not add a second placeholder.
        if (shimmer != null && shimmer.getParent() == container) return;
        // Inflated with attachToRoot false, so the container's layout params apply; then it is
        // added once.
        shimmer = startShimmer(LayoutInflater.from(getActivity()).inflate(layout, container, false), baseColor, highlightColor);
        container.addView(shimmer);
    }

    public void resumeAds() {
    }

    public void pauseAds() {
    }

    public void destroyAds() {
        // Clears the state too, so isAvailable is false afterwards even though the SDK ad object
        // is kept.
        if (container != null && shimmer != null) container.removeView(shimmer);
        resetState();
    }
}
