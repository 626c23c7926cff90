package com.google.ads.pro.utils

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Logs an analytics event (the ad library names them after the network, placement and step). */
fun logFirebaseEvent(name: String, bundle: Bundle? = null) {
    Log.v("log_event", "Log event: $name")
    Firebase.analytics.logEvent(name, bundle)
}

/** The same, with the event name as receiver: "MAX_..._Show".logFirebaseEvent(). */
@JvmName("logFirebaseEventNamed")
fun String.logFirebaseEvent(bundle: Bundle? = null) = logFirebaseEvent(this, bundle)

/** "INSTALL now" -> "Install Now": each space-separated word capitalised, the rest lower case. */
fun String.convertToCamelCase(): String =
    split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.uppercase() } }
