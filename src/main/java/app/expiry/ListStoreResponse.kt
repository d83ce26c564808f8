package app.expiry

import kh.b_2

/**
 * The store list sits under the response's "data" name.
 */
internal data class ListStoreResponse(
    @b_2("data") val data: List<StoreResponse>,
)
