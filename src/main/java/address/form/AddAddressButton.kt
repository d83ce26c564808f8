/*
 * Shows one full-width button that opens the new-address form through onClick.
 */
package address.form

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.button.AppButton
import latam.valnodor.R

/** The button that opens the form of a new address. */
@Composable
fun AddAddressButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The 16dp padding is added after the caller's modifier.
    AppButton(stringResource(R.string.placeholders_no_address_button_label), onClick, modifier.padding(16.dp), fullWidth = true)
}
