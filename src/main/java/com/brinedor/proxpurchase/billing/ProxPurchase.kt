/*
 * A process-wide front for BillingManager, where most calls pass straight to the billingService
 * created on first use. Purchase events come back through the PurchaseUpdateListener overrides at
 * the bottom. These log Firebase analytics events, forward to the one caller listener held in
 * mPurchaseUpdateListener, and refresh the remove-ads flow. init sets up PreferenceStore before
 * the billing service. onInitBillingFinish marks billing as available and runs the queued init
 * listeners.
 */
package com.brinedor.proxpurchase.billing

import service.BillingManager
import android.app.Activity
import android.content.Context
import product.BasePlan
import product.Offer
import product.OneTimeProduct
import storage.PreferenceStore
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brinedor.proxpurchase.PurchaseUpdateListener
import com.brinedor.proxpurchase.model.Purchase
import kotlin.collections.emptyList
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object ProxPurchase : PurchaseUpdateListener {

    private const val TAG = "Prox_Purchase"
    /**
     * Starts as false and changes only on success or owned-product events, so collectors of
     * isRemoveAdsFlow see false until one of those events arrives, even if isRemoveAds() already
     * returns true.
     */
    private val _isRemoveAds = MutableStateFlow(false)

    private var isAvailable: Boolean = false
    /**
     * A single slot: addPurchaseUpdateListener and both buy overloads overwrite it, so only the
     * last listener set gets events.
     */
    private var mPurchaseUpdateListener: PurchaseUpdateListener? = null
    private val initFinishListener = ArrayList<() -> Unit>()
    private var initBillingFinish = false

    /**
     * Reading this also forces billingService to be created.
     */
    val ownedProducts: StateFlow<Set<String>> by lazy {
        billingService.ownedProducts
    }

    /**
     * The lazy block runs once, so this object is registered as the manager's listener exactly
     * once, on first access.
     */
    internal val billingService by lazy {
        BillingManager().apply {
            addPurchaseUpdateListener(this@ProxPurchase)
        }
    }

    /**
     * Gives Java callers the same singleton instance.
     */
    @JvmStatic
    fun getInstance(): ProxPurchase = this

    @JvmStatic
    @JvmOverloads
    fun addSubscriptionAndProduct(
        listSubscriptionId: List<String> = emptyList(),
        listOnetimeProductId: List<String> = emptyList(),
        listConsumableProductId: List<String> = emptyList()
    ) {
        billingService.addSubscriptionAndProduct(
            listSubscriptionId,
            listOnetimeProductId,
            listConsumableProductId
        )
    }

    @JvmStatic
    fun addSubscriptionId(listId: List<String>) {
        billingService.addSubscriptionId(listId)
    }

    @JvmStatic
    fun addOneTimeProductId(listId: List<String>) {
        billingService.addOneTimeProductId(listId)
    }

    @JvmStatic
    fun addConsumableId(listId: List<String>) {
        billingService.addConsumableId(listId)
    }

    @JvmStatic
    fun setListRemoveAdsId(list: List<String>) {
        billingService.setListRemoveAdsId(list)
    }

    @JvmStatic
    fun addPurchaseUpdateListener(listener: PurchaseUpdateListener) {
        mPurchaseUpdateListener = listener
    }

    fun startConnection() {
        billingService.startConnection()
    }

    @JvmStatic
    fun isRemoveAds(): Boolean {
        return billingService.isRemoveAds()
    }

    fun isRemoveAdsFlow(): Flow<Boolean> = _isRemoveAds

    @JvmStatic
    fun getPrice(id: String): String {
        return billingService.getPrice(id)
    }

    @JvmStatic
    fun getCurrency(id: String): String {
        return billingService.getCurrency(id)
    }

    @JvmStatic
    fun getDiscountPrice(id: String): String {
        return billingService.getDiscountPrice(id)
    }

    @JvmStatic
    fun getPriceWithoutCurrency(id: String): Float {
        return billingService.getPriceWithoutCurrency(id)
    }

    @JvmStatic
    fun buy(
        activity: Activity,
        id: String,
        callback: PurchaseUpdateListener? = null
    ) {
        // Passing null clears any earlier listener, so events for this purchase are then only
        // logged and reflected in the remove-ads flow.
        mPurchaseUpdateListener = callback

        billingService.buy(activity, id)
    }

    /**
     * This overload wraps the lambdas in a listener, and each default lambda ignores its event.
     */
    @JvmOverloads
    fun buy(
        activity: Activity,
        id: String,
        onPurchaseFailure: ((Int, String?) -> Unit) = { _, _ -> },
        onOwnedProduct: ((String) -> Unit) = { _ -> },
        onUserCancelBilling: (() -> Unit) = { },
        onPurchaseSuccess: ((Purchase) -> Unit) = { _ -> },
    ) {
        // Forwards the billing events of this purchase to the given callbacks
        mPurchaseUpdateListener = object : PurchaseUpdateListener {
            override fun onPurchaseSuccess(purchases: Purchase) {
                onPurchaseSuccess.invoke(purchases)
            }

            override fun onPurchaseFailure(code: Int, errorMsg: String?) {
                onPurchaseFailure.invoke(code, errorMsg)
            }

            override fun onOwnedProduct(productId: String) {
                onOwnedProduct.invoke(productId)
            }

            override fun onUserCancelBilling() {
                onUserCancelBilling.invoke()
            }
        }

        billingService.buy(activity, id)
    }

    @JvmStatic
    fun end() {
        billingService.end()
    }

    @JvmStatic
    fun checkPurchased(): Boolean {
        return billingService.checkPurchased()
    }

    @JvmStatic
    fun isPurchased(productId: String): Boolean {
        return billingService.isPurchased(productId)
    }

    fun queryHistory() {
        billingService.queryHistory()
    }

    @JvmStatic
    fun getBasePlan(basePlanId: String): BasePlan {
        return billingService.getBasePlan(basePlanId)
    }

    fun isOfferValid(offerId: String): Boolean {
        // An offer counts as valid when the billing service returns a non-blank price for its id.
        // An unknown id that yields a blank price gives false.
        return billingService.getPrice(offerId).isNotBlank()
    }

    @JvmStatic
    fun getOffer(offerId: String): Offer {
        return billingService.getOffer(offerId)
    }

    @JvmStatic
    fun getOneTimeProduct(id: String): OneTimeProduct {
        return billingService.getOneTimeProduct(id)
    }

    @JvmStatic
    fun init(context: Context) {
        PreferenceStore.init(context)
        billingService.init(context)
    }

    @JvmStatic
    fun addInitBillingFinishListener(listener: (() -> Unit)) {
        initFinishListener.add(listener)
        // If billing is already available, the listener runs at once on the caller's thread as
        // well as being stored. One added earlier runs later, from onInitBillingFinish.
        if (isAvailable) listener.invoke()
    }

    @JvmStatic
    fun setActionPurchase(actionSuccess: (() -> Unit), actionFailed: (() -> Unit)) {
        // Chooses between the two actions using the current isRemoveAds() value, checked once at
        // call time.
        if (isRemoveAds()) actionSuccess.invoke() else actionFailed.invoke()
    }

//#region interface implementation
    override fun onPurchaseFailure(code: Int, errorMsg: String?) {
        try {
            // If forwarding throws, the catch logs a second event, and the exception does not
            // reach the billing service.
            Firebase.analytics.logEvent("IAP_${"PayFail"}", null)
            mPurchaseUpdateListener?.onPurchaseFailure(code, errorMsg)
        } catch (ignored: Exception) {
            Firebase.analytics.logEvent("IAP_${"PayFailTryCatch"}", null)
        }
    }

    override fun onPurchaseSuccess(purchases: Purchase) {
        // The event name embeds the product id, so product "pro_month" logs
        // "IAP_pro_month_PayDone".
        Firebase.analytics.logEvent("IAP_${purchases.productId}_${"PayDone"}", null)
        mPurchaseUpdateListener?.onPurchaseSuccess(purchases)
        // Recomputed after the listener call, so the caller's callback runs before the flow emits
        // the new value.
        _isRemoveAds.value = isRemoveAds()
    }

    override fun onUserCancelBilling() {
        mPurchaseUpdateListener?.onUserCancelBilling()
    }

    override fun onOwnedProduct(productId: String) {
        mPurchaseUpdateListener?.onOwnedProduct(productId)
        // An already-owned product can also switch on ad removal, so the flow is refreshed here
        // too.
        _isRemoveAds.value = isRemoveAds()
    }
//#endregion interface implementation

    internal fun onInitBillingFinish() {
        initBillingFinish = true
        // isAvailable is the flag addInitBillingFinishListener checks to decide whether to run a
        // new listener at once.
        isAvailable = true
        // The stored listeners run on an IO background thread, so any that update views must
        // switch to the main thread themselves.
        CoroutineScope(Dispatchers.IO).launch { initFinishListener.forEach { it.invoke() } }
    }
}
