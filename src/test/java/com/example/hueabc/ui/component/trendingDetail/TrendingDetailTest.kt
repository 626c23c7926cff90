/*
 * Drives the trending pager opened from a Popular grid item, checking the start page, the premium
 * flag and the "Try now" button's path to the camera. open builds TrendingDetailActivity with a
 * video from template.json and waits until the adapter holds 38 pages. current finds the visible
 * VideoDetailFragment by its pager tag. tryNow taps the current page's llTryNow and keeps
 * advancing the main looper until an activity start is recorded, then checks that it targets
 * CameraActivity and returns its fromPremium flag. Every test first points ServiceGenerator at a
 * local ContentServer and marks the device online.
 */
package com.example.hueabc.ui.component.trendingDetail

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.example.hueabc.R
import com.example.hueabc.data.Resource
import com.example.hueabc.data.dto.model.VideoTrending
import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import com.example.hueabc.data.remote.ServiceGenerator
import com.example.hueabc.stubs.ContentServer
import com.example.hueabc.ui.component.camera.CameraActivity
import com.example.hueabc.ui.component.trending.TrendingFragment
import com.example.hueabc.ui.component.trending.online
import com.example.hueabc.ui.component.trending.waitFor
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trending pager, opened from a Popular grid item with the content server replacement running. */
@RunWith(RobolectricTestRunner::class)
class TrendingDetailTest {
    private val server = ContentServer.start(0)
    /**
     * The same list the server returns, parsed here to pick the opened video and compute the
     * expected premium ids.
     */
    private val videos = Gson().fromJson(File("stubs/content/template.json").readText(), Array<VideoTrending>::class.java).toList()

    @Before
    fun setUp() {
        ServiceGenerator.baseUrl = server.baseUrl
        online()
    }

    @After
    fun tearDown() = server.stop()

    private fun open(id: String): TrendingDetailActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The extras carry the whole VideoTrending and the all-trending category.
        val intent = Intent(app, TrendingDetailActivity::class.java).putExtra("CURRENT_TRENDING_VIDEO", videos.first { it.id == id })
            .putExtra("CURRENT_TRENDING_TYPE", TrendingFragment.allTrendingEffect)
        val activity = Robolectric.buildActivity(TrendingDetailActivity::class.java, intent).setup().get()
        // 26 videos but "Draw With Finger" on two pages (17 + 9), an ad page after every second one
        waitFor { pager(activity).adapter?.itemCount == 26 + 8 + 4 }
        return activity
    }

    private fun pager(activity: TrendingDetailActivity) = activity.findViewById<ViewPager2>(R.id.viewPager)!!

    /**
     * Casts without a null check, so this throws if the current page's fragment has not been
     * attached yet.
     */
    private fun current(activity: TrendingDetailActivity) =
        activity.supportFragmentManager.findFragmentByTag("f${pager(activity).currentItem}") as VideoDetailFragment

    private fun tryNow(activity: TrendingDetailActivity): Boolean {
        // One second of looper time lets the page finish binding before its button is tapped.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(1))
        current(activity).requireView().findViewById<View>(R.id.llTryNow)!!.performClick()
        // after the interstitial's loading dialog and the ad
        var next: Intent? = null
        waitFor {
            // Each turn advances one more second so the dialog's and the ad's delayed steps can
            // run.
            shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(1))
            // Reading nextStartedActivity removes it from the recorded list, so it is saved into
            // next.
            next = shadowOf(activity).nextStartedActivity
            next != null
        }
        assertEquals(CameraActivity::class.java.name, next!!.component?.className)
        // A missing extra counts as false.
        return next!!.getBooleanExtra("fromPremium", false)
    }

    @Test
    fun startsAtTheOpenedVideoAndStaysWhereTheUserSwipes() {
        val activity = open("video_8")
        assertEquals("video_8", current(activity).myVideo?.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.frSwipeGuide)!!.visibility)
        // Hawk's "videosPremium" list is checked to be the first ten videos outside "Draw With
        // Finger", in list order.
        assertEquals(videos.filter { it.type?.name != "Draw With Finger" }.take(10).map { it.id },
            Hawk.get<List<VideoTrending>>("videosPremium").map { it.id })
        // video_8 is not in that premium list, so the camera starts with fromPremium false.
        assertEquals(false, tryNow(activity))
        pager(activity).setCurrentItem(0, false)
        val viewModel = ViewModelProvider(activity)[TrendingDetailViewModel::class.java]
        // A second response with one new video makes the page count grow from 38 to 39 while the
        // user stays on page 0.
        viewModel.videoListLiveData.value = Resource.Success(ResponseTrendingVideo(200, listOf(videos[0].copy(id = "new"))))
        shadowOf(activity.mainLooper).idle()
        assertEquals(39, pager(activity).adapter?.itemCount)
        assertEquals(0, pager(activity).currentItem)
    }

    @Test
    fun premiumVideoIsLockedForAFreeUserAndPlaysFromTheServer() {
        val activity = open("video_9")
        val page = current(activity)
        // video_9 is among the first ten non-"Draw With Finger" videos, so its page is marked
        // premium.
        assertEquals(true, page.premium)
        waitFor { page.videoPlayer?.currentMediaItem != null }
        // The URI equals the video's own server URL, since no file for it was placed in filesDir.
        assertEquals(page.myVideo?.video, page.videoPlayer?.currentMediaItem?.localConfiguration?.uri.toString())
        // The favourite count as this page formats it for video_9.
        assertEquals("0.0M", page.requireView().findViewById<android.widget.TextView>(R.id.tvFavorite)!!.text.toString())
        assertEquals(true, tryNow(activity))
    }
}
