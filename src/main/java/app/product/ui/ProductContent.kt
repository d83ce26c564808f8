package app.product.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.catalog.filter.ProductDetailsVariantResponse
import app.formfield.FormFieldState
import formatting.toCurrency
import latam.valnodor.R
import androidx.compose.runtime.compositionLocalOf
import model.VariantProduct
import shop.model.ProductSearch
import shop.model.AppResult
import shop.model.ProductDetailsWithVariant
import shop.model.ProductVariant
import shop.model.Showcase
import validation.TextValidator
import validation.ValidatorType

/**
 * The product screen's body (ProductSections.m, called by ProductScreenContent3 with the view model's states and
 * handlers; missing altogether, written from its call): the [contentSlot] (the screen's bar), the original
 * ProductDetailContent (pictures, heart, title, variants, wish list, details, reviews, the products like it), the
 * price, the basket line's quantity or "add to basket", "notify me" for a variant out of stock, and the stores that have it. The lowered caller hands its composer.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ProductContent(
    product: Any,
    contentSlot: Function2<Composer, Int, Unit>,
    mainProductState: Any?,
    productDetails: Any?,
    paymentInfo: Any?,
    isLoading: Boolean,
    isShippingLoading: Boolean,
    isLoggedIn: Boolean,
    isWarnMeEnabled: Boolean,
    isProductDetailsLoading: Boolean,
    relatedProducts: Any?,
    onVariantChange: Function2<Any?, Any?, Unit>,
    quantity: Int?,
    onStoreVariantSelect: Function0<Unit>,
    onMainVariantSelect: Function1<Any?, Unit>,
    onKitVariantSelect: Function1<Any?, Unit>,
    onAddToBasket: Function0<Unit>,
    onAddToWishlist: Function0<Unit>,
    onRemoveFromWishlist: Function0<Unit>,
    onChangeQuantity: Function1<Any?, Unit>,
    zipCode: String,
    onCalculateDelivery: Function1<Any?, Unit>,
    storeId: String,
    warnMeState: AppResult?,
    onWarnMeSubmit: Function1<Any?, Unit>,
    onWarnMeAnalytics: Function0<Unit>,
    onShowcaseImpression: Function1<Any?, Unit>,
    onWishlistToggle: Function1<String, Unit>,
    onShare: Function1<String, Unit>,
    isLoyaltyEnabled: Boolean,
    onAddReview: Function1<String, Unit>,
    firstVariant: Any?,
    customerEmail: String?,
    isPickupSelected: Boolean,
    isFavoriteStore: Boolean,
    storesAvailability: Any?,
    onShowcaseProduct: Function1<Any?, Unit>,
    onToggleWishlist: Function0<Unit>,
    onShareProduct: Function2<Any?, Any?, Unit>,
    maxQuantity: Int?,
    banner: Any?,
    onOutOfStock: Function1<String, Unit>,
    onShowcaseAddToWishlist: Function1<String, Unit>,
    onShowcaseRemoveFromWishlist: Function1<String, Unit>,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = {
        Column {
            contentSlot(currentComposer, 0)
            val item = product as? ProductDetailsWithVariant
            if (item != null) {
                // The page's own content (the original ProductDetailContent): the pictures with the heart, the title,
                // the variant row, the wish-list button, the stamps, the details with the reviews' entry, and the
                // shelves of the products like it. Its "add to basket" is the footer's below.
                val variants = item.variants.filterIsInstance<ProductDetailsVariantResponse>().map { it.toVariant(item.price) }
                val variantProduct = object : VariantProduct {
                    override val variants = variants
                    override val variantCode = item.variantId
                    override val swatches: List<*>? = null
                    override val variantInfo: Any? = null
                }
                val isInWishlist = LocalProductWishlisted.current
                val onReviews: Function1<Any?, Any?> = { onAddReview(item.masterId) }
                ProductDetailContent(
                    item, null, null, false, {}, null, null, isLoading, false, {}, null, onReviews, onReviews, isLoggedIn,
                    isInWishlist, onAddToWishlist, onToggleWishlist, onRemoveFromWishlist, null,
                    { title, _ -> onShareProduct(title, item.shareUrl) }, variants.firstOrNull { it.id == item.variantId },
                    (paymentInfo as? AppResult) ?: AppResult(), variantProduct, { onMainVariantSelect((it as ProductVariant).id) }, true, false,
                    null, { _, _ -> }, { onKitVariantSelect(it) },
                    (relatedProducts as List<*>?)?.filterIsInstance<Showcase>(), { onShowcaseImpression(it) },
                    { _, product -> onShowcaseProduct((product as ProductSearch).id) }, {}, {}, {},
                )(this, currentComposer, 0)
                Text(item.price.toCurrency())
                // The footer: the basket line's quantity, or "add to basket"; sold out, "notify me", which opens the form
                // (the original footer lambda and footer, ProductFooterContent).
                val notifyOpen = remember(item.variantId) { mutableStateOf(false) }
                ProductScrollLambda(
                    item, quantity, null, isLoading, onAddToBasket, { onChangeQuantity(it) }, storeId, warnMeState,
                    onStoreVariantSelect, {}, { onMainVariantSelect(it) }, isLoyaltyEnabled, null, maxQuantity,
                    onWarnMeAnalytics, notifyOpen,
                )(this, currentComposer, 0)
                if (!item.available && isWarnMeEnabled && notifyOpen.value) {
                    NotifyMe(warnMeState, onWarnMeSubmit)
                }
                if (item.clickAndCollect.eligible == true) {
                    TextButton(onClick = onStoreVariantSelect) { Text(stringResource(R.string.product_click_and_collect_stores)) }
                }
            }
        }
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** Whether the product is in the customer's wish list, which ProductScreen provides for the content's heart and button (ProductContent's call hands no such state). */
val LocalProductWishlisted = compositionLocalOf { false }

/** "Notify me" (opened by the footer's button): the e-mail (required, an address) that WarnMeSubmitFunction checks, then the availability request of the variant. */
@Composable
private fun NotifyMe(state: AppResult?, onSubmit: Function1<Any?, Unit>) {
    val form = remember {
        WarnMeFormState(FormFieldState(listOf(TextValidator("", ValidatorType.REQUIRED), TextValidator("", ValidatorType.EMAIL_ADDRESS))))
    }
    OutlinedTextField(value = form.email.text, onValueChange = form.email::setText, modifier = Modifier.testTag("notify_email"))
    if (form.email.isFocused && form.email.getErrors().isNotEmpty()) Text(stringResource(R.string.validator_email_error_message))
    TextButton(onClick = WarnMeSubmitFunction(form) { onSubmit(it) }, modifier = Modifier.testTag("notify_submit")) {
        Text(stringResource(R.string.product_footer_warn_me_button))
    }
    state?.let { result ->
        Text(result.error?.message ?: stringResource(R.string.product_notify_me_success))
    }
}

/** A variant of the details endpoint as the variant row's card takes it: its variation values' names, price, stock. */
private fun ProductDetailsVariantResponse.toVariant(productPrice: Float) = ProductVariant(
    id = productId, name = variationValues?.values?.joinToString(" ") ?: productId, oldPrice = currentBasePrice,
    price = price ?: productPrice, available = orderable, thumbUrl = null, enableClickAndCollect = null,
)
