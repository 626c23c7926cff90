/*
 * Exercises the Trending tab inside Home against a ContentServer whose base URL is swapped into
 * ServiceGenerator before each test. The server is stopped afterwards. openTrending builds Home
 * and takes its single TrendingFragment. When connected, it marks the network online and
 * broadcasts a connectivity change so the tabs load. The helpers then read tab labels from the
 * custom tab views and the grids from the child TrendingVideoFragments. The server answers on its
 * own threads, so waitFor alternates main-looper idling with short sleeps. The last test drives
 * TrendingVideoViewModel directly, with a repository whose requests each wait for the test to
 * release them.
 */
package com.example.hueabc.ui.component.trending

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.hueabc.R
import com.example.hueabc.data.DataRepositorySource
import com.example.hueabc.data.Resource
import com.example.hueabc.data.dto.model.TrendingType
import com.example.hueabc.data.dto.model.VideoTrending
import com.example.hueabc.data.dto.response.ResponseTrendingType
import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import com.example.hueabc.data.remote.ServiceGenerator
import com.example.hueabc.stubs.ContentServer
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The Trending tab from Home against the content server replacement, and without it. */
@RunWith(RobolectricTestRunner::class)
class TrendingTest {
    private val server = ContentServer.start(0)

    @Before
    fun setUp() {
        // The base URL must be set before Home is built, otherwise the first requests would not
        // reach this server.
        ServiceGenerator.baseUrl = server.baseUrl
    }

    @After
    fun tearDown() = server.stop()

    private fun openTrending(connected: Boolean = true): TrendingFragment {
        // The network must report internet before Home is built, because the fragment decides at
        // creation whether to show the no-internet view.
        if (connected) online()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<TrendingFragment>().single()
        // The offline case returns before any broadcast, so the no-internet view stays up.
        if (!connected) return fragment
        // The first connectivity broadcast makes the fragment load its types, and waitFor blocks
        // until tabs exist.
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor { tabs(fragment).tabCount > 0 }
        // The connection broadcast reaches the tabs' pages too, as the sticky one would.
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        return fragment
    }

    private fun tabs(fragment: TrendingFragment) = fragment.requireView().findViewById<TabLayout>(R.id.tab_layout_effect)!!

