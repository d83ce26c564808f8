package app.review

import com.google.gson.annotations.SerializedName as b_2

/**
 * The Includes block of a reviews response: the reviewed products keyed by product id.
 */
data class ReviewIncludesResponse(
    @b_2("Products") val products: Map<String, ReviewProductResponse>?,
)
