package app.product.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import components.EmptyStateMessage
import latam.valnodor.R

/** The listing that could not load (written from its call, the state switch's error slot). */
@Composable
fun BrandsEmptyState() {
    EmptyStateMessage(
        stringResource(R.string.listing_screen_error_title),
        stringResource(R.string.listing_screen_error_message),
        R.drawable.img_search,
        Modifier.testTag("listing_error"),
    )
}
