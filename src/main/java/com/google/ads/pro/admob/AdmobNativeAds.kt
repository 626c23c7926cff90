/*
 * Loads one AdMob native ad into a NativeAdView built around an inflated layout, binds the ad's
 * assets to views in that layout, and later puts the ad view into a container passed in at show
 * time. loadAds builds the view and an AdLoader. The loader's native-ad callback binds assets
 * through populateNativeAdViewMeta and fillData, and its listener reports load, impression and
 * click outcomes to the base class and to Firebase events. If the ad came through the Facebook
 * mediation adapter and the layout has a layoutAdsMeta section, a second set of asset ids is used,
 * and a PreventClick config can lay a grid of click-swallowing cells over the ad. showAds may run
 * before or after loading finishes, and destroyAds releases the ad and clears the view reference.
 */
package com.google.ads.pro.admob

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.cache.PreventClick
import com.google.ads.pro.manager.utils.LogPaidEvent
import com.google.ads.pro.utils.logFirebaseEvent
import com.google.ads.pro.utils.Utils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.brinedor.proxads.R

/**
 * idAdsName goes into the load event names and idShowAds into the show, click and paid events.
 * showMedia hides the media view only when it is exactly false, so null behaves like true. A null
 * preventClick, or one whose status is not true, leaves the overlay grid hidden.
 */
