package routing

import android.content.Context
import androidx.navigation.NavHostController
import app.deeplinks.DeeplinkResponse
import app.deeplinks.DeeplinkRepository
import app.deeplinks.DeeplinkType
import app.home.navigateToRedirect
import app.navigation5.navigateToBrand
import app.navigation5.navigateToCategory
import kotlinx.coroutines.CoroutineScope
import shop.model.Redirect2

/**
 * Opens the screens that links name (deep links, pushes, in-app messages): a brand's or a
 * category's results, found through the deep-link lookup.
 */
class CategoryNavigator(
    val navController: NavHostController,
    val context: Context,
    val scope: CoroutineScope,
    val deeplinkRepository: DeeplinkRepository? = null,
) {
    /** Opens the screen [link] names; a link of no known type opens nothing. */
    fun route(link: DeeplinkResponse) {
        when (link.type) {
            DeeplinkType.BRAND -> navController.navigateToBrand(link.name, link.id)
            DeeplinkType.CATEGORY -> navController.navigateToCategory(link.id)
            null -> {}
        }
    }

    /** Opens the screen a redirect names (app/navigation5/ResultForwarder's click on a banner or a push). */
    fun navigate(redirect: Redirect2) = navigateToRedirect(navController, context, redirect)
}
