/*
 * Holds the suspended state of owner.fetchFilteredOptions in mutable keyword, request, list,
 * product, paging, count and result fields. invokeSuspend stores the resumed value in result, sets
 * the top bit of stateBits (Int.MIN_VALUE) and calls fetchFilteredOptions again with null and zero
 * arguments and itself as the last argument.
 */
package app.search.filter

import app.checkout.api.PayPalController
import ads.ListingAds
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import shop.model.Paginated
import shop.model.SortOption3

internal class ProductDetailContinuation(
    private val owner: PayPalController,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {
    var keyword: String? = null
    var request: SortOption3? = null
    var items: List<*>? = null
    var filters: List<*>? = null
    var store: Paginated? = null
    var product: ListingAds? = null
    var results: List<*>? = null
    var pageIndex: Int = 0
    var totalCount: Int = 0
    var result: Any? = null
    var stateBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        stateBits = stateBits or Int.MIN_VALUE
        return owner.fetchFilteredOptions(null, 0, null, null, null, this)
    }
}
