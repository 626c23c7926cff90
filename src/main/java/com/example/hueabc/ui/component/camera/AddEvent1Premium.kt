/*
 * Opens the subscription screen from the trending detail and logs the click, but only when the
 * action was built with fromVideoPremium set to true.
 */
package com.example.hueabc.ui.component.camera

import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.utils.logFirebaseEvent

class AddEvent1Premium(private val fromVideoPremium: Boolean, private val activity: CameraActivity)
    : (() -> Unit) {
    override fun invoke() {
        // When the flag is false, invoking this action does nothing at all.
        if (fromVideoPremium) {
            logFirebaseEvent("DS_Trending_ClickItemIAP")
            // The string tags where the subscription screen was opened from, and the close
            // callback passed with it ignores the close click.
            SubAllActivity.start(
                activity,
                AddEvent1CloseCallback(),
                "FROM_TRENDING_DETAIL"
            )
        }
    }
}
