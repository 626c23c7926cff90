package com.google.remoteconfig

import androidx.annotation.XmlRes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote Config set-up for the app. Firebase must be initialised first.
 */
object RemoteConfigManager {

    @JvmStatic
    fun getInstance(): RemoteConfigManager = this

    /** Sets the defaults served until fetched values are activated, from an XML resource. */
    fun setRemoteConfigDefault(@XmlRes defaultResId: Int) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaultResId)
    }
}
