/*
 * Checks HomeActivity for a user past the first open, in paused looper mode, so delayed work runs
 * only when a test moves the clock. The home() helper marks the first open as done, builds the
 * activity, advances three seconds, checks that the notification permission was requested, and
 * clears started activities so each check sees only what its own tap started. Tests cover where
 * the tabs and buttons lead, when the rate prompt appears, back handling, which update sheet
 * PUSH_UPDATE selects, and the half-hour sale window.
 */
package com.example.hueabc.ui.component.home

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.example.hueabc.R
import com.example.hueabc.data.dto.config.PushUpdate
import com.example.hueabc.goOnline
import com.example.hueabc.tap
import com.example.hueabc.ui.component.camera.CameraActivity
import com.example.hueabc.ui.component.gallery.GalleryFragment
import com.example.hueabc.ui.component.settings.SettingsActivity
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.ui.component.trending.TrendingFragment
import com.example.hueabc.ui.dialog.DialogPushUpdateNoRequire
import com.example.hueabc.ui.dialog.DialogPushUpdateRequire
import com.example.hueabc.ui.dialog.RateDialog
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.SubUtils
import com.example.hueabc.utils.replaceFragment
import com.orhanobut.hawk.Hawk
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Home as a returning user meets it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun home(): HomeActivity {
        AppUtils.setFirstOpenApp(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Three seconds let Home's delayed start-up work run, including the permission request.
        idle(Duration.ofSeconds(3))
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).lastRequestedPermission.requestedPermissions[0])
        // Clearing here keeps activities started during start-up out of next().
        shadowOf(app).clearNextStartedActivities()
        return home
    }

    private fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)
    private fun next() = shadowOf(app).nextStartedActivity
    private fun shown(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.frameLayoutHome)
    private fun tagged(home: HomeActivity, tag: String) = home.supportFragmentManager.findFragmentByTag(tag)
    /**
     * singleOrNull gives null both when no rate dialog exists and when more than one does.
     */
    private fun rate(home: HomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<RateDialog>().singleOrNull()

    @Test
    fun theTabsAndButtonsReachTheirScreens() {
        val home = home()
        assertTrue(shown(home) is TrendingFragment)
        tap(home.findViewById(R.id.llGallery))
        assertTrue(shown(home) is GalleryFragment)
        tap(home.findViewById(R.id.iv_create_video))
        // Create Video starts CameraActivity only after a delay, hence the three seconds.
        idle(Duration.ofSeconds(3))
        assertEquals(CameraActivity::class.java.name, next().component!!.className)
        tap(home.findViewById(R.id.ivSetting))
        assertEquals(SettingsActivity::class.java.name, next().component!!.className)
        goOnline(false)
        tap(home.findViewById(R.id.ivPremium))
        // Offline, the premium button starts nothing.
        assertNull(next())
        goOnline()
        tap(home.findViewById(R.id.ivPremium))
        assertEquals(SubAllActivity::class.java.name, next().component!!.className)
        SubAllActivity.listener!!.onClickClose()
        // Closing the paywall through its callback leaves Home open.
        assertFalse(home.isFinishing)
    }

    @Test
    fun theRatePromptComesOnEvenOpensUntilRatedAndLaterOnBackExits() {
        goOnline()
        // Three successive opens show the prompt only on the second.
        assertEquals(listOf(false, true, false), (1..3).map { rate(home()) != null })
        app.getSharedPreferences("prox", 0).edit().putBoolean("isRated", true).commit()
        assertNull(rate(home()))
        app.getSharedPreferences("prox", 0).edit().putBoolean("isRated", false).commit()
        val home = home()
        // With isRated back to false, this open still shows no prompt at start; pressing back
        // brings it up, and Later finishes Home.
        assertNull(rate(home))
        home.onBackPressed()
        idle(Duration.ofSeconds(1))
        tap(rate(home)!!.requireView().findViewById(R.id.layout_later))
        assertTrue(home.isFinishing)
    }

    @Test
    fun backPopsAFragmentOnTheBackStack() {
        val home = home()
        // A blank fragment pushed onto the back stack must be popped by back, leaving
        // TrendingFragment and an open Home.
        replaceFragment(home, R.id.frameLayoutHome, Fragment(), true)
        idle(Duration.ofSeconds(3))
        home.onBackPressed()
        idle(Duration.ofSeconds(1))
        assertEquals(0, home.supportFragmentManager.backStackEntryCount)
        assertTrue(shown(home) is TrendingFragment)
        assertFalse(home.isFinishing)
    }

    @Test
    fun theUpdateSheetsFollowVersionRequiredAndSuspended() {
        Hawk.put("PUSH_UPDATE", PushUpdate(status = true, required = true, version_code_required = listOf(40)))
        // A required list holding 40 shows no sheet, while the lists below holding 39 do.
        assertNull(tagged(home(), "PUSH_UPDATE"))
        Hawk.put("PUSH_UPDATE", PushUpdate(true, true, version_code_required = listOf(39), suspended = true, new_package = "com.example.next"))
        tap((tagged(home(), "PUSH_UPDATE") as DialogPushUpdateRequire).requireView().findViewById(R.id.llUpdate))
        // A suspended build with a new package sends Update to the market page of that package and
        // records the click.
        assertEquals("market://details?id=com.example.next", next().dataString)
        assertTrue(AppUtils.isClickDialogPushUpdateRequire(app))
        Hawk.put("PUSH_UPDATE", PushUpdate(status = true, version_code_required = listOf(39)))
        tap((tagged(home(), "PUSH_UPDATE") as DialogPushUpdateNoRequire).requireView().findViewById(R.id.llUpdate))
        // An update that is not required uses the other sheet, which points at the app's own
        // package.
        assertEquals("market://details?id=${app.packageName}", next().dataString)
        assertTrue(AppUtils.isClickDialogPushUpdateNoRequire(app))
    }

    @Test
    fun theSaleRunsHalfAnHourFromItsStart() {
        Hawk.put("first_open_iap", false) // as the sale paywall writes them when it first opens
        Hawk.put("FIRSTTIME_OPEN_IAP_SALE", System.currentTimeMillis())
        val home = home()
        val sale = home.findViewById<View>(R.id.tvSale)!!
        // A sale that started now shows tvSale, and showSub leaves SubAllActivity.listener null.
        assertEquals(View.VISIBLE, sale.visibility)
        val close = object : SubAllActivity.ICallback {
            override fun onClickClose() {}
        }
        SubUtils.showSub(home, close, "FROM_ICON")
        assertNull(SubAllActivity.listener)
        // A start 31 minutes back is past the half hour: after two seconds of clock tvSale is gone
        // and showSub stores the given callback.
        Hawk.put("FIRSTTIME_OPEN_IAP_SALE", System.currentTimeMillis() - 31 * 60 * 1000L)
        idle(Duration.ofSeconds(2))
        assertEquals(View.GONE, sale.visibility)
        SubUtils.showSub(home, close, "FROM_ICON")
        assertSame(close, SubAllActivity.listener)
    }
}
