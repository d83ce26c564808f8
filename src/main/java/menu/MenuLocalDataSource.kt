package menu

import app.membership.LoyaltyMenuApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.membership.LoyaltyMenuResponse
import shop.model.LoyaltyMenuItem

/**
 * The loyalty menu (levels, benefits and the "how it works" items): read from the backend once,
 * then kept for the loyalty screen and its menu.
 */
class MenuLocalDataSource(private val loyaltyMenuApi: LoyaltyMenuApi) {
    private var menu: LoyaltyMenuResponse? = null

    /**
     * The menu item picked on the loyalty screen (`selectMenuItem`), until the menu route takes it (`InAppActionLambda`
     * kind 3). The code reads this source as `app.loyalty.data.LoyaltyMenuState` (declared nowhere): the loyalty view
     * model's `menuSelection` (`selectedItem`), the menu view model's `menuDataSource` (`state`); both view models hold
     * the one the loyalty state holder keeps (DI).
     */
    val state: MutableState<LoyaltyMenuItem?> = mutableStateOf(null)

    suspend fun getMenu(): LoyaltyMenuResponse = menu ?: loyaltyMenuApi.fetchMenu().also { menu = it }
}
