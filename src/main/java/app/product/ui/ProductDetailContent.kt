/*
 * Draws the product detail page inside a scrolling column, using a Compose composer that is passed
 * in along with change flags. An outer column node holds the brand banner, gallery, title, variant
 * selector, loading/error/content block, a nested column with the wishlist button, swatches and
 * kit items. Options, availability, labels and the details accordion follow it as siblings, and a
 * final column holds the recommendation shelves. Each startReusableNode is closed by an endNode in
 * the same order, and conditional parts open keyed replace groups in both branches. Callbacks
 * passed to children are kept in remembered slots and rebuilt only when what they capture changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.product.ui

import adapters.FunctionAdapter
import availability.AvailabilitySection
import buttons.AppButton
import buttons.SecondaryButtonStyle
import spacing.Spacers
import androidx.compose.runtime.internal.rememberComposableLambda
import config.HighlightedProducts
import handlers.ClickLambda
import handlers.StateContentLambda
import latam.valnodor.R
import androidx.compose.foundation.layout.Arrangement
import app.account.columnMeasurePolicy
import androidx.compose.foundation.layout.ColumnScope as ScrollContentScope
import shop.model.AppResult as ContentState
import shop.model.ProductItem as Product
import shop.model.ProductDetailsWithKit as ProductKit
import shop.model.ProductStamp as ProductLabel
import shop.model.Reviews as ProductReviews
import shop.model.Showcase as ProductShelf
import shop.model.ProductVariant as SelectedVariant
import model.VariantProduct
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.node.ComposeUiNode
import resources.ResourceHelpers
import androidx.compose.runtime.Composer as ComposerHandle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerState
import androidx.compose.runtime.Updater
import shape.Shapes
import products.ProductCarousel
import app.ui.text.SubtitleText
import theme.Palette
import theme.SurfaceColors
import impressions.trackImpression
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import app.address.shouldExecute
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import shop.model.ProductSearch

/**
 * All screen state and event handlers are passed in once as fields; the object is then invoked as
 * a column content lambda with a scope, a composer and flags.
 */
