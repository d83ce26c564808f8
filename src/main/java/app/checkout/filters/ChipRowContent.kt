/*
 * Acts as a one-argument lambda whose behaviour depends on constructor order: items-first builds
 * kind 0 and state-first builds kind 1. Kind 0, the form FilterChips builds for its chip row,
 * hands the item count, a key function, a content-type accessor and per-item content over items
 * and state to h_2.o. Kind 1 runs a list action on an a4.d1_2 while its a flag is true.
 */
package app.checkout.filters

import app.product.ui.ItemContent
import app.bridge.DispatchingFunction
import app.ui.ListActionLambda
import app.ui.ListDispatchLambda
import app.compose.d1_2
import t1.h_2

class ChipRowContent private constructor(
    val kind: Int,
    val items: ArrayList<*>,
    val state: d1_2<String?>,
) : (Any?) -> Any? {

    constructor(items: ArrayList<*>, state: d1_2<String?>) : this(0, items, state)

    constructor(state: d1_2<String?>, items: ArrayList<*>) : this(1, items, state)

    override fun invoke(p: Any?): Any? {
        if (kind == 0) {
            val scope = p as h_2
            val keyFunction = DispatchingFunction(20)
            val size = items.size
            val keys = ListDispatchLambda(3, keyFunction, items)
            val contentTypes = IndexedListAccessor(0, items)
            val itemContent = ItemContent(items, state, 5)
            scope.o(size, keys, contentTypes, y2.b_2(true, 802480018, itemContent))
        } else {
            val holder = p as a4.d1_2
            val action = ListActionLambda(4, items)
            holder.a = true
            action.invoke(holder)
            holder.a = false
            state.value
        }
        return Unit
    }

}
