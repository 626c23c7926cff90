/*
 * Runs when a level ends, with the level's name. It either offers the stored new filter in a
 * dialog or goes straight to the result screen for that level.
 */
package com.example.hueabc.ui.component.camera

import com.example.hueabc.data.dto.model.Shape
import com.example.hueabc.ui.component.result.ResultActivity
import com.example.hueabc.ui.dialog.DialogNewFilter
import com.example.hueabc.utils.AppUtils
import com.orhanobut.hawk.Hawk

class NewLevelShowHandler(private val activity: CameraActivity) : ((String) -> Unit) {
    override fun invoke(levelName: String) {
        val newFilter = Hawk.get<Shape>("new_filter")
        // The dialog is shown only when all of these hold: a Shape is stored under new_filter, the
        // play count is even and positive (2 or 4 pass, while 0 and 3 do not), and this screen was
        // not opened with the isNewFilter extra set.
        if (
            newFilter != null &&
            AppUtils.getPlayGameCount(activity) % 2 == 0 &&
            AppUtils.getPlayGameCount(activity) > 0 &&
            !activity.intent.getBooleanExtra("isNewFilter", false)
        ) {
            DialogNewFilter(
                activity,
                NewLevelDialogListener(activity, levelName),
                newFilter
            ).show()
        } else {
            // On this path the isNewFilter extra, which defaults to false, is passed on as the
            // third argument.
            ResultActivity.start(
                activity,
                arrayListOf(levelName),
                activity.intent.getBooleanExtra(
                    "isNewFilter",
                    false
                ),
                !activity.isLose
            )
        }
    }
}
