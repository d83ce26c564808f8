package app.di

import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.auth2.BooleanStateHolder
import app.deeplinks.DeeplinkApi
import app.deeplinks.DeeplinkRepository
import app.permission.LocationPermissionState
import appsettings.SettingsRepository
import javax.inject.Provider

class ServiceProvider(
    @JvmField val component: AppComponent,
    @JvmField val module: FeatureComponent,
    @JvmField val index: Int
) : Provider<Any> {
    /** Creates the dependency selected by [index]. */
    override fun get(): Any {
        // Each branch calls a constructor, so every get() returns a new top-level object. The `as`
        // casts are checked only at run time. If a provider yields another type, or null, get()
        // throws at that cast instead of passing a wrong value on. Constructor arguments are
        // positional and many share a type, so a reordered argument can compile and still wire the
        // wrong object. An index outside 0 to 51 reaches the else branch and throws AssertionError
        // with the index as its message; for example, 52 gives "52".
        return when (index) {
            // LaunchViewModel (the launch screen's) takes the Android context straight from
            // component.coreModule rather than from a provider.
            43 -> LaunchViewModel(
                component.coreModule.context,
                component.analyticsServiceProvider.get() as AnalyticsTracker,
                component.settingsRepositoryProvider.get() as SettingsRepository,
                component.provider30.get() as LocationPermissionState,
                component.requestInterceptorProvider.get() as BooleanStateHolder,
                component.provider29.get() as AnalyticsTracker2,
                DeeplinkRepository(component.localStoreProvider.get() as DeeplinkApi),
            )

            else -> throw AssertionError(index)
        }
    }
}
