package shop.model

import kh.b_2

/**
 * The annotation key equals the property name; renaming the property leaves the key unchanged.
 */
data class EmptySearchDetails(
    @b_2("searchId")
    val searchId: String,
)
