/*
 * Carries the bought product's id to onPurchaseSuccess listeners.
 */
package com.brinedor.proxpurchase.model

data class Purchase(val productId: String)
