package com.google.ads.pro.admob

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout

import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.manager.utils.LogPaidEvent
import com.google.ads.pro.utils.logFirebaseEvent
import com.google.ads.pro.utils.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Lớp quản lý quảng cáo thưởng (Reward Ads) dành cho AdMob
 *
 * @param activity  Activity mà quảng cáo thưởng sẽ được hiển thị
 * @param adsId     ID của quảng cáo thưởng trên AdMob
 * @param idShowAds ID của quảng cáo cần hiển thị
 * @param idAdsName Tên của quảng cáo
 */
class AdmobRewardAds(
    activity: Activity,
    adsId: String,
    val idShowAds: String,
    val idAdsName: String
) : InterstitialAds<RewardedAd>(activity, adsId) {

    /**
     * Tag used in logs, in the paid event and inside the reward event names, so these events stay
     * separate from interstitial events.
     */
    private val tagAds: String = "Reward" // Tag để phân biệt loại quảng cáo trong log

    // Đối tượng chứa callback cho quảng cáo
    private var admobRewardCallback: AdmobRewardCallback? = null

    /**
     * Tải quảng cáo thưởng từ AdMob
     */
    override fun loadAds() {
        super.loadAds()
        try {
            val adRequest = AdRequest.Builder().build()

            val context = Utils.context
            // The load call is logged before the status changes, so a failure thrown while setting
            // up is still preceded by this event.
            logFirebaseEvent("AM_${idAdsName}_CallLoad") // Ghi log gọi tải quảng cáo
            Log.d("AdsManager", "$tagAds loadAds")
            isReadyShowAds().value = InterstitialAds.Status.LOADING

            // Load time is measured in milliseconds from this point to onAdLoaded.
            val timeStartLoadAds = System.currentTimeMillis()
            RewardedAd.load(
                context,
                getAdsId(),
                adRequest,
                object : RewardedAdLoadCallback() {
                    // Khi tải quảng cáo thành công
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        logFirebaseEvent("AM_${idAdsName}_LoadDone") // Ghi log tải thành công

                        // Ghi log thời gian tải quảng cáo
                        val timeLoadDone = System.currentTimeMillis() - timeStartLoadAds
                        logFirebaseEvent("AM_${idAdsName}_TimeLoadDone", Bundle().apply {
                            putLong("number", timeLoadDone)
                        })

                        // The single lazily created callback is attached to each newly loaded
                        // rewarded ad.
                        rewardedAd.fullScreenContentCallback = getAdmobRewardCallback()
                        rewardedAd.onPaidEventListener =
                            OnPaidEventListener { adValue: AdValue ->
                                Log.d("AdsManager", "$tagAds onPaidEvent")
                                // The placement comes from idShowAds, which is fixed when this
                                // object is constructed, unlike the interstitial class where it
                                // changes with each show.
                                LogPaidEvent.log(
                                    context,
                                    adValue,
                                    rewardedAd.responseInfo.toString(),
                                    getAdsId(),
                                    idShowAds,
                                    tagAds
                                )
                            }

                        // The ad is assigned before the LOADED status and onLoadSuccess, so
                        // observers never see LOADED while ads is unset.
                        ads = rewardedAd
                        isReadyShowAds().value = InterstitialAds.Status.LOADED
                        onLoadSuccess()
                    }

                    // Khi tải quảng cáo thất bại
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // The error message is cut to at most 100 characters to fit Firebase's
                        // limit on parameter length.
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
                }
            )
        } catch (e: Exception) {
            // Ghi log nếu có lỗi trong quá trình tải quảng cáo
            logFirebaseEvent("AM_${idAdsName}_LoadFailTryCatch", Bundle().apply {
                putString("errormsg", e.message)
            })
            // A synchronous exception is reported through the same onLoadFailed path as an
            // asynchronous load failure.
            onLoadFailed(e.message)
        }
    }

    /**
     * Hiển thị quảng cáo thưởng trên container được chỉ định
     *
     * @param container FrameLayout để hiển thị quảng cáo
     */
    override fun showAds(container: FrameLayout) {
        super.showAds(container)
        try {
            logFirebaseEvent("AM_${idShowAds}_CallShow") // Ghi log gọi hiển thị quảng cáo
            // The reward lambda runs only when the SDK reports that the user has earned the
            // reward, which is separate from the dismiss callback. Nothing happens when no ad has
            // loaded.
            ads?.show(getActivity()) { rewardItem ->
                Log.d(
                    "AdsManager",
                    "$tagAds onUserEarnedReward: amount=${rewardItem.amount}, type=${rewardItem.type}"
                )
                // The amount and type are passed through exactly as the SDK supplied them.
                onGetReward(rewardItem.amount, rewardItem.type)
            }
        } catch (e: Exception) {
            logFirebaseEvent("AM_${idShowAds}_ShowFTryC") // Ghi log lỗi hiển thị quảng cáo
        }
    }

    private fun getAdmobRewardCallback(): AdmobRewardCallback {
        if (admobRewardCallback == null) {
            admobRewardCallback = AdmobRewardCallback()
        }
        return admobRewardCallback!!
    }

    /**
     * Lớp callback để theo dõi các sự kiện của quảng cáo
     */
    private inner class AdmobRewardCallback : FullScreenContentCallback() {
        // Khi quảng cáo được hiển thị
        override fun onAdShowedFullScreenContent() {
            // Event names here include the tag, so rewarded display events do not mix with
            // interstitial ones logged under the same placement id.
            logFirebaseEvent("AM_${tagAds}_${idShowAds}_Show") // Ghi log hiển thị quảng cáo
            Log.d("AdsManager", "$tagAds onAdShowedFullScreenContent")
            AppOpenAdsManager.setAdOtherShowFullScreen(true)
            // A rewarded ad is single-use once shown, so the status returns to NONE.
            isReadyShowAds().value = InterstitialAds.Status.NONE
            onShowSuccess()
        }

        // Khi việc hiển thị quảng cáo thất bại
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Only the logging is guarded, so the status reset and onShowFailed below still run if
            // building the event throws.
            try {
                logFirebaseEvent("AM_${tagAds}_${idShowAds}_FDisplay", Bundle().apply {
                    putString(
                        "errormsg",
                        if (adError.message.length < 100) adError.message else adError.message.substring(0, 100)
                    )
                })
            } catch (e: Exception) {
                logFirebaseEvent("AM_${tagAds}_${idShowAds}_ShowFTryC")
            }
            Log.d("AdsManager", "$tagAds onAdFailedToShowFullScreenContent: ${adError.message}")
            isReadyShowAds().value = InterstitialAds.Status.NONE
            onShowFailed(adError.message)
        }

        // Khi quảng cáo đã bị đóng
        override fun onAdDismissedFullScreenContent() {
            Log.d("AdsManager", "$tagAds onAdDismissedFullScreenContent")
            logFirebaseEvent("AM_${tagAds}_${idShowAds}_Close") // Ghi log đóng quảng cáo
            // The flag is cleared before onAdClosed, so code run on close sees that no full-screen
            // ad is active.
            AppOpenAdsManager.setAdOtherShowFullScreen(false)
            onAdClosed()
        }

        // Khi người dùng nhấn vào quảng cáo
        override fun onAdClicked() {
            Log.d("AdsManager", "$tagAds onAdClicked")
            // Unlike the other events here, this name has no tag, so clicks share their event name
            // with interstitial clicks for the same placement id.
            logFirebaseEvent("AM_${idShowAds}_Click") // Ghi log khi người dùng nhấn vào quảng cáo
        }

        // Khi có một lần hiển thị quảng cáo mới
        override fun onAdImpression() {
            Log.d("AdsManager", "$tagAds onAdImpression")
        }
    }
}
