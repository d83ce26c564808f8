package banner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.text.CaptionText
import latam.valnodor.R

/** The checkout screens' banner under the step bar. Missing altogether; written from its callers. */
@Composable
fun CheckoutBanner(modifier: Modifier = Modifier) {
    CaptionText(stringResource(R.string.checkout_banner_text), modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp))
}
