package app.filter

import app.formfield.FormFieldState

/**
 * The two bounds of a range, also available as a two-element list.
 */
class ValueRange(
    val minValue: FormFieldState,
    val maxValue: FormFieldState,
) {
    /**
     * Built once at construction, always min first, then max.
     */
    val bounds: List<FormFieldState> = listOf(minValue, maxValue)
}
