// Stands in for Firebase Analytics (com.google.firebase:firebase-analytics), which Maven Central
// does not serve: nothing is sent; each event is written to logcat and kept in memory, in order,
// where a test can read it (events).
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.Collections

class FirebaseAnalytics private constructor() {
    private val logged = Collections.synchronizedList(ArrayList<Pair<String, Bundle?>>())

    /** Every event logged in this process so far, oldest first: its name and parameters. */
    val events: List<Pair<String, Bundle?>> get() = synchronized(logged) { logged.toList() }

    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "logEvent: $name $params")
        logged.add(name to params)
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    companion object {
        internal val shared = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
