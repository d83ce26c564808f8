package app.account

/**
 * The app's kinds of the R8-merged ActionLambda (ActionLambda.kt, left out of the build: its kinds 2-4 and 7-11 take
 * `app.ui.KeyboardActionHandler` (out with the ui kit's lambdas) and `units.UnitScope`, `values.ProducedValue`,
 * `graphics.LayerScope`/`PackedColor`, `drawing.DrawArea`, declared nowhere): the settings' two switches changed
 * (kinds 0 and 1, ScreenContentLambda3 kind 0's), moved here as they stood so that the class keeps its name.
 */
class ActionLambda(
    val kind: Int,
    val action: (() -> Any?)?,
) : (Any?) -> Any? {
    /**
     * The argument is cast before the action runs, so an argument of the wrong type throws
     * ClassCastException and the action never runs.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0, 1 -> {
                value as Boolean
                // A null action throws NullPointerException here.
                action!!.invoke()
                Unit
            }
            else -> {
                value as Any
                action!!.invoke()
            }
        }
}
