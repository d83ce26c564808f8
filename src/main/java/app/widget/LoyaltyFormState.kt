/*
 * Holds the terms field both on its own and as a one-item list.
 */
package app.widget

import app.formfield.FormFieldState

class LoyaltyFormState(terms: FormFieldState) {
    val terms = terms

    val termList = listOf(terms)
}
