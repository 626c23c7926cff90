package product

/**
 * An offer on a subscription base plan: the discounted price of its first phase and the regular
 * price it ends with. Empty when the store has no details for the id.
 */
data class Offer(
    val productId: String = "",
    val basePlanId: String = "",
    val offerId: String = "",
    val discountPrice: String = "",
    val discountAmountMicros: Long = 0,
    val price: String = "",
    val priceAmountMicros: Long = 0,
    val currency: String = "",
    val offerToken: String = ""
)
