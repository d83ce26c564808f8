/*
 * Keeps only the characters of the text that match one CharacterRules pattern; each character is
 * tested alone as a one-character string.
 */
package app.formfield

import validation.CharacterRules

internal object CharacterFilters {
    fun filterAlpha(text: String): String =
        text.filter { CharacterRules.ALPHA.matches(it.toString()) }

    fun filterDigits(text: String): String =
        text.filter { CharacterRules.DIGITS.matches(it.toString()) }

    fun filterSpecial(text: String): String =
        text.filter { CharacterRules.SPECIAL.matches(it.toString()) }
}
