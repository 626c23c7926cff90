/*
 * Walks a first launch through Language, the three onboarding pages and their final button, then
 * checks where the app goes next, depending on connectivity. PAUSED looper mode means posted work
 * runs only when the test idles the main looper, which is why the steps idle explicitly. next()
 * takes queued activity starts one at a time, so each assertion reads the start produced by the
 * step just before it.
 */
package com.example.hueabc.ui.component.onboard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import java.time.Duration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.hueabc.AppLauncher
import com.example.hueabc.R
import com.example.hueabc.goOnline
import com.example.hueabc.tap
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.sub.SubAllActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A first open from the launcher: Language, the three onboarding pages, then Home or the paywall. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnboardingFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun offlineTheThreePagesLeadToHome() {
        // Offline, the final onboarding button goes straight to Home rather than to the paywall.
        goOnline(false)
        val onboarding = throughLanguage()
        assertEquals(HomeActivity::class.java.name, next().component!!.className)
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun onlineThePaywallClosesToHomeWithNothingLeftBehind() {
        goOnline()
        val onboarding = throughLanguage()
        val paywall = next()
        // Online, the paywall comes between onboarding and Home.
        assertEquals(SubAllActivity::class.java.name, paywall.component!!.className)
        assertTrue(onboarding.isFinishing)
        val sub = Robolectric.buildActivity(SubAllActivity::class.java, paywall).setup().get()
        tap(sub.findViewById(R.id.bt_close))
        // Three seconds of looper time let the close flow run before Home is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(HomeActivity::class.java.name, next().component!!.className)
    }

    /**
     * Returns the oldest queued start and removes it. Unlike PaywallTestKit.started(), it does not
     * skip to the last one.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    /** Picks the first language, then reads and taps the button on each page. */
    private fun throughLanguage(): Activity {
        // The launch follows the app's own start sequence and ends on the Language screen.
        val language = AppLauncher.launch(maxSeconds = 30, settleSeconds = 5)
        val list = language.findViewById<RecyclerView>(R.id.rvLanguage)!!
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(language.findViewById(R.id.icCheckLanguage))
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next()).setup().get()
        assertEquals(3, onboarding.findViewById<ViewPager2>(R.id.viewpager)!!.adapter!!.itemCount)
        // Posted work has to run before the onboarding ad view can be counted in frame_ads.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, onboarding.findViewById<FrameLayout>(R.id.frame_ads)!!.childCount)
        val button = onboarding.findViewById<TextView>(R.id.tvNext)!!
        // Each page's label is read before its button is tapped. The three taps read Next, Next,
        // Begin, and the last one leaves onboarding.
        assertEquals(listOf("Next", "Next", "Begin"), (1..3).map { button.text.toString().also { tap(button) } })
        return onboarding
    }
}
