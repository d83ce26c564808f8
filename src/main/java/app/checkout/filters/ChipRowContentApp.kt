@file:Suppress("UNCHECKED_CAST")

package app.checkout.filters

import app.product.ui.ItemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The app's kind of the R8-merged ChipRowContent (ChipRowContent.kt, left out of the build: its kind 1 is a text
 * layout's placement over `a4.d1_2` and ListActionLambda's kind 4, left out): the chips' row content (kind 0), moved
 * here as it stood so that its class keeps the name. Its key and content-type lambdas are those the library's
 * `items(list, key = { it })` makes (ListDispatchLambda kind 3 over DispatchingFunction kind 20, both R8-merged and
 * left out: the label is its key; IndexedListAccessor, built, no content type).
 */
class ChipRowContent private constructor(
    val kind: Int,
    val items: ArrayList<*>,
    val state: MutableState<String?>,
) : (Any?) -> Any? {

    constructor(items: ArrayList<*>, state: MutableState<String?>) : this(0, items, state)

    override fun invoke(p: Any?): Any? {
        val scope = p as LazyListScope
        val size = items.size
        val keys = { index: Int -> items[index] as String }
        val contentTypes = IndexedListAccessor(0, items)
        val itemContent = ItemContent(items, state, 5)
        scope.items(size, keys, contentTypes as (Int) -> Any?, lowered(composableLambdaInstance(802480018, true, itemContent)))
        return Unit
    }

}

/** The item content as the library's composable type: a cast the compiler checks by its arity fails on a lowered lambda. */
private fun <T> lowered(content: Any): T = content as T
