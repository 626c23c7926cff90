/*
 * Loads one AppLovin MAX native ad into a view inflated from layoutAdId and shows it in a
 * FrameLayout host, on top of the shared NativeAds base. loadAds inflates the layout, binds its
 * view ids through MaxNativeAdViewBinder, registers revenue and lifecycle listeners and starts the
 * request. The loaded callback fills the asset views, stores the returned view in ads and removes
 * the shimmer. showAds may run before or after loading finishes: it attaches whatever view ads
 * holds, hidden under the shimmer while isLoading is set. destroyAds releases the ad and loader,
 * and each step logs a Firebase event keyed by tagAds and idShowAds.
 */
package com.google.ads.pro.max

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.cache.PreventClick
import com.google.ads.pro.manager.utils.LogPaidEvent
import com.google.ads.pro.utils.convertToCamelCase
import com.google.ads.pro.utils.logFirebaseEvent
import com.google.ads.pro.utils.Utils
import com.brinedor.proxads.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * tagAds and idShowAds only shape log event names. preventClick drives the click-blocking grid,
 * and showMedia hides the media area only when it is false, so null behaves like true.
 */
class MaxNativeAds(
    activity: Activity,
    container: FrameLayout?,
    private var layoutAdId: Int,
    adsId: String,
    private var tagAds: String = "Native",
    val idShowAds: String,
    val preventClick: PreventClick?,
    val showMedia: Boolean?
) : NativeAds<MaxNativeAdView>(
    activity, container, layoutAdId, adsId
) {

    /**
     * Guards showAds against re-entry between the call and its posted runnable; it is cleared
     * inside that runnable or when the container is null.
     */
    private var isRunShowAds = false
    /**
     * Kept so destroyAds can release the loader; null before loadAds and after destroyAds.
     */
    private var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * The ad from the last successful load, passed to the loader's destroy(MaxAd) on teardown.
     */
    private var loadedAd: MaxAd? = null
    /**
     * Root view inflated from layoutAdId; the prevent-click grid is looked up here, not in the
     * SDK-returned view.
     */
    private var layoutAd: View? = null

    override fun loadAds() {
        super.loadAds()

        val context = Utils.context

        logFirebaseEvent("MAX_" + tagAds + "_" + idShowAds + "_CallLoad")

        // attachToRoot is false, so the inflated view is only handed to the binder and is not
        // added to container here.
        layoutAd = LayoutInflater.from(context).inflate(layoutAdId, container, false)
        val adViewBinder = MaxNativeAdViewBinder.Builder(layoutAd)
            .setTitleTextViewId(R.id.ad_headline)
            .setBodyTextViewId(R.id.ad_body)
            .setAdvertiserTextViewId(R.id.ad_advertiser)
            .setIconImageViewId(R.id.ad_app_icon)
            .setMediaContentViewGroupId(R.id.ad_media)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .setCallToActionButtonId(R.id.ad_call_to_action)
            .build()
        // Until the load finishes, ads holds this unfilled template, which is what showAds
        // attaches and what loadAd renders into.
        ads = MaxNativeAdView(adViewBinder, context)

        try {
            // Created inside the try, so a failing loader constructor or listener setup is only
            // logged as LoadFailTryCatch; this method does not call onLoadFailed in that case.
            val nativeAdLoader = MaxNativeAdLoader(adsId, context)
            this.nativeAdLoader = nativeAdLoader
            // Called by the SDK with revenue data for the ad; forwarded to LogPaidEvent with the
            // placement id and tag.
            nativeAdLoader.setRevenueListener { ad ->
                Log.d("AdsManager", "$tagAds onPaidEvent${ad.revenue}")
                LogPaidEvent.log(context, ad, idShowAds, tagAds)
            }
            nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    logFirebaseEvent("MAX_" + tagAds + "_" + idShowAds + "_LoadDone")
                    // timeStartLoadAds is set just before loadAd, so this is the request round
                    // trip in milliseconds, e.g. start 1000 and callback at 3500 gives 2500.
                    val loadTime = System.currentTimeMillis() - timeStartLoadAds
                    logFirebaseEvent(
                        "MAX_" + tagAds + "_" + idShowAds + "_TimeLoadDone",
                        Bundle().apply {
                            putLong("number", loadTime)
                        })
                    Log.d("AdsManager", "$tagAds onNativeAdLoaded ${ad.networkName}")
                    // onLoadSuccess runs before the view is populated and assigned to ads, so
                    // anything reading ads during that call still sees the earlier view.
                    loadedAd = ad
                    onLoadSuccess()
                    populateNativeAdView(ad.nativeAd, nativeAdView)
                    // ads now refers to the view the SDK returned; this callback does not add it
                    // to container itself.
                    ads = nativeAdView
                    ads?.visibility = View.VISIBLE
                    try {
                        // Any exception here is swallowed so it cannot abort the load callback.
                        container?.removeView(shimmer)
                    } catch (e: Exception) {
                    }
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    logFirebaseEvent(
                        "MAX_" + tagAds + "_" + idShowAds + "_LoadFail",
                        Bundle().apply {
                            putString("errormsg", error.message)
                        })
                    Log.d("AdsManager", "$tagAds onNativeAdLoadFailed: ${error.message}")
                    // Only the message text reaches the base failure handling.
                    onLoadFailed(error.message)
                }

                override fun onNativeAdClicked(ad: MaxAd) {
                    Log.d("AdsManager", "$tagAds onNativeAdClicked")
                    // Sets the shared AppOpenAdsManager flag marking a click on an ad of another
                    // format.
                    AppOpenAdsManager.isAdOtherClicked = true
                    logFirebaseEvent("MAX_" + idShowAds + "_Click")
                }

                // Expiry is only logged; no reload is started here.
                override fun onNativeAdExpired(ad: MaxAd) {
                    Log.d("AdsManager", "$tagAds onNativeAdExpired")
                }

            })
            Log.d("AdsManager", "$tagAds loadAds")
            // Taken after the listeners are set and right before the request, so the measured load
            // time excludes setup.
            timeStartLoadAds = System.currentTimeMillis()
            nativeAdLoader.loadAd(ads)
        } catch (e: Exception) {
            logFirebaseEvent(
                "MAX_" + tagAds + "_LoadFailTryCatch", Bundle().apply {
                    putString("errormsg", e.message)
                })
        }

        turnOffAutoReload()
    }

    override fun showAds(container: FrameLayout?) {
        // super.showAds runs before the re-entry check, so it executes on every call, even when
        // this override returns early.
        super.showAds(container)
        try {
            // Nếu đang trong quá trình show quảng cáo thì không chạy lại nữa
            if (isRunShowAds) return

            // Đánh dấu đang chạy
            isRunShowAds = true

            // No runnable will be posted to clear the guard, so it is cleared here before
            // returning.
            if (container == null) {
                isRunShowAds = false
                return
            }
            logFirebaseEvent(
                "MAX_" + tagAds + "_" + idShowAds + "_CallShow"
            )
            // The host is emptied first so only this ad's view, or the shimmer, ends up in it.
            container.removeAllViews()
            // Stored so the load callback can later remove the shimmer from this same container.
            this.container = container
            // The missing-ad event is logged but execution continues; the posted block then only
            // releases the guard.
            if (ads == null) {

                logFirebaseEvent("MAX_" + idShowAds + "_NotAvailable")
            }
            // Posted to the container's UI thread; isRunShowAds stays true until it runs, so
            // repeated calls in between are dropped.
            container.post {
                ads?.let {
                    // While still loading, the template stays in the container but invisible under
                    // the shimmer until the load callback makes it visible.
                    if (isLoading) {
                        enableShimmer()
                        it.visibility = View.INVISIBLE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                    (it.parent as? ViewGroup)?.removeView(it)
                    logFirebaseEvent("MAX_" + idShowAds + "_Displayed")
                    container.addView(it)
                }
                isRunShowAds = false
            }
        } catch (e: Exception) {
            // Exceptions thrown before or while posting are only logged.
            logFirebaseEvent("MAX_"+idShowAds + "_ShowFTryC")
        }
    }

    override fun destroyAds() {
        super.destroyAds()
        Log.d("AdsManager", "$tagAds destroyAds: ")
        clearAllAdsCallback()
        // Goes through nativeAdLoader, so it must run before the loader is destroyed and nulled
        // below.
        loadedAd?.let { nativeAdLoader?.destroy(it) }
        nativeAdLoader?.destroy()
        loadedAd = null
        nativeAdLoader = null
        // With ads null, a later showAds only empties the container until loadAds runs again.
        ads = null
    }


    /**
     * Fills the SDK-returned view from the ad's assets and wires the extra controls: collapse and
     * close icons, a three-second countdown and the optional click-blocking grid. Each asset is
     * set in its own try block, so a null ad, a null view or a failing asset skips only that
     * asset. A missing asset hides its view as INVISIBLE, so it still keeps its space in the
     * layout.
     */
    private fun populateNativeAdView(nativeAd: MaxNativeAd?, adView: MaxNativeAdView?) {

        // The collapse icon hides the media area and itself on tap; nothing here restores them.
        val ivCollapse = adView?.findViewById<AppCompatImageView>(R.id.iv_collapse)
        ivCollapse?.setOnClickListener {
            adView?.mediaContentViewGroup?.visibility = View.GONE
            ivCollapse?.visibility = View.GONE
        }

        if (showMedia == false) {
            adView?.mediaContentViewGroup?.visibility = View.GONE
            ivCollapse?.visibility = View.GONE
        }

        val ivClose = adView?.findViewById<AppCompatImageView>(R.id.iv_close_ad)
        // Close empties and hides the ad view itself; the container, loader and loaded ad are left
        // as they are.
        ivClose?.setOnClickListener {
            adView?.removeAllViews()
            adView?.visibility = View.GONE
        }

        // The count starts at 3 and ticks once a second, showing 2, 1 and 0; the label then hides
        // and the close icon appears about three seconds after population.
        adView?.findViewById<AppCompatTextView>(R.id.tv_time_countdown)?.apply {
            this.visibility = View.VISIBLE
            var timeCount = 3

            // Runs in a new scope not tied to the view or activity; each text update is launched
            // back on Main as a child coroutine.
            CoroutineScope(Dispatchers.Default).launch {
                while (timeCount > 0) {
                    delay(1000)
                    // Counted down here, so the loop condition sees each tick at once; the main
                    // thread only shows it.
                    val shown = (--timeCount).toString()
                    launch(Dispatchers.Main) {
                        this@apply.text = shown
                    }
                }
                // ivClose is made visible only here, after the loop has ended.
                launch(Dispatchers.Main) {
                    this@apply.visibility = View.GONE
                    ivClose?.visibility = View.VISIBLE
                }
            }

        }

        val gridPreventClick = layoutAd?.findViewById<GridLayout>(R.id.grid_layout)
        if (preventClick?.status == true) {
            gridPreventClick?.visibility = View.VISIBLE
            // Posted so the grid's measured width and height are available when cell sizes are
            // computed.
            gridPreventClick?.post {
                // A null numCol gives 0 columns and 0 cells, so the loop below adds nothing and
                // never divides.
                val columnCount = preventClick.numCol ?: 0
                gridPreventClick.columnCount = columnCount
                gridPreventClick.rowCount = columnCount

                // The grid is square: numCol 3 gives 3 x 3 = 9 cells, indexed 0 to 8 row by row.
                val count = (columnCount * columnCount)
                val numClickPos = preventClick.preventClickPos
                for (i in 0 until count) {
                    val square = View(activity)

                    square.setBackgroundColor(
                        preventClick.colorButton.toString().runCatching {
                            Color.parseColor(this)
                        }.getOrDefault(Color.TRANSPARENT)
                    )
                    square.layoutParams = GridLayout.LayoutParams()

                    val params = GridLayout.LayoutParams()
                    // Integer division: a 301 px wide grid with 3 columns gives 100 px cells,
                    // leaving 1 px uncovered.
                    params.width = gridPreventClick.width / columnCount
                    params.height = gridPreventClick.height / columnCount

                    square.layoutParams = params

                    // Swallows clicks so the covered part of the ad can't be tapped
                    square.setOnClickListener { }
                    // Only indices listed in preventClickPos are shown; INVISIBLE cells receive no
                    // touches, so taps there reach the ad.
                    if (containsIndex(numClickPos, i)) {
                        square.visibility = View.VISIBLE
                    } else {
                        square.visibility = View.INVISIBLE
                    }
                    gridPreventClick.addView(square)
                }
            }
        } else {
            gridPreventClick?.visibility = View.GONE
        }

        // Set required assets.
        try {
            // checkNotNull throws IllegalStateException on a null ad or view, which the catch
            // turns into a skipped asset.
            checkNotNull(adView).titleTextView?.text = checkNotNull(nativeAd).title
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (checkNotNull(nativeAd).body == null) {
                checkNotNull(adView).bodyTextView?.visibility = View.INVISIBLE
            } else {
                checkNotNull(adView).bodyTextView?.visibility = View.VISIBLE
                checkNotNull(adView).bodyTextView?.text = checkNotNull(nativeAd).body
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (checkNotNull(nativeAd).advertiser == null) {
                checkNotNull(adView).advertiserTextView?.visibility = View.INVISIBLE
            } else {
                checkNotNull(adView).advertiserTextView?.visibility = View.VISIBLE
                checkNotNull(adView).advertiserTextView?.text = checkNotNull(nativeAd).advertiser
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (checkNotNull(nativeAd).icon == null) {
                checkNotNull(adView).iconImageView?.visibility = View.INVISIBLE
            } else {
                checkNotNull(adView).iconImageView?.visibility = View.VISIBLE
                checkNotNull(adView).iconImageView?.setImageURI(checkNotNull(nativeAd).icon?.uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (checkNotNull(nativeAd).mediaView == null) {
                checkNotNull(adView).mediaContentViewGroup?.visibility = View.INVISIBLE
            } else {
                checkNotNull(adView).mediaContentViewGroup?.visibility = View.VISIBLE
                // Emptied before adding, so populating again leaves only one media view in the
                // group.
                checkNotNull(adView).mediaContentViewGroup?.removeAllViews()
                checkNotNull(adView).mediaContentViewGroup?.addView(checkNotNull(nativeAd).mediaView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (checkNotNull(nativeAd).optionsView == null) {
                checkNotNull(adView).optionsContentViewGroup?.visibility = View.INVISIBLE
            } else {
                checkNotNull(adView).optionsContentViewGroup?.visibility = View.VISIBLE
                checkNotNull(adView).optionsContentViewGroup?.removeAllViews()
                checkNotNull(adView).optionsContentViewGroup?.addView(checkNotNull(nativeAd).optionsView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (checkNotNull(nativeAd).callToAction == null) {
                checkNotNull(adView).callToActionButton?.visibility = View.INVISIBLE
            } else {
                checkNotNull(adView).callToActionButton?.visibility = View.VISIBLE
                // Only the text before the first comma is kept and then passed to
                // convertToCamelCase, e.g. "install now,free" keeps "install now".
                checkNotNull(adView).callToActionButton?.text = checkNotNull(nativeAd).callToAction
                    ?.split(",")?.get(0)?.convertToCamelCase()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Linear scan with ==, so null entries never match and an empty list leaves every cell
     * INVISIBLE.
     */
    private fun containsIndex(value: List<Int?>, index: Int): Boolean {
        for (i in value) {
            if (i == index) return true
        }
        return false
    }
}
