package com.brinedor.purchase

import android.app.Activity
import com.android.billingclient.BillingStore
import com.brinedor.proxpurchase.billing.ProxPurchase
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Purchases through PurchaseUtils and ProxPurchase over the unpaid store stand-in. */
@RunWith(RobolectricTestRunner::class)
class PurchaseUtilsTest {

    @Before
    fun setUp() {
        // The builder registers both ids as subscriptions and as removing ads. The connection is
        // started after that.
        ProxPurchase.init(RuntimeEnvironment.getApplication())
        PurchaseUtils.builder()
            .subscriptions("weekly-premium", "yearly-premium")
            .removeAds("weekly-premium", "yearly-premium")
            .build()
        ProxPurchase.startConnection()
    }

    @Test
    fun removeAdsFollowsAPurchaseOfARemoveAdsId() = runBlocking {
        assertFalse(PurchaseUtils.isRemoveAds())
        assertFalse(PurchaseUtils.isRemoveAds.first())
        var branch = ""
        // Exactly one of the two lambdas runs, before setActionPurchase returns.
        PurchaseUtils.setActionPurchase({ branch += "success" }, { branch += "failed" })
        assertEquals("failed", branch)

        // No looper is run between this and the checks, so ownership, the flow and the analytics
        // event must all update synchronously.
        BillingStore.completePurchaseForTest("weekly-premium")

        assertTrue(PurchaseUtils.isRemoveAds())
        assertTrue(PurchaseUtils.isRemoveAds.first())
        assertEquals(setOf("weekly-premium"), PurchaseUtils.ownedProducts.value)
        assertTrue(Firebase.analytics.events.any { it.first == "IAP_weekly-premium_PayDone" })
        branch = ""
        PurchaseUtils.setActionPurchase({ branch += "success" }, { branch += "failed" })
        assertEquals("success", branch)
    }

    @Test
    fun buyingOnThisMachineFailsAndOwnsNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        var failure: Int? = null
        // Billing is unavailable on this machine: the failure callback gets the status, and the
        // success lambda must never run.
        PurchaseUtils.buy(activity, "yearly-premium", { status, _ -> failure = status }) {
            fail("bought $it")
        }
        assertEquals(BillingStore.BILLING_UNAVAILABLE, failure)
        assertFalse(ProxPurchase.isPurchased("yearly-premium"))
    }
}
