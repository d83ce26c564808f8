package app.ui.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.layout.screenPadding
import app.ui.text.TitleText
import latam.valnodor.R

/** The wish list's title with its number of products. */
@Composable
fun WishlistHeader(count: Int, modifier: Modifier?) {
    TitleText(stringResource(R.string.wishlist_screen_title, count), (modifier ?: Modifier).screenPadding())
}
