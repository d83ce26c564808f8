/*
 * Builds the password-rule checks for a Compose screen. Each of five passay rules is paired by
 * position with a localized message, and the list is kept across recompositions until the message
 * texts change.
 */
package app.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import latam.valnodor.R
import org.passay.CharacterRule
import org.passay.EnglishCharacterData
import org.passay.LengthRule
import org.passay.Rule
import app.flow3.PasswordPolicy
import validation.PasswordRuleValidator

/**
 * A new password's validators: one a line of the password rules (PasswordPolicy's, the lines of
 * PasswordRules), each failing with its line's text. Written from its caller.
 */
@Composable
internal fun rememberPasswordValidators(): List<Any> {
    // These strings are read on every composition. Their order must match the rules below, because
    // the pairing is by index.
    val messages = listOf(
        stringResource(R.string.password_rules_minimum_length),
        stringResource(R.string.password_rules_maximum_length),
        stringResource(R.string.password_rules_minimum_uppercase),
        stringResource(R.string.password_rules_minimum_number),
        stringResource(R.string.password_rules_minimum_special_character),
    )
    // The list is keyed on the texts, so new validators are built only when a message changes, for
    // example after a locale change.
    return remember(messages) {
        // Length is split into two rules, one per bound, so a password that is too short and one
        // that is too long each report their own message.
        val rules = listOf<Rule>(
            LengthRule(PasswordPolicy.MIN_LENGTH, Int.MAX_VALUE),
            LengthRule(0, PasswordPolicy.MAX_LENGTH),
            CharacterRule(EnglishCharacterData.UpperCase, 1),
            CharacterRule(EnglishCharacterData.Digit, 1),
            CharacterRule(EnglishCharacterData.Special, 1),
        )
        // zip stops at the shorter list, so a rule without a message would be dropped silently.
        rules.zip(messages) { rule, message -> PasswordRuleValidator(rule, message) }
    }
}
