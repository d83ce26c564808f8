/*
 * Shows the password requirements as a column of bulleted lines, one line per string resource in
 * passwordRuleResIds, all drawn in the same colour.
 */
package app.auth.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource as getStringResource
import app.ui.text.BodyText as Text
// The darkest text colour, the palette's ink.
import app.ui.theme.ColorTokens.defaultColor as XDark
import latam.valnodor.R

/**
 * The list order is the order on screen, so adding an id adds one line in that position.
 */
val passwordRuleResIds: List<Int> = listOf(
    R.string.password_rules_minimum_length,
    R.string.password_rules_maximum_length,
    R.string.password_rules_minimum_uppercase,
    R.string.password_rules_minimum_number,
    R.string.password_rules_minimum_special_character
)

@Composable
fun PasswordRules(modifier: Modifier = Modifier) {
    val bullet = getStringResource(R.string.bullet_point)
    Column(modifier) {
        for (id in passwordRuleResIds) {
            // Each line is the bullet string, a space, and then the rule text, for example "• "
            // followed by the length rule.
            Text("$bullet ${getStringResource(id)}", color = XDark)
        }
    }
}
