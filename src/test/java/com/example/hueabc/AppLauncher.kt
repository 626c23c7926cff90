package com.example.hueabc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.example.hueabc.ui.component.splash.SplashActivity
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app from its launcher activity, as the launcher would, and follows each screen it
 * opens until nothing new has started for [settleSeconds] (virtual time).
 */
object AppLauncher {

    /**
     * Each tick is 100 ms of virtual time. The defaults give at most 900 ticks, and the loop stops
     * after 150 ticks with no new screen.
     */
    fun launch(maxSeconds: Int = 90, settleSeconds: Int = 15, onScreen: (Activity) -> Unit = {}): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, SplashActivity::class.java)
        var top: Activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        onScreen(top)
        var quiet = 0
        for (tick in 0 until maxSeconds * 10) {
            // the content server and the IO dispatcher run on real threads
            Thread.sleep(5)
            showDrawables(top.window.decorView)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Each call pops one started intent, so at most one new screen is built per tick.
            val next = shadowOf(app).nextStartedActivity
            if (next == null) {
                if (++quiet >= settleSeconds * 10) break
                continue
            }
            // Quiet time is counted from the latest screen.
            quiet = 0
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(next.component!!.className) as Class<out Activity>
            top = Robolectric.buildActivity(screen, next).setup().get()
            onScreen(top)
        }
        return top
    }

    /**
     * A device makes the drawables of the views shown visible; Robolectric leaves them hidden,
     * and a hidden Lottie drawable never plays.
     */
    private fun showDrawables(view: View) {
        if (view is ImageView && view.isShown && view.drawable?.isVisible == false) {
            view.drawable.setVisible(true, false)
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { showDrawables(view.getChildAt(it)) }
    }

    /** Draws the activity's window into a PNG. */
    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        // A window not yet laid out has size 0, and createBitmap throws on a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
