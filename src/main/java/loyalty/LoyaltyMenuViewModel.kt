package loyalty

import androidx.lifecycle.ViewModel
import composition.ComposeOps
import composition.MutableValue
import menu.MenuLocalDataSource

class LoyaltyMenuViewModel(
    val menuLocalDataSource: MenuLocalDataSource,
) : ViewModel() {
    /**
     * This starts as null until a menu is assigned, so readers must handle the null state.
     */
    val menuState: MutableValue = ComposeOps.stateOf(null)
}
