package app.product.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.model.Dimens
import app.ui.components.AppIcon
import app.ui.text.CaptionText
import app.ui.text.LabelText
import app.ui.theme.BrandColors
import latam.valnodor.R
import shop.model.AppResult
import shop.model.Category
import shop.model.Installment
import shop.model.ProductStamp
import shop.model.ProductVariant

/** The product screens' sections that the product cell calls (written from its call). */
object ProductSections {

    /**
     * The product cell's picture area ([imageUrl]'s frame: no image loader is in the build): the discount ([priceText]) at the top
     * left, the [topRightStamp]'s label at the top right, and the wish-list heart at the bottom
     * right, filled when [actionButtonEnabled]; a tap on the picture is [onClick], on the heart
     * [onAddClick] (no heart without it).
     */
    @Composable
    fun ProductHeader(
        @Suppress("UNUSED_PARAMETER") imageUrl: String?,
        priceText: String?,
        topRightStamp: ProductStamp?,
        @Suppress("UNUSED_PARAMETER") brands: ProductVariant?,
        actionButtonEnabled: Boolean?,
        onClick: (() -> Unit)?,
        onAddClick: (() -> Unit)?,
    ) {
        val click = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
        Box(
            Modifier.fillMaxWidth().aspectRatio(1f).background(BrandColors.offWhiteColor).then(click)
                .testTag("product_card_image")
        ) {
            priceText?.let { LabelText(it, Modifier.align(Alignment.TopStart).padding(Dimens.gap).testTag("product_card_discount")) }
            topRightStamp?.let { CaptionText(it.label, Modifier.align(Alignment.TopEnd).padding(Dimens.gap)) }
            if (onAddClick != null) {
                val wished = actionButtonEnabled == true
                IconButton(onClick = onAddClick, modifier = Modifier.align(Alignment.BottomEnd).testTag("product_card_wishlist")) {
                    AppIcon(
                        if (wished) R.drawable.ic_wishlist_filled else R.drawable.ic_wishlist,
                        contentDescription = stringResource(if (wished) R.string.product_remove_from_wishlist else R.string.product_add_to_wishlist),
                    )
                }
            }
        }
    }

    /**
     * The wish-list cell's picture area (called by wishlist/WishlistContentLambda's cell): [imageUrl]'s frame with the
     * discount ([priceText]) and [topRightStamp], and the heart, filled while [isInWishlist]: a tap removes the
     * product ([onRemove]) or adds it again ([onAdd]). Drawn as the product cell's picture area.
     */
    @Composable
    fun WishlistItemCell(
        imageUrl: String?,
        priceText: String?,
        topRightStamp: ProductStamp?,
        item: ProductVariant,
        isInWishlist: Boolean,
        onRemove: () -> Unit,
        onAdd: () -> Unit,
    ) = ProductHeader(imageUrl, priceText, topRightStamp, item, isInWishlist, null, if (isInWishlist) onRemove else onAdd)

    /**
     * A variant as a chip, chosen while [selected] (BoolActionLambda's mode 0; written from its call): its name, a tap
     * [onClick]. The lowered caller hands its composer.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun VariantItem(changed: Int, modifier: Modifier?, onClick: () -> Unit, variant: ProductVariant, composer: Composer, selected: Boolean) {
        val draw: @Composable () -> Unit = {
            FilterChip(selected = selected, onClick = onClick, label = { Text(variant.name) }, modifier = modifier ?: Modifier)
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The product page's footer (called by ProductScrollLambda with the product's reads; written from its call): the
     * original footer [ProductFooterContent] in a column: while [available], the basket line's [quantity] with its steps
     * ([onQuantityChange]) once [hasQuantity], else "add to basket", enabled while [enabled]; sold out, "notify me"
     * ([onNotifyMe], then [notifyState] opens the form). No loyalty points load for a product in the build: none show.
     * The lowered caller hands its composer.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun AddToBasketFooter(
        price: Float,
        averageRating: Float?,
        enabled: Boolean,
        onAddToBasket: () -> Unit,
        hasQuantity: Boolean,
        quantity: Int,
        onQuantityChange: (Int) -> Unit,
        installment: Installment?,
        available: Boolean,
        storeId: String?,
        selectedVariant: AppResult?,
        onShowStores: () -> Unit,
        onSizeGuide: (String) -> Unit,
        onVariantSelected: (String) -> Unit,
        isLoyaltyEnabled: Boolean,
        promotion: Category?,
        stock: Int?,
        maxQuantity: Int?,
        onNotifyMe: () -> Unit,
        notifyState: MutableState<Boolean>,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
    ) {
        val footer = ProductFooterContent(
            available, 0.5f, false, 0, "", "", averageRating ?: 0f, null, installment, available && hasQuantity,
            maxQuantity != null && quantity >= maxQuantity, maxQuantity, quantity, onQuantityChange, enabled,
            R.string.product_footer_add_to_cart, onAddToBasket, onNotifyMe, notifyState, promotion, { _: Category? -> },
            promotion != null,
        )
        val body: @Composable () -> Unit = {
            Column(modifier ?: Modifier) { footer(this, currentComposer, 0) }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
