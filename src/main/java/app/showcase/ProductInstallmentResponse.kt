package app.showcase

import kh.SerializedName

/**
 * Both fields are non-null here, though a product's installment itself may be null.
 */
data class ShowcaseProductInstallmentResponse(
    @SerializedName("count")
    var count: Int,
    @SerializedName("price")
    var price: Float
)
