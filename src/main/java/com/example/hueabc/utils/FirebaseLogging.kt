/*
 * Sends analytics events to Firebase: one function logs a named event with an optional parameter
 * bundle and writes a verbose log line first, the other reports a screen view.
 */
package com.example.hueabc.utils

import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

@JvmOverloads
fun logFirebaseEvent(eventName: String, bundle: Bundle? = null) {
    Log.v("log_event", "Log event: $eventName")
    Firebase.analytics.logEvent(eventName, bundle)
}

fun logFirebaseScreen(screenName: String) {
    // The same screen name fills both the screen-name and screen-class parameters.
    Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
        param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        param(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
    }
}
