/*
 * Runs one of several deferred actions, picked by kind only when invoked. Kinds 0 to 7 each cast
 * the captured first and second values to fixed types and pass them, together with the flag, to a
 * single target. Any other kind either runs a callback or toggles a boolean holder. A captured
 * value whose type doesn't match its kind fails with a cast exception at call time, not at
 * construction.
 */
package app.product.ui

import app.accordion.AccordionItemData
import app.cards.ag_2
import app.cards.v1_2
import app.cards.vd_2
import app.cards.y6_2
import com.braze.Braze
import shop.model.ProductBundleVariant
import shop.model.SearchFilterList

/**
 * Deferred no-argument callback that runs one of several bound actions,
 * chosen by [kind], using the two captured values and the captured flag.
 */
class ThunkFunction(
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val kind: Int,
) : () -> Any? {
    /**
     * Both secondary constructors only reorder the same three values, so the stored fields are
     * identical whichever order a caller uses.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) : this(first, second, flag, kind)

    constructor(flag: Boolean, first: Any?, second: Any?, kind: Int) : this(first, second, flag, kind)

    override fun invoke(): Any? {
        return when (kind) {
            // When the flag is true, the callback receives null instead of the captured variant.
            0 -> (first as (ProductBundleVariant?) -> Unit).invoke(if (flag) null else second as ProductBundleVariant?)
            1 -> Braze.n0(first as String, second as Set<*>, flag)
            2 -> Braze.B2(first as Braze, second as String, flag)
            // The flag is inverted before it is passed on, along with the filter list's id.
            3 -> (first as (Any?, Boolean) -> Unit).invoke((second as SearchFilterList).id, !flag)
            4 -> v1_2.b(first as Throwable, second as ag_2, flag)
            5 -> vd_2.a(first as String, flag, second as Int?)
            6 -> y6_2.a(flag, first as String, second as String)
            // The holder is cleared when the flag is true; otherwise it receives the accordion
            // item's id.
            7 -> {
                (second as q2.d1_2<Any?>).value = if (flag) null else (first as AccordionItemData).itemId
                Unit
            }
            else -> {
                // When the flag is true, the callback runs; otherwise the boolean holder is
                // flipped.
                if (flag) {
                    (first as () -> Unit).invoke()
                } else {
                    (second as q2.d1_2<Boolean>).value = !second.value
                }
                Unit
            }
        }
    }
}
