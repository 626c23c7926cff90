package com.google.ads.pro.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brinedor.proxads.R
import com.google.ads.pro.base.BaseAds
import java.io.File

/**
 * What the AdMob and MAX managers share: their ads stored by key (ad unit id, or
 * "<idShowAds>_<i>" for preloaded natives), the native layouts by style, and the splash gate.
 */
abstract class BaseManager {
    /** Set by whichever ends the splash first (its load, its show or its timeout); the others then do nothing. */
    var splashDone = false

    /** Runs the splash timeout. */
    val handlerSplashAds = Handler(Looper.getMainLooper())

    private val adsStorage = HashMap<String, BaseAds<*>>()

    /** The native layouts by the config's style number. */
    private val styleNativeAdsStorage = mapOf(
        1 to R.layout.native_ads_medium,
        2 to R.layout.native_ads_full
    )

    fun isAdsStorageExists(key: String): Boolean = adsStorage.containsKey(key)

    fun getAdsStorage(key: String): BaseAds<*>? = adsStorage[key]

    fun setAdsStorage(key: String, ads: BaseAds<*>) {
        adsStorage[key] = ads
    }

    fun removeAdsStorage(key: String) {
        adsStorage.remove(key)
    }

    fun getStyleNativeAdsStorage(style: Int): Int? = styleNativeAdsStorage[style]

    /**
     * Deletes what MAX left in the app's cache folder (its "applovin" folder), so a start never
     * reuses ad files from an earlier run.
     */
    fun removeCacheMaxAds(context: Context) {
        File(context.cacheDir, "applovin").deleteRecursively()
    }
}
