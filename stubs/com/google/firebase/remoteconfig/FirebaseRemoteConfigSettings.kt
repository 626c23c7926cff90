// Stands in for Firebase Remote Config's settings (com.google.firebase:firebase-config), which
// Maven Central does not serve.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        /** A fetch brings nothing (there is no server), so the interval changes nothing. */
        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            return this
        }

        fun build() = FirebaseRemoteConfigSettings()
    }
}
