package app.notice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.text.CaptionText
import latam.valnodor.R

/** The checkout screens' notice under their title. Missing altogether; written from its callers. */
@Composable
fun CheckoutNotice(modifier: Modifier = Modifier) {
    CaptionText(stringResource(R.string.checkout_notice_text), modifier.fillMaxWidth().padding(horizontal = 16.dp))
}
