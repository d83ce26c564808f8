package app.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.button.AppButton
import latam.valnodor.R

/**
 * The button that opens PayPal's checkout: the kit's button under PayPal's name, [enabled] or not,
 * across the width when [fullWidth]. Missing altogether; written from its caller (PayPalInstructions).
 */
@Composable
fun PayPalButton(onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, fullWidth: Boolean = false) {
    AppButton(
        stringResource(R.string.paypal_instructions_paypal), onClick, (modifier ?: Modifier).testTag("paypal_button"),
        enabled = enabled, fullWidth = fullWidth
    )
}
