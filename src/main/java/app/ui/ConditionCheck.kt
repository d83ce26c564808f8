/*
 * Answers whether a ContentComposer's layout is current. Kind 2 (any kind other than 0 or 1)
 * compares the document with the laid-out input text; kinds 0 and 1 return false for a null owner,
 * otherwise that same result.
 */
package app.ui

import app.richtext.TextLayout

class ConditionCheck(
    val owner: ContentComposer?,
    val kind: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any {
        if (kind != 0) {
            if (kind != 1) {
                // Owner must be non-null for this kind, or `!!` throws.
                val text = owner!!.document
                val layout = owner.layoutState.value as TextLayout?
                return text == layout?.input?.text
            }
            var flag = false
            if (owner != null && ((ConditionCheck(
                    owner,
                    2
                ).invoke()) as Boolean)
            ) flag = true
            return flag
        }
        var flag3 = false
        if (owner != null && ((ConditionCheck(
                owner,
                2
            ).invoke()) as Boolean)
        ) flag3 = true
        return flag3
    }

}
