package app.ui

import androidx.compose.runtime.MutableState
import app.inapp.InAppClick

/**
 * The launch screen's kind of StateSetterLambda (kind 16: a clicked Braze in-app message into the
 * click state), moved here from StateSetterLambda.kt, whose other kinds are other screens' setters
 * over obfuscated names (left out of the build).
 */
class StateSetterLambda(
    val state: MutableState<Any?>?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        val valueToReturn = p0 as InAppClick
        state!!.value = valueToReturn

        return Unit
    }
}
