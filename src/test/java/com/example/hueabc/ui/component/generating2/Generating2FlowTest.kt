/*
 * Runs Generating2Activity end to end under Robolectric. It is started through
 * Generating2Activity.start from a bare host activity with a copy of a sample video, and the tests
 * follow its navigation from the generating page to Result2Fragment and then Share2Fragment.
 * Helpers read the current page from the NavHostFragment, tap after moving the clock 600 ms, and
 * poll the main looper with real sleeps, because the player and the file work run on other
 * threads. Purchases made in the fake billing store are consumed after every test, and
 * AnsweringMediaScanner is installed as a shadow for each one.
 */
package com.example.hueabc.ui.component.generating2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.BillingStore
import com.example.hueabc.R
import com.example.hueabc.data.dto.config.ConfigLimit
import com.example.hueabc.data.dto.model.Reward
import com.example.hueabc.data.local.VideoLocalDatabase
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.iap.IapUnlockFeaturedActivity
import com.example.hueabc.ui.component.result.AnsweringMediaScanner
import com.example.hueabc.ui.dialog.RateDialog
import com.example.hueabc.utils.FileUtilsEditor
import com.google.android.exoplayer2.ui.PlayerView
import com.orhanobut.hawk.Hawk
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The generating flow, started as its host would: Generating2Activity.start with a video path. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnsweringMediaScanner::class])
class Generating2FlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The sample is copied from a path relative to the working directory into the cache,
     * overwriting any earlier copy.
     */
    private val clip = File(app.cacheDir, "clip.mp4").also { File("stubs/content/media/video_shape.mp4").copyTo(it, true) }
    private lateinit var controller: ActivityController<Generating2Activity>
    /**
     * Reads the controller, so it is valid only after start has run.
     */
    private val activity get() = controller.get()

    @After
    fun tearDown() = BillingStore { _, _ -> }.consume("weekly-premium") // the store outlives a test

    private fun start(path: String = clip.path) {
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        // The host only records the intent that start builds, and the activity is then built from
        // that exact intent, as a real launch would pass it.
        Generating2Activity.start(host, path)
        controller = Robolectric.buildActivity(Generating2Activity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    private val nav get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
    /**
     * The primary navigation fragment is the destination currently shown, so page changes as the
     * flow moves on.
     */
    private val page: Fragment get() = nav.childFragmentManager.primaryNavigationFragment!!
    private fun <T : View> find(id: Int): T = page.requireView().findViewById(id)!!

    /** Runs the main looper (and the clock) until [done] holds; the player and IO work on real threads. */
    private fun waitFor(step: Long = 10, done: () -> Boolean) {
        // The limit is checked inside the loop, so after 15 s of real time the test fails here.
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            // Each pass moves the clock by step ms but sleeps only 10 ms, so with step 200 the
            // page's timed delays pass about twenty times faster than real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(10)
        }
    }

    /** A tap as a user makes it: the buttons ignore taps less than half a second apart. */
    private fun View.tap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        performClick()
    }

    private fun toResult(path: String = clip.path): Result2Fragment {
        start(path)
        waitFor(200) { page is Result2Fragment }
        return page as Result2Fragment
    }

    private fun startedAfter(click: () -> Unit): Intent {
        // Drains earlier started intents, so the one returned comes from this click; if the click
        // starts nothing, the !! fails.
        while (shadowOf(activity).nextStartedActivity != null) continue
        click()
        return shadowOf(activity).nextStartedActivity!!
    }

    @Test
    fun generatingPreviewsTheVideoThenMovesToTheResult() {
        start()
        val player = find<PlayerView>(R.id.pvVideo).player!!
        assertEquals(clip.path, player.currentMediaItem?.localConfiguration?.uri?.path)
        waitFor { player.isPlaying }
        // Tapping the video card pauses it: playWhenReady turns false and the play icon shows.
        find<View>(R.id.cvVideo).tap()
        assertFalse(player.playWhenReady)
        assertEquals(View.VISIBLE, find<View>(R.id.ivPlay).visibility)
        // a pause releases the player; resuming plays again
        controller.pause().resume()
        val again = find<PlayerView>(R.id.pvVideo).player!!
        assertNotNull(again.currentMediaItem)
        waitFor { again.isPlaying }
        // Tapping the remaining-uses badge opens IapUnlockFeaturedActivity.
        assertEquals(IapUnlockFeaturedActivity::class.java.name,
            startedAfter { find<View>(R.id.llLimit).tap() }.component?.className)
        // Six seconds of clock are enough for the generating page to hand over to the result page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(R.id.result2Fragment, nav.navController.currentDestination?.id)
        activity.onBackPressed()
        // On the result page, back asks first; tapping tvDelete in that dialog finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete)!!.tap()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun remainingUsesBadgeFollowsTheConfigAndTheRewards() {
        // Writes the limit config and the reward, then pauses and resumes so the page reads them
        // again, and returns the badge text.
        fun badge(use: Int, total: Int, config: ConfigLimit = ConfigLimit(max = 10)): String {
            Hawk.put("config_limit", config)
            Hawk.put("reward_model", Reward(use, total))
            controller.pause().resume()
            return find<TextView>(R.id.tvLimit).text.toString()
        }
        start()
        // 3 used of 10 with a max of 10 leaves 7.
        assertEquals("7", badge(3, 10))
        // A total of 15 above the max of 10 shows 10, and the stored reward is rewritten as
        // Reward(0, 10).
        assertEquals("10", badge(0, 15))
        assertEquals(Reward(0, 10), Hawk.get<Reward>("reward_model"))
        // With none left the badge shows "+" instead of 0.
        assertEquals("+", badge(10, 10))
        // The badge is total minus used, so using -3 of 10 under a max of 20 shows 13.
        assertEquals("13", badge(-3, 10, ConfigLimit(max = 20)))
        badge(0, 10, ConfigLimit(status = false))
        // A config with status false hides the badge but keeps its space (INVISIBLE).
        assertEquals(View.INVISIBLE, find<View>(R.id.llLimit).visibility)
    }

    private fun saved(): File {
        waitFor { page is Share2Fragment }
        val args = Share2FragmentArgs.fromBundle(page.requireArguments())
        val file = File(args.PATH!!)
        // The saved file must lie directly in the app's output folder.
        assertEquals(FileUtilsEditor(app).pathFolder, file.parent)
        val dao = VideoLocalDatabase.getDatabase(app).videoLocalDao()
        var rows = emptyList<com.example.hueabc.data.dto.model.VideoLocal>()
        // Observes the table until a row with the saved path arrives, since the insert finishes
        // off the main thread.
        dao.getAllVideo().observeForever { rows = it }
        waitFor { rows.any { it.path == file.path } }
        return file
    }

    /**
     * A stamped watermark is recognised only by its log line under tag "TAG", which is why the log
     * is cleared before each save.
     */
    private fun watermarked() = ShadowLog.getLogsForTag("TAG").any { it.msg.startsWith("onWatermarkSuccess") }

    @Test
    fun saveStampsTheWatermarkKeepsTheVideoAndOffersTheRating() {
        toResult()
        ShadowLog.clear()
        find<View>(R.id.llSave).tap()
        assertTrue(saved().exists())
        assertTrue(watermarked())
        // The share page is told it was reached by saving, not by tapping Share.
        assertTrue(Share2FragmentArgs.fromBundle(page.requireArguments()).GOTOSHAREAFTERDOWNLOAD)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Three seconds after the save a RateDialog is among the fragments.
        assertTrue(page.parentFragmentManager.fragments.any { it is RateDialog })
    }

    @Test
    fun aWatermarkRemovedByARewardedAdIsNotStampedOnSave() {
        // The original bytes are read first: with the watermark removed, the saved file must match
        // them exactly.
        val bytes = clip.readBytes()
        toResult()
        find<View>(R.id.llRemoveWatermark).tap()
        // the first try finds no ad loaded and loads one; the second shows it
        repeat(2) { ShadowDialog.getLatestDialog().findViewById<View>(R.id.llWatchAds)!!.tap() }
        // The watermark frame going away is the sign that the reward was granted.
        waitFor { find<View>(R.id.frWatermark).visibility == View.GONE }
        ShadowLog.clear()
        find<View>(R.id.llSave).tap()
        assertArrayEquals(bytes, saved().readBytes())
        assertFalse(watermarked())
    }

    @Test
    fun withoutAVideoSaveTakesTheOverlayDownAndRetakeCloses() {
        // An empty path means no video: Save only takes the blur overlay down and leaves Save
        // enabled, and Retake finishes the activity.
        toResult("")
        find<View>(R.id.llSave).tap()
        assertEquals(View.GONE, find<View>(R.id.blur_view).visibility)
        assertTrue(find<View>(R.id.llSave).isEnabled)
        find<View>(R.id.llRetake).tap()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSaveProgressStopsAtItsCap() {
        toResult("")
        find<View>(R.id.llSave).tap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Resetting the bar after two seconds and finding it still at 0 a second later shows that
        // the progress updates have stopped.
        val bar = find<ProgressBar>(R.id.progressBar).apply { progress = 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, bar.progress)
    }

    @Test
    fun shareAfterAPurchaseSendsTheCleanVideoToEachApp() {
        // As a premium user, closing the watermark needs no ad, and the badge is hidden.
        BillingStore.completePurchaseForTest("weekly-premium")
        toResult()
        find<View>(R.id.ivCloseWatermark).tap()
        assertEquals(View.GONE, find<View>(R.id.frWatermark).visibility)
        find<View>(R.id.llShare).tap()
        waitFor { page is Share2Fragment }
        assertArrayEquals(clip.readBytes(), File(Share2FragmentArgs.fromBundle(page.requireArguments()).PATH!!).readBytes())
        // Each share button's intent must name the package paired with it here.
        val apps = mapOf(R.id.llShareTikTok to "com.ss.android.ugc.trill", R.id.llShareInstagram to "com.instagram.android",
            R.id.llShareMessenger to "com.facebook.orca", R.id.llShareFacebook to "com.facebook.katana")
        apps.forEach { (id, pkg) -> assertEquals(pkg, startedAfter { find<View>(id).tap() }.`package`) }
        assertEquals(Intent.ACTION_CHOOSER, startedAfter { find<View>(R.id.llShareOther).tap() }.action)
        val home = startedAfter { find<View>(R.id.ivHome).tap() }
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        // The flags must be exactly CLEAR_TOP and SINGLE_TOP; any extra flag fails the equality.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, home.flags)
        assertEquals(View.GONE, find<View>(R.id.llLimit).visibility)
        find<View>(R.id.ivBack).tap()
        // Back on the share page asks first, so the dialog with tvDelete shows.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete))
    }
}
