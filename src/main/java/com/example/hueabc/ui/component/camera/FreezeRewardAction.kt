/*
 * Runs the freeze, using a rewarded ad as the gate. On level 1, while isRecorded is unset, the
 * freeze runs at once. Otherwise an ad is shown and FreezeRewardCallback applies the freeze.
 */
package com.example.hueabc.ui.component.camera

import android.os.Handler

import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils

class FreezeRewardAction(private val activity: CameraActivity) : (() -> Unit) {
    override fun invoke() {
        // Hawk.get returns false when isRecorded has never been stored, so a first play counts as
        // unrecorded.
        if (activity.getCurrentLevel() == 1 && !Hawk.get("isRecorded", false)) {
            activity.stopRecordVideo()
            activity.isFreeze = true
            Handler(activity.mainLooper).postDelayed({
                activity.startRecording()
            }, 10000)
        } else {
            AdsUtils.showRewardAds(
                activity,
                "ID_Rewards_Game",
                FreezeRewardCallback(activity)
            )
        }
    }
}
