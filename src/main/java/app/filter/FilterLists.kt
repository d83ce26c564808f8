package app.filter

import shop.model.SearchFilter

/**
 * The chosen filters without the pickup store's (its facet "availableStores" goes to the request, not to the
 * filter events). Missing from the build: the first commit's copy in the left-out app/loyalty/LoyaltyKt.kt reads
 * another filter model.
 */
fun List<SearchFilter>.removeAvailableStores(): List<SearchFilter> = filterNot { it.id == "availableStores" }
