/*
 * Adapts a single MutableState into a one-argument callback whose kind picks how the incoming
 * value is written: stored as is, chosen from an event, toggled as a one-item selection, or passed
 * to a function held in the state. Most kinds dereference state with !!, so a null state throws
 * NullPointerException there; only kind 1 skips the write instead.
 */
package app.ui

import app.chip.FilterChipItem
import app.compose.MutableState
import app.dispatch.Constraints
import app.draw.DrawScope
import app.inapp.InAppClick
import app.reviews.ui.ReviewChipItem
import app.selection.SelectionEvent
import app.unit.SizeValue

class StateSetterLambda(
    val state: MutableState<Any?>?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val selectionEvent = p0 as SelectionEvent
                val value =
                    if (selectionEvent.preferSecondary) {
                        selectionEvent.secondary
                    } else selectionEvent.primary
                state!!.value = value

                return Unit
            }

            1 -> {
                val list = p0 as List<*>
                val target = state
                if (target != null) {
                    target.value = list
                }
                return Unit
            }

            2 -> {
                // The state holds a function here; the draw scope is passed to it and its result
                // is dropped.
                val drawScope = p0 as DrawScope
                (state!!.value as (Any?) -> Any?).invoke(drawScope)

                return Unit
            }

            3 -> {
                val valueToReturn = p0 as Int
                state!!.value = valueToReturn

                return Unit
            }

            4 -> {
                val item = p0 as ReviewChipItem
                val current = state!!
                // Toggles a one-item selection: tapping the selected chip clears the list, and
                // tapping any other replaces the whole list with just that chip, so at most one
                // chip stays selected.
                current.value =
                    if ((current.value as List<*>).contains(item)) {
                        emptyList<Any?>()
                    } else listOf(item)

                return Unit
            }

            5 -> {
                state!!.value = p0 as Constraints

                return Unit
            }

            6 -> {
                state!!.value = p0 as Constraints

                return Unit
            }

            7 -> {
                val packedValue = (p0 as SizeValue).packedValue
                // Rebuilds the value from its packed form rather than storing the incoming
                // instance.
                val sizeValue = SizeValue(packedValue)
                state!!.value = sizeValue

                return Unit
            }

            8 -> {
                val valueToReturn = p0 as String
                state!!.value = valueToReturn

                return Unit
            }

            9 -> {
                val valueToReturn = p0 as String
                state!!.value = valueToReturn

                return Unit
            }

            10 -> {
                state!!.value = p0 as Constraints

                return Unit
            }

            11 -> {
                val valueToReturn = p0 as String
                state!!.value = valueToReturn

                return Unit
            }

            12 -> {
                val valueToReturn = p0 as String
                state!!.value = valueToReturn

                return Unit
            }

            13 -> {
                val item = p0 as FilterChipItem
                val current = state!!
                // Unlike kind 4 this never deselects, so tapping the chip already in the list
                // leaves the state unchanged.
                if (!(current.value as List<*>).contains(item)) {
                    current.value = listOf(item)
                }

                return Unit
            }

            14 -> {
                val valueToReturn = p0 as Float
                // Applies the function held in the state to the Float and returns its numeric
                // result as a Float; this is the only kind with a non-Unit result.
                return ((state!!.value as (Any?) -> Any?).invoke(valueToReturn) as Number).toFloat()
            }

            15 -> {
                state!!.value = p0 as Constraints

                return Unit
            }

            // Kind 16 (the launch screen's in-app click) moved to StateSetterLambdaApp.kt.

            else -> {
                // Any non-Boolean argument throws ClassCastException; the Boolean itself is
                // ignored and the state always becomes true.
                p0 as Boolean
                state!!.value = true
                return Unit
            }
        }
    }
}
