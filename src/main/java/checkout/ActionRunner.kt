/*
 * Packs several click actions into one Function0 and picks the behaviour by the branch number,
 * reading its inputs from five untyped fields that each branch casts back to the types it needs.
 * Branch 0 lets a basket continue only when no item is unavailable, branch 1 scrolls a payment
 * list to the chosen option and reports it, and any other branch forwards the fields to a library
 * call and returns its result. The fields must be given in the order the chosen branch casts them,
 * or invoke fails with a cast error.
 */
package checkout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.braze.requests.util.RequestTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shop.model.Basket as BasketModel
import shop.model.PaymentOption
import org.json.JSONObject

class ActionRunner(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val fifth: Any,
    private val branch: Int,
) : Function0<Any?> {

    /**
     * Puts scope second and items third so they line up with the casts in branch 1.
     */
    constructor(
        option: PaymentOption,
        items: List<*>,
        scope: CoroutineScope,
        onFlush: (PaymentOption) -> Unit,
        listState: LazyListState,
    ) : this(option, scope, items, onFlush, listState, 1)

    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                val it = first as BasketModel
                val scope = second as CoroutineScope
                val onContinue = third as () -> Unit
                val scrollState = fourth as ScrollState
                val unavailableItemOffset = fifth as MutableIntState
                val products = it.items
                // An empty basket has nothing to block, so continue runs at once.
                if (products.isEmpty()) { onContinue(); return Unit }
                // The loop stops at the first unavailable item, and the scroll target is the
                // single stored offset, not that item's own position.
                for (cartItem in products) {
                    if (cartItem.outOfStockDescription == null) continue
                    // An unavailable item blocks checkout: scroll to it instead of continuing
                    scope.launch {
                        scrollState.animateScrollTo(unavailableItemOffset.intValue)
                    }
                    return Unit
                }
                onContinue()
            }
            1 -> {
                val option = first as PaymentOption
                val items = third as List<*>
                val scope = second as CoroutineScope
                val onFlush = fourth as (PaymentOption) -> Unit
                val listState = fifth as LazyListState
                val index = items.indexOf(option)
                // The scroll runs in its own coroutine, so onFlush is called straight away without
                // waiting for the animation to finish.
                scope.launch {
                    listState.animateScrollToItem(index)
                }
                onFlush(option)
            }
            else -> return com.braze.communication.b_2.a(
                first as Lazy<*>,
                second as RequestTarget,
                third as com.braze.communication.b_2,
                fourth as Map<*, *>,
                fifth as JSONObject,
            )
        }
        return Unit
    }
}
