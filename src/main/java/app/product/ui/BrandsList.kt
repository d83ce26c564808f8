package app.product.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.analytics2.AnalyticsEvent2 as AnalyticsEventType
import app.productcard.ProductCard
import app.scroll.BannerType as BannerTypeAnalytics
import app.ui.components.SectionTitle
import app.ui.loading.LoadingIndicator
import shop.model.AppResult
import shop.model.Banner2 as Banner
import shop.model.HomeStructure
import shop.model.Paginated
import shop.model.ProductSearch
import shop.model.Showcase

/**
 * The listing's products (written from its call, the state switch's content): the search's
 * [suggestions] (each reported once; a tap hands it on), the [brands] showcases (reported once,
 * their products as cells: a tap opens the product), then the products of [browseState] as the
 * app's product cell (a tap opens the product with its place; the heart removes a wished product,
 * adds another for a customer with a wish list ([showHeader]), else keeps it as the pending product
 * a log-in adds), and the next page's indicator while it loads ([showFilters]).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun BrandsList(
    browseState: Paginated<*>?,
    suggestions: List<String>,
    listState: LazyListState,
    banner: HomeStructure?,
    onFilterToggle: ((String) -> Unit)?,
    onSortSelect: ((String) -> Unit)?,
    title: String,
    brands: List<Showcase>?,
    showHeader: Boolean,
    onAddToWishlistClick: (String) -> Unit,
    setPendingWishlistProduct: (String) -> Unit,
    onHeaderClick: (() -> Unit)?,
    onRemoveFromWishlistClick: (String) -> Unit,
    onRedirect: (String) -> Unit,
    brandsState: AppResult,
    onBrandClick: (String) -> Unit,
    showcaseStates: Map<String, Any>,
    onRetryShowcaseClick: (String) -> Unit,
    onSlotProductClick: (String) -> Unit,
    onRetryBrandsClick: () -> Unit,
    onAnalyticsClick: (AnalyticsEventType) -> Unit,
    onSlotShowcaseImpression: (Showcase) -> Unit,
    onSlotProductShowcaseImpression: (ProductSearch) -> Unit,
    onBannerSelect: (Banner, BannerTypeAnalytics, Int?) -> Unit,
    onSlotBannerImpression: (Banner, BannerTypeAnalytics, Int?) -> Unit,
    isInWishlist: (String) -> Boolean,
    showEmpty: Boolean,
    onProductClick: (String, Int, String?) -> Unit,
    showSlots: Boolean,
    onSuggestionClick: (String) -> Unit,
    onSuggestionImpression: (String) -> Unit,
    onSuggestionDismiss: (String) -> Unit,
    showFilters: Boolean,
) {
    val products = browseState?.items?.filterIsInstance<ProductSearch>().orEmpty()
    val onHeart = { product: ProductSearch ->
        val id = product.masterId
        when {
            isInWishlist(id) -> onRemoveFromWishlistClick(id)
            showHeader -> onAddToWishlistClick(id)
            else -> setPendingWishlistProduct(id)
        }
    }
    LazyColumn(Modifier.testTag("listing_products"), state = listState) {
        if (suggestions.isNotEmpty()) {
            item {
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    suggestions.forEach { suggestion ->
                        LaunchedEffect(suggestion) { onSuggestionImpression(suggestion) }
                        AssistChip(onClick = { onSuggestionClick(suggestion) }, label = { Text(suggestion) })
                    }
                }
            }
        }
        brands.orEmpty().forEach { showcase ->
            item {
                LaunchedEffect(showcase) { onSlotShowcaseImpression(showcase) }
                SectionTitle(showcase.title)
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    showcase.products.forEach { product ->
                        LaunchedEffect(product) { onSlotProductShowcaseImpression(product) }
                        ProductCard(160.dp, product.isAdProduct, product, false, { onSlotProductClick(it.masterId) }, onHeart,
                            null, isInWishlist(product.masterId), false, null)
                    }
                }
            }
        }
        itemsIndexed(products) { index, product ->
            androidx.compose.foundation.layout.Column(Modifier.testTag("listing_product")) {
                ProductCard(
                    width = null,
                    sponsored = product.isAdProduct,
                    product = product,
                    includeStamps = false,
                    onPrimaryProductClick = { onProductClick(it.masterId, index, null) },
                    onSecondaryProductClick = onHeart,
                    brands = null,
                    customActionButtonEnabled = isInWishlist(product.masterId),
                    showGenericName = true,
                    jsonBackground = null,
                )
            }
        }
        if (showFilters) item { LoadingIndicator() }
    }
}
