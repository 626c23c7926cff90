/*
 * An undo action that calls the activity's handleReturnColor directly, with no ad.
 */
package com.example.hueabc.ui.component.camera

class UndoAction(private val activity: CameraActivity) : (() -> Unit) {
    override fun invoke() {
        activity.handleReturnColor()
    }
}
