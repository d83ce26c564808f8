package app.basket.viewmodel

import androidx.compose.runtime.Composable
import app.util2.AppUtils
import app.util2.GenericErrorContent

/** The wish list could not be loaded: the kit's error with a retry. */
@Composable
fun WishlistErrorContent(onFetchWishlist: () -> Unit) {
    AppUtils.GenericErrorContent(onFetchWishlist)
}
