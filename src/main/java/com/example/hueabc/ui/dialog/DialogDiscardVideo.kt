/*
 * Asks the user whether to discard a video and forwards the choice to OnClickListener. It hides
 * the navigation bars on dismiss but does not apply a stored locale.
 */
package com.example.hueabc.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.example.hueabc.R
import com.example.hueabc.databinding.DialogDiscardVideoBinding
import com.example.hueabc.utils.viewPerformClick

class DialogDiscardVideo(context: Context, var listener: OnClickListener) :
    Dialog(context, R.style.CustomDialog) {
    interface OnClickListener {
        fun clickDelete()
        fun clickCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val bd = DialogDiscardVideoBinding.inflate(layoutInflater)
        setContentView(bd.root)
        // Delete does not dismiss the dialog, so it stays open unless the listener closes it.
        bd.tvDelete.viewPerformClick {
            listener.clickDelete()
        }
        bd.tvCancel.viewPerformClick {
            dismiss()
            listener.clickCancel()
        }
        setOnDismissListener {
            hideSystemUI()
        }
    }
    private fun hideSystemUI() {
        // Makes the window lay out inside the system bars again, then hides only the navigation
        // bars and leaves the status bar as it is.
        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, true)
        }
        window?.let {
            WindowInsetsControllerCompat(
                it,
                it.decorView
            ).let { controller ->
                controller.hide(WindowInsetsCompat.Type.navigationBars())
                // Swiping from the edge reveals the hidden bars only for a moment and does not
                // restore them.
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }
}
