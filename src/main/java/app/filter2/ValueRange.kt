package app.filter2

import app.formfield.FormFieldState

/**
 * Holds the minimum and maximum values of a filter range.
 */
class ValueRange(minValue: FormFieldState, maxValue: FormFieldState) {
    val minValue: FormFieldState = minValue
    val maxValue: FormFieldState = maxValue
    /**
     * This holds the same two instances, always in min-then-max order.
     */
    val bounds: List<FormFieldState> = listOf(minValue, maxValue)
}
