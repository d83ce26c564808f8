package composesupport

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.badge.CompletedTint
import app.model.Dimens
import latam.valnodor.R
import shop.model.Pickup
import shop.model.ProductSearch
import shop.model.SlotContent
import tags.Tag

/** The product cell's tag row and slot (written from its calls). */
object ComposeSupport {

    /** The product's text tags (heaviest first, as the mapper sorts them). */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ProductTags(product: ProductSearch, modifier: Modifier?) {
        val tags = product.badges.orEmpty()
        if (tags.isEmpty()) return
        FlowRow(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
            tags.forEach { Tag(it, CompletedTint.INSTANCE) }
        }
    }

    /** The cell's slot: the pickup store a product can be collected at. */
    @Composable
    fun Slot(container: SlotContent) {
        if (container is Pickup) Tag(stringResource(R.string.product_cell_pickup_available, container.store.name), CompletedTint.INSTANCE)
    }
}
