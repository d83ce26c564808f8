/*
 * Request body that sends one gift certificate code under the key gift_certificate_code.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class GiftCertificateBody(
        @field:SerializedName("gift_certificate_code") val code: String
)
