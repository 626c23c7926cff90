// Stands in for Firebase Remote Config's settings (com.google.firebase:firebase-config), which
// Maven Central does not serve.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchInterval = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            minimumFetchInterval = duration
            return this
        }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchInterval)
    }
}
