/*
 * Builds the product screen's lazy list by adding items to the LazyListBuilder in a fixed order: a
 * header, an optional banner, a titled section of rows, the product groups with sponsored banners
 * placed after them, and a trailing loading indicator. Each item is a ComposableContent that wraps
 * a small lambda object capturing the constructor values it needs, so this class decides only
 * which items exist and what keys they get. The product groups, the sponsored banners and the
 * indicator all appear only when listing is non-null.
 */
package app.product.ui

import app.account.ContentLambda
import app.account.HeaderLambda
import app.ads.SponsoredBanner
import app.catalog.ZenlerixBanner
import app.catalog.ListingConfig
import app.catalog.ProductItem
import app.catalog.ProductListing
import app.composable.ComposableContent
import app.compose.ValueState
import app.lazylist.LazyListBuilder
import app.payment.ScreenLambda
import app.unit.UnitDensity
import app.util.ComposeHelpers

/** Builds the lazy column of the product screen: header, banners, product groups and paging indicator. */
class LazyListContent(
    val zenlerixBanner: ZenlerixBanner?,
    val sectionTitle: String?,
    val sectionItems: List<*>?,
    val listing: ProductListing?,
    val productGroups: List<*>?,
    val hasMore: Boolean,
    val headerTitle: String?,
    val onBannerClick: Function1<*, *>?,
    val onBannerVisible: Function1<*, *>?,
    val isLoading: Boolean,
    val onProductClick: Function1<*, *>?,
    val onAddToBasket: Function1<*, *>?,
    val onOpenFilters: Function0<*>?,
    val onToggleWishlist: Function1<*, *>?,
    val onProductVisible: Function1<*, *>?,
    val config: ListingConfig?,
    val onVariantSelect: Function1<*, *>?,
    val wishlistStates: Map<*, *>?,
    val onQuantityChange: Function1<*, *>?,
    val onRemove: Function1<*, *>?,
    val onRetry: Function0<*>?,
    val onShare: Function1<*, *>?,
    val onCompare: Function1<*, *>?,
    val onProductImpression: Function1<*, *>?,
    val itemDecoration: Function3<*, *, *, *>?,
    val itemBadge: Function3<*, *, *, *>?,
    val onColorSelect: Function1<*, *>?,
    val bannersByGroup: Map<Int, *>?,
    val density: UnitDensity?,
    val isGrid: Boolean,
    val groupFooter: Function3<*, *, *, *>?,
    val showRatings: Boolean,
    val gridState: ValueState?,
    val sponsoredBanners: List<*>?,
    val onBannerImpression: Function1<*, *>?,
    val onBannerClose: Function1<*, *>?,
    val onBannerAction: Function1<*, *>?
) : Function1<LazyListBuilder, Unit> {

    override fun invoke(scope: LazyListBuilder) {
        // The header item has no key and is always added first.
        LazyListBuilder.item(scope, null, ComposableContent(true, 690763598, HeaderLambda(headerTitle, 2)), 3)

        val banner = zenlerixBanner
        // The banner item uses a fixed key, so at most one such banner is added.
        if (banner != null) {
            val bannerContent = ContentLambda(banner, onBannerClick, onBannerVisible, 4)
            LazyListBuilder.item(scope, "zenlerix-banner", ComposableContent(true, -611108077, bannerContent), 2)
        }

        val title = sectionTitle
        // A null or blank title skips both the section header and its rows.
        if (title != null && !title.isBlank()) {
            LazyListBuilder.item(scope, null, ComposableContent(true, -974190020, HeaderLambda(title, 3)), 3)
            val items = sectionItems
            if (items != null) {
                val size = items.size
                // items adds one row per entry of sectionItems, and all of them share one
                // ProductRowContent that receives the whole list. ListItemGetterLambda, built from
                // the same list with mode 0, is passed as the third argument.
                val keyGetter = ListItemGetterLambda(items, 0)
                val rowContent = ProductRowContent(
                    items, isLoading, onProductClick, onAddToBasket, onOpenFilters, onToggleWishlist,
                    onProductVisible, config, onVariantSelect, wishlistStates, onQuantityChange, onRemove, onRetry,
                    onShare, onCompare, onProductImpression, itemDecoration, itemBadge, onColorSelect
                )
                scope.items(size, null, keyGetter, ComposableContent(true, 802480018, rowContent))
            }
        }

        val currentListing = listing
        if (currentListing != null) {
            // productGroups and bannersByGroup must be non-null whenever listing is, or the !!
            // operators throw. Each group must be a non-empty list whose first element is a
            // ProductItem.
            productGroups!!.forEachIndexed { index, element ->
                val group = element as List<*>
                // The key joins the group index and the id of the group's first product; index 2
                // with id 15 gives "2-15".
                val key = index.toString() + "-" + (group.first() as ProductItem).id
                val groupContent = ItemListContent(
                    group, index, density, onProductImpression, isGrid, isLoading, onColorSelect, onProductClick,
                    onAddToBasket, onOpenFilters, onToggleWishlist, currentListing, groupFooter, showRatings,
                    gridState
                )
                LazyListBuilder.item(scope, key, ComposableContent(true, -1206535742, groupContent), 2)
                // Sponsored banners placed after this group, by index into sponsoredBanners
                val bannerIndexes = bannersByGroup!!.get(index) as List<*>?
                if (bannerIndexes != null) {
                    for (entry in bannerIndexes) {
                        // Each entry must be a Number, and its value must be a valid index into
                        // sponsoredBanners, or get throws.
                        val bannerIndex = (entry as Number).toInt()
                        val sponsored = sponsoredBanners!!.get(bannerIndex) as SponsoredBanner?
                        val bannerKey = ComposeHelpers.prefixed(bannerIndex, "sponsored-banner-")
                        val sponsoredContent = ScreenLambda(
                            sponsored, onBannerImpression, onProductVisible, onBannerClose, onBannerAction, 1
                        )
                        LazyListBuilder.item(scope, bannerKey, ComposableContent(true, -1173446647, sponsoredContent), 2)
                    }
                }
            }
        }

        // The loading indicator is appended as the last item, only while a listing exists and
        // hasMore is true.
        if (currentListing != null && hasMore) {
            LazyListBuilder.item(scope, "loading-more-indicator", ProductScreenComposables.loadingIndicator, 2)
        }
    }
}
