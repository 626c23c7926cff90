/*
 * Handles the ad callbacks for the undo reward. A failed show shows a toast, and a shown ad stops
 * recording. The reward performs the undo, and closing the ad restarts recording 1000 ms later.
 */
package com.example.hueabc.ui.component.camera

import android.os.Handler
import android.widget.Toast

import com.google.ads.pro.callback.ShowAdsCallback

class UndoRewardCallback(private val activity: CameraActivity) : ShowAdsCallback() {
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
        activity.handleReturnColor()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Recording resumes after one second, not after the 10 seconds the freeze uses, whether or
        // not a reward was earned.
        Handler(activity.mainLooper).postDelayed({
            activity.startRecording()
        }, 1000)
    }
}
