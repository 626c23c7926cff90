/*
 * Handles the ad callbacks for the skip reward. A failed show shows a toast, and a shown ad stops
 * recording. The reward raises the level, and closing the ad starts a new camera screen.
 */
package com.example.hueabc.ui.component.camera

import android.content.Intent
import android.widget.Toast

import com.google.ads.pro.callback.ShowAdsCallback

class SkipLevelRewardCallback(private val activity: CameraActivity) : ShowAdsCallback() {
    override fun onShowFailed(message: String?) {
        super.onShowFailed(message)
        Toast.makeText(activity, "Load ads fail. Please try again!!!", Toast.LENGTH_SHORT).show()
    }

    override fun onShowSuccess() {
        super.onShowSuccess()
        activity.stopRecordVideo()
    }

    override fun onGetReward(amount: Int, type: String) {
        super.onGetReward(amount, type)
        activity.increaseLevel()
    }

    /**
     * Closing starts the new screen even when no reward came, and in that case increaseLevel was
     * never called.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        activity.startActivity(Intent(activity, CameraActivity::class.java))
        activity.finish()
    }
}
