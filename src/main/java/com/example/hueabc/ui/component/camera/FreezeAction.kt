/*
 * Freezes recording without an ad: it stops the recording, then restarts it on the main looper
 * 10000 ms later.
 */
package com.example.hueabc.ui.component.camera

import android.os.Handler

class FreezeAction(private val activity: CameraActivity) : (() -> Unit) {
    override fun invoke() {
        activity.stopRecordVideo()
        Handler(activity.mainLooper).postDelayed({
            activity.startRecording()
        }, 10000)
    }
}
