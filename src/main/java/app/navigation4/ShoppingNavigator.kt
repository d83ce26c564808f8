package app.navigation4

import android.content.Context
import app.coroutines.scope.CoroutineLauncher
import app.coroutines.scope.CoroutineScopeHolder
import app.coroutines.suspend.SuspendBlock
import app.dispatch5.DispatchFunction
import app.logging.AppLogger
import app.settings.SettingsItemsProvider
import app.ui.navigation.AppNavigator
import shop.model.FeatureFlag2

class ShoppingNavigator(
    private val navController: AppNavigator,
    private val context: Context,
    private val scope: CoroutineScopeHolder,
) {
    /**
     * The settings provider is created only on the first flag read, not when the navigator is
     * built.
     */
    private val serviceLazy: Lazy<SettingsItemsProvider> = lazy(DispatchFunction(this, 8))

    // Any failure while reading the settings is logged and treated as "flag disabled".
    suspend fun readConstructorPlpFlag(): Boolean {
        return try {
            val list = serviceLazy.value.getSettingsItems()
            // A null settings list counts as disabled, the same as an absent flag.
            list != null && FeatureFlag2.ENABLE_CONSTRUCTOR_PLP in list
        } catch (t: Throwable) {
            AppLogger.e(t, "ShoppingNavigator: failed to read ENABLE_CONSTRUCTOR_PLP")
            false
        }
    }

    /**
     * The search runs in a coroutine on the holder's scope; only brandName, brandId and sortBy are
     * forwarded, and every other slot is null.
     */
    fun launchBrandSearch(brandId: String, brandName: String, sortBy: String) {
        CoroutineLauncher.q(
            scope,
            null,
            null,
            SuspendBlock(
                this,
                brandName,
                brandId,
                null,
                null,
                sortBy,
                null,
                null
            ),
            3
        )
    }
}
