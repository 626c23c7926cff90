/*
 * Asks the user to confirm deleting a video and passes the choice to OnClickListener. The stored
 * locale is applied before the layout is inflated, and every dismissal hides the navigation bars
 * of the dialog's window.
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
import com.example.hueabc.R
import com.example.hueabc.databinding.DialogDeleteVideoBinding
import com.example.hueabc.utils.viewPerformClick
import com.orhanobut.hawk.Hawk
import java.util.Locale

class DialogDeleteVideo(context: Context, var listener: OnClickListener) : Dialog(context, R.style.CustomDialog) {
    interface OnClickListener{
        fun clickDelete()
        fun clickCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before inflation so that the layout's strings resolve in the stored locale.
        updateLanguage()
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val bd = DialogDeleteVideoBinding.inflate(layoutInflater)
        setContentView(bd.root)
        setOnDismissListener {
            hideSystemUI()
        }
        // Delete notifies the listener first and then dismisses, while Cancel below dismisses
        // first and then notifies.
        bd.tvDelete.viewPerformClick {
            listener.clickDelete()
            dismiss()
        }
        bd.tvCancel.viewPerformClick{
            dismiss()
            listener.clickCancel()
        }
    }

    private fun updateLanguage() {
        val country = Hawk.get("country","")
        // With nothing stored the locale is Locale("en", ""), and stored values "pt" and "BR" give
        // Locale("pt", "BR").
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
                // Hidden bars come back only briefly when the user swipes from the screen edge.
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }
}
