/*
 * Describes a shipping option: id, name, description, a display price string with an optional
 * numeric priceValue, optional delivery texts and an untyped availability list. The secondary
 * constructor sets both disclaimers, deliveryUntil and deliveryAvailability to null. It takes
 * etaMessage from bit 0x100 of defaults: with defaults = 0x100 it is null, and with defaults = 0
 * or 0xFF it is the fixed pickup text. All other bits are ignored. equals, hashCode and toString
 * cover all ten properties.
 */
package shop.model

/**
 * Método de envio.
 */
class ShippingMethod(
    val shippingMethodId: String,
    val name: String,
    val description: String,
    val price: String,
    val priceValue: Float?,
    val deliveryDisclaimer: String?,
    val disclaimer: String?,
    val deliveryUntil: String?,
    val etaMessage: String?,
    val deliveryAvailability: List<Any>?
) {
    /** Fills only the required fields; bit 0x100 of [defaults] leaves etaMessage null. */
    constructor(
        shippingMethodId: String,
        name: String,
        description: String,
        price: String,
        priceValue: Float?,
        defaults: Int
    ) : this(
        shippingMethodId,
        name,
        description,
        price,
        priceValue,
        null,
        null,
        null,
        if ((defaults and 0x100) != 0) null else "Retire em até 2 dias úteis",
        null
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // priceValue is compared boxed, through Float.equals: two nulls match, null never matches
        // a number, and NaN matches NaN. price and priceValue are checked separately, so "10.00"
        // with 10f and "10,00" with 10f are unequal.
        return other is ShippingMethod &&
            shippingMethodId == other.shippingMethodId &&
            name == other.name &&
            description == other.description &&
            price == other.price &&
            (priceValue as Any?) == other.priceValue &&
            deliveryDisclaimer == other.deliveryDisclaimer &&
            disclaimer == other.disclaimer &&
            deliveryUntil == other.deliveryUntil &&
            etaMessage == other.etaMessage &&
            deliveryAvailability == other.deliveryAvailability
    }

    override fun hashCode(): Int {
        // Folds the ten properties in constructor order with 31 * result + fieldHash, a null
        // adding 0. priceValue uses Float.hashCode, in line with the boxed check in equals.
        var result = shippingMethodId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (priceValue?.hashCode() ?: 0)
        result = 31 * result + (deliveryDisclaimer?.hashCode() ?: 0)
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        result = 31 * result + (deliveryUntil?.hashCode() ?: 0)
        result = 31 * result + (etaMessage?.hashCode() ?: 0)
        result = 31 * result + (deliveryAvailability?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all ten properties in constructor order, with deliveryAvailability shown through its
     * own list toString.
     */
    override fun toString(): String =
        "ShippingMethod(shippingMethodId=$shippingMethodId, name=$name, description=$description, price=$price, priceValue=$priceValue, deliveryDisclaimer=$deliveryDisclaimer, disclaimer=$disclaimer, deliveryUntil=$deliveryUntil, etaMessage=$etaMessage, deliveryAvailability=$deliveryAvailability)"
}
