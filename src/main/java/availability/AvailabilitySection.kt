package availability

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.text.BodyText
import buttons.AppButton
import buttons.PrimaryButtonStyle
import latam.valnodor.R

/** The product page's availability (missing altogether; written from its call in ProductDetailContent). */
object AvailabilitySection {
    /**
     * The availability [text] when there is one, and, where the page offers it ([canAddToCart]), "add to basket":
     * enabled while the product is in stock, [available] and not being added; a tap runs [onAddToCart].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun content(
        text: String?, isAddingToCart: Boolean, inStock: Boolean, available: Boolean, canAddToCart: Boolean,
        onAddToCart: Function0<Any?>, modifier: Modifier?, composer: Composer, changed: Int,
    ) {
        val draw: @Composable () -> Unit = {
            Column(modifier ?: Modifier) {
                text?.let { BodyText(it) }
                if (canAddToCart) {
                    AppButton.render(
                        stringResource(R.string.product_footer_add_to_cart), onAddToCart, null, null,
                        inStock && available && !isAddingToCart, PrimaryButtonStyle, true, false, false, false, null, false,
                        null, false, false, 0, null, androidx.compose.runtime.currentComposer, 0, 0, 0,
                    )
                }
            }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}
