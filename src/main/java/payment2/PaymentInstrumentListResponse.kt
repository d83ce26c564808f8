/*
 * Gson model of a list of payment instruments, where count, data and total may each be null.
 */
package payment2

import com.google.gson.annotations.SerializedName

data class PaymentInstrumentListResponse(
    @SerializedName("count") val count: Int?,
    @SerializedName("data") val data: List<PaymentInstrumentResponse>?,
    @SerializedName("total") val total: Int?,
)
