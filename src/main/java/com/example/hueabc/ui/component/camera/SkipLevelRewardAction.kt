/*
 * Runs the level skip, using a rewarded ad as the gate. On level 1, while isRecorded is unset, the
 * skip happens at once. Otherwise SkipLevelRewardCallback handles the ad.
 */
package com.example.hueabc.ui.component.camera

import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils

import android.content.Intent

class SkipLevelRewardAction(private val activity: CameraActivity) : (() -> Unit) {
    override fun invoke() {
        if (activity.getCurrentLevel() == 1 && !Hawk.get("isRecorded", false)) {
            activity.stopRecordVideo()
            activity.increaseLevel()
            // The skip starts a new camera screen and finishes the current one, rather than
            // updating the current screen in place.
            activity.startActivity(Intent(activity, CameraActivity::class.java))
            activity.finish()
        } else {
            AdsUtils.showRewardAds(
                activity,
                "ID_Rewards_Game",
                SkipLevelRewardCallback(activity)
            )
        }
    }
}
