/*
 * Shows a dialog with three choices: watch an ad, upgrade, or close. Each choice row first reports
 * to the FreeUsesDialogListener passed to the constructor and then dismisses. The dismiss listener
 * set in onCreate then hides the navigation bar, so the bar is hidden again however the dialog
 * closes.
 */
package com.example.hueabc.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.example.hueabc.R
import com.example.hueabc.databinding.DialogGetUseMoreBinding
import com.example.hueabc.utils.viewPerformClick

class GetUsesMoreDialog(context: Context, private val listener: FreeUsesDialogListener) : Dialog(context, R.style.DialogTheme) {

    /**
     * lateinit, so it can only be used after onCreate has inflated it.
     */
    private lateinit var binding: DialogGetUseMoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogGetUseMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setOnDismissListener {
            hideSystemUI()
        }

        binding.llWatchAds.viewPerformClick {
            // The callback runs before dismiss, so the dismiss listener hides the bar only after
            // the callback returns.
            listener.onWatchAd()
            dismiss()
        }
        binding.llUpgrade.viewPerformClick{
            listener.onUpgrade()
            dismiss()
        }
        binding.ivCancel.viewPerformClick{
            dismiss()
        }
    }

    //---------- listener ----------
    interface FreeUsesDialogListener {
        fun onUpgrade()
        fun onWatchAd()
    }
    private fun hideSystemUI() {
        // Configure the behavior of the hidden system bars.
        window?.let {
            // Passing true makes the window lay out its content inside the system bars rather than
            // under them.
            WindowCompat.setDecorFitsSystemWindows(it, true)
        }
        window?.let {
            WindowInsetsControllerCompat(it, it.decorView)
                .let { controller ->
                    controller.hide(WindowInsetsCompat.Type.navigationBars())
                    controller.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
        }
    }
}
