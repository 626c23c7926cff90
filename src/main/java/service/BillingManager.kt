package service

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.BillingStore
import com.brinedor.proxpurchase.PurchaseUpdateListener
import com.brinedor.proxpurchase.billing.ProxPurchase
import com.brinedor.proxpurchase.model.Purchase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import product.BasePlan
import product.Offer
import product.OneTimeProduct
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Talks to the store: registers product ids by kind, loads their prices, keeps what is owned and
 * reports purchase events to its listeners.
 */
class BillingManager {

    private val listeners = CopyOnWriteArrayList<PurchaseUpdateListener>()
    private val subscriptionIds = ConcurrentHashMap.newKeySet<String>()
    private val oneTimeProductIds = ConcurrentHashMap.newKeySet<String>()
    private val consumableIds = ConcurrentHashMap.newKeySet<String>()

    /** Kept as given, so later changes to the caller's list apply here too. */
    @Volatile
    private var removeAdsIds: List<String> = emptyList()

    private val _ownedProducts = MutableStateFlow<Set<String>>(emptySet())
    val ownedProducts: StateFlow<Set<String>> = _ownedProducts.asStateFlow()

    private val oneTimeProducts = ConcurrentHashMap<String, OneTimeProduct>()
    private val basePlans = ConcurrentHashMap<String, BasePlan>()
    private val offers = ConcurrentHashMap<String, Offer>()

    private var store: BillingStore? = null
    private var pendingProductId: String? = null

    fun init(@Suppress("UNUSED_PARAMETER") context: Context) {
        store?.endConnection()
        store = BillingStore(::onPurchasesUpdated)
    }

    fun addPurchaseUpdateListener(listener: PurchaseUpdateListener) {
        listeners.addIfAbsent(listener)
    }

    fun addSubscriptionAndProduct(
        listSubscriptionId: List<String>,
        listOnetimeProductId: List<String>,
        listConsumableProductId: List<String>
    ) {
        addSubscriptionId(listSubscriptionId)
        addOneTimeProductId(listOnetimeProductId)
        addConsumableId(listConsumableProductId)
    }

    fun addSubscriptionId(listId: List<String>) {
        subscriptionIds.addAll(listId)
    }

    fun addOneTimeProductId(listId: List<String>) {
        oneTimeProductIds.addAll(listId)
    }

    fun addConsumableId(listId: List<String>) {
        consumableIds.addAll(listId)
    }

    fun setListRemoveAdsId(list: List<String>) {
        removeAdsIds = list
    }

    /**
     * Connects to the store, then loads the registered products' details and what is owned, and
     * tells ProxPurchase that billing is ready. Needs init first.
     */
    fun startConnection() {
        val store = store ?: run {
            Log.w(TAG, "startConnection before init")
            return
        }
        store.startConnection { result ->
            if (result.code != BillingStore.OK) {
                Log.w(TAG, "Billing setup failed: ${result.code} ${result.message}")
                return@startConnection
            }
            val ids = (subscriptionIds + oneTimeProductIds + consumableIds).toList()
            store.queryProductDetails(ids) { details ->
                details.forEach { addDetails(it) }
                store.queryPurchases { owned ->
                    setOwned(owned)
                    ProxPurchase.onInitBillingFinish()
                }
            }
        }
    }

    fun isRemoveAds(): Boolean {
        val removeAds = removeAdsIds
        return ownedProducts.value.any { it in removeAds }
    }

    fun getPrice(id: String): String = priceOf(id) { price, _, _ -> price } ?: ""

    fun getCurrency(id: String): String = priceOf(id) { _, _, currency -> currency } ?: ""

    fun getPriceWithoutCurrency(id: String): Float = priceOf(id) { _, micros, _ -> micros / 1_000_000f } ?: 0f

    /** The first-phase price of the offer [id], or of the first offer on the product or base plan [id]. */
    fun getDiscountPrice(id: String): String =
        (offers[id] ?: offers.values.firstOrNull { it.productId == id || it.basePlanId == id })?.discountPrice ?: ""

