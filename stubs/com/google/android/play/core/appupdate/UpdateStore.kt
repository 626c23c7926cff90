// Stands in for Google Play In-App Updates (com.google.android.play:app-update, its
// AppUpdateManager), which Maven Central does not serve: the store has no update for this app.
package com.google.android.play.core.appupdate

import android.content.Context

object UpdateStore {
    /** Answers the version code of the update the store offers, or null when there is none. */
    fun requestAvailableVersionCode(context: Context, onResult: (Int?) -> Unit) {
        onResult(null)
    }
}
