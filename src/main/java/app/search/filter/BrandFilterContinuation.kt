/*
 * Holds the suspended state of owner.fetchBrandProducts in mutable brand, request, response,
 * paging and result fields. invokeSuspend resumes the call: it saves the resumed value in result,
 * sets the top bit of stateBits (Int.MIN_VALUE) and calls fetchBrandProducts again with null and
 * zero arguments and itself last.
 */
package app.search.filter

import app.brands.ActionHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import shop.model.AppResult
import shop.model.Paginated
import shop.model.ShoppingFilterParams

internal class BrandFilterContinuation(
    private val owner: ActionHandler,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {
    var brandId: String? = null
    var brandName: String? = null
    var request: ShoppingFilterParams? = null
    var response: AppResult? = null
    var store: Paginated? = null
    var brands: ArrayList<*>? = null
    var pageIndex: Int = 0
    var result: Any? = null
    var stateBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        stateBits = stateBits or Int.MIN_VALUE
        return owner.fetchBrandProducts(null, null, null, 0, null, this)
    }
}
