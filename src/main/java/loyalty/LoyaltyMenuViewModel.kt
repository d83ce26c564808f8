/*
 * Holds a menu data source and a Compose state for the menu that starts as null.
 */
package loyalty

import androidx.lifecycle.ViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import menu.MenuLocalDataSource

class LoyaltyMenuViewModel(
    val menuLocalDataSource: MenuLocalDataSource,
) : ViewModel() {
    val menuState: MutableState<Any?> = mutableStateOf(null)
}
