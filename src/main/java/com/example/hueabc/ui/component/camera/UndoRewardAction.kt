/*
 * Runs the undo, using a rewarded ad as the gate. With no drawn steps it only shows a toast. With
 * steps, level 1 with isRecorded unset undoes for free, and otherwise UndoRewardCallback shows the
 * ad.
 */
package com.example.hueabc.ui.component.camera

import android.widget.Toast

import com.example.hueabc.R
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils

class UndoRewardAction(private val activity: CameraActivity) : (() -> Unit) {
    override fun invoke() {
        // An empty stackStepDrawColor means there is nothing to undo, so no ad is offered.
        if (activity.stackStepDrawColor.isNotEmpty()) {
            if (activity.getCurrentLevel() == 1 && !Hawk.get("isRecorded", false)) {
                activity.handleReturnColor()
            } else {
                AdsUtils.showRewardAds(
                    activity,
                    "ID_Rewards_Game",
                    UndoRewardCallback(activity)
                )
            }
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.please_draw_at_lease_one_color),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
