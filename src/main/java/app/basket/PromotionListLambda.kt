/*
 * Provides a composable lambda that, in mode 0, renders the single prize at the index of the
 * IndexedItem passed as scope, with a remembered click action. In any other mode it renders the
 * whole prize list. Both paths pass expanded, selectedIndex and maxCount through unchanged.
 */
package app.basket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.list.IndexedItem
import checkout.ActionRunner
import shop.model.LoyaltyPrize

class PromotionListLambda(
    val list: List<LoyaltyPrize>,
    val onClick: Function1<LoyaltyPrize, Unit>,
    val expanded: Boolean,
    val selectedIndex: Int,
    val maxCount: Int,
    val mode: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        when (mode) {
            0 -> {
                val item = list[(scope as IndexedItem).index]
                // Keyed on onClick and item, so the runner is rebuilt whenever either of them
                // changes.
                val clickAction = remember(onClick, item) { ActionRunner(6, onClick, item) }
                BasketComposables.LoyaltyPrizeItem(item, clickAction, expanded, selectedIndex, maxCount, null)
            }
            else -> {
                BasketComposables.LoyaltyPrizeList(list, onClick, expanded, selectedIndex, maxCount, null)
            }
        }
    }
}
