// Stands in for the Firebase core SDK (com.google.firebase:firebase-common), which Maven Central
// does not serve: the default app only keeps the application context the other stand-ins read.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var default: FirebaseApp? = null

        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp? =
            default ?: FirebaseApp(context.applicationContext).also { default = it }

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseApp = default ?: throw IllegalStateException(
            "Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first."
        )
    }
}
