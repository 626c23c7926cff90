/*
 * Tests the rate dialog as Settings opens it, by tapping its star buttons. open builds
 * SettingsActivity, taps the rate row and returns the one RateDialog fragment that tap added. With
 * two stars the dialog swaps the "later" row for a comment box, and submitting marks the app rated
 * and shows a thank-you alert. With five stars it marks the app rated, starts the store page for
 * this package and removes itself within a second.
 */
package com.example.hueabc.ui.dialog

import android.os.Looper
import android.view.View
import com.brinedor.rate.RateUtils
import com.example.hueabc.R
import com.example.hueabc.tap
import com.example.hueabc.ui.component.settings.SettingsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The rate dialog, opened from Settings: low stars ask for a comment, high ones go to the store. */
@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(): RateDialog {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        tap(settings.findViewById(R.id.llRateApp))
        // single() fails the test if the tap added no RateDialog or more than one.
        return settings.supportFragmentManager.fragments.filterIsInstance<RateDialog>().single()
    }

    @Test
    fun oneToThreeStarsTakeACommentAndThank() {
        val view = open().requireView()
        tap(view.findViewById(R.id.btn_rate2))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.comment)!!.visibility)
        // The comment box takes the place of the later row.
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_later)!!.visibility)
        tap(view.findViewById(R.id.submit))
        assertTrue(RateUtils.isRated(app))
        // The thanks alert's title is checked against the app's own string.
        assertEquals(app.getString(R.string._thanks), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun fourOrFiveStarsOpenTheStore() {
        val dialog = open()
        tap(dialog.requireView().findViewById(R.id.btn_rate5))
        assertTrue(RateUtils.isRated(app))
        // The store link is built from the running package name.
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        // The dialog goes away after the store intent, once a second of looper time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isAdded)
    }
}
