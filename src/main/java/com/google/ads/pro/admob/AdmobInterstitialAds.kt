package com.google.ads.pro.admob

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout

import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.manager.AdsManager
import com.google.ads.pro.manager.admob.AdmobManager
import com.google.ads.pro.manager.utils.LogPaidEvent
import com.google.ads.pro.utils.logFirebaseEvent
import com.google.ads.pro.utils.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Lớp quản lý quảng cáo xen kẽ (Interstitial Ads) dành cho AdMob
 *
 * @param activity      Activity mà quảng cáo xen kẽ sẽ được hiển thị
 * @param adsId         ID của quảng cáo trên AdMob
 * @param idAdsName     Tên của quảng cáo
 * @param dialogLoading Hiển thị trạng thái tải quảng cáo hay không
 */
class AdmobInterstitialAds(
    activity: Activity,
    adsId: String,
    val idAdsName: String,
    dialogLoading: Boolean
) : InterstitialAds<InterstitialAd>(activity, adsId, dialogLoading) {

    /**
     * Tag sent with every log line and paid event, so paid-revenue records can be told apart from
     * the reward format.
     */
    private val tagAds: String = "Interstitial"

    // Đối tượng chứa callback cho quảng cáo
    private var admobInterstitialCallback: AdmobInterstitialCallback? = null

    // ID của vị trí hiển thị quảng cáo đang được sử dụng
    private var _idShowAds: String = ""

    /**
     * Tải quảng cáo xen kẽ từ AdMob
     */
    override fun loadAds() {
        // The base class runs first so its own load bookkeeping happens before the status is set
        // to LOADING below.
        super.loadAds()
        try {
            val adRequest = AdRequest.Builder().build()

            val context = Utils.context
            Log.d("AdsManager", "$tagAds loadAds")
            isReadyShowAds().value = InterstitialAds.Status.LOADING

            // Start time is taken before the request, so the reported load time covers the whole
            // network round trip in milliseconds.
            val timeStartLoadAds = System.currentTimeMillis()
            logFirebaseEvent("AM_${idAdsName}_CallLoad") // Ghi log sự kiện tải quảng cáo

            InterstitialAd.load(
                context,
                getAdsId(),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    // Khi tải quảng cáo thành công
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        logFirebaseEvent("AM_${idAdsName}_LoadDone") // Ghi log tải thành công

                        // Elapsed load time in milliseconds, e.g. a start at 1000 and a callback
                        // at 3400 logs 2400.
                        val timeLoadDone = System.currentTimeMillis() - timeStartLoadAds
                        Log.d("TAG", "logFirebaseEvent: TimeLoadDOne $timeLoadDone")
                        logFirebaseEvent("AM_${idAdsName}_TimeLoadDone", Bundle().apply {
                            putLong("number", timeLoadDone)
                        })

                        // The same callback instance is reused for every ad this object loads, so
                        // show and dismiss events of each new ad reach the same handlers.
                        interstitialAd.fullScreenContentCallback = getAdmobInterstitialCallback()
                        // The listener reads _idShowAds when the paid event fires, not when the ad
                        // loads, so revenue is tagged with the placement last passed to
                        // showInterAds.
                        interstitialAd.onPaidEventListener =
                            OnPaidEventListener { adValue: AdValue ->
                                Log.d("AdsManager", "$tagAds onPaidEvent")
                                LogPaidEvent.log(
                                    context,
                                    adValue,
                                    interstitialAd.responseInfo.toString(),
                                    getAdsId(),
                                    _idShowAds,
                                    tagAds
                                )
                            }
                        // The ad is stored before the status turns LOADED and before
                        // onLoadSuccess, so anything reacting to either already finds a ready ad.
                        ads = interstitialAd
                        isReadyShowAds().value = InterstitialAds.Status.LOADED
                        onLoadSuccess()
                    }

                    // Khi tải quảng cáo thất bại
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Keeps at most the first 100 characters of the error, since Firebase
                        // event parameter values are limited to 100 characters. A 150-character
                        // message logs characters 0 to 99.
                        logFirebaseEvent("AM_${idAdsName}_LoadFail", Bundle().apply {
                            putString(
                                "errormsg",
                                if (loadAdError.message.length < 100) loadAdError.message else loadAdError.message.substring(
                                    0,
                                    100
                                )
                            )
                        })
                        onLoadFailed(loadAdError.message)
                    }
                })
        } catch (e: Exception) {
            // Ghi log khi có lỗi xảy ra trong quá trình tải quảng cáo
            logFirebaseEvent("AM_${idAdsName}_LoadFailTryCatch", Bundle().apply {
                // e.message may be null, and the event is still logged without a usable text.
                putString("errormsg", e.message)
            })
            onLoadFailed(e.message)
        }
    }

    /**
     * Hiển thị quảng cáo xen kẽ trên container được chỉ định
     *
     * @param container  FrameLayout để hiển thị quảng cáo
     */
    override fun showAds(container: FrameLayout) {
        // This path does not update _idShowAds, so show events and paid events keep the placement
        // from the last showInterAds call, or an empty id if none was made.
        super.showAds(container)
        try {
            // Nothing is shown when no ad has loaded, and no event is logged in that case.
            ads?.show(getActivity())
        } catch (e: Exception) {
            logFirebaseEvent("AM_${_idShowAds}_ShowFTryC")
        }
    }

    /**
     * Hiển thị quảng cáo xen kẽ với ID quảng cáo mới
     *
     * @param idShowAds ID của quảng cáo cần hiển thị
     */
    override fun showInterAds(idShowAds: String) {
        super.showInterAds(idShowAds)
        try {
            // The placement id is stored before anything else, so the availability log, the
            // content callbacks and the paid listener all report this placement.
            _idShowAds = idShowAds
            if (isAvailable()) {
                logFirebaseEvent("AM_${_idShowAds}_CallShow") // Ghi log gọi hiển thị quảng cáo
            } else {
                logFirebaseEvent("AM_${_idShowAds}_NotAvailable") // Ghi log quảng cáo không khả dụng
            }
            // The show is still attempted after a NotAvailable log, and it does nothing when ads
            // is null.
            ads?.show(getActivity())
        } catch (e: Exception) {
            logFirebaseEvent("AM_${_idShowAds}_ShowFTryC") // Ghi log khi có lỗi hiển thị quảng cáo
        }
    }

    /**
     * Lấy callback của quảng cáo
     */
    private fun getAdmobInterstitialCallback(): AdmobInterstitialCallback {
        // Created lazily on first load and then kept for the life of this object.
        if (admobInterstitialCallback == null) {
            admobInterstitialCallback = AdmobInterstitialCallback()
        }
        return admobInterstitialCallback!!
    }

    /**
     * Lớp callback để theo dõi các sự kiện của quảng cáo
     */
    private inner class AdmobInterstitialCallback : FullScreenContentCallback() {
        // Khi quảng cáo được hiển thị
        override fun onAdShowedFullScreenContent() {
            logFirebaseEvent("AM_${_idShowAds}_Displayed") // Ghi log hiển thị quảng cáo
            Log.d("AdsManager", "$tagAds onAdShowedFullScreenContent")
            // Marks that another full-screen ad is on screen, so the app-open ad manager can take
            // it into account. It is cleared again on dismiss.
            AppOpenAdsManager.setAdOtherShowFullScreen(true)
            // A shown interstitial cannot be shown again, so the status drops to NONE and a new
            // load is needed.
            isReadyShowAds().value = InterstitialAds.Status.NONE
            onShowSuccess()
        }

        // Khi việc hiển thị quảng cáo thất bại
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            logFirebaseEvent("AM_${_idShowAds}_FDisplay", Bundle().apply {
                putString(
                    "errormsg",
                    if (adError.message.length < 100) adError.message else adError.message.substring(0, 100)
                )
            })
            // After a failed show, the status also returns to NONE, so callers load again rather
            // than retry the same ad.
            isReadyShowAds().value = InterstitialAds.Status.NONE
            onShowFailed(adError.message)
        }

        // Khi quảng cáo đã bị đóng
        override fun onAdDismissedFullScreenContent() {
            logFirebaseEvent("AM_${_idShowAds}_Closed")
            // Ghi thời gian quảng cáo bị đóng

            if (AdmobManager.getInstance().isAdsStorageExists(getAdsId())) {
                // The close time is recorded only for ad ids that AdmobManager has storage for, so
                // other ids do not change the interval between interstitials.
                AdsManager.setLastInterstitialTimeClick(System.currentTimeMillis())
            }
            Log.d("AdsManager", "$tagAds onAdDismissedFullScreenContent")
            // Cleared before onAdClosed, so code that runs on close already sees that no other
            // full-screen ad is showing.
            AppOpenAdsManager.setAdOtherShowFullScreen(false)
            onAdClosed()
        }

        // Khi người dùng nhấn vào quảng cáo
        override fun onAdClicked() {
            Log.d("AdsManager", "$tagAds onAdClicked")
            logFirebaseEvent("AM_${_idShowAds}_Click") // Ghi log khi nhấn vào quảng cáo
        }

        // Khi có một lần hiển thị quảng cáo mới
        override fun onAdImpression() {
            Log.d("AdsManager", "$tagAds onAdImpression")
        }
    }
}
