// Stands in for Google Play Billing (com.android.billingclient:billing, its BillingClient), which
// Maven Central does not serve. This store answers unpaid: it connects, lists the products of its
// catalog with their prices (one base plan each), owns nothing and reports every purchase attempt as
// failed (billing unavailable). Only a test's own call, completePurchaseForTest, makes a product owned.
package com.android.billingclient

import android.app.Activity
import java.util.Collections

class BillingStore(private val onPurchasesUpdated: (result: BillingResult, productIds: List<String>) -> Unit) {

    class BillingResult(val code: Int, val message: String)

    /** A product's offers: a one-time product has one, with no base plan id. */
    class ProductDetails(val productId: String, val offers: List<OfferDetails>)

    /** A subscription base plan (offerId null) or an offer on it; phases in the order they bill. */
    class OfferDetails(
        val basePlanId: String?,
        val offerId: String?,
        val offerToken: String,
        val phases: List<PricingPhase>
    )

    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val currencyCode: String)

    fun startConnection(onSetupFinished: (BillingResult) -> Unit) {
        connected = this
        /**
         * Setup succeeds at once, inside this call; Play Billing reports it later through its
         * listener.
         */
        onSetupFinished(BillingResult(OK, ""))
    }

    fun endConnection() {
        if (connected == this) connected = null
    }

    fun queryProductDetails(productIds: List<String>, onResult: (List<ProductDetails>) -> Unit) {
        onResult(productIds.mapNotNull { id ->
            CATALOG[id]?.let { micros ->
                val phase = PricingPhase(String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0), micros, "USD")
                ProductDetails(id, listOf(OfferDetails(id, null, "$id:base", listOf(phase))))
            }
        })
    }

    /** The ids of the products owned (bought and not consumed). */
    fun queryPurchases(onResult: (List<String>) -> Unit) {
        onResult(synchronized(owned) { owned.toList() })
    }

    /**
     * No purchase screen opens here; Play Billing would show its purchase flow.
     */
    fun launchBillingFlow(activity: Activity, productId: String, offerToken: String?): BillingResult =
        BillingResult(BILLING_UNAVAILABLE, "Billing is not available on this device")

    fun consume(productId: String) {
        owned.remove(productId)
    }

    companion object {
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_ALREADY_OWNED = 7

        /** The subscriptions set up in this store, with their prices in micros of USD. */
        private val CATALOG = mapOf(
            "weekly-premium" to 4_990_000L,
            "monthly-premium-hue" to 9_990_000L,
            "yearly-premium" to 29_990_000L
        )

        private val owned = Collections.synchronizedSet(LinkedHashSet<String>())

        @Volatile
        private var connected: BillingStore? = null

        /**
         * Test use only: records [productId] as bought and reports the purchase to the connected
         * client, as the store does when a purchase completes.
         */
        @JvmStatic
        fun completePurchaseForTest(productId: String) {
            owned.add(productId)
            connected?.onPurchasesUpdated?.invoke(BillingResult(OK, ""), listOf(productId))
        }
    }
}
