package app.account

/**
 * The personal-data part of the registration form (names, document, phone, birthday ddMMyyyy,
 * gender, e-mail, newsletter opt-in): the user-info form's fields, ProfileFormFields.
 */
typealias AccountState = ProfileFormFields2
