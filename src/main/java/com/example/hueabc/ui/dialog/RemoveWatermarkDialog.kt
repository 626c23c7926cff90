/*
 * Shows a choice dialog with upgrade, watch-ad and cancel buttons, passing the first two choices
 * to a listener and closing itself after any of the three. Every dismissal runs hideSystemUI on
 * the host Activity's window, so that window's navigation bar is hidden again once the dialog is
 * gone.
 */
package com.example.hueabc.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.example.hueabc.R
import com.example.hueabc.databinding.DialogRemoveWatermarkBinding
import com.example.hueabc.utils.viewPerformClick

class RemoveWatermarkDialog(
    context: Context,
    private val listener: RemoveWatermarkDialogListener
) : Dialog(context, R.style.DialogTheme) {

    private lateinit var binding: DialogRemoveWatermarkBinding
    /**
     * Null when the context is not an Activity, and then hideSystemUI does nothing.
     */
    private val hostWindow = (context as? Activity)?.window

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRemoveWatermarkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // One dismiss listener covers the buttons and a cancel alike, so the navigation bar is
        // hidden again however the dialog closes.
        setOnDismissListener { hideSystemUI() }

        binding.llUpgrade.viewPerformClick {
            // The listener runs before dismiss, while the dialog is still showing.
            listener.onUpgrade()
            dismiss()
        }
        binding.llWatchAds.viewPerformClick {
            listener.onWatchAd()
            dismiss()
        }

        binding.ivCancel.viewPerformClick {
            dismiss()
        }
    }

    private fun hideSystemUI() {
        hostWindow?.let {
            // The host screen's window is set to fit system windows again before the navigation
            // bar is hidden.
            WindowCompat.setDecorFitsSystemWindows(it, true)
        }
        hostWindow?.let {
            WindowInsetsControllerCompat(it, it.decorView)
                .apply {
                    hide(WindowInsetsCompat.Type.navigationBars())
                    // The hidden bar can be swiped back in for a moment without staying visible.
                    systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
        }
    }

    interface RemoveWatermarkDialogListener {
        fun onUpgrade()
        fun onWatchAd()
    }
}
