package com.google.ads.pro.base;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import androidx.core.content.ContextCompat;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.google.ads.pro.callback.ShowAdsCallback;

/**
 * What every ad wrapper shares, and what the managers keep in their storage: the SDK ad object,
 * the activity it shows over, the callbacks given to load() and show(), and the state checked
 * before a show (loading, available, showing). A subclass starts its SDK request in loadAds()
 * after calling super, and reports through the on* hooks, which pass the outcome on to the
 * callbacks. Java, because callers use both the getter and the property forms.
 */
public abstract class BaseAds<T> {
    private T ads;
    private Activity activity;
    private final String adsId;
    private LoadAdsCallback loadAdsCallback;
    private ShowAdsCallback showAdsCallback;
    private boolean loading;
    private boolean loaded;
    private boolean showing;
    private boolean autoReload = true;
    private boolean autoReloadOffAfterShow;

    protected BaseAds(Activity activity, String adsId) {
        this.activity = activity;
        this.adsId = adsId;
    }

    public T getAds() {
        return ads;
    }

    public void setAds(T ads) {
        this.ads = ads;
    }

    /** The activity the ad shows over: the one it was made with until setCurrentActivity. */
    public Activity getActivity() {
        return activity;
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    public void setCurrentActivity(Activity activity) {
        this.activity = activity;
    }

    public String getAdsId() {
        return adsId;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Loaded, not loading again, and (for full-screen kinds) not shown yet. */
    public boolean isAvailable() {
        // A failed or reset load leaves ads set but loaded false, so a stale object does not count
        // as available.
        return ads != null && loaded && !loading;
    }

    protected void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void load() {
        load(null);
    }

    /**
     * The callback answers this load only, and replaces one still waiting. A load already running
     * answers it when it ends; an ad already available answers it at once; otherwise a new request
     * starts. Reloads (auto reload) answer no callback.
     */
    public void load(LoadAdsCallback callback) {
        // A null callback keeps any callback already waiting, so a plain load() does not drop it.
        if (callback != null) loadAdsCallback = callback;
        if (loading) return;
        if (isAvailable()) {
            // Answered as a non-meta load; the callback waiting in loadAdsCallback is left as it
            // is.
            if (callback != null) callback.onLoadSuccess(false);
            return;
        }
        loadAds();
    }

    /** Subclasses call this first, then start the SDK request. */
    public void loadAds() {
        // loaded goes false here, so isAvailable stays false for the whole of a reload.
        loading = true;
        loaded = false;
    }

    public void turnOnAutoReload() {
        autoReload = true;
    }

    public void turnOffAutoReload() {
        autoReload = false;
    }

    /** The next successful show turns auto reload off (set again by the next turnOnAutoReload). */
    public void turnOffAutoReloadAfterShowSuccess() {
        autoReloadOffAfterShow = true;
    }

    /** Full-screen show over the current activity's content. */
    public void show(ShowAdsCallback callback) {
        showAdsCallback = callback;
        // showing is set before the SDK call, so checks made during the show already see it.
        showing = true;
        // The activity must have a content view; a null activity throws here.
        showAds(activity.findViewById(android.R.id.content));
    }

    /** Subclasses call this first, then show the SDK ad (in the container for banners and natives). */
    public void showAds(FrameLayout container) {
        // A null container leaves showing as it was.
        if (container != null) showing = true;
    }

    /** Full-screen show for a placement (interstitials tag their events with idShowAds). */
    public void showInterAds(ShowAdsCallback callback, String idShowAds) {
        showAdsCallback = callback;
        showing = true;
        showInterAds(idShowAds);
    }

    /** Subclasses that show per placement override this (after calling super). */
    public void showInterAds(String idShowAds) {
    }

    public void clearAllAdsCallback() {
        loadAdsCallback = null;
        showAdsCallback = null;
    }

    protected void onLoadSuccess() {
        onLoadSuccess(false);
    }

    protected void onLoadSuccess(Boolean adsMeta) {
        loading = false;
        loaded = true;
        LoadAdsCallback callback = loadAdsCallback;
        // Cleared before the call, so a load started from within the callback keeps its new
        // callback.
        loadAdsCallback = null;
        if (callback != null) callback.onLoadSuccess(adsMeta);
    }

    protected void onLoadFailed(String message) {
        loading = false;
        loaded = false;
        LoadAdsCallback callback = loadAdsCallback;
        loadAdsCallback = null;
        if (callback != null) callback.onLoadFailed(message);
    }

    protected void onShowSuccess() {
        // Auto reload stays off until turnOnAutoReload; onAdClosed then does not load again.
        if (autoReloadOffAfterShow) autoReload = false;
        if (showAdsCallback != null) showAdsCallback.onShowSuccess();
    }

    protected void onShowFailed(String message) {
        showing = false;
        ShowAdsCallback callback = showAdsCallback;
        showAdsCallback = null;
        // Runs before the callback, so loading is already true if the callback asks for a load.
        reloadIfAuto();
        if (callback != null) callback.onShowFailed(message);
    }

    protected void onAdClosed() {
        showing = false;
        ShowAdsCallback callback = showAdsCallback;
        showAdsCallback = null;
        reloadIfAuto();
        if (callback != null) callback.onAdClosed();
    }

    protected void onGetReward(int amount, String type) {
        if (showAdsCallback != null) showAdsCallback.onGetReward(amount, type);
    }

    /** Reloads before the callback runs, so a load asked for from the callback joins this one. */
    private void reloadIfAuto() {
        // The !loading test keeps a running request from being started again.
        if (autoReload && !loading) loadAds();
    }

    /** Clears the ad state; banners and natives call this from destroyAds(). */
    protected void resetState() {
        // The ad object and the callbacks are kept; only the flags are cleared.
        loading = false;
        loaded = false;
        showing = false;
    }

    /**
     * The loading placeholder: view, coloured with the base colour, pulses to the highlight colour
     * (both colour resources) until it leaves the window.
     */
    protected static View startShimmer(View view, int baseColor, int highlightColor) {
        // ofArgb blends the colours channel by channel, so the pulse passes through no unrelated
        // hue.
        ValueAnimator animator = ValueAnimator.ofArgb(
                ContextCompat.getColor(view.getContext(), baseColor),
                ContextCompat.getColor(view.getContext(), highlightColor));
        // 800 ms each way with REVERSE, so one full pulse and back takes 1.6 s, repeating until
        // cancelled.
        animator.setDuration(800);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> view.setBackgroundColor((Integer) a.getAnimatedValue()));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                animator.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelled when the view is detached, so the animator stops updating it; the
                // pulse starts again if it is reattached.
                animator.cancel();
            }
        });
        // The base colour is set now, so the view has it before the first animation frame.
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), baseColor));
        return view;
    }
}
