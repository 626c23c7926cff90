/*
 * Shows the max-uses layout with only two exits: an upgrade row that calls listener.onUpgrade
 * before dismissing, and a cancel icon that only dismisses. Both paths end in the dismiss listener
 * set in onCreate, which runs hideSystemUI to hide the navigation bar again. The listener type is
 * declared inside this class, so callers implement MaxUsesDialog.FreeUsesDialogListener, not the
 * one nested in GetUsesMoreDialog.
 */
package com.example.hueabc.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.example.hueabc.R
import com.example.hueabc.databinding.DialogMaxUseBinding
import com.example.hueabc.utils.viewPerformClick

class MaxUsesDialog(context: Context, private val listener: FreeUsesDialogListener) : Dialog(context, R.style.DialogTheme) {

    private lateinit var binding: DialogMaxUseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it is assigned here before any view is reached through it.
        binding = DialogMaxUseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setOnDismissListener {
            hideSystemUI()
        }

        binding.llUpgrade.viewPerformClick {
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
