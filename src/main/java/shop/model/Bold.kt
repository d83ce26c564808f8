/*
 * Wraps a single text string as a SlotBase value.
 */
package shop.model

data class Bold(
    val text: String,
): SlotBase()
