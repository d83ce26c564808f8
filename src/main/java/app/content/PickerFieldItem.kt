/*
 * Pairs a picker value with the text shown for it.
 */
package app.content

data class PickerFieldItem(
    val value: Any?,
    val label: String,
)
