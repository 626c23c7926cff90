/*
 * Opens the subscription screen and the reward or upgrade dialogs shown when uses run out or a
 * watermark should be removed. showSub reads a stored first-open sale time through Hawk and
 * decides whether the caller's close callback reaches SubAllActivity. showRewardDialog reads the
 * stored limit and usage, then picks one of three dialogs. In every dialog, upgrade runs the
 * caller's showIAP lambda and then opens the subscription screen through showIAP and showSub. Each
 * watch-ad button that loads an ad calls onRewarded only from the ad's reward callback.
 */
package com.example.hueabc.utils

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.hueabc.data.dto.config.ConfigLimit
import com.example.hueabc.data.dto.model.Reward
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.ui.dialog.GetUsesMoreDialog
import com.example.hueabc.ui.dialog.LimitedUsesDialog
import com.example.hueabc.ui.dialog.MaxUsesDialog
import com.example.hueabc.ui.dialog.RemoveWatermarkDialog
import com.google.ads.pro.callback.ShowAdsCallback
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils

object SubUtils {
    private const val TYPE_SUB_ALL = 1
    private const val TYPE_SUB_WEEK = 2

    fun showSub(activity: Activity, onClose: SubAllActivity.ICallback, fromScreen: String) {


        // Hawk must be initialized before the reads below; this runs on every call, so showSub
        // works even when nothing else has set Hawk up.
        Hawk.init(activity).build()
        // Together with timeDelay, this sets the window of 1 to 1800 remaining seconds, in which
        // the screen opens without the close callback.
        val timePopup: Double = 1800.0
        val timeDelay: Double = 1.0


        // Falls back to the current time when the key is absent, so elapsed time is about 0 and
        // the method takes the sale-window branch; this method only reads the key and never writes
        // it.
        val firstTimeOpenSale = Hawk.get("FIRSTTIME_OPEN_IAP_SALE", System.currentTimeMillis())
        val currentTime = System.currentTimeMillis()
        // time is 1800 minus the elapsed seconds. For example, 500 s elapsed gives 1300 and takes
        // the first branch, while 1800 s or more gives 0 or less and takes the second. A stored
        // value later than now gives more than 1801, which also takes the second branch.
        val time = (timePopup - (currentTime - firstTimeOpenSale) / 1000).toInt()
        // Still inside the sale window: open without a close callback
        if (timeDelay <= time && time < timePopup + timeDelay) {
            // Leaves onClose out, so SubAllActivity.start uses its own default for that parameter.
            SubAllActivity.start(activity, fromScreen = fromScreen)
        } else {
            SubAllActivity.start(activity, onClose, fromScreen)
        }
    }

    /**
     * Unlike showSub, this does not initialize Hawk, so Hawk must already be initialized when it
     * is called.
     */
    fun showRewardDialog(activity: AppCompatActivity, showIAP: () -> Unit, onRewarded: () -> Unit) {
        val configLimit = Hawk.get("config_limit", ConfigLimit())
        val reward = Hawk.get("reward_model", Reward(total = configLimit.max))
        // Example: total 20 and use 5 gives 15, which opens the max dialog. Use 20 gives 0 and
        // opens the limited dialog. Use 15 gives 5 and opens the free-use dialog. A negative
        // result, where use exceeds total, also falls to the else branch.
        val remainingUses = reward.total - reward.use

        when {
            // Trường hợp 1: Có nguyên 10 lượt so với Max
            remainingUses >= 10 -> {
                logFirebaseEvent("Popup_max_use_popup")
                showFreeUseDialogIfMax(activity, showIAP, onRewarded)
            }
            // Trường hợp 2: Đã dùng hết số lần -> Reward dialog
            remainingUses == 0 -> {
                logFirebaseEvent("Reward_use_popup")
                showLimitedDialog(activity, showIAP, onRewarded)
            }
            // Trường hợp 3: Còn dưới 10 lượt -> Free use dialog
            else -> {
                logFirebaseEvent("Reward_use_popup")
                showFreeUseDialog(activity, showIAP, onRewarded)
            }
        }
    }

