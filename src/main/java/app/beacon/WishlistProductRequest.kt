package app.beacon

import app.brands.ActionHandler
import kotlin.coroutines.Continuation

/**
 * A wish-list item's request the session repository runs on its dispatcher (missing; written
 * from its calls): [productId] added to the list [listId] of [customerId] (kind 0), or the item
 * removed (kind 1), through ProductRequestLambda. The continuation is unused.
 */
class WishlistProductRequest(
    private val dataSource: ActionHandler,
    private val customerId: String,
    private val listId: String,
    private val productId: String,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = ProductRequestLambda(kind, dataSource, customerId, listId, productId)()
}
