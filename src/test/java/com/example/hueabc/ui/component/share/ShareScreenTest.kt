/*
 * Opens ShareActivity for a saved picture flagged as just downloaded. Two seconds later the rate
 * prompt must be the screen's only fragment. Each app-specific share row must then send a
 * multiple-item send intent to its app's package, carrying one content URI. The remaining row
 * opens a chooser, and Home clears the back stack and finishes the screen.
 */
package com.example.hueabc.ui.component.share

import android.content.Intent
import android.os.Looper
import android.view.View
import com.example.hueabc.R
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.dialog.RateDialog
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sharing a saved picture to each named app or through the chooser; Home; the rate prompt. */
@RunWith(RobolectricTestRunner::class)
class ShareScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sharesToEachAppOrTheChooserOffersARatingAfterADownloadAndGoesHome() {
        // A one-byte file is enough: only its path travels with the intent.
        val picture = File(app.getExternalFilesDir(null), "HueABC_1.png").apply { writeBytes(byteArrayOf(1)) }
        val intent = Intent(app, ShareActivity::class.java)
            .putExtra("PATH_OF_VIDEO", picture.path).putExtra("GO_TO_SHARE_AFTER_DOWNLOAD", true)
        val share = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(share.supportFragmentManager.fragments.single() is RateDialog)

        // Waits past the buttons' tap interval, clicks, and returns what the share screen started.
        // A null result fails on the first property access.
        fun tap(id: Int): Intent {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            share.findViewById<View>(id)!!.performClick()
            return shadowOf(share).nextStartedActivity
        }
        val apps = mapOf(
            R.id.llShareTikTok to "com.ss.android.ugc.trill", R.id.llShareInstagram to "com.instagram.android",
            R.id.llShareMessenger to "com.facebook.orca", R.id.llShareFacebook to "com.facebook.katana"
        )
        apps.forEach { (id, pkg) ->
            val sent = tap(id)
            assertEquals(pkg, sent.`package`)
            assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
            // The stream must be a single content URI, not a file path.
            assertEquals("content", sent.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.single().scheme)
        }
        assertEquals(Intent.ACTION_CHOOSER, tap(R.id.llShareOther).action)
        val home = tap(R.id.ivHome)
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        // FLAG_ACTIVITY_CLEAR_TOP is required so that Home replaces the screens above it.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(share.isFinishing)
    }
}
