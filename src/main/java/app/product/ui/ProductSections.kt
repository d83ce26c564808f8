package app.product.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.ui.text.BodyText
import app.ui.text.TitleText
import shop.model.Reviews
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
     * ([onQuantityChange]) once [hasQuantity], else "add to basket", both held while [loading]; sold out, "notify me"
     * ([onNotifyMe], then [notifyState] opens the form). No loyalty points load for a product in the build: none show.
     * The lowered caller hands its composer.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun AddToBasketFooter(
        price: Float,
        averageRating: Float?,
        loading: Boolean,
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
            maxQuantity != null && quantity >= maxQuantity, maxQuantity, quantity, onQuantityChange, loading,
            R.string.product_footer_add_to_cart, onAddToBasket, onNotifyMe, notifyState, promotion, { _: Category? -> },
            promotion != null,
        )
        val body: @Composable () -> Unit = {
            Column(modifier ?: Modifier) { footer(this, currentComposer, 0) }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The state switch's loading slot on the product page (written from its use in ProductDetailContent). */
    val loadingContent: @Composable () -> Unit = { CircularProgressIndicator() }

    /**
     * The slot ProductDetailContent hands the state switch (`r1_2.c`) for a state without items (its error slot it
     * leaves null): nothing is shown there (written from its use).
     */
    val errorContent: @Composable () -> Unit = {}

    /** A highlighted brand's banner ([key], the brand; no banner art is in the build: its name as a label). The lowered caller hands its composer. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun TypeBanner(key: String?, modifier: Modifier?, composer: Composer, changed: Int) {
        val draw: @Composable () -> Unit = { key?.let { LabelText(it, modifier ?: Modifier) } }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The product's pictures (written from its call in ProductDetailContent): the first picture's area of the product
     * cell ([ProductHeader]) with the [discount], the [label] and the heart, filled while [wishlisted]; a tap on it
     * removes ([onRemove]) or adds ([onAdd]).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun ImageGallery(
        wishlisted: Boolean, onAdd: Function0<Any?>, onRemove: Function0<Any?>, images: List<Any>, discount: String?,
        label: ProductStamp?, modifier: Modifier?, composer: Composer, changed: Int,
    ) {
        val draw: @Composable () -> Unit = {
            ProductHeader(images.firstOrNull()?.toString(), discount, label, null, wishlisted, null, { if (wishlisted) onRemove() else onAdd() })
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The product's title (written from its call in ProductDetailContent): the [altTitle] of a highlighted brand, the
     * [brand], the [name], the [subtitle] (its category), the reviews' [rating], "share" ([onTitleAction] with the
     * name and the [key]) and the variant's information ([onVariantInfo]) where there is one.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun TitleBlock(
        key: String?, subtitle: String?, brand: String, name: String, tags: List<Any>, rating: Float?,
        onTitleAction: Function2<Any?, Any?, Any?>, onVariantInfo: Function0<Any?>?, modifier: Modifier?, altTitle: String?,
        composer: Composer, changed: Int,
    ) {
        val draw: @Composable () -> Unit = {
            Column(modifier ?: Modifier) {
                altTitle?.let { CaptionText(it) }
                LabelText(brand)
                TitleText(name)
                subtitle?.let { CaptionText(it) }
                rating?.let { CaptionText(stringResource(R.string.product_cell_review_rating, it)) }
                TextButton(onClick = { onTitleAction(name, key) }) { Text(stringResource(R.string.product_share_button)) }
                onVariantInfo?.let { info -> TextButton(onClick = { info() }) { Text(stringResource(R.string.product_variant_info_button)) } }
            }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The variant's swatches (written from its call): each a chip, chosen when it is the [variantCode]; a tap hands it and the [selection] to [onSelect]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun VariantSwatches(
        swatches: List<*>, selection: List<*>?, variantCode: String?, onSelect: Function2<Any?, Any?, Any?>, modifier: Modifier?,
        composer: Composer, changed: Int,
    ) {
        val draw: @Composable () -> Unit = {
            Row(modifier ?: Modifier) {
                swatches.forEach { swatch ->
                    FilterChip(swatch.toString() == variantCode, { onSelect(swatch, selection) }, { Text(swatch.toString()) })
                }
            }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A kit's items (written from its call): each item's variant, a tap hands it to [onClick]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun KitItems(items: List<String>, onClick: Function1<Any?, Any?>, modifier: Modifier?, composer: Composer, changed: Int) {
        val draw: @Composable () -> Unit = {
            Column(modifier ?: Modifier) { items.forEach { item -> TextButton(onClick = { onClick(item) }) { Text(item) } } }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The product's options (written from its call): each a radio row, chosen when it is [selected]; a tap hands it to [onSelect] while [enabled]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun OptionsSection(
        options: List<*>?, selected: String?, enabled: Boolean, onSelect: Function1<Any?, Any?>, state: OptionsState?,
        modifier: Modifier?, composer: Composer, changed: Int,
    ) {
        val draw: @Composable () -> Unit = {
            Column(modifier ?: Modifier) {
                options.orEmpty().forEach { option ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(option.toString() == selected, { onSelect(option) }, enabled = enabled)
                        Text(option.toString())
                    }
                }
            }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The product's stamps (written from its call): each stamp's label. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun LabelList(labels: List<Any>, modifier: Modifier?, composer: Composer, changed: Int) {
        val draw: @Composable () -> Unit = {
            Row(modifier ?: Modifier) { labels.filterIsInstance<ProductStamp>().forEach { CaptionText(it.label, Modifier.padding(Dimens.gap)) } }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The product's details (written from its call): the [description], the [details] and the [instructions], each a
     * section that a tap on its title opens or closes, and the reviews' entry ([onReviewsClick]).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun DetailsAccordion(
        description: List<Any>, details: List<Any>?, instructions: List<Any>?, reviews: Reviews?, onReviewsClick: Function0<Any?>,
        modifier: Modifier?, composer: Composer, changed: Int,
    ) {
        val draw: @Composable () -> Unit = {
            Column(modifier ?: Modifier) {
                listOf(
                    R.string.product_details_description to description, R.string.product_details_specs to details.orEmpty(),
                    R.string.product_details_usage to instructions.orEmpty(),
                ).filter { it.second.isNotEmpty() }.forEach { (title, lines) ->
                    val open = rememberSaveable(title) { mutableStateOf(false) }
                    TextButton(onClick = { open.value = !open.value }) { Text(stringResource(title)) }
                    if (open.value) lines.forEach { BodyText(it.toString()) }
                }
                TextButton(onClick = { onReviewsClick() }, modifier = Modifier.testTag("product_reviews")) {
                    Text(stringResource(R.string.product_reviews_button))
                }
            }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}
