package app.util6

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.material3.Text
import app.model.Dimens
import app.ui.spacing.VerticalSpacer
import app.ui.text.CaptionText
import app.ui.text.LabelText
import formatting.toCurrency
import latam.valnodor.R
import shop.model.Installment

/** The cards' composables that the product cell calls (written from its call). */
object CardComposables {

    /**
     * A product's price: [product] (the price paid), "desde" before it when the variants' prices
     * differ ([highlightPrice]), the old [price] struck through, and the months without interest
     * ([discountPrice]).
     */
    @Composable
    fun ProductPrice(product: Float, price: Float?, highlightPrice: Boolean, discountPrice: Installment?, testTag: String) {
        Column(Modifier.testTag(testTag)) {
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
                val current = product.toCurrency()
                LabelText(if (highlightPrice) stringResource(R.string.product_cell_price_from, current) else current, bold = true)
                price?.let { Text(it.toCurrency(), textDecoration = TextDecoration.LineThrough) }
            }
            discountPrice?.let {
                CaptionText(stringResource(R.string.order_confirmation_details_installments, it.count, it.price.toCurrency()))
            }
        }
    }

    /** The gap below a sheet's header (called by wishlist/WishlistContentLambda's sheet content). */
    @Composable
    fun BottomSpacer() = VerticalSpacer(compact = true)
}