class AdmobNativeAds(
    activity: Activity,
    container: FrameLayout?,
    private var layoutAdId: Int,
    adsId: String,
    private val adOptions: NativeAdOptions?,
    private var tagAds: String = "Native",
    val idShowAds: String,
    val idAdsName: String,
    val preventClick: PreventClick?,
    val showMedia: Boolean?,
) : NativeAds<NativeAdView>(activity, container, layoutAdId, adsId) {
    /**
     * Holds the layout inflated by the latest loadAds so the populate methods can find the section
     * and overlay views in it; each loadAds call replaces it.
     */
    private var layoutAd: View? = null

    /**
     * Builds a fresh NativeAdView and an AdLoader, then sends one request. Binding happens in the
     * forNativeAd callback, and the listener relays load failure, load success and impression to
     * onLoadFailed, onLoadSuccess and onShowSuccess.
     */
    override fun loadAds() {
        super.loadAds()
        try {
            logFirebaseEvent("AM_${idAdsName}_CallLoad")
            val context = Utils.context
            val inflater = LayoutInflater.from(context)
            // Inflated with the container as parent only for layout params; it is attached to the
            // NativeAdView on the next lines rather than to the container.
            layoutAd = inflater.inflate(layoutAdId, container, false)
            ads = NativeAdView(context)
            ads?.addView(layoutAd)
            val adLoader = AdLoader.Builder(context, adsId).apply {
                // Options are applied only when given; otherwise the loader uses the SDK defaults.
                if (adOptions != null) {
                    withNativeAdOptions(adOptions)
                }
                forNativeAd { nativeAd: NativeAd ->
                    Log.d("AdsManager", "$tagAds: Adapter class name: " + nativeAd.responseInfo?.mediationAdapterClassName)
                    // Each paid event passes its value, the response info as a string, and both
                    // ids to LogPaidEvent.
                    nativeAd.setOnPaidEventListener { adValue: AdValue ->
                        Log.d("AdsManager", "$tagAds onPaidEvent")
                        LogPaidEvent.log(context, adValue, nativeAd.responseInfo.toString(), adsId, idShowAds, tagAds)
                    }
                    try {
                        // adapterResponses lists each mediation adapter tried for this response,
                        // and the match is on the exact adapter class name.
                        val values = nativeAd.responseInfo?.adapterResponses
                        val value =
                            values?.find { it.adapterClassName == "com.google.ads.mediation.facebook.FacebookMediationAdapter" }
                        if (value != null) {
                            // isAdsMeta is later passed to onLoadSuccess when the listener reports
                            // the load.
                            isAdsMeta = true
                            // Turns off Android view-state saving and restoring for the inflated
                            // layout, the ad view and the container.
                            layoutAd?.isSaveEnabled = false
                            layoutAd?.isSaveFromParentEnabled = false
                            ads?.isSaveEnabled = false
                            ads?.isSaveFromParentEnabled = false
                            container?.isSaveEnabled = false
                            container?.isSaveFromParentEnabled = false
                            populateNativeAdViewMeta(nativeAd, ads)
                        } else {
                            populateNativeAdViewMeta(nativeAd, ads)
                        }
                    } catch (e: Exception) {
                        // Binding exceptions are printed and not rethrown out of the SDK callback.
                        e.printStackTrace()
                    }
                }
                withAdListener(object : AdListener() {
                    override fun onAdOpened() {
                        super.onAdOpened()
                        Log.d("AdsManager", "$tagAds onAdOpened")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        // Error messages are cut to at most 100 characters: a 150-character
                        // message keeps characters 0 to 99, and a 99-character one is logged as it
                        // is.
                        logFirebaseEvent(
                            "AM_${idAdsName}_LoadFail",
                            Bundle().apply { putString("errormsg", if (loadAdError.message.count() < 100) loadAdError.message else loadAdError.message.substring(0..99)) })
                        onLoadFailed(loadAdError.message)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        logFirebaseEvent("AM_${idAdsName}_LoadDone")
                        // Elapsed time since timeStartLoadAds, which is set just before loadAd; a
                        // start at 1,000 ms and a load at 3,500 ms logs 2,500.
                        logFirebaseEvent("AM_${idAdsName}_TimeLoadDone", Bundle().apply {
                            putLong(
                                "number", System.currentTimeMillis() - timeStartLoadAds
                            )
                        })
                        Log.d("AdsManager", "$tagAds onAdLoaded")
                        onLoadSuccess(isAdsMeta)
                        // Makes the ad visible even if showAds hid it with isInvisible while
                        // loading was still running.
                        ads?.isVisible = true
                        try {
                            // The shimmer is removed from whichever container was last stored. The
                            // catch is empty, so a failed removal is ignored.
                            container?.removeView(shimmer)
                        } catch (e: Exception) {
                        }
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        Log.d("AdsManager", "$tagAds onAdClosed")
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        Log.d("AdsManager", "$tagAds onAdImpression")
                        // The base class hears of a successful show on impression, not on
                        // onAdOpened.
                        onShowSuccess()
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.d("AdsManager", "$tagAds onAdClicked")
                        // Raises the shared isAdOtherClicked flag on AppOpenAdsManager before
                        // logging the click event under idShowAds.
                        AppOpenAdsManager.isAdOtherClicked = true
                        logFirebaseEvent("AM_${idShowAds}_Click")
                    }
                })
            }.build()
            Log.d("AdsManager", "$tagAds loadAds")
            timeStartLoadAds = System.currentTimeMillis()
            adLoader.loadAd(AdRequest.Builder().build())
            // turnOffAutoReload from the base class runs after the request has been issued.
            turnOffAutoReload()
        } catch (e: Exception) {
            // On this path only a Firebase event is logged; onLoadFailed is not called.
            logFirebaseEvent("AM_${idAdsName}_LoadFailTryCatch")
        }
    }

    /**
     * Set while a showAds post is pending, so repeated calls made before the post runs return at
     * once. It is cleared at the end of the posted block, or straight away when the container is
     * null.
     */
    private var isRunShowAds = false

    /**
     * Moves the ad view into the given container. Done inside a post, so it can run before loading
     * finishes; in that case the view is kept invisible behind a shimmer until onAdLoaded.
     */
    override fun showAds(container: FrameLayout?) {
        super.showAds(container)
        try {
            logFirebaseEvent("AM_${idShowAds}_CallShow")
            if (isRunShowAds)
                return
            isRunShowAds = true
            if (container == null) {
                isRunShowAds = false
                return
            }
            // Clears whatever the new container held before, including earlier ad views or
            // shimmers.
            container.removeAllViews()
            // Stored on the instance so a later onAdLoaded removes the shimmer from this
            // container.
            this.container = container
            container.post {
                ads?.apply {
                    // Invisible rather than gone, so the ad view keeps its space while the shimmer
                    // shows.
                    if (isLoading) {
                        enableShimmer()
                        isInvisible = true
                    } else {
                        isVisible = true
                    }
                    // A view can have only one parent, and addView throws IllegalStateException on
                    // an attached view, so the ad view is first taken out of its previous
                    // container.
                    val currentContainerAds = this.parent as ViewGroup?
                    currentContainerAds?.removeView(this)
                    logFirebaseEvent("AM_${idShowAds}_Displayed")
                    container.addView(this)
                }
                // ads is null before loadAds and after destroyAds, so nothing is added in those
                // cases.
                if (ads == null) {
                    logFirebaseEvent("AM_${idShowAds}_NotAvailable")
                }
                isRunShowAds = false
            }
        } catch (e: Exception) {
            logFirebaseEvent("AM_${idShowAds}_ShowFTryC")
        }
    }

    /**
     * Runs the base teardown, clears callbacks, then destroys the SDK view.
     */
    override fun destroyAds() {
        super.destroyAds()
        Log.d("AdsManager", "$tagAds destroyAds: ")
        clearAllAdsCallback()
        ads?.destroy()
        // Cleared so a later showAds logs NotAvailable instead of attaching a destroyed view.
        ads = null
    }

    /**
     * Binds with the standard media id. With PreventClick active and a Facebook response, it
     * switches headline, body and call-to-action to their second ids but keeps the standard icon
     * and advertiser ids. It then builds the overlay and disables chosen assets. Every branch ends
     * in fillData.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView?) {
        val mediaView = adView?.findViewById<MediaView>(R.id.ad_media)
        adView?.mediaView = mediaView
        // Tapping the collapse icon hides the media view and the icon itself.
        adView?.findViewById<AppCompatImageView>(R.id.iv_collapse)?.apply {
            setOnClickListener {
                adView?.mediaView?.isVisible = false
                this.isVisible = false
            }
        }
        if (showMedia == false) {
            adView?.mediaView?.isVisible = false
            adView?.findViewById<AppCompatImageView>(R.id.iv_collapse)?.apply {
                isVisible = false
            }
        }
        // Looked up in layoutAd, the layout added to adView, so these are null when the layout
        // lacks those ids.
        val layoutButtonOverlay = layoutAd?.findViewById<GridLayout>(R.id.grid_layout)
        val layoutAdsOther = layoutAd?.findViewById<ConstraintLayout>(R.id.layoutAdsOther)
        val layoutAdsMeta = layoutAd?.findViewById<ConstraintLayout>(R.id.layoutAdsMeta)
        // status must be exactly true; null counts as off.
        if (preventClick != null && preventClick.status == true) {
            val facebookResponse = nativeAd.responseInfo?.adapterResponses?.find {
                it.adapterClassName == "com.google.ads.mediation.facebook.FacebookMediationAdapter"
            }
            if (facebookResponse != null) {
                Log.e(
                    "AdsManager", "populateNativeAdViewTruyen: $layoutAdsOther" + " - " + "$layoutAdsMeta" + "- " + "$layoutButtonOverlay"
                )
                layoutButtonOverlay?.isVisible = true
                layoutAdsOther?.isVisible = false
                layoutAdsMeta?.isVisible = true
                adView?.headlineView = adView?.findViewById(R.id.ad_headline2)
                adView?.bodyView = adView?.findViewById(R.id.ad_body2)
                adView?.callToActionView = adView?.findViewById(R.id.ad_call_to_action2)
                adView?.iconView = adView?.findViewById(R.id.ad_app_icon)
                adView?.storeView = adView?.findViewById(R.id.ad_advertiser)
                adView?.starRatingView = adView?.findViewById(
                    adView.resources.getIdentifier(
                        "ad_rating",
                        "id",
                        adView.context.packageName
                    )
                )
                // Overlay grid of blocker cells; cells listed in preventClickPos stay visible
                layoutButtonOverlay?.post {
                    // A null numCol becomes 0, so the loop runs zero times and no cells or
                    // divisions happen. With 3 columns and a 300 by 90 overlay, nine cells of 100
                    // by 30 are added.
                    val value = preventClick.numCol ?: 0
                    val listPos = preventClick.preventClickPos
                    layoutButtonOverlay.columnCount = value
                    layoutButtonOverlay.rowCount = value
                    // GridLayout fills row by row by default, so cell i sits at row i / value and
                    // column i % value. With value 3, index 5 is row 1, column 2.
                    for (i in 0 until value * value) {
                        val view = View(activity)
                        // The colour string is passed to Color.parseColor as it is. A null or
                        // malformed colorButton leaves the cell transparent.
                        view.setBackgroundColor("${preventClick.colorButton}".runCatching { Color.parseColor(this) }.getOrDefault(Color.TRANSPARENT))
                        view.layoutParams = GridLayout.LayoutParams()
                        val params = GridLayout.LayoutParams()
                        params.width = (layoutButtonOverlay.width / value)
                        params.height = (layoutButtonOverlay.height / value)
                        view.layoutParams = params
                        // The empty listener makes each cell clickable, so visible cells consume
                        // taps. Invisible cells get no touches, so taps there reach the ad
                        // beneath.
                        view.setOnClickListener {}
                        if (containsIndex(listPos, i)) {
                            view.isVisible = true
                        } else {
                            view.isInvisible = true
                        }
                        layoutButtonOverlay.addView(view)
                    }
                }
                // Each flag disables only its own asset view; a null or false flag leaves that
                // view clickable.
                if (preventClick.ad_media == true) {
                    adView?.mediaView?.isEnabled = false
                    adView?.mediaView?.isClickable = false
                }
                if (preventClick.ad_headline == true) {
                    adView?.headlineView?.isEnabled = false
                    adView?.headlineView?.isClickable = false
                }
                if (preventClick.ad_advertiser == true) {
                    adView?.storeView?.isEnabled = false
                    adView?.storeView?.isClickable = false
                }
                if (preventClick.ad_body == true) {
                    adView?.bodyView?.isEnabled = false
                    adView?.bodyView?.isClickable = false
                }
                if (preventClick.ad_call_to_action == true) {
                    adView?.callToActionView?.isEnabled = false
                    adView?.callToActionView?.isClickable = false
                }
                if (preventClick.ad_app_icon == true) {
                    adView?.iconView?.isEnabled = false
                    adView?.iconView?.isClickable = false
                }
            } else {
                layoutButtonOverlay?.isVisible = false
                adView?.headlineView = adView?.findViewById(R.id.ad_headline)
                adView?.bodyView = adView?.findViewById(R.id.ad_body)
                adView?.callToActionView = adView?.findViewById(R.id.ad_call_to_action)
                adView?.iconView = adView?.findViewById(R.id.ad_app_icon)
                adView?.storeView = adView?.findViewById(R.id.ad_advertiser)
                adView?.starRatingView = adView?.findViewById(
                    adView.resources.getIdentifier(
                        "ad_rating",
                        "id",
                        adView.context.packageName
                    )
                )
            }
        } else {
            layoutButtonOverlay?.isVisible = false
            adView?.headlineView = adView?.findViewById(R.id.ad_headline)
            adView?.bodyView = adView?.findViewById(R.id.ad_body)
            adView?.callToActionView = adView?.findViewById(R.id.ad_call_to_action)
            adView?.iconView = adView?.findViewById(R.id.ad_app_icon)
            adView?.storeView = adView?.findViewById(R.id.ad_advertiser)
            adView?.starRatingView = adView?.findViewById(
                adView.resources.getIdentifier(
                    "ad_rating",
                    "id",
                    adView.context.packageName
                )
            )
        }
        fillData(nativeAd, adView)
    }

    /**
     * Chooses a binding from the layout and the response. If the layout has layoutAdsMeta and the
     * response includes the Facebook adapter, the Meta section is shown, bound to the second ids
     * and optionally overlaid with the click grid. Otherwise the standard section is bound with
     * the grid hidden. Both paths end in fillData.
     */
    private fun populateNativeAdViewMeta(nativeAd: NativeAd, adView: NativeAdView?) {
        val layoutButtonOverlay = layoutAd?.findViewById<GridLayout>(R.id.grid_layout)
        val layoutAdsOther = layoutAd?.findViewById<ConstraintLayout>(R.id.layoutAdsOther)
        val layoutAdsMeta = layoutAd?.findViewById<ConstraintLayout>(R.id.layoutAdsMeta)
        // Layouts without a layoutAdsMeta section always take the standard path below, whatever
        // adapter served the ad.
        if (layoutAdsMeta != null) {
            val facebookResponse = nativeAd.responseInfo?.adapterResponses?.find {
                it.adapterClassName == "com.google.ads.mediation.facebook.FacebookMediationAdapter"
            }
            if (facebookResponse != null) {
                layoutAdsOther?.isVisible = false
                layoutAdsMeta.isVisible = true
                // The Meta section has its own media, icon and advertiser views (ad_media2,
                // ad_app_icon2, ad_advertiser2).
                val mediaView = adView?.findViewById<MediaView>(R.id.ad_media2)
                adView?.mediaView = mediaView
                adView?.findViewById<AppCompatImageView>(R.id.iv_collapse)?.apply {
                    setOnClickListener {
                        adView?.mediaView?.isVisible = false
                        this.isVisible = false
                    }
                }
                if (showMedia == false) {
                    adView?.mediaView?.isVisible = false
                    adView?.findViewById<AppCompatImageView>(R.id.iv_collapse)?.apply {
                        isVisible = false
                    }
                }
                Log.e(
                    "AdsManager", "populateNativeAdViewTruyen: $layoutAdsOther" + " - " + "$layoutAdsMeta" + "- " + "$layoutButtonOverlay"
                )
                adView?.headlineView = adView?.findViewById(R.id.ad_headline2)
                adView?.bodyView = adView?.findViewById(R.id.ad_body2)
                adView?.callToActionView = adView?.findViewById(R.id.ad_call_to_action2)
                adView?.iconView = adView?.findViewById(R.id.ad_app_icon2)
                adView?.storeView = adView?.findViewById(R.id.ad_advertiser2)
                // The rating view is looked up by name at runtime, and both sections share the
                // same ad_rating id.
                adView?.starRatingView = adView?.findViewById(
                    adView.resources.getIdentifier(
                        "ad_rating",
                        "id",
                        adView.context.packageName
                    )
                )
                // The overlay and asset disabling follow the same rules as in
                // populateNativeAdView; here they apply only inside the Meta section.
                if (preventClick != null && preventClick.status == true) {
                    layoutButtonOverlay?.isVisible = true
                    // Overlay grid of blocker cells; cells listed in preventClickPos stay visible
                    layoutButtonOverlay?.post {
                        val value = preventClick.numCol ?: 0
                        val listPos = preventClick.preventClickPos
                        layoutButtonOverlay.columnCount = value
                        layoutButtonOverlay.rowCount = value
                        for (i in 0 until value * value) {
                            val view = View(activity)
                            view.setBackgroundColor("${preventClick.colorButton}".runCatching { Color.parseColor(this) }.getOrDefault(Color.TRANSPARENT))
                            view.layoutParams = GridLayout.LayoutParams()
                            val params = GridLayout.LayoutParams()
                            params.width = (layoutButtonOverlay.width / value)
                            params.height = (layoutButtonOverlay.height / value)
                            view.layoutParams = params
                            view.setOnClickListener {}
                            if (containsIndex(listPos, i)) {
                                view.isVisible = true
                            } else {
                                view.isInvisible = true
                            }
                            layoutButtonOverlay.addView(view)
                        }
                    }
                    if (preventClick.ad_media == true) {
                        adView?.mediaView?.isEnabled = false
                        adView?.mediaView?.isClickable = false
                    }
                    if (preventClick.ad_headline == true) {
                        adView?.headlineView?.isEnabled = false
                        adView?.headlineView?.isClickable = false
                    }
                    if (preventClick.ad_advertiser == true) {
                        adView?.storeView?.isEnabled = false
                        adView?.storeView?.isClickable = false
                    }
                    if (preventClick.ad_body == true) {
                        adView?.bodyView?.isEnabled = false
                        adView?.bodyView?.isClickable = false
                    }
                    if (preventClick.ad_call_to_action == true) {
                        adView?.callToActionView?.isEnabled = false
                        adView?.callToActionView?.isClickable = false
                    }
                    if (preventClick.ad_app_icon == true) {
                        adView?.iconView?.isEnabled = false
                        adView?.iconView?.isClickable = false
                    }
                } else {
                    layoutButtonOverlay?.isVisible = false
                }
                fillData(nativeAd, adView)
                // Returning here skips the standard binding below, so fillData runs once.
                return
            }
        }
        // Standard path: the overlay is hidden, and the first set of ids is used for media and all
        // asset views.
        layoutButtonOverlay?.isVisible = false
        val mediaView = adView?.findViewById<MediaView>(R.id.ad_media)
        adView?.mediaView = mediaView
        adView?.findViewById<AppCompatImageView>(R.id.iv_collapse)?.apply {
            setOnClickListener {
                adView?.mediaView?.isVisible = false
                this.isVisible = false
            }
        }
        if (showMedia == false) {
            adView?.mediaView?.isVisible = false
            adView?.findViewById<AppCompatImageView>(R.id.iv_collapse)?.apply {
                isVisible = false
            }
        }
        adView?.headlineView = adView?.findViewById(R.id.ad_headline)
        adView?.bodyView = adView?.findViewById(R.id.ad_body)
        adView?.callToActionView = adView?.findViewById(R.id.ad_call_to_action)
        adView?.iconView = adView?.findViewById(R.id.ad_app_icon)
        adView?.storeView = adView?.findViewById(R.id.ad_advertiser)
        adView?.starRatingView = adView?.findViewById(
            adView.resources.getIdentifier(
                "ad_rating",
                "id",
                adView.context.packageName
            )
        )
        fillData(nativeAd, adView)
    }

    /**
     * Puts the ad's assets into the asset views chosen above (a missing asset hides its view but
     * keeps its space) and hands the ad to the view, which shows its media and records the
     * impression.
     */
    private fun fillData(nativeAd: NativeAd, adView: NativeAdView?) {
        (adView?.headlineView as? TextView)?.text = nativeAd.headline
        (adView?.bodyView as? TextView)?.apply {
            isInvisible = nativeAd.body == null
            text = nativeAd.body
        }
        (adView?.callToActionView as? TextView)?.apply {
            isInvisible = nativeAd.callToAction == null
            text = nativeAd.callToAction
        }
        (adView?.iconView as? ImageView)?.apply {
            isInvisible = nativeAd.icon == null
            setImageDrawable(nativeAd.icon?.drawable)
        }
        (adView?.storeView as? TextView)?.apply {
            isInvisible = nativeAd.advertiser == null
            text = nativeAd.advertiser
        }
        // Called after all asset views are assigned and filled, so the view registers the final
        // set of views for this ad.
        adView?.setNativeAd(nativeAd)
    }

    /**
     * Linear scan for index. Null entries never match, and an empty list gives false, leaving
     * every cell invisible. With [0, 8] on a 3 by 3 grid, only the top-left and bottom-right cells
     * are visible.
     */
    private fun containsIndex(value: List<Int?>, index: Int): Boolean {
        for (i in value) {
            if (i == index) return true
        }
        return false
    }
}
