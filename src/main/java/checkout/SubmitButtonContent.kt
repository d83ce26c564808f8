/*
 * Draws the basket footer with the submit label while a basket exists, and nothing at all while it
 * is null.
 */
package checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.basket.BasketComposables as Basket
import latam.valnodor.R
import shop.model.Basket as BasketModel

@Composable
fun SubmitButtonContent(
    cart: BasketModel?,
    showDivider: Boolean,
    submitEnabled: Boolean,
    isContinueEnabled: Boolean,
    onApplyCard: () -> Unit,
    isApplyLoading: Boolean,
    isFull: Boolean,
) {
    if (cart != null) {
        val label = stringResource(R.string.shipping_screen_submit_button)
        Basket.BasketFooter(
            cart = cart,
            showDivider = showDivider,
            onOrderClick = { if (submitEnabled && isContinueEnabled) onApplyCard() },
            showLoadingOnOrderClick = isApplyLoading,
            expanded = false,
            isReadOnly = isFull,
            label = label,
        )
    }
}
