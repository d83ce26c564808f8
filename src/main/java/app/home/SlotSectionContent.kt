/*
 * Renders one home slot section inside a ColumnScope. It shows ad banners when the slot keyed by
 * the component's adsId has any, and otherwise lists fallback showcases. Banner callbacks go into
 * bannerPager. Showcase callbacks are wrapped per showcase for impressions and product clicks,
 * then handed to ProductRow along with the per-item string callbacks.
 */
package app.home

import ads.AdBanner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.impression.trackImpression

import app.ui.components.ProductRow
import app.ui.text.TitleText as SectionTitle

import shop.model.AppResult
import shop.model.ComponentItem
import shop.model.Showcase
import shop.model.AdsShowcasesSlot as SlotComponentItem

class SlotSectionContent(
    private val slotsByKey: Map<String, AppResult>,
    private val slotSource: ComponentItem,
    private val onSlotItemClick: (AdBanner) -> Unit,
    private val onSlotItemLongClick: (AdBanner) -> Unit,
    private val onSlotAction: (AdBanner) -> Unit,
    private val onSlotSelect: (AdBanner) -> Unit,
    private val showPrices: Boolean,
    private val fallbackSlot: AppResult?,
    private val onItemTap: (Any) -> Unit,
    private val onItemDetail: (Any) -> Unit,
    private val onItemFavorite: (Any) -> Unit,
    private val onItemShare: (String) -> Boolean,
    private val onItemAddToCart: (String) -> Unit,
    private val onItemRemove: (String) -> Unit,
    private val onItemExtra: (String) -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // slotSource must be a SlotComponentItem or the cast throws. A key missing from slotsByKey
        // gives a null slot.
        val slot = slotsByKey[(slotSource as SlotComponentItem).adsId]
        // A null slot or null data both become an empty list, which sends rendering to the
        // showcase branch.
        val banners = slot?.data as List<AdBanner>? ?: emptyList()
        if (banners.isNotEmpty()) {
            // A banner tap fires onSlotItemClick and then onSlotItemLongClick. remember keeps the
            // same lambda until either callback changes.
            val onBannerClick = remember(onSlotItemClick, onSlotItemLongClick) {
                { banner: AdBanner ->
                    onSlotItemClick(banner)
                    onSlotItemLongClick(banner)
                }
            }
            bannerPager(banners, onBannerClick, onSlotAction, onSlotSelect, showPrice = showPrices)
        } else {
            // Without slot banners, the fallback showcases are listed one after another.
            val fallback = fallbackSlot?.data as List<Showcase>?
            if (fallback != null) {
                for (showcase in fallback) {
                    // Only isHighlighted == true centres the title; null or false keeps the plain
                    // Modifier.
                    val titleModifier = if (showcase.isHighlighted == true) {
                        Modifier.align(Alignment.CenterHorizontally)
                    } else {
                        Modifier
                    }
                    SectionTitle(showcase.title, titleModifier)
                    // The impression argument is discarded, and onItemTap receives the showcase
                    // itself.
                    val onImpression = remember(onItemTap, showcase) {
                        { _: Any? -> onItemTap(showcase) }
                    }
                    val productsModifier = Modifier.trackImpression(showcase.title, onImpression)
                    // By the handler's constructor order, onItemDetail receives the analytics
                    // events and onItemFavorite receives the opened product.
                    val onProductClick = remember(onItemDetail, showcase, onItemFavorite) {
                        SponsoredProductClickHandler(onItemDetail, showcase, onItemFavorite)
                    }
                    ProductRow(
                        showcase.products,
                        onProductClick,
                        productsModifier,
                        showPrices,
                        onItemShare,
                        onItemAddToCart,
                        onItemRemove,
                        onItemExtra
                    )
                }
            }
        }
    }
}
