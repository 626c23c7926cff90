/*
 * Opens Settings once and taps each row in turn. The assertions check the share intent's text, the
 * policy page's data URI, the Language screen, the rate dialog and the paywall. The controller is
 * kept so the activity can be paused and resumed after a purchase. That shows the Premium row
 * reacting to purchase state on resume.
 */
package com.example.hueabc.ui.component.settings

import android.content.Intent
import android.view.View
import com.android.billingclient.BillingStore
import com.example.hueabc.R
import com.example.hueabc.tap
import com.example.hueabc.ui.component.language.LanguageActivity
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.ui.dialog.RateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each Settings row as a user taps it. */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachRowReachesItsResultAndThePremiumRowHidesForAPremiumUser() {
        // The controller is kept so that pause and resume can be driven after the purchase below.
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val settings = controller.get()
        tap(settings.findViewById(R.id.llShareApp))
        // The share row starts a chooser, and the chooser wraps the actual send intent in
        // EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("http://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))
        tap(settings.findViewById(R.id.llPolicy))
        assertEquals("https://appmaker.example/Privacy/Privacy.html", shadowOf(app).nextStartedActivity.dataString)
        tap(settings.findViewById(R.id.llLanguage))
        assertEquals(LanguageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        tap(settings.findViewById(R.id.llRateApp))
        // The rate row shows a RateDialog fragment instead of starting an activity.
        assertTrue(settings.supportFragmentManager.fragments.any { it is RateDialog })
        val premium = settings.findViewById<View>(R.id.llPremium)!!
        assertEquals(View.VISIBLE, premium.visibility)
        tap(premium)
        assertEquals(SubAllActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The purchase completes in the store, outside the screen, so the row stays visible until
        // Settings resumes.
        BillingStore.completePurchaseForTest("weekly-premium")
        controller.pause().resume()
        // After the resume, the Premium row is hidden for the now-premium user.
        assertEquals(View.GONE, premium.visibility)
    }
}
