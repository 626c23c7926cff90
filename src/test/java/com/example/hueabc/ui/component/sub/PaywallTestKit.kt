package com.example.hueabc.ui.component.sub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.ads.pro.manager.AdsManager
import com.orhanobut.hawk.Hawk
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Helpers shared by the paywall, unlock and dialog tests. */
object PaywallTestKit {
    val app get() = RuntimeEnvironment.getApplication()

    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // idleFor runs what is due up to the moved clock. The idle() after it runs what those
        // tasks posted for now.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits for this test's remote config values (config_limit among them) and the ad configuration:
     * the ad store is process-wide, so an earlier test in the class may have left it set.
     */
    fun adsReady() {
        idle() // this test's remote config values arrive on the main looper
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s of real time, because values may come from other threads. It
        // returns without failing if they never come, and a later assertion then shows it.
        while ((AdsManager.isAdsStore() == null || !Hawk.contains("config_limit")) && System.currentTimeMillis() < end) { idle(); Thread.sleep(5) }
    }

    /** The app has been opened before (Home was reached once). */
    fun notFirstOpen() = app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("first_time", false).commit()

    /** The activity started last (from anywhere), or null; earlier ones are dropped. */
    fun started(): Intent? {
        var last: Intent? = null
        // Drains the whole queue and keeps the last intent. If nothing was started it returns
        // null.
        while (true) last = shadowOf(app).nextStartedActivity ?: return last
    }

    /** A screen to start others from. */
    fun caller(): Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Builds the screen the app has just started, as the system would. */
    inline fun <reified T : Activity> open(): T = Robolectric.buildActivity(T::class.java, started()!!).setup().get()

    /** A tap as a user makes it (buttons ignore taps closer than their interval), then what it starts runs. */
    fun View?.tap(afterMs: Long = 600) {
        idle(afterMs)
        this!!.performClick()
        // 1500 ms lets work that the click posts with a delay run before the caller checks the
        // result.
        idle(1500)
    }
}
