/*
 * Gives app code one static entry point to the ProxPurchase billing object, and @JvmStatic lets
 * Java call its methods without going through INSTANCE. Most members pass their arguments to
 * ProxPurchase unchanged and return its result. Product ids are registered either directly with
 * the add and set methods, or by filling a Builder and calling build(). build() pushes the
 * subscription, one-time and consumable ids together, then the remove-ads ids. After registration,
 * buy starts a purchase, the price getters read per-id data, and the flows and isRemoveAds report
 * ownership.
 */
package com.brinedor.purchase

import android.app.Activity
import com.brinedor.proxpurchase.PurchaseUpdateListener
import com.brinedor.proxpurchase.billing.ProxPurchase
import com.brinedor.proxpurchase.model.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The getter of the isRemoveAds property is renamed to isRemoveAdsFlow for the JVM because its
 * default name, isRemoveAds(), would clash with the isRemoveAds() function below. Its flow is
 * taken from ProxPurchase when this object is first initialised.
 */
object PurchaseUtils {
    /**
     * Returns flow contains boolean value. If emitted true, user bought remove ads.
     * */
    @JvmStatic
    @get:JvmName("isRemoveAdsFlow")
    val isRemoveAds: Flow<Boolean> = ProxPurchase.isRemoveAdsFlow()

    /**
     * Read lazily, so ProxPurchase.ownedProducts is fetched only on first access, and that same
     * StateFlow is returned afterwards.
     */
    val ownedProducts : StateFlow<Set<String>> by lazy {
        ProxPurchase.ownedProducts
    }

    @Deprecated(message = "Use listener when call PurchaseHelper.buy(activity, id, onPurchaseSuccess)")
    @JvmStatic
    fun addPurchaseUpdateListener(listener: PurchaseUpdateListener) {
        ProxPurchase.addPurchaseUpdateListener(listener)
    }

    @JvmStatic
    fun addInitBillingFinishListener(listener: () -> Unit) {
        ProxPurchase.addInitBillingFinishListener(listener)
    }

    @JvmStatic
    fun addOneTimeProductId(listId: List<String>) {
        ProxPurchase.addOneTimeProductId(listId)
    }

    @JvmStatic
    fun addSubscriptionId(listId: List<String>) {
        ProxPurchase.addSubscriptionId(listId)
    }

    @JvmStatic
    fun addConsumableId(listId: List<String>) {
        ProxPurchase.addConsumableId(listId)
    }

    @JvmStatic
    fun setListRemoveAdsId(list: List<String>) {
        ProxPurchase.setListRemoveAdsId(list)
    }

    /**
     * The defaults let callers pass only the kinds of product they have, and any kind left out is
     * sent on as an empty list.
     */
    @JvmStatic
    fun addSubscriptionAndProduct(
        listSubscriptionId: List<String> = emptyList(),
        listOnetimeProductId: List<String> = emptyList(),
        listConsumableProductId: List<String> = emptyList()
    ) {
        ProxPurchase.addSubscriptionAndProduct(
            listSubscriptionId,
            listOnetimeProductId,
            listConsumableProductId
        )
    }

    @JvmStatic
    fun buy(activity: Activity, id: String) {
        ProxPurchase.buy(activity, id)
    }

    /**
     * Every callback defaults to a no-op, so a caller can pass only onPurchaseSuccess by name and
     * ignore failures, already-owned products and cancellation.
     */
    @JvmStatic
    fun buy(
        activity: Activity,
        id: String,
        onPurchaseFailure: (status: Int, error: String?) -> Unit = { status, error -> },
        onOwnedProduct: (productId: String) -> Unit = { productId -> },
        onUserCancelBilling: () -> Unit = {},
        onPurchaseSuccess: (purchase: Purchase) -> Unit = {},
    ) {
        ProxPurchase.buy(
            activity,
            id,
            onPurchaseFailure,
            onOwnedProduct,
            onUserCancelBilling,
            onPurchaseSuccess
        )
    }

    @JvmStatic
    fun getPrice(id: String): String  = ProxPurchase.getPrice(id)

    @JvmStatic
    fun getPriceWithoutCurrency(id: String): Float = ProxPurchase.getPriceWithoutCurrency(id)

    @JvmStatic
    fun getCurrency(id: String): String = ProxPurchase.getCurrency(id)

    @JvmStatic
    fun getDiscountPrice(id: String): String = ProxPurchase.getDiscountPrice(id)

    @JvmStatic
    fun setActionPurchase(actionSuccess: () -> Unit, actionFailed: () -> Unit) {
        ProxPurchase.setActionPurchase(actionSuccess, actionFailed)
    }


    @JvmStatic
    fun isRemoveAds() = ProxPurchase.isRemoveAds()

    @JvmStatic
    fun isOfferValid(offerId: String) = ProxPurchase.isOfferValid(offerId)

    /**
     * Collects product ids for one registration. Each list starts empty, so any kind that is never
     * set reaches ProxPurchase as an empty list.
     */
    class Builder {
        private val mSubscriptions = mutableListOf<String>()
        private val mOneTimeProducts = mutableListOf<String>()
        private val mConsumableProducts = mutableListOf<String>()
        private val mRemoveAds = mutableListOf<String>()

        // Each setter, in both its list and vararg forms, clears its list before adding, so a
        // second call replaces the ids rather than appending them. For example, subscriptions("a")
        // followed by subscriptions("b") leaves only "b".
        fun subscriptions(subscriptions: List<String>): Builder {
            mSubscriptions.clear()
            mSubscriptions.addAll(subscriptions)
            return this
        }

        fun subscriptions(vararg subscriptions: String): Builder {
            mSubscriptions.clear()
            mSubscriptions.addAll(subscriptions)
            return this
        }

        fun oneTimeProducts(oneTimeProducts: List<String>): Builder {
            mOneTimeProducts.clear()
            mOneTimeProducts.addAll(oneTimeProducts)
            return this
        }

        fun oneTimeProducts(vararg oneTimeProducts: String): Builder {
            mOneTimeProducts.clear()
            mOneTimeProducts.addAll(oneTimeProducts)
            return this
        }

        fun consumableProducts(consumableProducts: List<String>): Builder {
            mConsumableProducts.clear()
            mConsumableProducts.addAll(consumableProducts)
            return this
        }

        fun consumableProducts(vararg consumableProducts: String): Builder {
            mConsumableProducts.clear()
            mConsumableProducts.addAll(consumableProducts)
            return this
        }

        fun removeAds(removeAds: List<String>): Builder {
            mRemoveAds.clear()
            mRemoveAds.addAll(removeAds)
            return this
        }

        fun removeAds(vararg removeAds: String): Builder {
            mRemoveAds.clear()
            mRemoveAds.addAll(removeAds)
            return this
        }

        // Returns nothing. Its only effect is these two calls, in this order: the three product
        // kinds are registered first and the remove-ads ids second.
        fun build() {
            addSubscriptionAndProduct(
                mSubscriptions,
                mOneTimeProducts,
                mConsumableProducts
            )
            setListRemoveAdsId(mRemoveAds)
        }
    }

    /**
     * Returns a new Builder on each call, so ids never carry over from one build to the next.
     */
    fun builder(): Builder {
        return Builder()
    }
}
