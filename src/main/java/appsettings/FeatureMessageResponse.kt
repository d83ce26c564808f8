/*
 * Gson model for optional notices the server sends under the checkoutPayment and myOrders keys.
 */
package appsettings

import com.google.gson.annotations.SerializedName

data class FeatureMessageResponse(
    @SerializedName("checkoutPayment")
    val checkoutPaymentMessage: String?,

    @SerializedName("myOrders")
    val myOrdersMessage: String?,
)
