package app.navigation4

import android.content.Context
import androidx.navigation.NavHostController as AppNavigator
import app.coroutines.suspend.SuspendBlock
import app.deeplinks.DeeplinkResponse
import app.deeplinks.DeeplinkType
import app.dispatch5.DispatchFunction
import app.home.navigateToRedirect
import app.navigation5.navigateToBrand
import app.navigation5.navigateToCategory
import app.settings.SettingsItemsProvider
import appsettings.FeatureFlag2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import kotlinx.coroutines.launch
import shop.model.Redirect2
import timber.log.Timber as AppLogger

class ShoppingNavigator(
    val navController: AppNavigator,
    val context: Context,
    val scope: CoroutineScopeHolder,
) {
    /**
     * The settings provider is created only on the first flag read, not when the navigator is
     * built.
     */
    @Suppress("UNCHECKED_CAST")
    private val serviceLazy: Lazy<SettingsItemsProvider> = lazy(DispatchFunction(this, 8) as () -> SettingsItemsProvider)

    // Any failure while reading the settings, other than cancellation, is logged and treated as "flag disabled".
    suspend fun readConstructorPlpFlag(): Boolean {
        return try {
            val list = serviceLazy.value.getSettingsItems()
            // A null settings list counts as disabled, the same as an absent flag.
            list != null && FeatureFlag2.ENABLE_CONSTRUCTOR_PLP in list
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            AppLogger.e(t, "ShoppingNavigator: failed to read ENABLE_CONSTRUCTOR_PLP")
            false
        }
    }

    /**
     * The search runs in a coroutine on the holder's scope; only brandName, brandId and sortBy are
     * forwarded, and every other slot is null.
     */
    fun launchBrandSearch(brandId: String, brandName: String, sortBy: String?) {
        scope.launch(
            block = SuspendBlock(
                this,
                brandName,
                brandId,
                null,
                null,
                sortBy,
                null,
                null
            )
        )
    }

    /**
     * Opens the screen a link names (deep links, pushes): a brand's or a category's results; a
     * link of no known type opens nothing.
     */
    fun route(link: DeeplinkResponse) {
        when (link.type) {
            DeeplinkType.BRAND -> navController.navigateToBrand(link.name, link.id)
            DeeplinkType.CATEGORY -> navController.navigateToCategory(link.id)
            null -> {}
        }
    }

    /** Opens the screen a redirect names (a banner's, an opened push's, an in-app message's). */
    fun navigate(redirect: Redirect2) = navigateToRedirect(navController, context, redirect)
}
