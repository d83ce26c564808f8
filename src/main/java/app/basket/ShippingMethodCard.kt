/*
 * Builds item content lambdas for a lazy shipping method list. Each lambda receives an item index,
 * so the index must be within methods or methods[index] throws. A method counts as selected when
 * its shippingMethodId equals selectedId, so a null selectedId selects no method whose id is set.
 * Free methods get an empty price prefix and paid ones get "+ ", and disabled turns off clicks on
 * every card. The two builders differ only in how they expose selection and in which row they
 * render.
 */
package app.basket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import shop.model.ShippingMethod
import pricing.isFree
import app.ui.components.SelectableCard as SelectableItem

/**
 * Item content for a shipping method list; the card's test tag reflects the selection.
 */
internal fun shippingMethodCardItem(
    methods: List<ShippingMethod>,
    selectedId: String?,
    disabled: Boolean,
    onMethodSelected: (ShippingMethod) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val method = methods[index]
    val isSelected = selectedId == method.shippingMethodId
    val pricePrefix = if (method.isFree()) "" else "+ "

    SelectableItem(
        selected = isSelected,
        onClick = { onMethodSelected(method) },
        modifier = Modifier.testTag(
            if (isSelected) "shipping_delivery_method_card_selected"
            else "shipping_delivery_method_card"
        ),
        enabled = !disabled,
    ) {
        // A paid method's price is shown after "+ ", while a free method shows no prefix before
        // its free label.
        ShippingMethodRow(
            method = method,
            pricePrefix = pricePrefix,
        )
    }
}

/**
 * Item content for a shipping method list; the card merges its semantics and exposes the selection.
 */
internal fun shippingMethodListItem(
    methods: List<ShippingMethod>,
    selectedId: String?,
    disabled: Boolean,
    onMethodSelected: (ShippingMethod) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val method = methods[index]
    val isSelected = selectedId == method.shippingMethodId
    val pricePrefix = if (method.isFree()) "" else "+ "

    SelectableItem(
        selected = isSelected,
        onClick = { onMethodSelected(method) },
        modifier = Modifier.semantics(mergeDescendants = true) { selected = isSelected },
        enabled = !disabled,
    ) {
        // This row has no test tags, so selection here is visible only through the merged selected
        // semantics on the card.
        ShippingMethodListRow(
            method = method,
            pricePrefix = pricePrefix,
        )
    }
}
