/*
 * Opens LanguageActivity, taps a named row and then the check button, and reads back the
 * language_code and country that were saved in Hawk. What happens after saving depends on whether
 * the app counts as first-opened. On a first open the screen finishes and starts onboarding, which
 * must show the chosen locale. After AppUtils.setFirstOpenApp it only finishes. choose() also
 * asserts that the device's default language is the first row.
 */
package com.example.hueabc.ui.component.language

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.example.hueabc.R
import com.example.hueabc.tap
import com.example.hueabc.ui.component.language.adapter.LanguageAdapter
import com.example.hueabc.ui.component.onboard.OnboardingActivity
import com.example.hueabc.utils.AppUtils
import com.orhanobut.hawk.Hawk
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Choosing a language as a user does: the list, the row, the check. */
@RunWith(RobolectricTestRunner::class)
class LanguageFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun onFirstOpenTheDeviceLanguageLeadsAndTheChoiceIsAppliedInOnboarding() {
        // With French as the default, choose() expects the list to lead with "fr" before any row
        // is tapped.
        Locale.setDefault(Locale.FRANCE)
        val language = choose("Portuguese Br")
        assertEquals("pt" to "BR", Hawk.get<String>("language_code") to Hawk.get<String>("country"))
        assertTrue(language.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        // Onboarding is built from the intent the language screen started, so its configuration
        // shows whether the saved choice was applied.
        assertEquals(Locale("pt", "BR"), onboarding.resources.configuration.locales[0])
    }

    @Test
    fun fromSettingsSavingGoesBack() {
        // Marking the app as opened before makes saving finish the screen instead of starting
        // onboarding.
        AppUtils.setFirstOpenApp(app)
        val language = choose("German")
        assertTrue(language.isFinishing)
        assertEquals("de", Hawk.get<String>("language_code"))
        // Null confirms that no activity was started after saving.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Opens the screen, checks the device's language leads, taps [name], then the check. */
    private fun choose(name: String): Activity {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvLanguage)!!
        val adapter = list.adapter as LanguageAdapter
        assertEquals(Locale.getDefault().language, adapter.currentList.first().langCode)
        // indexOfFirst gives -1 for an unknown name, and the view holder lookup then fails with a
        // null.
        val row = adapter.currentList.indexOfFirst { it.langName == name }
        list.scrollToPosition(row)
        // A RecyclerView only has view holders for laid-out rows, so the list is scrolled and laid
        // out at a phone-sized frame before the row is looked up.
        list.layout(0, 0, 1080, 1920)
        tap(list.findViewHolderForAdapterPosition(row)!!.itemView)
        tap(activity.findViewById(R.id.icCheckLanguage))
        return activity
    }
}
