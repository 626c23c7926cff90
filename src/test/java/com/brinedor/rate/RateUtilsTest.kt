/*
 * Checks that RateUtils.isRated is false on a fresh Robolectric application and turns true once
 * the boolean isRated is set to true in the private preferences file prox.
 */
package com.brinedor.rate

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RateUtilsTest {

    @Test
    fun ratedOnceTheRateDialogRecordsARating() {
        val context = RuntimeEnvironment.getApplication()
        // The fresh application has no stored value yet, so the check starts from false.
        assertFalse(RateUtils.isRated(context))
        // The write RateDialog (ui/dialog, not yet in the build) makes on a rating.
        context.getSharedPreferences("prox", Context.MODE_PRIVATE).edit().putBoolean("isRated", true).apply()
        // apply() updates the in-memory preferences at once, so this read already sees true.
        assertTrue(RateUtils.isRated(context))
    }
}
