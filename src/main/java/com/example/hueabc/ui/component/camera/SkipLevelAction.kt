/*
 * Skips the level without an ad: it stops recording, raises the level, then starts a new camera
 * screen and finishes this one.
 */
package com.example.hueabc.ui.component.camera

import android.content.Intent

class SkipLevelAction(private val activity: CameraActivity) : (() -> Unit) {
    override fun invoke() {
        activity.stopRecordVideo()
        activity.increaseLevel()
        activity.startActivity(Intent(activity, CameraActivity::class.java))
        activity.finish()
    }
}
