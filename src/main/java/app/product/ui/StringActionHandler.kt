/*
 * Adapts a Showcase handler into a String callback; the string is ignored and every kind value
 * calls the handler with the fixed payload.
 */
package app.product.ui

import shop.model.Showcase

class StringActionHandler(
    val handler: (Showcase) -> Unit,
    val payload: Showcase,
    val kind: Int
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            0 -> handler(payload)
            1 -> handler(payload)
            2 -> handler(payload)
            3 -> handler(payload)
            4 -> handler(payload)
            else -> handler(payload)
        }
    }
}
