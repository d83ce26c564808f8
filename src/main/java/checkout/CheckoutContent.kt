/*
 * Lays out the checkout screen from a basket: an add-more button, the basket's promotions, an
 * optional rewards prompt, a promo header, each basket item, pickup, shipping, gift wrap and
 * vouchers, followed by recommendation showcases. The sections are shared basket composables fed
 * with the caller's state and callbacks, and this function decides which of them appear and routes
 * their events back. While laying out items it also writes the vertical position of unavailable
 * items into a MutableIntState, the same kind of value ActionRunner's branch 0 scrolls to.
 */
package checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import basket.BasketComposables as Basket
import components.SectionTitle
import impression.trackImpression
import shop.model.Basket as BasketModel
import shop.model.BasketItem
import model.Delivery
import model.Promotion
import model.Showcase
import modifiers.screenPadding
import product.ProductSectionState
import app.product.ui.ProductSections
import shared.ContentDivider
import spacing.SectionSpacer
import theme.Palette
import unnamed.ComposeSupport
import util.productCount

/**
 * Holds no state of its own, so a change shows only after the caller recomposes with new
 * arguments.
 */
@Composable
fun CheckoutContent(
    cart: BasketModel,
    onAddMore: () -> Unit,
    showSummary: Boolean,
    itemCount: Int?,
    rewards: List<Any>,
    isLoggedIn: Boolean,
    isLoyaltyMember: Boolean,
    onLoginClick: () -> Unit,
    onRewardSelect: (Any) -> Unit,
    rewardsEnabled: Boolean,
    rewardsLoading: Boolean,
    promoText: String?,
    onShowPickup: () -> Unit,
    pickupSelected: Boolean,
    shipping: Delivery,
    shippingLoading: Boolean,
    onShippingSelect: (Any) -> Unit,
    onShippingEdit: (Any) -> Unit,
    giftOptions: List<Any>?,
    giftSelected: Boolean,
    onGiftSelect: (Any) -> Unit,
    onProductClick: (BasketItem) -> Unit,
    vouchers: List<Any>,
    voucherCode: String,
    voucherLoading: Boolean,
    onVoucherChange: (String) -> Unit,
    productSectionState: ProductSectionState,
    promotionsEditable: Boolean,
    onPromotionAction: (Promotion, Any) -> Unit,
    onItemAction: (BasketItem, Any) -> Unit,
    onItemQuantityChange: (Any) -> Unit,
    unavailableItemOffset: MutableIntState,
    showcases: List<Showcase>?,
    onShowcaseAddToBag: (Any) -> Unit,
    onGuestShowcaseAction: (Any) -> Unit,
    onShowcaseAddToWishlist: (Any) -> Unit,
    onShowcaseViewed: (Showcase) -> Unit,
    onShowcaseProductClick: (Showcase, Any) -> Unit,
    onShowcaseProductView: (Any) -> Unit,
) {
    Column(modifier = Modifier.background(Palette.background, RectangleShape)) {
        Basket.AddMoreButton(cart.productCount(), onAddMore, null)
        // A null promotions list draws nothing, and promotions with an empty id are skipped;
        // quantity and removal handlers are passed as null, so these sections offer no editing
        // through them.
        cart.promotions?.forEach { promoItem ->
            if (promoItem.promotionId.isNotEmpty()) {
                Basket.PromotionSection(
                    cartItems = cart.items,
                    promotion = promoItem,
                    onCartItemQuantityChange = null,
                    onCartItemRemove = null,
                    onPromotionRemove = null,
                    showOutline = promotionsEditable,
                    onPromotionPress = { onPromotionAction(promoItem, it) },
                    onAddMoreProducts = onProductClick,
                    promotions = null
                )
            }
        }
        // A null itemCount or pointsBalance is sent as 0, so the prompt always receives numbers.
        if (showSummary) {
            Basket.LoginPromptSection(
                rewards,
                isLoggedIn,
                isLoyaltyMember,
                itemCount ?: 0,
                cart.pointsBalance ?: 0,
                null,
                null,
                null,
                onLoginClick,
                onRewardSelect,
                rewardsEnabled,
                rewardsLoading,
                null
            )
        }
        // A null promoText drops both the spacer and the header, while an empty string still draws
        // them.
        promoText?.let { text ->
            Column(modifier = Modifier.screenPadding(false)) {
                SectionSpacer(isLarge = true)
                ComposeSupport.HeaderText(text, null)
            }
        }
        for (item in cart.items) {
            // Keying by item id keeps each item's composition state, including its positioning
            // callback, with that item when items are reordered or removed.
            key(item.id) {
                SectionSpacer()
                // Remembers where an unavailable item sits so checkout can scroll to it
                val itemModifier = Modifier.onGloballyPositioned { coordinates ->
                    if (item.outOfStockDescription != null) {
                        // Each layout pass of an unavailable item overwrites the value, so with
                        // several unavailable items it holds whichever wrote last; the y is
                        // measured from the item's parent layout, so an item placed 640 px below
                        // its parent's top stores 640.
                        unavailableItemOffset.intValue = coordinates.positionInParent().y.toInt()
                    }
                }
                // The action callback is bound to this item, so onItemAction always learns which
                // item raised the event.
                Basket.ProductItem(
                    item,
                    { onItemAction(item, it) },
                    { onProductClick(item) },
                    itemModifier,
                    onProductPress = onItemQuantityChange
                )
                SectionSpacer()
            }
        }
        Basket.PickupSection(onShowPickup, pickupSelected, null)
        Basket.ShippingSection(shipping, shippingLoading, onShippingSelect, onShippingEdit, null)
        SectionSpacer()
        // A null list and an empty list both hide gift wrap together with its trailing spacer.
        if (!giftOptions.isNullOrEmpty()) {
            Basket.GiftWrapSection(
                cart.items,
                giftOptions,
                giftSelected,
                cart.giftWrapAvailable,
                onGiftSelect,
                onProductClick,
                null
            )
            SectionSpacer()
        }
        ProductSections.ProductContent(vouchers, voucherCode, voucherLoading, onVoucherChange, productSectionState, null)
        ContentDivider(null, 0f)
    }
    // This spacer and the showcase column lie outside the background Column, so they take the
    // caller's background and are stacked by the caller's layout.
    SectionSpacer(isLarge = true)
    Column(modifier = Modifier.screenPadding(false)) {
        // A null showcases list draws none; each showcase gets a title, a product slot and a
        // spacer.
        showcases?.forEach { showcase ->
            SectionTitle(title = showcase.title)
            // Guests are sent to log in instead of acting on the product directly
            val onAddToBag: (Any) -> Unit =
                if (isLoggedIn) onShowcaseAddToBag
                else { { product -> onGuestShowcaseAction(product); onLoginClick() } }
            // Wishlist taps follow the same rule as add-to-bag, so a guest's tap reports the
            // product before the login callback runs.
            val onAddToWishlist: (Any) -> Unit =
                if (isLoggedIn) onShowcaseAddToWishlist
                else { { product -> onGuestShowcaseAction(product); onLoginClick() } }
            // onShowcaseViewed runs with this showcase whenever trackImpression fires for the
            // slot, with the showcase title passed to it.
            val impressionModifier = Modifier.trackImpression(showcase.title) { onShowcaseViewed(showcase) }
            ComposeSupport.ColorSlot(
                data = showcase.products,
                onSlotSelected = { onShowcaseProductClick(showcase, it) },
                modifier = impressionModifier,
                onProductViewed = { if (isLoggedIn) onShowcaseProductView(it) },
                onAddToBag = onAddToBag,
                onAddToWishlist = onAddToWishlist
            )
            SectionSpacer()
        }
    }
    SectionSpacer()
}
