/*
 * Composable scroll-scope content that shows the basket summary. Constructor values are passed to
 * BasketSummary, with delivery editing fixed off and the address selector fixed on. The submit
 * action is an ActionRunner that is remembered across recompositions.
 */
package checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.basket.BasketComposables
import app.coroutines2.LayoutState
import app.scroll.ScrollScope
import kotlinx.coroutines.CoroutineScope
import app.compose.i1_2
import shop.model.Basket
import shop.model.FreeShippingInfo

public final class ScrollContentLambda(
    private val address: Basket,
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val state: LayoutState,
    private val onDismiss: () -> Unit,
    private val expanded: Boolean,
    private val option: FreeShippingInfo,
    private val showDivider: Boolean,
    private val onSelected: () -> Unit,
    private val modifier: i1_2,
) {
    @Composable
    public fun ScrollScope.Content() {
        // ActionRunner is rebuilt only when address, scope, state, onDismiss or modifier change;
        // other constructor values don't create a new instance.
        val function = remember(address, scope, state, onDismiss, modifier) {
            ActionRunner(address, scope, onDismiss, state, modifier, 0)
        }
        // enabled, expanded, option, showDivider and onSelected are read fresh on each
        // recomposition. They reach BasketSummary directly rather than through the remembered
        // runner.
        BasketComposables.BasketSummary(
            address = address,
            isDeliveryOption = enabled,
            onSubmit = function,
            isEditable = expanded,
            deliveryEditable = false,
            freeShippingInfo = option,
            showAddressSelector = true,
            showNewLineInfo = showDivider,
            onCheckoutClick = onSelected,
        )
    }
}
