/*
 * Handles the ad callbacks for the freeze reward. A failed show shows an error toast, and a
 * successful show stops recording. Closing the ad sets isFreeze and restarts recording 10 seconds
 * later.
 */
package com.example.hueabc.ui.component.camera

import android.os.Handler
import android.widget.Toast

import com.google.ads.pro.callback.ShowAdsCallback

class FreezeRewardCallback(private val activity: CameraActivity) : ShowAdsCallback() {
    override fun onShowFailed(message: String?) {
        super.onShowFailed(message)
        Toast.makeText(activity, "Load ads fail. Please try again!!!", Toast.LENGTH_SHORT).show()
    }

    override fun onShowSuccess() {
        super.onShowSuccess()
        activity.stopRecordVideo()
    }

    /**
     * The freeze is applied when the ad closes, whether or not a reward was earned, because
     * onGetReward is not overridden here.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        activity.isFreeze = true
        Handler(activity.mainLooper).postDelayed({
            activity.startRecording()
        }, 10000)
    }
}
