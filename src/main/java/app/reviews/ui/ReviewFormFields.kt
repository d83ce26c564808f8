/*
 * Groups the nine review form field states. It also exposes them as one fixed-order list, built
 * once when the object is constructed.
 */
package app.reviews.ui

import app.formfield.FormFieldState

class ReviewFormFields(
    val rating: FormFieldState,
    val title: FormFieldState,
    val description: FormFieldState,
    val isRecommended: FormFieldState,
    val qualityRating: FormFieldState,
    val nickname: FormFieldState,
    val location: FormFieldState,
    val email: FormFieldState,
    val agreedToTermsConditions: FormFieldState
) {
    /**
     * The list holds the same instances as the properties, in constructor order.
     */
    val fields: List<FormFieldState> = listOf(rating, title, description, isRecommended, qualityRating, nickname, location, email, agreedToTermsConditions)
}
