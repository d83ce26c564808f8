/*
 * Wraps an optional action behind a one-argument function, where [kind] fixes the type the
 * argument is cast to and what is done with the action's result. Kinds 0 to 6, 10, 11 and 13 only
 * check the argument's type, run the action and return Unit.
 */
package app.account

import app.ui.KeyboardActionHandler
import shop.model.Banner2
import drawing.DrawArea
import graphics.LayerScope
import graphics.PackedColor
import units.UnitScope
import values.ProducedValue

/** Single-argument lambdas sharing one class; [kind] selects the body that runs. */
class ActionLambda(
    val kind: Int,
    val action: (() -> Any?)?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0, 1, 5 -> {
                value as Boolean
                // action!! throws NullPointerException when action is null; only kind 13 tolerates
                // a missing action.
                action!!.invoke()
                Unit
            }
            2, 3, 4 -> {
                value as KeyboardActionHandler
                action!!.invoke()
                Unit
            }
            6 -> {
                value as String
                action!!.invoke()
                Unit
            }
            7 -> {
                value as UnitScope?
                action!!.invoke() as ProducedValue?
            }
            // The action must yield a Number, which becomes the Float passed to the layer scope's
            // update.
            8 -> {
                (value as LayerScope).update((action!!.invoke() as Number).toFloat())
                Unit
            }
            9 -> {
                DrawArea.fillDefaults(value as DrawArea, (action!!.invoke() as PackedColor).value, 0L, 0.0F, null, 126)
                Unit
            }
            10 -> {
                value as Throwable?
                action!!.invoke()
                Unit
            }
            11 -> {
                value as ProducedValue?
                action!!.invoke()
                Unit
            }
            // Kind 12 ignores its Float argument and returns the action's result converted to
            // Float, as kind 7 and the default also return the result instead of Unit.
            12 -> {
                value as Float
                (action!!.invoke() as Number).toFloat()
            }
            13 -> {
                value as Banner2
                // The action for this kind may be absent.
                action?.invoke()
                Unit
            }
            else -> {
                value as Any
                action!!.invoke()
            }
        }
}