class ProductDetailContent(
    @JvmField val product: Product,
    @JvmField val options: List<*>?,
    @JvmField val selectedOption: String?,
    @JvmField val optionsEnabled: Boolean,
    @JvmField val onOptionSelected: Function1<Any?, Any?>,
    @JvmField val optionsState: OptionsState?,
    @JvmField val availabilityText: String?,
    @JvmField val isAddingToCart: Boolean,
    @JvmField val canAddToCart: Boolean,
    @JvmField val onAddToCart: Function1<Any?, Any?>,
    @JvmField val reviews: ProductReviews?,
    @JvmField val onReviewsClick: Function1<Any?, Any?>,
    @JvmField val onWriteReviewClick: Function1<Any?, Any?>,
    @JvmField val isLoggedIn: Boolean,
    @JvmField val isInWishlist: Boolean,
    @JvmField val onAddToWishlist: Function0<Any?>,
    @JvmField val onLoginRequired: Function0<Any?>,
    @JvmField val onRemoveFromWishlist: Function0<Any?>,
    @JvmField val onVariantInfoClick: Function0<Any?>?,
    @JvmField val onTitleAction: Function2<Any?, Any?, Any?>,
    @JvmField val selectedVariant: SelectedVariant?,
    @JvmField val contentState: ContentState,
    @JvmField val variantProduct: VariantProduct?,
    @JvmField val onVariantSelected: Function1<Any?, Any?>,
    @JvmField val variantsEnabled: Boolean,
    @JvmField val isWishlistLoading: Boolean,
    @JvmField val swatchSelection: List<*>?,
    @JvmField val onSwatchSelected: Function2<Any?, Any?, Any?>,
    @JvmField val onKitItemClick: Function1<Any?, Any?>,
    @JvmField val shelves: List<ProductShelf>?,
    @JvmField val onShelfShown: Function1<Any?, Any?>,
    @JvmField val onShelfItemClick: Function2<Any?, Any?, Any?>,
    @JvmField val onShelfProductClick: Function1<Any?, Any?>,
    @JvmField val onShelfProductAction: Function1<Any?, Any?>,
    @JvmField val onShelfProductFavorite: Function1<Any?, Any?>
) : Function3<ScrollContentScope, ComposerHandle, Int, Unit> {

    // The scope parameter is not read; all output goes through the composer.
    override fun invoke(scope: ScrollContentScope, composerHandle: ComposerHandle, flags: Int) {
        val composer = composerHandle as ComposerState
        // The second argument is true unless the masked flags equal 16. For example, flags 16
        // gives 16 and therefore false, while flags 17 also gives 16, and flags 1 gives 1, which
        // is true. When shouldExecute returns false, the else branch skips the whole group.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val product = this.product
            val withVariants = product as? VariantProduct
            val hasVariantInfo = withVariants?.variantInfo != null
            val highlightedKeys = HighlightedProducts.keys
            // Only brands listed in HighlightedProducts get an alternate title, which prefers the
            // highlighted category display name and falls back to the primary category name. Other
            // brands get null.
            val altTitle: String? = if (highlightedKeys.contains(product.brandId)) {
                product.highlightedBrandCategoryDisplayName ?: product.primaryCategoryName
            } else {
                null
            }
            val background = Palette.background
            val modifier: Modifier = Modifier
            val shape = Shapes.RECTANGLE
            // The outer column is painted with the palette background on a rectangle. The same
            // Top/Start arrangement is reused for the other two columns.
            val columnModifier = modifier.background(background, shape)
            val arrangement = Arrangement.Top
            val alignment = Alignment.Start
            val measurePolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
            // The compound key hash, the locals and the materialized modifier are read before the
            // node is started, so they describe this position in the composition.
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(columnModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // On first composition a new layout node is created; on recomposition the existing
            // node at this slot is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(locals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only when it is inserted or when the remembered
            // hash differs, which avoids redundant updates on recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            // Both branches open a replace group with a different key, so the banner's slots are
            // not confused with the empty branch when the brand changes.
            if (highlightedKeys.contains(product.brandId)) {
                composer.startReplaceGroup(-1629310307)
                ProductSections.TypeBanner(product.brandId, null, composer, 0)
            } else {
                composer.startReplaceGroup(-1648253570)
            }
            composer.endReplaceGroup()
            val isLoggedIn = this.isLoggedIn
            val isInWishlist = this.isInWishlist
            // Logged-out users never see the gallery as wishlisted. Both gallery actions then
            // route to onLoginRequired.
            val wishlisted = if (isLoggedIn) isInWishlist else false
            val onAddToWishlist = this.onAddToWishlist
            val onLoginRequired = this.onLoginRequired
            val onGalleryWishlistAdd = if (isLoggedIn) onAddToWishlist else onLoginRequired
            val onRemoveFromWishlist = this.onRemoveFromWishlist
            val onGalleryWishlistRemove = if (isLoggedIn) onRemoveFromWishlist else onLoginRequired
            val images = product.images
            val media = com.bumptech.glide.e_2.H(product.price, product.oldPrice)
            val labels = product.stamps
            // Only the first label is passed to the gallery. A null or empty label list gives
            // null.
            val firstLabel = labels?.firstOrNull() as ProductLabel?
            ProductSections.ImageGallery(wishlisted, onGalleryWishlistAdd, onGalleryWishlistRemove, images, media, firstLabel, null, composer, 0)
            Spacers.vertical(48, 1, null, composer, true)
            val key = product.brandId
            val subtitle = product.primaryCategoryName
            val name = product.name
            val tags = product.tags
            val reviews = this.reviews
            // The rating is null when either reviews or its statistics are missing.
            val rating = reviews?.statistics?.average
            // The info callback is passed only for a VariantProduct whose variantInfo is non-null;
            // otherwise the title gets null.
            val onVariantInfo = if (hasVariantInfo) this.onVariantInfoClick else null
            ProductSections.TitleBlock(key, subtitle, product.brand, name, tags, rating, onTitleAction, onVariantInfo, null, altTitle, composer, 0)
            Spacers.vertical(0, 3, null, composer, false)
            val selectedVariant = this.selectedVariant
            if (selectedVariant == null) {
                composer.startReplaceGroup(-1628158503)
            } else {
                composer.startReplaceGroup(-1628158502)
                Spacers.vertical(48, 1, null, composer, true)
                val variants = this.variantProduct?.variants
                // When a selected variant exists, variantProduct must hold a variant list, because
                // the non-null assertion throws otherwise.
                VariantSelectorComposables.VariantSelector(selectedVariant, variants!!, { onVariantSelected(it) }, null, variantsEnabled, composer, 0)
                Spacers.vertical(0, 3, null, composer, false)
            }
            composer.endReplaceGroup()
            val contentState = this.contentState
            val items = contentState.data as List<*>?
            val hasItems = if (items != null) !items.isEmpty() else false
            val hasError = contentState.error != null
            (@Composable { androidx.datastore.preferences.protobuf.r1_2.c(
                hasItems, contentState.loading, hasError, ProductSections.loadingContent, null, ProductSections.errorContent,
                rememberComposableLambda(1429330988, true, StateContentLambda(contentState, 7)) as @Composable () -> Unit
            ) } as (Composer, Int) -> Unit)(composer, 0)

            // Wishlist button
            composer.startReplaceGroup(-2130705728)
            val groupKey: Int
            val labelRes: Int
            // The label and its string-lookup group key are picked together. Only a logged-in user
            // with the item wishlisted sees the remove label; a logged-out user sees the add label
            // even if isInWishlist is true.
            if (isLoggedIn && isInWishlist) {
                groupKey = 1079663185
                labelRes = R.string.product_remove_from_wishlist
            } else {
                groupKey = 450473002
                labelRes = R.string.product_add_to_wishlist
            }
            val wishlistLabel = ResourceHelpers.stringInGroup(composer, groupKey, labelRes, composer, false)
            // Click routing follows the same rule as the label: logged out goes to login, and
            // logged in goes to add or remove depending on isInWishlist.
            val onWishlistClick = if (isLoggedIn) (if (!isInWishlist) onAddToWishlist else onRemoveFromWishlist) else onLoginRequired
            // This nested column uses the surface color rather than the palette background. It
            // stays open until the endNode after the button, so swatches and kit items are emitted
            // after it closes, inside the outer column.
            val buttonModifier = modifier.background(SurfaceColors.surface, shape)
            val buttonPolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
            val buttonKeyHash = composer.compoundKeyHash.hashCode()
            val buttonLocals = composer.currentCompositionLocalMap
            val buttonMaterialized = composer.materialize(buttonModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(buttonPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(buttonLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != buttonKeyHash) {
                composer.updateRememberedValue(buttonKeyHash); composer.apply(buttonKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(buttonMaterialized, setModifier)
            Spacers.vertical(0, 3, null, composer, false)
            // The filled icon is shown only in the same case as the remove label; otherwise the
            // icon is null.
            val icon: Int? = if (isLoggedIn && isInWishlist) R.drawable.ic_wishlist_filled else null
            AppButton.render(
                wishlistLabel, onWishlistClick, modifier.fillMaxWidth(), null, false, SecondaryButtonStyle,
                true, false, false, isWishlistLoading, icon, false, null, false, false, 0, null, composer, 1769472, 48, 127384
            )
            Spacers.vertical(0, 3, null, composer, false)
            composer.endNode()
            composer.endReplaceGroup()

            val swatchProduct = product as? VariantProduct
            val swatches = swatchProduct?.swatches
            // Composer.Empty marks a remembered slot that has never been written. Each comparison
            // against it below forces the first build of a callback.
            val empty = Composer.Empty
            if (swatches == null) {
                composer.startReplaceGroup(-1626189817)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1626189816)
                Spacers.vertical(48, 1, null, composer, true)
                // Swatches can only be non-null when product is a VariantProduct, so this cast
                // holds here.
                val variantCode = (product as VariantProduct).variantCode
                val onSwatchSelected = this.onSwatchSelected
                // The adapter is rebuilt only when the swatch handler changes, so VariantSwatches
                // keeps receiving the same callback instance across recompositions.
                val swatchChanged = composer.changed(onSwatchSelected)
                var swatchCallback = composer.rememberedValue()
                if (swatchChanged || swatchCallback === empty) {
                    swatchCallback = FunctionAdapter(1, onSwatchSelected)
                    composer.updateRememberedValue(swatchCallback)
                }
                ProductSections.VariantSwatches(swatches, swatchSelection, variantCode, swatchCallback as Function2<Any?, Any?, Any?>, null, composer, 0)
                composer.endReplaceGroup()
            }
            val kit = product as? ProductKit
            val kitItems = kit?.productKitItems
            if (kitItems == null) {
                composer.startReplaceGroup(-1625756375)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1625756374)
                Spacers.vertical(48, 1, null, composer, true)
                ProductSections.KitItems(kitItems, onKitItemClick, null, composer, 0)
                composer.endReplaceGroup()
            }
            // This closes the outer column. Everything from the options section onward is a
            // sibling of that column, not a child.
            composer.endNode()
            ProductSections.OptionsSection(options, selectedOption, optionsEnabled, onOptionSelected, optionsState, null, composer, 0)
            val stock = product.availableToSell
            // A null stock counts as out of stock. For example, 3 gives true and 0 gives false.
            // The available flag is passed separately.
            val inStock = stock != null && stock.toInt() > 0
            val available = product.available
            val onAddToCart = this.onAddToCart
            // The non-short-circuit or makes both change checks run every time. Each check reads
            // and stores its own slot, so skipping one would shift later slot positions.
            val addChanged = composer.changed(onAddToCart) or composer.changedInstance(product)
            var addCallback = composer.rememberedValue()
            if (addChanged || addCallback === empty) {
                addCallback = ClickLambda(8, onAddToCart, product)
                composer.updateRememberedValue(addCallback)
            }
            AvailabilitySection.content(availabilityText, isAddingToCart, inStock, available, canAddToCart, addCallback as Function0<Any?>, null, composer, 0)
            val labelList = product.stamps
            // The label list appears only when it is non-null and non-empty. Otherwise an empty
            // keyed group keeps the structure balanced.
            if (labelList != null && !labelList.isEmpty()) {
                composer.startReplaceGroup(-502313129)
                ProductSections.LabelList(labelList, null, composer, 0)
            } else {
                composer.startReplaceGroup(-525893868)
            }
            composer.endReplaceGroup()
            val description = product.description
            val details = product.specs
            val instructions = product.usage
            val onReviewsClick = this.onReviewsClick
            val onWriteReviewClick = this.onWriteReviewClick
            // The details callback captures product, reviews and both review handlers, so a change
            // in any of them rebuilds it.
            val detailsChanged = composer.changedInstance(product) or composer.changedInstance(reviews) or
                composer.changed(onReviewsClick) or composer.changed(onWriteReviewClick)
            var detailsCallback = composer.rememberedValue()
            if (detailsChanged || detailsCallback === empty) {
                val callback = DetailsClickLambda(product, reviews, onReviewsClick, onWriteReviewClick, 0)
                composer.updateRememberedValue(callback)
                detailsCallback = callback
            }
            ProductSections.DetailsAccordion(description, details, instructions, reviews, detailsCallback as Function0<Any?>, null, composer, 0)
            Spacers.vertical(0, 3, null, composer, false)

            // Recommendation shelves
            val shelvesModifier = modifier.fillMaxWidth()
            val shelvesPolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
            val shelvesKeyHash = composer.compoundKeyHash.hashCode()
            val shelvesLocals = composer.currentCompositionLocalMap
            val shelvesMaterialized = composer.materialize(shelvesModifier)
            // The shelves column fills the width and keeps the outer column's arrangement and
            // alignment.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(shelvesPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(shelvesLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != shelvesKeyHash) {
                composer.updateRememberedValue(shelvesKeyHash); composer.apply(shelvesKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(shelvesMaterialized, setModifier)
            val shelves = this.shelves
            if (shelves == null) {
                composer.startReplaceGroup(-705818082)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-705818081)
                // For each shelf, a title, a carousel and a spacer are emitted, in list order.
                for (shelf in shelves) {
                    (@Composable { SubtitleText(shelf.title) } as (Composer, Int) -> Unit)(composer, 0)
                    val shelfProducts = shelf.products
                    val shelfTitle = shelf.title
                    val onShelfShown = this.onShelfShown
                    // The impression callback captures the shelf, so it is rebuilt when either the
                    // handler or the shelf instance changes.
                    val shownChanged = composer.changed(onShelfShown) or composer.changedInstance(shelf)
                    var shownCallback = composer.rememberedValue()
                    if (shownChanged || shownCallback === empty) {
                        shownCallback = ShelfImpressionLambda(onShelfShown, shelf, 0)
                        composer.updateRememberedValue(shownCallback)
                    }
                    // The impression modifier is keyed by the shelf title and passes that title to
                    // the cached callback.
                    val shelfModifier = modifier.trackImpression(shelfTitle) { (shownCallback as Function1<Any?, Any?>)(shelfTitle) }
                    val onShelfItemClick = this.onShelfItemClick
                    // The item-click callback is cached per shelf in the same way as the
                    // impression callback, using the shelf and onShelfItemClick as its inputs.
                    val clickChanged = composer.changed(onShelfItemClick) or composer.changedInstance(shelf)
                    var clickCallback = composer.rememberedValue()
                    if (clickChanged || clickCallback === empty) {
                        clickCallback = ShelfItemLambda(onShelfItemClick, shelf, 0)
                        composer.updateRememberedValue(clickCallback)
                    }
                    (@Composable { ProductCarousel(
                        shelfProducts, clickCallback as (ProductSearch) -> Unit, shelfModifier,
                        onShelfProductClick as (ProductSearch) -> Unit, onShelfProductAction as (ProductSearch) -> Unit, onShelfProductFavorite as (ProductSearch) -> Unit
                    ) } as (Composer, Int) -> Unit)(composer, 0)
                    Spacers.vertical(0, 3, null, composer, false)
                }
                composer.endReplaceGroup()
            }
            // This closes the shelves column, the last node opened in this content.
            composer.endNode()
        } else {
            // When execution is skipped, the previous output of this whole group is kept
            // unchanged.
            composer.skipToGroupEnd()
        }
    }
}
