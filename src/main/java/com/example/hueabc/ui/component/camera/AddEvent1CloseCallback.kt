/*
 * A close callback for the subscription screen that ignores the close click.
 */
package com.example.hueabc.ui.component.camera

import com.example.hueabc.ui.component.sub.SubAllActivity

class AddEvent1CloseCallback : SubAllActivity.ICallback {
    override fun onClickClose() {
        // do nothing
    }
}
