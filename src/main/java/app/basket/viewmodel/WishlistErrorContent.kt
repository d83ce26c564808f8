package app.basket.viewmodel

import androidx.compose.runtime.Composable
import app.ui.placeholder.GenericErrorContent

/** The wish list could not be loaded: the kit's error with a retry. */
@Composable
fun WishlistErrorContent(onFetchWishlist: () -> Unit) {
    GenericErrorContent(onFetchWishlist)
}
