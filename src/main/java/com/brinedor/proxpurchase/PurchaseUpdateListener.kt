package com.brinedor.proxpurchase

import com.brinedor.proxpurchase.model.Purchase

/**
 * Purchase events from the billing manager.
 */
interface PurchaseUpdateListener {
    /**
     * Carries one Purchase, the product bought.
     */
    fun onPurchaseSuccess(purchases: Purchase)

    /** [code] is the store's response code. */
    fun onPurchaseFailure(code: Int, errorMsg: String?)

    /** The product asked for is already owned. */
    fun onOwnedProduct(productId: String)

    fun onUserCancelBilling()
}
