package utils

import pricing.isFree
import shop.model.ShippingMethod

/** The delivery section's price check, under the name it calls. In no file: written from its callers. */
object AppUtils {
    fun isFreePrice(method: ShippingMethod): Boolean = method.isFree()
}
