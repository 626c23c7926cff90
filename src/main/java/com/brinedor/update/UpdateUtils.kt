package com.brinedor.update

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import com.google.android.play.core.appupdate.UpdateStore

object UpdateUtils {
    /**
     * Asks the store for an update newer than [versionCode] (this build's) and, when there is one,
     * offers it in a dialog titled [appName] with [icon]; accepting opens the store page.
     */
    @JvmStatic
    fun show(activity: Activity, versionCode: Int, @DrawableRes icon: Int, appName: String) {
        // The answer comes later, so the activity may be finishing by then. No dialog is built in
        // that case, nor for a null answer or a version not newer than this build.
        UpdateStore.requestAvailableVersionCode(activity) { available ->
            if (available == null || available <= versionCode || activity.isFinishing) return@requestAvailableVersionCode
            AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle(appName)
                .setPositiveButton(android.R.string.ok) { _, _ -> openStore(activity) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /**
     * Opens this app's own page, found by its package name.
     */
    private fun openStore(activity: Activity) {
        val name = activity.packageName
        try {
            // market: URIs open the store app; where no app handles them, the web page below is
            // used instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$name")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$name")))
        }
    }
}
