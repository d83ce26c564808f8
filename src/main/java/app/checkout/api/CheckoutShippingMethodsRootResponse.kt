/*
 * Wraps the shipping methods the API offers together with the id it names as the default choice.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class CheckoutShippingMethodsRootResponse constructor(
    @SerializedName("applicable_shipping_methods")
    val applicableShippingMethods: List<CheckoutShippingMethodResponse>,

    @SerializedName("default_shipping_method_id")
    val defaultShippingMethodId: String
)
