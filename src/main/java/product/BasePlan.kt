package product

/**
 * A subscription base plan's price from the store's product details. Empty when the store has no
 * details for the id.
 */
data class BasePlan(
    val productId: String = "",
    val basePlanId: String = "",
    val price: String = "",
    val priceAmountMicros: Long = 0,
    val currency: String = "",
    val offerToken: String = ""
)
