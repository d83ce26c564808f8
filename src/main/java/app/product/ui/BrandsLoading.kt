package app.product.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.loading.LoadingIndicator

/** The listing's first load (written from its call): the kit's indicator while [show]. */
@Composable
fun BrandsLoading(show: Boolean) {
    if (show) LoadingIndicator(Modifier.testTag("listing_loading"))
}
