/*
 * Joins the code cells held in state into one string with no separator, e.g. ["4","0","7"] becomes
 * "407", and passes it to onSubmit.
 */
package app.codeinput

import androidx.compose.runtime.MutableState

class SubmitCodeAction(
    private val onSubmit: (String) -> Unit,
    private val codeState: MutableState<Array<String>>
) : () -> Unit {
    override fun invoke() {
        val code = codeState.value.joinToString("")
        onSubmit(code)
    }
}
