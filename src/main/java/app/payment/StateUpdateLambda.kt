/*
 * Updates a TextRuleSet: kind 0 sets its text, and any other kind sets focused when given false.
 */
package app.payment

import app.camera2.TextRuleSet

class StateUpdateLambda(val state: TextRuleSet, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> state.text = v as String
            else -> if (!(v as Boolean)) state.focused = true
        }
    }
}
