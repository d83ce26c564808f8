package app.sheet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.text.TitleText
import latam.valnodor.R

/** The sheets' pieces that wishlist/WishlistContentLambda's sheet content calls (missing altogether; written from its call). */
object SheetComposables {
    /**
     * A sheet's header: [title], with a back button ([onBack]) when [showBack] and a close button ([onClose]) unless
     * [showClose] is false.
     */
    @Composable
    fun SheetHeader(title: String?, onBack: () -> Unit, showBack: Boolean, showClose: Boolean?, onClose: () -> Unit) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            if (showBack) {
                IconButton(onClick = onBack) { Icon(painterResource(R.drawable.ic_chevron_left), stringResource(R.string.top_bar_back)) }
            }
            TitleText(title.orEmpty(), Modifier.weight(1f))
            if (showClose != false) {
                IconButton(onClick = onClose) { Icon(painterResource(R.drawable.ic_close), stringResource(R.string.sheet_close)) }
            }
        }
    }
}
