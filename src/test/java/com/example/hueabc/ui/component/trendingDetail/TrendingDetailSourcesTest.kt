/*
 * Checks which source each trending page's player is given: the cache filled ahead of the swipe, a
 * file already in the app's files directory, or the bundled assets when the server is gone. Each
 * test points ServiceGenerator at a local ContentServer and marks the device online in setUp. It
 * then opens TrendingDetailActivity with a video and category extra and waits for an expected page
 * count. Swiping to a page and reading the media item of that page's VideoDetailFragment player
 * follows. The cache test reaches the SimpleCache inside the ExoDataSourceManager singleton by
 * reflection to count cached bytes per video URL. Every wait goes through waitFor because playback
 * and caching run on other threads.
 */
package com.example.hueabc.ui.component.trendingDetail

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.example.hueabc.R
import com.example.hueabc.data.Resource
import com.example.hueabc.data.cache.ExoDataSourceManager
import com.example.hueabc.data.dto.model.VideoTrending
import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import com.example.hueabc.data.remote.ServiceGenerator
import com.example.hueabc.stubs.ContentServer
import com.example.hueabc.ui.component.trending.TrendingFragment
import com.example.hueabc.ui.component.trending.online
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.gson.Gson
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Where the trending pages' videos come from: the cache filled ahead of the swipe, a downloaded file, the assets. */
@RunWith(RobolectricTestRunner::class)
class TrendingDetailSourcesTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * JUnit makes a new instance for each test, so each test gets its own server; tearDown stops
     * it.
     */
    private val server = ContentServer.start(0)
    /**
     * The file the server sends for media/video_shape.mp4; its length is the full size the cache
     * byte counts are compared with.
     */
    private val clip = File("stubs/content/media/video_shape.mp4")
    /**
     * Parses a JSON array of VideoTrending from a path relative to the test's working directory.
     */
    private fun list(path: String) = Gson().fromJson(File(path).readText(), Array<VideoTrending>::class.java).toList()

    @Before
    fun setUp() {
        // Must be set before the activity is built, so that its list requests reach the local
        // server.
        ServiceGenerator.baseUrl = server.baseUrl
        online()
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper and the clock until [done] holds; the player and the cache work on their own threads. */
    private fun waitFor(done: () -> Boolean) {
        // A 15-second wall-clock deadline; the assertTrue below fails the test once it passes
        // instead of looping forever.
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            // Advancing the paused main looper by 10 ms runs posted callbacks, and the real sleep
            // gives background threads time to deliver them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * [pages] is the adapter item count that marks the list as loaded; the call returns only once
     * it is reached.
     */
    private fun open(video: VideoTrending, pages: Int): TrendingDetailActivity {
        val intent = Intent(app, TrendingDetailActivity::class.java).putExtra("CURRENT_TRENDING_VIDEO", video)
            .putExtra("CURRENT_TRENDING_TYPE", TrendingFragment.allTrendingEffect)
        // setup() takes the activity through create, start and resume, so the pager and its first
        // pages exist on return.
        val activity = Robolectric.buildActivity(TrendingDetailActivity::class.java, intent).setup().get()
        waitFor { pager(activity).adapter?.itemCount == pages }
        return activity
    }

    private fun pager(activity: TrendingDetailActivity) = activity.findViewById<ViewPager2>(R.id.viewPager)!!

    private fun source(activity: TrendingDetailActivity, index: Int): Player {
        // Passing false jumps straight to the page without a smooth scroll.
        pager(activity).setCurrentItem(index, false)
        // Relies on page fragments being tagged "f" plus the position, which is what
        // FragmentStateAdapter does when item ids equal positions.
        val page = { activity.supportFragmentManager.findFragmentByTag("f$index") as VideoDetailFragment? }
        // The player gets its media item some time after the page appears, so this waits for it.
        waitFor { page()?.videoPlayer?.currentMediaItem != null }
        return page()!!.videoPlayer!!
    }

    /**
     * Yields the string "null" when there is no media item, because Kotlin's toString on a null
     * receiver returns "null".
     */
    private fun Player.uri() = currentMediaItem?.localConfiguration?.uri.toString()

    /**
     * Reads the private "cache" field afresh on each access rather than holding it.
     */
    private val cache
        get() = ExoDataSourceManager::class.java.getDeclaredField("cache").apply { isAccessible = true }
            .get(ExoDataSourceManager.getInstance()) as SimpleCache

    /**
     * Counts the bytes cached contiguously from offset 0, keyed by the video URL, up to the clip's
     * full length.
     */
    private fun cached(video: VideoTrending) = cache.getCachedBytes(video.video!!, 0, clip.length())

    @Test
    fun theNextVideosArePreCachedAndPlayThroughTheCache() {
        val videos = list("stubs/content/template.json")
        val activity = open(videos.first { it.id == "video_8" }, 38)
        // Each copy gets its own ?v= query, so all eight share one file on the server but have
        // separate cache keys.
        val served = videos.filter { it.type?.name != "Draw With Finger" }.take(8)
            .mapIndexed { i, v -> v.copy(id = "c$i", video = "${server.baseUrl}media/video_shape.mp4?v=$i") }
        // Posting a new list through the ViewModel's LiveData adds these videos behind the
        // existing pages; idling delivers it to the observer.
        ViewModelProvider(activity)[TrendingDetailViewModel::class.java].videoListLiveData.value =
            Resource.Success(ResponseTrendingVideo(200, served))
        shadowOf(activity.mainLooper).idle()
        // from page 37 the next six are c0, c1, an ad, c2, c3, an ad: the first 30 % of each video
        pager(activity).setCurrentItem(37, false)
        // Integer arithmetic: a 1000-byte clip would need exactly 300 bytes cached for both c2 and
        // c3.
        waitFor { listOf(2, 3).all { cached(served[it]) == clip.length() * 30 / 100 } }
        val player = source(activity, 38)
        // Page 38 holds c0, so its player must use the server URL, which routes it through the
        // cache.
        assertEquals(served[0].video, player.uri())
        // Playing c0 fills its cache entry from the partial size up to the whole clip.
        waitFor { cached(served[0]) == clip.length() }
    }

    @Test
    fun aDownloadedVideoPlaysFromItsFileAndABundledOneFromTheAssets() {
        // A file named r_ plus the video's id plus .mp4 in filesDir is what the page plays instead
        // of the network URL.
        val file = File(app.filesDir, "r_video_8.mp4").also { clip.copyTo(it) }
        val videos = list("stubs/content/template.json")
        val online = open(videos.first { it.id == "video_8" }, 38)
        assertEquals(file.absolutePath, source(online, pager(online).currentItem).uri())
        // With the server stopped, the next activity loads its list from the bundled
        // trendinghome.json.
        server.stop()
        // no server: the bundled list, six videos and three ads
        val offline = open(list("src/main/assets/trendinghome.json")[2], 9)
        val player = source(offline, pager(offline).currentItem)
        assertEquals("asset:///trending/video_shape.mp4", player.uri())
        // Reaching STATE_READY shows the asset URI could actually be opened and read.
        waitFor { player.playbackState == Player.STATE_READY }
    }
}
