package com.google.ads.pro.base;

import android.app.Activity;
import androidx.lifecycle.MutableLiveData;

/**
 * A full-screen ad (app open, interstitial, rewarded, rewarded interstitial). An ad shows once:
 * after a successful show it is no longer available and, with auto reload on, loads again when it
 * is closed. isReadyShowAds carries its state for the observing loads (splash, reward):
 * subclasses set LOADING, LOADED and NONE; a failed load sets ERROR.
 */
public abstract class InterstitialAds<T> extends BaseAds<T> {
    public enum Status {
        NONE, LOADING, LOADED, ERROR
    }

    /**
     * Starts at NONE, so an observer added before any load sees NONE first.
     */
    private final MutableLiveData<Status> isReadyShowAds = new MutableLiveData<>(Status.NONE);

    public InterstitialAds(Activity activity, String adsId) {
        super(activity, adsId);
    }

    /**
     * dialogLoading: whether a loading dialog comes before the show; the managers show that
     * dialog themselves (manager.utils.Utils.showDialogLoading), so nothing here depends on it.
     */
    public InterstitialAds(Activity activity, String adsId, boolean dialogLoading) {
        super(activity, adsId);
    }

    public MutableLiveData<Status> isReadyShowAds() {
        return isReadyShowAds;
    }

    @Override
    protected void onLoadFailed(String message) {
        // setValue must run on the main thread, so a failed load has to be reported there.
        isReadyShowAds.setValue(Status.ERROR);
        super.onLoadFailed(message);
    }

    @Override
    protected void onShowSuccess() {
        // Marked not loaded before the callback runs, so a shown ad never counts as available
        // again.
        setLoaded(false);
        super.onShowSuccess();
    }
}
