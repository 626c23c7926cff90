/*
 * Tells the user there is no internet connection and offers retry and close actions through
 * OnClickListener. Outside touches and back presses are ignored, and neither button dismisses the
 * dialog, so the caller has to dismiss it. Dismissal then hides the navigation bars of the
 * dialog's window.
 */
package com.example.hueabc.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.example.hueabc.R
import com.example.hueabc.databinding.DialogNoInternetBinding
import com.example.hueabc.utils.viewPerformClick

/**
 * The activity parameter is not used.
 */
class DialogNoInternet(
    activity: Activity,
    context: Context,
    var listener: OnClickListener
) :
    Dialog(context, R.style.CustomDialog) {
    interface OnClickListener {
        fun onClickRetry()
        fun onClickClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val bd = DialogNoInternetBinding.inflate(layoutInflater)
        setContentView(bd.root)
        // This covers only outside touches, because a back press would still cancel the dialog
        // without the onBackPressed override.
        setCanceledOnTouchOutside(false)
        setOnDismissListener {
            hideSystemUI()
        }
        // Retry only notifies the listener, so the dialog stays shown until the caller dismisses
        // it.
        bd.llReload.viewPerformClick {
            listener.onClickRetry()
        }
        bd.ivClose.viewPerformClick {
            listener.onClickClose()
        }
    }

    // Back press is ignored; the dialog is closed only through its buttons
    override fun onBackPressed() {}

    private fun hideSystemUI() {
        // Restores system-bar fitting on the dialog's window, then hides its navigation bars so
        // that a swipe reveals them.
        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, true)
        }
        window?.let {
            WindowInsetsControllerCompat(
                it, it.decorView
            ).let { controller ->
                controller.hide(WindowInsetsCompat.Type.navigationBars())
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }
}
