/*
 * Holds the eight field states of a profile form and answers whether any of them has validation
 * errors. The constructor stores each field and also collects them into a list in a fixed order,
 * which hasErrors scans. The typealias lets callers use the shorter name.
 */
package app.account

import app.formfield.FormFieldState

/** The name the form's submit and its lambdas give it. */
typealias ProfileFormFields = ProfileFormFields2

class ProfileFormFields2(firstName: FormFieldState, lastName: FormFieldState, document: FormFieldState, phone: FormFieldState, birthday: FormFieldState, gender: FormFieldState, email: FormFieldState, optInNewsletter: FormFieldState) {
    val birthday: FormFieldState
    val document: FormFieldState
    val email: FormFieldState
    val firstName: FormFieldState
    val gender: FormFieldState
    val lastName: FormFieldState
    val optInNewsletter: FormFieldState
    val phone: FormFieldState
    val fields: List<FormFieldState>

    init {
        this.firstName = firstName
        this.lastName = lastName
        this.document = document
        this.phone = phone
        this.birthday = birthday
        this.gender = gender
        this.email = email
        this.optInNewsletter = optInNewsletter
        // The list order sets the order hasErrors checks the fields in; a new field must be added
        // here as well, or its errors are never seen.
        fields = listOf(firstName, lastName, document, phone, birthday, gender, email, optInNewsletter)
    }

    /**
     * Returns true at the first field whose getErrors() is non-empty. Example: if only phone has
     * errors, firstName, lastName and document are checked and then phone returns true.
     */
    fun hasErrors(): Boolean {
        val elements = fields
        if (elements.isEmpty()) {
            return false
        }
        val iterator = elements.iterator()
        while (iterator.hasNext()) {
            if (!iterator.next().getErrors().isEmpty()) {
                return true
            }
        }
        return false
    }
}