    /**
     * Shows the watermark dialog. Upgrade runs the caller's lambda and also opens the subscription
     * screen tagged "FROM_WATERMARK".
     */
    fun showRewardRemoveWatermarkDialog(activity: AppCompatActivity, showIAP: () -> Unit, onRewarded: () -> Unit) {
        logFirebaseEvent("Reward_watermark_popup_fix")
        RemoveWatermarkDialog(activity, object: RemoveWatermarkDialog.RemoveWatermarkDialogListener {
            override fun onUpgrade () {
                logFirebaseEvent("Reward_watermark_upgrade_fix")
                logFirebaseEvent("DS_WTM_ClickItemIAP")
                showIAP()
                showIAP (activity, "FROM_WATERMARK")
            }

            override fun onWatchAd () {
                logFirebaseEvent("Reward_watermark_watch_ad")
                // onRewarded runs only from onGetReward; if the ad fails to show, the user sees a
                // toast and the reward is not granted.
                AdsUtils.showRewardAds(activity, "ID_Reward_WTM", object: ShowAdsCallback() {
                    override fun onGetReward (type: Int, data: String) {
                        logFirebaseEvent("Reward_watermark_watch_ad_success")
                        onRewarded()
                    }

                    override fun onShowFailed(error: String?) {
                        Log.d("CameraActivity.TAG", "onShowFailed: ")
                        Toast.makeText(activity, "Reward ad show fail!, please check your internet and try later.", Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }).show()
    }


    /**
     * Shown when no uses remain. It behaves like showFreeUseDialog, but uses the LimitedUsesDialog
     * class.
     */
    private fun showLimitedDialog(activity: AppCompatActivity, showIAP: () -> Unit, onRewarded: () -> Unit) {
        LimitedUsesDialog(activity, object: LimitedUsesDialog.RunOutOfUseDialogListener {
            override fun onUpgrade () {
                logFirebaseEvent("Reward_use_upgrade")
                showIAP()
                showIAP(activity, "FROM_LIMIT_USE")
            }

            override fun onWatchAd () {
                logFirebaseEvent("Reward_use_watch_ad")
                AdsUtils.showRewardAds(activity, "ID_Rewards_Camera", object: ShowAdsCallback() {
                    override fun onGetReward (type: Int, data: String) {
                        logFirebaseEvent("Reward_use_watch_ad_success")
                        onRewarded()
                    }
                    override fun onShowFailed(error: String?) {
                        Log.d("CameraActivity.TAG", "onShowFailed: ")
                        Toast.makeText(activity, "Reward ad show fail!, please check your internet and try later.", Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }).show()
    }

    /**
     * Shown when 1 to 9 uses remain, or when the count is negative. Watching the
     * "ID_Rewards_Camera" ad grants the reward through onRewarded.
     */
    private fun showFreeUseDialog(activity: AppCompatActivity, showIAP: () -> Unit, onRewarded: () -> Unit) {
        GetUsesMoreDialog(activity, object: GetUsesMoreDialog.FreeUsesDialogListener {
            override fun onWatchAd () {
                logFirebaseEvent("Reward_use_watch_ad")
                AdsUtils.showRewardAds(activity, "ID_Rewards_Camera", object: ShowAdsCallback() {
                    override fun onGetReward (type: Int, data: String) {
                        logFirebaseEvent("Reward_use_watch_ad_success")
                        onRewarded()
                    }
                    override fun onShowFailed(error: String?) {
                        Log.d("RecordActivity.TAG", "onShowFailed: ")
                        Toast.makeText(activity, "Reward ad show fail!, please check your internet and try later.", Toast.LENGTH_SHORT).show()
                    }
                })
            }

            override fun onUpgrade () {
                logFirebaseEvent("Reward_use_upgrade")
                showIAP()
                showIAP(activity, "FROM_LIMIT_USE")
            }
        }).show()
    }
    /**
     * Shown when 10 or more uses remain. Upgrade logs an extra max-use event before opening the
     * subscription screen.
     */
    private fun showFreeUseDialogIfMax(activity: AppCompatActivity, showIAP: () -> Unit, onRewarded: () -> Unit) {
        MaxUsesDialog(activity, object: MaxUsesDialog.FreeUsesDialogListener {
            override fun onWatchAd () {
                logFirebaseEvent("Reward_use_watch_ad")
            }
            override fun onUpgrade () {
                logFirebaseEvent("Reward_use_upgrade")
                logFirebaseEvent("Popup_max_use_upgrade")
                showIAP()
                showIAP(activity, "FROM_LIMIT_USE")
            }
        }).show()
    }

    /**
     * Opens the subscription screen with a close callback that does nothing, and passes formScreen
     * through as fromScreen.
     */
    internal fun showIAP(activity: AppCompatActivity, formScreen: String) {
        SubUtils.showSub(activity, object : SubAllActivity.ICallback {
            override fun onClickClose() {

            }
        }, formScreen)
    }
}
