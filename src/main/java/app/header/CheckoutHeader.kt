package app.header

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.text.TitleText
import latam.valnodor.R

/** The checkout screens' title under the step bar. Missing altogether; written from its callers. */
@Composable
fun CheckoutHeader(modifier: Modifier = Modifier) {
    TitleText(stringResource(R.string.checkout_header_title), modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
}
