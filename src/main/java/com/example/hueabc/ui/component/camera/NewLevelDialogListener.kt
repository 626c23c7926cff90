/*
 * Listens to the buttons of the new-filter dialog. Declining opens the result screen for the
 * finished level, and trying it restarts the camera screen with true passed to start.
 */
package com.example.hueabc.ui.component.camera

import com.example.hueabc.ui.component.result.ResultActivity
import com.example.hueabc.ui.dialog.DialogNewFilter

class NewLevelDialogListener(
    private val activity: CameraActivity,
    private val levelName: String
) : DialogNewFilter.OnClickListener {
    override fun clickNoThank() {
        ResultActivity.start(
            activity,
            arrayListOf(levelName),
            true,
            !activity.isLose
        )
    }

    override fun clickTryIt() {
        CameraActivity.start(activity, true)
    }
}
