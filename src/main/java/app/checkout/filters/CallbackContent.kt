/*
 * Runs one of several callbacks, chosen by kind, with receiver and argument cast to the types that
 * kind expects, so a wrong pairing fails with ClassCastException only when invoked. Kind 0 toggles
 * a String selection stored in a d1_2. Kinds 1, 3, 5, 6, 7 and all others forward an order item,
 * entry or option to the receiver function, unwrapping selection objects first, and return Unit.
 * Kind 2 returns a DecodedResult, and kind 4 returns an s_2.
 */
package app.checkout.filters

import com.google.android.gms.common.internal.d0_2
import app.text.y_2
import k3.i0_2
import k3.s_2
import kotlin.reflect.KClass
import app.coroutines3.a7_2
import orders.EntrySelection
import orders.ItemSelection
import orders.OptionSelection
import orders.OrderEntry
import orders.OrderItem
import orders.OrderOption
import app.compose.d1_2
import results.DecodedResult
import values.DecodedValue

class CallbackContent(val kind: Int, val receiver: Any?, val argument: Any?) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind outside 0 to 7 lands in the else branch, which expects an OptionSelection.
        when (kind) {
            0 -> {
                // Toggles the selected label: selecting it again clears the selection.
                val selected = argument as d1_2<String?>
                val current = selected.value
                val label = receiver as String
                selected.value = if (current == label) null else label
                return Unit
            }
            1 -> {
                (receiver as (Any?) -> Any?).invoke(argument as OrderItem)
                return Unit
            }
            // The function held in b_3 of the d0_2 receiver is called with the KClass, and its
            // result must be a DecodedValue.
            2 -> return DecodedResult(
                ((receiver as d0_2).b_3 as (Any?) -> Any?).invoke(argument as KClass<*>) as DecodedValue
            )
            3 -> {
                (receiver as (Any?) -> Any?).invoke((argument as ItemSelection).item)
                return Unit
            }
            4 -> {
                val range = (receiver as a7_2).n
                // The argument is a provider, so the fraction is read each time this runs rather
                // than when the callback is built.
                val fraction = ((argument as () -> Any?).invoke() as Number).toFloat()
                val from = range.a
                val to = range.b
                // Both ends of the receiver's range, n.a and n.b, are passed together with the
                // fraction after y_2.b.a has been applied to it.
                val color = i0_2.p(y_2.b.a(fraction), from, to)
                return s_2(color)
            }
            5 -> {
                (receiver as (Any?) -> Any?).invoke(argument as OrderOption)
                return Unit
            }
            6 -> {
                (receiver as (Any?) -> Any?).invoke(argument as OrderEntry)
                return Unit
            }
            7 -> {
                (receiver as (Any?) -> Any?).invoke((argument as EntrySelection).entry)
                return Unit
            }
            else -> {
                (receiver as (Any?) -> Any?).invoke((argument as OptionSelection).option)
                return Unit
            }
        }
    }

}
