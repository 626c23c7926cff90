package com.example.hueabc.ui.component.result

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.OnScanCompletedListener
import android.os.Looper
import com.android.billingclient.BillingStore
import com.example.hueabc.data.dto.model.VideoLocal
import com.example.hueabc.data.local.VideoLocalDatabase
import com.example.hueabc.databinding.ActivityResultBinding
import com.orhanobut.hawk.Hawk
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The media scanner answers for each path it is given, as the device's does. */
@Implements(MediaScannerConnection::class)
class AnsweringMediaScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>, types: Array<String>?, callback: OnScanCompletedListener?) =
            paths.forEach { callback?.onScanCompleted(it, null) }
    }
}

/** The result screen: next level, and saving the round's image to the gallery. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnsweringMediaScanner::class])
class ResultActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = VideoLocalDatabase.getDatabase(app).videoLocalDao()

    @After
    fun tearDown() = BillingStore { _, _ -> }.consume("weekly-premium") // the store outlives a test

    /** The gallery rows, once the LiveData has caught up with [count] of them. */
    private fun rows(count: Int): List<VideoLocal> {
        var rows: List<VideoLocal>? = null
        val live = dao.getAllVideo()
        val observer = androidx.lifecycle.Observer<List<VideoLocal>> { rows = it }
        live.observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds for exactly count rows; an empty list on timeout makes callers'
        // single() fail.
        while (rows?.size != count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Removed so the observer does not outlive the call.
        live.removeObserver(observer)
        return rows ?: emptyList()
    }

    private fun start(level: Int, image: File? = null): Pair<ResultActivity, ActivityResultBinding> {
        Hawk.put("CURRENT_LEVEL", level)
        val intent = Intent(app, ResultActivity::class.java)
            .putStringArrayListExtra("PATH_OF_VIDEO", arrayListOf(image?.path ?: ""))
            .putExtra("winner", true)
        val activity = Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.binding
    }

    /** A tap as a user makes it: the buttons ignore taps less than half a second apart. */
    private fun android.view.View.tap() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        performClick()
    }

    /** Saves a white round image at [level] and returns the gallery row and its file's bitmap. */
    private fun save(level: Int): Pair<VideoLocal, Bitmap> {
        val image = File(app.cacheDir, "round.png")
        val white = Bitmap.createBitmap(600, 700, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        image.outputStream().use { white.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val (_, b) = start(level, image)
        // The image opens the result dialog, which holds the save button.
        b.iv.tap()
        b.dialogResult.llSave.tap()
        val row = rows(1).single()
        runBlocking { dao.deleteVideoLocal(row) } // the database outlives a test
        // Deleting the row leaves the file, so it can still be decoded.
        return row to BitmapFactory.decodeFile(row.path)
    }

    @Test
    fun nextLevelRisesAndWrapsAfterTheTwentieth() {
        // Starting at 19: one tap gives 20, the next wraps to 1.
        val (_, b) = start(19)
        b.frNextLevel.tap()
        assertEquals(20, Hawk.get<Int>("CURRENT_LEVEL"))
        b.frNextLevel.tap()
        assertEquals(1, Hawk.get<Int>("CURRENT_LEVEL"))
    }

    @Test
    fun aSaveAfterTheRewardedAdIsWatermarkedAndLabelled() {
        val (row, bitmap) = save(3)
        // The row is labelled with the level it was saved at.
        assertEquals("Level 3", row.filterName)
        // the stamp lies 100 px from the right and 400 px from the bottom
        assertNotEquals(Color.WHITE, bitmap.getPixel(300, 200))
    }

    @Test
    fun aPurchasersSaveCarriesNoWatermark() {
        // Bought before the screen opens, so the save is a purchaser's.
        BillingStore.completePurchaseForTest("weekly-premium")
        val (row, bitmap) = save(7)
        assertEquals("Level 7", row.filterName)
        assertTrue(File(row.path).exists())
        // The pixel the stamp covers stays white.
        assertEquals(Color.WHITE, bitmap.getPixel(300, 200))
    }
}
