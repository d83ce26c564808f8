/*
 * Holds what the API reports for a gift certificate: its amount, remaining balance, enabled flag
 * and a masked code.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class GiftCertificateResponse constructor(
    @SerializedName("amount")
    val amount: Float?,

    @SerializedName("balance")
    val balance: Float?,

    @SerializedName("enabled")
    val enabled: Boolean?,

    @SerializedName("masked_gift_certificate_code")
    val maskedGiftCertificateCode: String?

)