    fun buy(activity: Activity, id: String) {
        val store = store ?: return report(BillingStore.BillingResult(BillingStore.BILLING_UNAVAILABLE, "Billing is not initialised"), id)
        val offer = offers[id]
        val plan = if (offer == null) basePlanOf(id) else null
        val productId = offer?.productId ?: plan?.productId ?: id
        pendingProductId = productId
        val result = store.launchBillingFlow(activity, productId, offer?.offerToken ?: plan?.offerToken)
        if (result.code != BillingStore.OK) report(result, productId)
    }

    fun end() {
        store?.endConnection()
    }

    /** Whether anything is owned. */
    fun checkPurchased(): Boolean = ownedProducts.value.isNotEmpty()

    fun isPurchased(id: String): Boolean = id in ownedProducts.value

    /** Asks the store again for what is owned. */
    fun queryHistory() {
        store?.queryPurchases(::setOwned)
    }

    fun getBasePlan(id: String): BasePlan = basePlanOf(id) ?: BasePlan()

    fun getOffer(id: String): Offer = offers[id] ?: Offer()

    fun getOneTimeProduct(id: String): OneTimeProduct = oneTimeProducts[id] ?: OneTimeProduct()

    /** What the store reports as bought; consumables are used up, so never owned. */
    private fun setOwned(owned: List<String>) {
        _ownedProducts.value = owned.filterNot { it in consumableIds }.toSet()
    }

    private fun onPurchasesUpdated(result: BillingStore.BillingResult, productIds: List<String>) {
        if (result.code != BillingStore.OK) return report(result, pendingProductId)
        for (productId in productIds) {
            // A consumable is used up at once, so it can be bought again; anything else is owned.
            if (productId in consumableIds) store?.consume(productId) else _ownedProducts.update { it + productId }
            listeners.forEach { it.onPurchaseSuccess(Purchase(productId)) }
        }
    }

    private fun report(result: BillingStore.BillingResult, productId: String?) {
        when {
            result.code == BillingStore.USER_CANCELED -> listeners.forEach { it.onUserCancelBilling() }
            result.code == BillingStore.ITEM_ALREADY_OWNED && productId != null -> {
                _ownedProducts.update { it + productId }
                listeners.forEach { it.onOwnedProduct(productId) }
            }
            else -> listeners.forEach { it.onPurchaseFailure(result.code, result.message) }
        }
    }

    private fun addDetails(details: BillingStore.ProductDetails) {
        for (offer in details.offers) {
            val first = offer.phases.firstOrNull() ?: continue
            val last = offer.phases.last()
            val basePlanId = offer.basePlanId
            val offerId = offer.offerId
            when {
                basePlanId == null -> oneTimeProducts[details.productId] =
                    OneTimeProduct(details.productId, last.formattedPrice, last.priceAmountMicros, last.currencyCode)
                offerId == null -> basePlans[basePlanId] = BasePlan(
                    details.productId, basePlanId, last.formattedPrice, last.priceAmountMicros,
                    last.currencyCode, offer.offerToken
                )
                else -> offers[offerId] = Offer(
                    details.productId, basePlanId, offerId, first.formattedPrice, first.priceAmountMicros,
                    last.formattedPrice, last.priceAmountMicros, last.currencyCode, offer.offerToken
                )
            }
        }
    }

    /** The base plan [id], or the first base plan of the subscription [id]. */
    private fun basePlanOf(id: String): BasePlan? =
        basePlans[id] ?: basePlans.values.firstOrNull { it.productId == id }

    /** The regular price of the one-time product, base plan (or subscription) or offer [id]. */
    private inline fun <R> priceOf(id: String, get: (price: String, micros: Long, currency: String) -> R): R? {
        oneTimeProducts[id]?.let { return get(it.price, it.priceAmountMicros, it.currency) }
        basePlanOf(id)?.let { return get(it.price, it.priceAmountMicros, it.currency) }
        offers[id]?.let { return get(it.price, it.priceAmountMicros, it.currency) }
        return null
    }

    private companion object {
        const val TAG = "BillingManager"
    }
}
