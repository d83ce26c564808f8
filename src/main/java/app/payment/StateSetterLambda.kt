/*
 * Turns a CardFormState into a one-argument callback. Kind 0 writes the incoming String into text,
 * and any other kind updates touched.
 */
package app.payment

import app.compose.SnapshotState
import app.formstate.CardFormState

class StateSetterLambda(
    @JvmField val state: CardFormState,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val value = it as String
                (state.text as SnapshotState).setValue(value)
            }
            else -> {
                // Only a false argument sets touched to true. A true argument leaves it unchanged.
                if (!(it as Boolean)) {
                    (state.touched as SnapshotState).setValue(true)
                }
            }
        }
    }
}
