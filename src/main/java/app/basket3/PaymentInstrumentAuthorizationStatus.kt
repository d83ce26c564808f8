/*
 * Gson model of an authorization status with an optional code, message and numeric status, all
 * defaulting to null.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class PaymentInstrumentAuthorizationStatus(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    var status: Int? = null
)
