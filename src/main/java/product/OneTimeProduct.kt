package product

/**
 * A one-time product's price from the store's product details. Empty when the store has no
 * details for the id.
 */
data class OneTimeProduct(
    val productId: String = "",
    val price: String = "",
    val priceAmountMicros: Long = 0,
    val currency: String = ""
)
