/*
 * Renders a list of home components: one ComponentRenderer per item, each followed by a spacer,
 * then a single trailing call. For each item it builds three click handlers from the progress flag
 * and passes every other constructor callback and map straight through. The trailing call runs
 * once, after all components.
 */
package app.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.analytics2.AnalyticsEvent
import app.model.BrandSearchState
import app.ui.spacing.SpacedBox
import shop.model.AppResult
import shop.model.ComponentItem

class ShowcaseScrollContent(
    private val banners: ArrayList<ComponentItem>,
    private val onError: Boolean,
    private val loading: () -> Unit,
    private val onScrollEnd: () -> Unit,
    private val onSortClick: () -> Unit,
    private val onScroll: () -> Unit,
    private val onFilterClick: () -> Unit,
    private val progress: Boolean,
    private val subtitle: (BrandSearchState) -> Unit,
    private val scrollState: (Any?) -> Unit,
    private val onItemClick: () -> Unit,
    private val onProductClick: (AnalyticsEvent) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val appResult: AppResult,
    private val onBack: (String) -> Unit,
    private val styleVariant: Map<*, *>,
    private val itemContent: Map<*, *>,
    private val category: Map<*, *>,
    private val compose: (String) -> Unit,
    private val header: (String) -> Unit,
    private val onProductClickCategory: () -> Unit,
    private val onBrandClick: (String) -> Unit,
    private val onBannerTextClick: (String) -> Unit,
    private val onLogout: (String) -> Unit,
    private val onDirectionScroll: (Any?, Any?, Any?) -> Unit,
    private val onBannerImpression: (Any?, Any?, Any?) -> Unit,
    private val onComponentAction: (Any?) -> Unit,
    private val onProductAction: (Any?) -> Unit,
    private val onBannerAction: (Any?) -> Unit,
    private val onLinkAction: (Any?) -> Unit,
    private val onToggleAction: (Any?) -> Unit
) {
    @Composable
    operator fun invoke(
        parent: ColumnScope
    ) {
        banners.forEach { banner ->
            // While loading, the given handlers are used as they are; otherwise they are wrapped.
            val primaryClick = if (progress) {
                subtitle
            } else {
                // The wrapper calls onItemClick first and then scrollState with the clicked value;
                // subtitle is never called in this branch. remember inside the loop is positional,
                // so each item keeps its own wrapper by index. It is rebuilt only when scrollState
                // or onItemClick changes.
                remember(scrollState, onItemClick) {
                    { value: BrandSearchState ->
                        onItemClick()
                        scrollState(value)
                    }
                }
            }
            val secondaryClick = if (progress) {
                onProductClick
            } else {
                // This uses the same keys as primaryClick, so the two wrappers are rebuilt
                // together. onProductClick is not used in this branch, and the event is passed on
                // to scrollState as Any?.
                remember(scrollState, onItemClick) {
                    { event: AnalyticsEvent ->
                        onItemClick()
                        scrollState(event)
                    }
                }
            }
            // progress is a key because the lambda captures it. Without that key, the remembered
            // lambda would keep the first progress value after it changes. For example, while
            // progress is true every toggle is dropped; once it turns false, a new lambda forwards
            // toggles to onToggleAction.
            val toggleHandler = remember(progress, onToggleAction) {
                { value: Any? ->
                    if (!progress) {
                        onToggleAction(value)
                    }
                }
            }
            // Arguments before onToggle are passed positionally and must stay in this order. The
            // three built handlers are passed by name.
            ComponentRenderer(
                banner,
                onLinkClick,
                appResult,
                onBack,
                styleVariant,
                itemContent,
                category,
                compose,
                header,
                onProductClickCategory,
                onBrandClick,
                onBannerTextClick,
                onLogout,
                onDirectionScroll,
                onBannerImpression,
                onComponentAction,
                onProductAction,
                onBannerAction,
                onLinkAction,
                onToggle = toggleHandler,
                onPrimaryClick = primaryClick,
                onSecondaryClick = secondaryClick
            )
            // Every component, including the last, is followed by its own spacer.
            SpacedBox()
        }
        // Runs once after the loop, not per component. It receives onError, five callbacks and a
        // final null.
        com.bumptech.glide.c_2.e(onError, loading, onScrollEnd, onSortClick, onScroll, onFilterClick, null)
    }
}
