package shop.model

interface PricedItem {
    /**
     * Price is a boxed Double and may be null, so unboxing needs a check.
     */
    fun getPrice(): Double?

    val id: String

    val name: String?
}
