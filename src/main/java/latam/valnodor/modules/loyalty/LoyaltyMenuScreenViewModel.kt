/*
 * Exposes one Compose-observable menu state, null at first and settable only inside this class,
 * beside an injected menu source.
 */
package latam.valnodor.modules.loyalty

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import repository.MenuLocalDataSource

class LoyaltyMenuScreenViewModel(
    private val menuLocalDataSource: MenuLocalDataSource
) : ViewModel() {

    var menuState by mutableStateOf<Any?>(null)
        private set
}
