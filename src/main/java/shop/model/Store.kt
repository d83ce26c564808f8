/*
 * Describes a store's address, contact details, hours and location, with an optional distance from
 * the user.
 */
package shop.model

data class Store(
    override val id: String,
    override val name: String?,
    val address: String?,
    val distance: Double?,
    val neighborhood: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val phone: String?,
    val openingHours: String?,
    val coordinates: Coordinates?,
    val distanceUnit: String?,
) : PricedItem {
    /**
     * Returns distance through the PricedItem price accessor, which lets
     * StoreFormatter.formatDistance read it; null when the distance is unknown.
     */
    override fun getPrice(): Double? = distance
}