    /**
     * The labels come from each tab's custom view, not from the tab text.
     */
    private fun labels(fragment: TrendingFragment) = tabs(fragment).let { t ->
        (0 until t.tabCount).map { t.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_effect)!!.text.toString() }
    }

    /**
     * first() throws if no page of that type exists yet. Inside waitFor this fails the test
     * instead of retrying, because waitFor catches nothing.
     */
    private fun grid(fragment: TrendingFragment, type: String): RecyclerView =
        fragment.childFragmentManager.fragments.filterIsInstance<TrendingVideoFragment>()
            .first { it.trendingType?.name == type }.requireView().findViewById<RecyclerView>(R.id.rvTrending)!!

    private fun count(fragment: TrendingFragment, type: String) = grid(fragment, type).adapter!!.itemCount

    @Test
    fun tabsAndGridsComeFromEveryServerPage() {
        val fragment = openTrending()
        assertEquals(listOf("Popular", "Alphabet", "Shape", "Mix"), labels(fragment))
        // 30 videos on two pages, four of them "Draw With Finger"
        waitFor { count(fragment, "Popular") == 26 }
        val rv = grid(fragment, "Popular")
        // A 50000-pixel-tall frame lets the RecyclerView lay out all 26 items at once. It only
        // creates children for the rows that fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 50000)
        // Children are sorted by adapter position because their child order need not match item
        // order.
        val badges = (0 until rv.childCount).map { rv.getChildAt(it) }.sortedBy { rv.getChildAdapterPosition(it) }
            .map { it.findViewById<View>(R.id.ivPremium)!!.visibility == View.VISIBLE }
        assertEquals(26, badges.size)
        // Exactly the first ten items carry the premium badge.
        assertEquals(List(badges.size) { it < 10 }, badges)
    }

    @Test
    fun offlineFallsBackToTheBundledLists() {
        // With the server stopped before opening, the requests fail, and the fragment falls back
        // to its bundled lists: 6 Popular and 2 Alphabet items.
        server.stop()
        val fragment = openTrending()
        assertEquals(listOf("Popular", "Alphabet", "Shape", "Mix"), labels(fragment))
        waitFor { count(fragment, "Popular") == 6 }
        waitFor { count(fragment, "Alphabet") == 2 }
    }

    @Test
    fun noInternetViewUntilRefresh() {
        val fragment = openTrending(connected = false)
        val noInternet = fragment.requireView().findViewById<View>(R.id.rlNoInternet)!!
        assertEquals(View.VISIBLE, noInternet.visibility)
        // Going online alone does not reload the tab; the refresh tap does.
        online()
        fragment.requireView().findViewById<View>(R.id.llRefresh)!!.performClick()
        waitFor { labels(fragment) == listOf("Popular", "Alphabet", "Shape", "Mix") }
        assertEquals(View.GONE, noInternet.visibility)
    }

    @Test
    fun upgradeBannerOpensThePaywallForAFreeUser() {
        val fragment = openTrending()
        val button = fragment.requireView().findViewById<View>(R.id.btn_try_now)!!
        assertEquals(View.VISIBLE, button.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Home's own start (the notification permission request) comes first
        while (shadowOf(fragment.requireActivity()).nextStartedActivity != null) continue
        button.performClick()
        var next: Intent? = null
        // Each check advances a second of looper time, so the click's posted work can run.
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next = shadowOf(fragment.requireActivity()).nextStartedActivity
            next != null
        }
        assertEquals(SubAllActivity::class.java.name, next!!.component?.className)
    }

    @Test
    fun labelsFollowThePagesWhenATypeIsDropped() {
        val fragment = openTrending()
        waitFor { count(fragment, "Popular") == 26 }
        // The bound list contains Draw With Finger, yet the labels show Popular, Alphabet and
        // Shape. The labels follow the pages that are built, which leave that type out.
        val types = listOf("Alphabet", "Draw With Finger", "Shape").mapIndexed { i, n -> TrendingType("$i", n, null) }
        fragment.bindResponseTrendingType(Resource.Success(ResponseTrendingType(200, types)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Popular", "Alphabet", "Shape"), labels(fragment))
    }

    @Test
    fun aRefreshRestartsThePagingInOrder() {
        // Three pages of one video each; every request waits until the test lets it answer.
        val requests = mutableListOf<CompletableDeferred<Unit>>()
        val viewModel = TrendingVideoViewModel(object : DataRepositorySource {
            override suspend fun requestTrendingVideo(page: Int, limit: Int) = flow<Resource<ResponseTrendingVideo>> {
                // Each request registers a deferred and suspends on it, so the test decides when
                // and in what order pages answer.
                CompletableDeferred<Unit>().also { requests += it }.await()
                // Pages 0, 1 and 2 hold one video whose id is the page number, and page 3 is
                // empty, which ends the paging.
                emit(Resource.Success(ResponseTrendingVideo(200, List(if (page < 3) 1 else 0) { VideoTrending(id = "$page") })))
            }
            // Only trending videos are requested here, so the other calls throw if reached.
            override suspend fun requestTrendingType(page: Int, limit: Int) = TODO()
            override suspend fun requestSound(page: Int, limit: Int) = TODO()
            override suspend fun requestAlphabet(page: Int, limit: Int) = TODO()
            override suspend fun requestShape(page: Int, limit: Int) = TODO()
        })
        val pages = mutableListOf<String?>()
        // Each emission records the id of the first video, or null for an empty page.
        viewModel.videoListLiveData.observeForever { pages += it.data?.data?.firstOrNull()?.id }
        viewModel.getVideoTrending(0, 20)
        requests[0].complete(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        // page 1 is on its way when the refresh asks for page 0 again
        viewModel.getVideoTrending(0, 20)
        // Keeps releasing requests until none is pending. It iterates over a copy, because
        // resuming requests can add new ones.
        while (requests.any { !it.isCompleted }) {
            requests.toList().forEach { it.complete(Unit) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The pages read "0", then "0" again after the refresh, then 1, 2 and the empty end. Page
        // 1 from the first run never appears on its own.
        assertEquals(listOf("0", "0", "1", "2", null), pages)
    }
}

/** Robolectric's network has no capabilities until given internet over Wi-Fi. */
fun online() {
    // Marks the active network as having internet over Wi-Fi. The Trending and IAP tests call this
    // before building a screen that checks connectivity.
    val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** Runs the main looper until [done] holds, while the content server answers on its threads. */
fun waitFor(done: () -> Boolean) {
    // Fails the test after 15 seconds of wall-clock time if the condition never holds.
    val end = System.currentTimeMillis() + 15000
    while (!done()) {
        assertTrue(System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
