/*
 * Shows a full-window dialog for an overloaded server, with a reload row and a cancel icon. Reload
 * only calls the listener's clickReload and leaves the dialog open, so the listener decides when
 * to close it. The cancel icon dismisses the dialog. Every dismissal runs hideSystemUI, which
 * hides the navigation bar again.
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
import com.example.hueabc.databinding.DialogServerOverloadBinding
import com.example.hueabc.utils.viewPerformClick

class DialogServerOverload(context: Context, var listener: OnClickListener) :
    Dialog(context, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, because window features must be set before any content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogServerOverloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)

        setOnDismissListener {
            hideSystemUI()
        }
        binding.apply {
            llReload.viewPerformClick {
                listener.clickReload()
            }
            ivCancel.viewPerformClick {
                dismiss()
            }
        }
    }

    private fun hideSystemUI() {
        // Configure the behavior of the hidden system bars.
        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, true)
        }
        window?.let {
            WindowInsetsControllerCompat(it, it.decorView).let { controller ->
                controller.hide(WindowInsetsCompat.Type.navigationBars())
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

    }
    /**
     * Left empty and without a call to super, so the back key never closes the dialog. Outside
     * taps are also off, so the cancel icon is the only way out.
     */
    override fun onBackPressed() {

    }

    interface OnClickListener {
        fun clickReload()
    }
}
