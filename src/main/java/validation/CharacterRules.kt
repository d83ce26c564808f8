package validation

/**
 * Character classes of the form filters and the text validators.
 */
object CharacterRules {
    /** A letter or a space. */
    val ALPHA = Regex("[\\p{L} ]")

    /** A digit. */
    val DIGITS = Regex("[0-9]")

    /** A letter, a digit or a space: what is left once special characters are dropped. */
    val SPECIAL = Regex("[\\p{L}0-9 ]")

    /** A digit anywhere in the text. */
    val pattern = Regex("[0-9]")

    /** A Mexican telephone number: ten digits. */
    val phonePattern = Regex("^[0-9]{10}$")

    /** A Mexican postal code: five digits. */
    val postalCodePattern = Regex("^[0-9]{5}$")

    /** A date as the ##/##/#### mask holds it: eight digits. */
    val datePattern = Regex("^[0-9]{8}$")

    /** A first and a last name: words of letters separated by spaces. */
    val fullNamePattern = Regex("^[\\p{L}]+( [\\p{L}]+)+$")

    /** Digits only. */
    val numbersPattern = Regex("^[0-9]*$")

    /** An address's plain text (the address check's rule): letters, digits, spaces and the usual signs. */
    val basic = Regex("^[\\p{L}0-9 .,#'/-]+$")

    /** A name (the address check's rule): letters, spaces and the usual signs. */
    val names = Regex("^[\\p{L} .'-]+$")

    /** A reference code (the address check's rule): letters and digits. */
    val code = Regex("^[\\p{L}0-9]+$")
}
