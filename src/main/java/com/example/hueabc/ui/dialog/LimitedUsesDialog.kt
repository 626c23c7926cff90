/*
 * Shows the limited-uses layout with upgrade, watch-ad and cancel controls. Upgrade and watch-ad
 * report to the RunOutOfUseDialogListener passed to the constructor, then dismiss. Cancel only
 * dismisses. Whichever path closes the dialog, the dismiss listener runs hideSystemUI, which hides
 * the navigation bar again.
 */
package com.example.hueabc.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.example.hueabc.R
import com.example.hueabc.databinding.DialogLimitUsesBinding
import com.example.hueabc.utils.viewPerformClick

class LimitedUsesDialog(context: Context, private val listener: RunOutOfUseDialogListener) : Dialog(context, R.style.DialogTheme) {

    private lateinit var binding: DialogLimitUsesBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLimitUsesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setOnDismissListener {
            hideSystemUI()
        }
        // Each choice calls the listener first and dismisses afterward, so the callback runs while
        // the dialog is still showing.
        binding.llUpgrade.viewPerformClick {
            listener.onUpgrade()
            dismiss()
        }
        binding.llWatchAds.viewPerformClick {
            listener.onWatchAd()
            dismiss()
        }
        binding.ivCancel.viewPerformClick{
            dismiss()
        }
    }

    //---------- listener ----------
    interface RunOutOfUseDialogListener {
        fun onUpgrade()
        fun onWatchAd()
    }

    private fun hideSystemUI() {
        // Configure the behavior of the hidden system bars.
        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, true)
        }
        window?.let {
            // Only the navigation bars are hidden. With the transient-by-swipe behavior, an edge
            // swipe brings them back briefly, and they hide again on their own.
            WindowInsetsControllerCompat(it, it.decorView).let { controller ->
                controller.hide(WindowInsetsCompat.Type.navigationBars())
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }
}
