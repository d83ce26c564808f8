/*
 * Query parameters for looking up shipping methods, all optional. Inputs are equal when origin,
 * product id and postal code each match, nulls included.
 */
package shop.model

class ShippingMethodsInput(val origin: ScreenType?, val productId: String?, val postalCode: String?) {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShippingMethodsInput) return false

        if (this.origin != other.origin) return false
        if (this.productId != other.productId) return false
        if (this.postalCode != other.postalCode) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        // With every field null the result stays 0: 0, then 31*0+0, then 31*0+0.
        var result = origin?.hashCode() ?: 0
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        return result
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "ShippingMethodsInput(origin=$origin, productId=$productId, postalCode=$postalCode)"
    }
}
