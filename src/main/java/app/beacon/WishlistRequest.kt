package app.beacon

import app.brands.ActionHandler
import kotlin.coroutines.Continuation

/**
 * The wish-list lists' request the session repository runs on its dispatcher (missing; written
 * from its calls): the customer [customerId]'s lists (kind 1) or a new list (kind 0), through
 * WishListFetchLambda. The continuation is unused.
 */
class WishlistRequest(
    private val dataSource: ActionHandler,
    private val customerId: String,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = WishListFetchLambda(kind, dataSource, customerId)()
}
