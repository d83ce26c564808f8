package app.checkout.api

import kh.b_2

/**
 * Both fields are non-null. Nothing here ties the default id to a listed method.
 */
data class CheckoutShippingMethodsRootResponse constructor(
    @b_2("applicable_shipping_methods")
    val applicableShippingMethods: List<CheckoutShippingMethodResponse>,

    @b_2("default_shipping_method_id")
    val defaultShippingMethodId: String
)
