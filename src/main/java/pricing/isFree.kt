package pricing

import shop.model.ShippingMethod

/** A shipping method that costs nothing (its price value is zero). Missing altogether; written from its callers. */
fun ShippingMethod.isFree(): Boolean = priceValue == 0f
