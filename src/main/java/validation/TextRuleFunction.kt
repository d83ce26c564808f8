package validation

import android.util.Patterns

/**
 * The text rules of [TextValidator]; [kind] selects one. (The validation kinds 0 to 7 of the merged
 * function in ValidatorFunction.kt, moved here.)
 */
internal class TextRuleFunction(val kind: Int) : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        when (kind) {
        // containsMatchIn passes when the pattern occurs anywhere in the string, unlike the
        // whole-string matches used by the other pattern kinds.
        0 -> return CharacterRules.pattern.containsMatchIn(value)
        1 -> return Patterns.EMAIL_ADDRESS.matcher(value).matches()
        2 -> return CharacterRules.phonePattern.matches(value)
        3 -> return CharacterRules.postalCodePattern.matches(value)
        4 -> return CharacterRules.datePattern.matches(value)
        5 -> return CharacterRules.fullNamePattern.matches(value)
        6 -> {
            val it = value
            // An empty string yields true, because all() holds vacuously.
            return if (it.all { it.isLetter() || it.isWhitespace() }) true else false
        }
        7 -> return CharacterRules.numbersPattern.matches(value)
        }
        return false
    }
}
