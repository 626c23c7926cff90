/*
 * Checks that defaults registered from an XML resource through RemoteConfigManager are what
 * FirebaseRemoteConfig serves once fetchAndActivate completes under Robolectric.
 */
package com.google.remoteconfig

import android.os.Looper
import com.brinedor.proxads.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {

    @Test
    fun xmlDefaultsAreServedAfterFetchAndActivate() {
        Firebase.initialize(RuntimeEnvironment.getApplication())
        RemoteConfigManager.getInstance().setRemoteConfigDefault(R.xml.remote_default)
        val config = FirebaseRemoteConfig.getInstance()
        var completed = false
        // The completion listener runs on the main looper, so idle() must run before the asserts
        // or completed stays false.
        config.fetchAndActivate().addOnCompleteListener { completed = it.isSuccessful }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(completed)
        // The CMP key must return the JSON string exactly as it is stored in the defaults
        // resource.
        assertEquals("""{"status":false,"status_dialog":false}""", config.getString("CMP"))
    }
}
