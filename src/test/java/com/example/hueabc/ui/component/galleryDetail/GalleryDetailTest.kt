/*
 * Opens GalleryDetailActivity for one saved picture that has a matching database row and waits for
 * its level label, which arrives asynchronously. It then checks that Share starts ShareActivity
 * with the picture's path, and that Try Again starts CameraActivity at the picture's level, not at
 * the stored current level, and finishes the detail screen.
 */
package com.example.hueabc.ui.component.galleryDetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.MyFile
import com.example.hueabc.data.dto.model.VideoLocal
import com.example.hueabc.data.local.VideoLocalDatabase
import com.example.hueabc.ui.component.camera.CameraActivity
import com.example.hueabc.ui.component.share.ShareActivity
import com.orhanobut.hawk.Hawk
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A saved picture opened from the gallery: try again at its level, or share it. */
@RunWith(RobolectricTestRunner::class)
class GalleryDetailTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the paused main looper by the given milliseconds; with 0 it runs only the tasks
     * already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun tryAgainPlaysThePicturesLevelAndShareOpensTheShareScreen() {
        val picture = File(app.filesDir, "HueABC_1.png").apply { writeBytes(byteArrayOf(1)) }
        runBlocking {
            VideoLocalDatabase.getDatabase(app).videoLocalDao()
                .addVideoLocal(VideoLocal(path = picture.path, filterId = 12, filterName = "Level 12"))
        }
        // The extra carries filterId 12, the same level as the database row.
        val file = MyFile(7, "HueABC_1", picture.name, "image/png", 1, 0, 0, picture.path).apply { filterId = 12 }
        val intent = Intent(app, GalleryDetailActivity::class.java).putExtra("CURRENT_GALLERY_VIDEO", file)
        val detail = Robolectric.buildActivity(GalleryDetailActivity::class.java, intent).setup().get()
        val label = detail.findViewById<TextView>(R.id.tvFilter)!!
        val end = System.currentTimeMillis() + 10_000
        // Polls with real sleeps until the label reads "Level 12", or for at most ten seconds.
        while (label.text.toString() != "Level 12" && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertEquals("Level 12", label.text.toString())

        // Moves the clock 600 ms ahead before the first tap.
        idle(600)
        detail.findViewById<View>(R.id.llShare)!!.performClick()
        val share = shadowOf(detail).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component?.className)
        // The share screen receives the picture's own path under "PATH_OF_VIDEO".
        assertEquals(picture.path, share.getStringExtra("PATH_OF_VIDEO"))

        // A stored level of 3 that differs from 12 shows that the camera takes its level from the
        // picture.
        Hawk.put("CURRENT_LEVEL", 3)
        detail.findViewById<View>(R.id.llTryAgain)!!.performClick()
        idle(100) // the interstitial shows and closes
        val game = shadowOf(detail).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, game.component?.className)
        assertTrue(detail.isFinishing)
        // Building the camera from the captured intent proves the level travels in that intent: it
        // must read "Level 12".
        val camera = Robolectric.buildActivity(CameraActivity::class.java, game).setup().get()
        assertEquals("Level 12", camera.findViewById<TextView>(R.id.tvLevel)!!.text.toString())
    }
}
