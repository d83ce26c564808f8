package app.home

import ads.AdBanner
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.scroll.BannerType
import app.ui.spacing.SpacedBox
import shop.model.AppResult
import shop.model.Banner2
import shop.model.ComponentItem
import shop.model.ProductSearch
import shop.model.Redirect2
import shop.model.Showcase

/**
 * Scroll content that renders every landing page component in order. The parameters' types are
 * those of the component they are handed to: [onComponentClick] opens a redirect,
 * [onShowcaseOpen] hears a showcase shown, [showcaseData] and [componentData] are the showcases'
 * and the ads slots' states, [onRetry] tracks a tap (a slot's and a product's),
 * [onSearchQueryChange] opens a product, [onRetrySearch], [onClearSearch] and [onPlacement] are a
 * sponsored banner's click, impression and view, [itemContent] and [footerContent] a banner's
 * select and view; [isShuffleFilter] turns the cards' wishlist toggles on. No component reads
 * [layoutState].
 */
class ShowcaseListContent(
    val components: ArrayList<ComponentItem>,
    val onComponentClick: (Redirect2) -> Unit,
    val appResult: AppResult?,
    val onShowcaseOpen: (Showcase) -> Unit,
    val showcaseData: Map<String, AppResult>,
    val componentData: Map<String, AppResult>,
    val onRetry: (Any) -> Unit,
    val onSearchQueryChange: (ProductSearch) -> Unit,
    val onBack: () -> Unit,
    val onRetrySearch: (AdBanner) -> Unit,
    val onClearSearch: (AdBanner) -> Unit,
    val onPlacement: (AdBanner) -> Unit,
    val itemContent: (Banner2, BannerType, Int) -> Unit,
    val footerContent: (Banner2, BannerType, Int) -> Unit,
    val layoutState: Any?,
    val isShuffleFilter: Boolean,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Items render in list order; an empty list renders nothing.
        for (item in components) {
            // A fresh value is made for each item rather than shared across items; the three
            // default handlers (the cards' wishlist add, remove and pending) do nothing. onRetry is
            // passed in two argument positions.
            ComponentItemContent(
                item, onComponentClick, appResult, onShowcaseOpen, showcaseData, componentData, emptyMap(),
                onRetry, onSearchQueryChange, onBack, onRetrySearch, onClearSearch, onPlacement,
                itemContent, footerContent, onRetry,
                onWishlistAdd = {}, onWishlistRemove = {}, onWishlistPending = {}, isInWishlist = null,
                wishlistEnabled = isShuffleFilter,
            )
            SpacedBox()
        }
    }
}
