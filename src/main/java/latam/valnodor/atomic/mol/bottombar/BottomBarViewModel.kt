/*
 * Mirrors the basket's total quantity into a one-element Compose state list for the bottom bar's
 * badge, updated on each basket emission while the view model's scope lives.
 */
package latam.valnodor.atomic.mol.bottombar

import analytics.AnalyticsService
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketRepository
import kotlinx.coroutines.launch

class BottomBarViewModel(
    val basketRepository: BasketRepository,
    val analyticsService: AnalyticsService,
) : ViewModel() {

    val basketBadges = SnapshotStateList<Int>()

    init {
        viewModelScope.launch {
            basketRepository.basket.collect { basketInfo ->
                basketBadges.clear()
                // Clearing first keeps exactly one entry, and a null basket counts as zero.
                basketBadges.add(basketInfo?.totalQuantity ?: 0)
            }
        }
    }
}
