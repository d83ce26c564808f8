package app.product.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.analytics2.AnalyticsEvent2
import app.productcard.ProductCard
import app.scroll.BannerType
import app.ui.components.SectionTitle
import app.ui.loading.LoadingIndicator
import shop.model.AppResult
import shop.model.Banner2
import shop.model.HomeStructure
import shop.model.Paginated
import shop.model.ProductSearch
import shop.model.Showcase

/**
 * The listing grid's items (missing altogether; written from its call in [ProductScreenContent]): the [showcases]
 * (each reported once, their products as cells: a tap opens the product), then the [rows] of products, two to a
 * row through [ItemListContent] (a tap opens the product with its place; the heart removes a wished product, adds
 * another for a customer with a wish list ([wishlistEnabled]), else keeps it as the pending product and runs
 * [onPendingDone]), each row followed by the [suggestions] that [suggestionSlots] places after it (each reported once,
 * a tap hands it on), and the next page's indicator while it loads ([nextPageLoading]).
 */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.productListItems(
    banner: HomeStructure?,
    title: String,
    showcases: List<Showcase>?,
    browseState: Paginated<*>?,
    rows: List<List<Any?>>,
    nextPageLoading: Boolean,
    resultCountText: String,
    onFilterToggle: ((String) -> Unit)?,
    onSortSelect: ((String) -> Unit)?,
    wishlistEnabled: Boolean,
    onAddToWishlistClick: (String) -> Unit,
    setPendingWishlistProduct: (String) -> Unit,
    onPendingDone: (() -> Unit)?,
    onRemoveFromWishlistClick: (String) -> Unit,
    onRedirect: (String) -> Unit,
    brandsState: AppResult,
    onBrandClick: (String) -> Unit,
    showcaseStates: Map<String, Any>,
    onRetryShowcaseClick: (String) -> Unit,
    onSlotProductClick: (String) -> Unit,
    onRetryBrandsClick: () -> Unit,
    onAnalyticsClick: (AnalyticsEvent2) -> Unit,
    onSlotShowcaseImpression: (Showcase) -> Unit,
    onProductImpression: (ProductSearch) -> Unit,
    onBannerSelect: (Banner2, BannerType, Int?) -> Unit,
    onSlotBannerImpression: (Banner2, BannerType, Int?) -> Unit,
    isInWishlist: (String) -> Boolean,
    suggestionSlots: Map<Int, List<Int>>,
    density: Density,
    showEmpty: Boolean,
    onProductClick: (String, Int, String?) -> Unit,
    showSlots: Boolean,
    rowHeight: MutableState<Dp>,
    suggestions: List<String>,
    onSuggestionClick: (String) -> Unit,
    onSuggestionImpression: (String) -> Unit,
    onSuggestionDismiss: (String) -> Unit,
) {
    val key = { product: ProductSearch -> product.variantId ?: product.id }
    showcases.orEmpty().forEach { showcase ->
        item {
            LaunchedEffect(showcase) { onSlotShowcaseImpression(showcase) }
            SectionTitle(showcase.title)
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                showcase.products.forEach { product ->
                    LaunchedEffect(product) { onProductImpression(product) }
                    ProductCard(160.dp, product.isAdProduct, product, false, { onSlotProductClick(it.masterId) }, null,
                        null, null, false, null)
                }
            }
        }
    }
    rows.forEachIndexed { index, row ->
        item {
            val content = ItemListContent(
                row.filterIsInstance<ProductSearch>(), index, density, onProductImpression, true, wishlistEnabled,
                isInWishlist, { onAddToWishlistClick(key(it)) }, { setPendingWishlistProduct(key(it)) },
                { onPendingDone?.invoke() }, { onRemoveFromWishlistClick(key(it)) }, browseState,
                { product, position, source -> onProductClick(product.masterId, position, source) }, showSlots, rowHeight,
            )
            with(content) { invoke() }
        }
        suggestionSlots[index].orEmpty().forEach { slot ->
            val suggestion = suggestions[slot]
            item {
                LaunchedEffect(suggestion) { onSuggestionImpression(suggestion) }
                AssistChip(onClick = { onSuggestionClick(suggestion) }, label = { Text(suggestion) })
            }
        }
    }
    if (nextPageLoading) item { LoadingIndicator() }
}
