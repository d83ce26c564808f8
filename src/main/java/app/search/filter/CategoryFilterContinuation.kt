/*
 * Holds the suspended state of owner.fetchCategoryProducts in mutable category, request, filter,
 * response, paging and result fields. invokeSuspend saves the resumed value in result, sets the
 * top bit of stateBits (Int.MIN_VALUE), then re-enters fetchCategoryProducts with null and zero
 * arguments and itself last.
 */
package app.search.filter

import app.brands.ActionHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import shop.model.AppResult
import shop.model.Paginated
import shop.model.ShoppingFilterParams

internal class CategoryFilterContinuation(
    private val owner: ActionHandler,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {
    var categoryId: String? = null
    var request: ShoppingFilterParams? = null
    var filters: List<*>? = null
    var response: AppResult? = null
    var store: Paginated? = null
    var pageIndex: Int = 0
    var result: Any? = null
    var stateBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        stateBits = stateBits or Int.MIN_VALUE
        return owner.fetchCategoryProducts(null, 0, null, null, this)
    }
}
