/*
 * Combines a shared MutableState and a downstream callback into one function whose behaviour is
 * chosen by kind. Each branch casts its argument, writes or reads the state, and calls the
 * callback. The two public constructors take the same values in different orders and both forward
 * to the private one. Every branch returns Unit.
 */
package app.ui

import focus.FocusState
import geometry.DrawScope
import shop.model.ProductVariant
import app.compose.MutableState
import textlayout.AnnotationHolder

public class StateCallback private constructor(
    val kind: Int,
    val state: MutableState<Any?>,
    val callback: (Any?) -> Any?
) : (Any?) -> Any? {

    public constructor(state: MutableState<Any?>, callback: (Any?) -> Any?, kind: Int) : this(kind, state, callback) {}

    public constructor(callback: (Any?) -> Any?, state: MutableState<Any?>, kind: Int) : this(kind, state, callback) {}

    // Each kind selects one of the merged callback bodies.
    public override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val holder = p1 as AnnotationHolder
                state.value = holder
                callback.invoke(holder)
                Unit
            }
            1 -> {
                val scope = p1 as DrawScope
                // Reads whatever holder is currently in state, such as one stored by kind 0. When
                // the state holds null, the callback is skipped.
                val holder = state.value as AnnotationHolder?
                if (holder != null) {
                    val entries = holder.cache
                    val key = scope.key
                    val entry = entries.lookup(key)
                    callback.invoke(entry)
                    Unit
                } else {
                    Unit
                }
            }
            2 -> {
                val value = p1 as ProductVariant
                // State is cleared before the callback runs, whereas kind 3 clears it only
                // afterwards. So the callback sees false here but the previous value there.
                state.value = false
                callback.invoke(value)
                Unit
            }
            3 -> {
                callback.invoke(p1)
                state.value = false
                Unit
            }
            else -> {
                val focusState = p1 as FocusState
                val isFocused = focusState.isFocused
                // State must hold a Boolean. The callback fires only when focus differs from the
                // stored value, so repeated events with unchanged focus are ignored.
                if (isFocused != state.value as Boolean) {
                    val current = focusState.isFocused
                    state.value = current
                    callback?.invoke(focusState.isFocused)
                }
                Unit
            }
        }
    }
}
