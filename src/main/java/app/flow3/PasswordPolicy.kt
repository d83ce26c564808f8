package app.flow3

import org.passay.CharacterRule
import org.passay.EnglishCharacterData
import org.passay.LengthRule
import org.passay.Rule

/**
 * The password rules of the registration and the password change (the lines of PasswordRules:
 * minimum and maximum length, an uppercase letter, a number, a special character), and the length
 * of the password made for a social sign-up.
 */
object PasswordPolicy {
    const val MIN_LENGTH = 8
    const val MAX_LENGTH = 20

    /** The length of a generated password. */
    const val length = 12

    val rules: List<Rule> = listOf(
        LengthRule(MIN_LENGTH, MAX_LENGTH),
        CharacterRule(EnglishCharacterData.UpperCase, 1),
        CharacterRule(EnglishCharacterData.Digit, 1),
        CharacterRule(EnglishCharacterData.Special, 1),
    )
}
