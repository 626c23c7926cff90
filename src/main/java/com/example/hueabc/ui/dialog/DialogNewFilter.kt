/*
 * Announces a new filter with its thumbnail and lets the user try it or decline, reporting the
 * choice through OnClickListener. The stored locale is applied before inflation. The dialog cannot
 * be cancelled, so it closes only through its own dismiss call or the caller's.
 */
package com.example.hueabc.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.Glide
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.Shape
import com.example.hueabc.databinding.DialogNewFilterBinding
import com.example.hueabc.utils.viewPerformClick
import com.orhanobut.hawk.Hawk
import java.util.Locale

class DialogNewFilter(
    context: Context,
    var listener: OnClickListener,
    val shape: Shape
) :
    Dialog(context, R.style.CustomDialog) {
    interface OnClickListener {
        fun clickNoThank()
        fun clickTryIt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before the inflation below for the layout text to use the stored language.
        updateLanguage()
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val bd = DialogNewFilterBinding.inflate(layoutInflater)
        setContentView(bd.root)
        // Back presses and outside touches no longer close the dialog.
        setCancelable(false)
        // Glide loads shape.image asynchronously, so the thumbnail may appear after the dialog is
        // already showing.
        Glide.with(context).load(shape.image).into(bd.ivThumb)
        setOnDismissListener {
            hideSystemUI()
        }
        // Try it leaves the dialog open, so the listener must dismiss it when needed.
        bd.llTryIt.viewPerformClick {
            listener.clickTryIt()
        }
        bd.tvNoThanks.viewPerformClick {
            dismiss()
            listener.clickNoThank()
        }
    }

    private fun updateLanguage() {
        val country = Hawk.get("country","")
        // Missing keys fall back to language "en" and an empty country.
        val locale = Locale(Hawk.get("language_code", "en"), country)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    private fun hideSystemUI() {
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
