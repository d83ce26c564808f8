package app.livedata

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.productcard.ProductCard
import shop.model.ProductSearch
import shop.model.SlotContent

/** The listing grid's cell (missing altogether; written from its call in app/product/ui/ItemListContent.kt). */
object ComposeSupport {
    /**
     * The app's product cell for [item], at least [thumbnailSize] high (its row's measured height): a tap on the cell
     * runs [onClick]; the heart is filled when [isChecked] and runs [onActionClick] then, else [onCardClick];
     * [showWarehouseBadge] marks a sponsored product, [badgeType] is the cell's slot. [enabled] changes nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun ProductCell(
        item: ProductSearch,
        onClick: () -> Unit,
        modifier: Modifier,
        thumbnailSize: Dp,
        enabled: Boolean,
        onCardClick: ((ProductSearch) -> Unit)?,
        onActionClick: ((ProductSearch) -> Unit)?,
        isChecked: Boolean?,
        showWarehouseBadge: Boolean?,
        badgeType: SlotContent?,
    ) {
        Box(modifier.heightIn(min = thumbnailSize).clickable(onClick = onClick)) {
            ProductCard(null, showWarehouseBadge, item, false, { onClick() },
                if (isChecked == true) onActionClick else onCardClick, null, isChecked == true, true, badgeType)
        }
    }
}
