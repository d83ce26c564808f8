package app.checkout.api

import kh.b_2

data class GiftCertificateBody(
        @field:b_2("gift_certificate_code") val code: String
)
