package menu

import app.membership.LoyaltyMenuApi
import app.membership.LoyaltyMenuResponse

/**
 * The loyalty menu (levels, benefits and the "how it works" items): read from the backend once,
 * then kept for the loyalty screen and its menu.
 */
class MenuLocalDataSource(private val loyaltyMenuApi: LoyaltyMenuApi) {
    private var menu: LoyaltyMenuResponse? = null

    suspend fun getMenu(): LoyaltyMenuResponse = menu ?: loyaltyMenuApi.fetchMenu().also { menu = it }
}
