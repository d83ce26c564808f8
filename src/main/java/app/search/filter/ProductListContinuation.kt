/*
 * Holds the suspended state of owner.fetchPaymentOptions in mutable keyword, request, list, paging
 * and result fields. invokeSuspend stores the resumed value in result, sets the top bit of
 * stateBits (Int.MIN_VALUE), then re-enters fetchPaymentOptions with null and zero arguments and
 * itself last.
 */
package app.search.filter

import app.checkout.api.PayPalController
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import shop.model.Paginated
import shop.model.SortOption3

internal class ProductListContinuation(
    private val owner: PayPalController,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {
    var keyword: String? = null
    var request: SortOption3? = null
    var items: List<*>? = null
    var store: Paginated? = null
    var results: List<*>? = null
    var filters: List<*>? = null
    var pageIndex: Int = 0
    var result: Any? = null
    var stateBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        stateBits = stateBits or Int.MIN_VALUE
        return owner.fetchPaymentOptions(null, 0, null, null, null, this)
    }
}
