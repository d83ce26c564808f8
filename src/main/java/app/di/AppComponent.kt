/*
 * Builds the application-level object graph as a long list of provider fields, each obtained from
 * Providers.cached with this component and a distinct integer index, plus one provider whose
 * target is set later in the init block. Kotlin assigns the fields and runs the init block in the
 * order they are written. So each Providers.cached call receives this while every field declared
 * below it is still unassigned. The component also hands out builders for the service and retained
 * components, each of which receives a reference back to this instance. On every call to
 * createRequestHelper it wraps the settings repository provider's result, cast to
 * SettingsRepository, in a new SettingsItemsProvider.
 */
package app.di

import android.app.Service
import app.navigation4.NavigatorEntryPoint
import app.settings.SettingsItemsProvider
import app.task.CoreModule
import appsettings.SettingsRepository
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint as ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DelegateFactory as DelegateProvider

/**
 * Holds every app-scoped provider and serves the builder and navigator entry points it implements,
 * with coreModule kept as a public field. Components built through the two builders below each
 * receive this same instance as their parent reference.
 */
class AppComponent(
    @JvmField val coreModule: CoreModule,
) :
    ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentBuilderEntryPoint,
    NavigatorEntryPoint,
    GeneratedComponent {

    /**
     * Refers to the component itself; it is assigned first, so it is already set when any later
     * Providers.cached call runs.
     */
    @JvmField val self: AppComponent = this
    /**
     * Fields are not in index order: this one is declared first yet takes index 3. Across the
     * class every index from 0 through 93 is passed to Providers.cached exactly once. A new
     * provider therefore needs an index that is not yet used, and declaration order and index
     * order must be tracked separately when editing.
     */
    @JvmField val localDataSourceProvider: CachedProvider = Providers.cached(this, 3)
    @JvmField val provider2: CachedProvider = Providers.cached(this, 2)
    @JvmField val listLocalProvider: CachedProvider = Providers.cached(this, 1)
    @JvmField val provider5: CachedProvider = Providers.cached(this, 5)
    @JvmField val provider4: CachedProvider = Providers.cached(this, 4)
    @JvmField val provider0: CachedProvider = Providers.cached(this, 0)
    @JvmField val provider9: CachedProvider = Providers.cached(this, 9)
    /**
     * Created empty so that it exists before its target. DelegateFactory forwards get() to the
     * delegate installed in the init block and throws if get() is called before one is set.
     */
    @JvmField val httpSessionProvider: DelegateProvider<Any> = DelegateProvider()
    /**
     * This and the following fields up to accountLocalProvider are created after
     * httpSessionProvider but before the init block, while the session provider still has no
     * delegate. A get() on it during their construction would throw.
     */
    @JvmField val provider11: CachedProvider = Providers.cached(this, 11)
    @JvmField val provider10: CachedProvider = Providers.cached(this, 10)
    @JvmField val provider8: CachedProvider = Providers.cached(this, 8)
    @JvmField val httpProvider: CachedProvider = Providers.cached(this, 7)
    @JvmField val provider14: CachedProvider = Providers.cached(this, 14)
    @JvmField val provider13: CachedProvider = Providers.cached(this, 13)
    @JvmField val middlewareHttpProvider: CachedProvider = Providers.cached(this, 12)
    @JvmField val loginHttpProvider: CachedProvider = Providers.cached(this, 15)
    @JvmField val provider17: CachedProvider = Providers.cached(this, 17)
    @JvmField val basketLocalProvider: CachedProvider = Providers.cached(this, 18)
    @JvmField val httpConfigProvider: CachedProvider = Providers.cached(this, 19)
    @JvmField val provider21: CachedProvider = Providers.cached(this, 21)
    /**
     * Read by createRequestHelper, which casts its result to SettingsRepository; a value of any
     * other type fails there with ClassCastException.
     */
    @JvmField val settingsRepositoryProvider: CachedProvider = Providers.cached(this, 20)
    @JvmField val basketRepositoryProvider: CachedProvider = Providers.cached(this, 16)
    @JvmField val requestInterceptorProvider: CachedProvider = Providers.cached(this, 22)
    @JvmField val provider23: CachedProvider = Providers.cached(this, 23)
    @JvmField val remoteSourceProvider: CachedProvider = Providers.cached(this, 24)
    @JvmField val accountLocalProvider: CachedProvider = Providers.cached(this, 25)

    /**
     * Sits between the two groups of fields, so every provider declared below is created only
     * after the session provider already forwards to its delegate.
     */
    init {
        // The session provider's delegate may be installed only once; a second install throws.
        // Index 6 is used only here, which fills the gap between provider5 and httpProvider (index
        // 7).
        DelegateProvider.setDelegate(httpSessionProvider, Providers.cached(this, 6))
    }

    /**
     * First field assigned after the session provider has its delegate. From here to the end of
     * the list, declaration order again departs from index order, as couponRepositoryProvider (33)
     * shows by coming after provider37.
     */
    @JvmField val localStoreProvider: CachedProvider = Providers.cached(this, 26)
    @JvmField val provider27: CachedProvider = Providers.cached(this, 27)
    @JvmField val provider28: CachedProvider = Providers.cached(this, 28)
    @JvmField val provider29: CachedProvider = Providers.cached(this, 29)
    @JvmField val provider30: CachedProvider = Providers.cached(this, 30)
    @JvmField val provider31: CachedProvider = Providers.cached(this, 31)
    @JvmField val provider32: CachedProvider = Providers.cached(this, 32)
    @JvmField val provider34: CachedProvider = Providers.cached(this, 34)
    @JvmField val provider36: CachedProvider = Providers.cached(this, 36)
    @JvmField val provider35: CachedProvider = Providers.cached(this, 35)
    @JvmField val provider37: CachedProvider = Providers.cached(this, 37)
    /**
     * Declared after indices 34 through 37 although its own index is 33.
     */
    @JvmField val couponRepositoryProvider: CachedProvider = Providers.cached(this, 33)
    @JvmField val provider39: CachedProvider = Providers.cached(this, 39)
    @JvmField val provider40: CachedProvider = Providers.cached(this, 40)
    @JvmField val catalogSourceProvider: CachedProvider = Providers.cached(this, 38)
    @JvmField val provider42: CachedProvider = Providers.cached(this, 42)
    @JvmField val provider45: CachedProvider = Providers.cached(this, 45)
    @JvmField val vtexAnalyticsHttpProvider: CachedProvider = Providers.cached(this, 44)
    @JvmField val adsLocalDataSourceProvider: CachedProvider = Providers.cached(this, 46)
    @JvmField val analyticsServiceProvider: CachedProvider = Providers.cached(this, 43)
    @JvmField val provider47: CachedProvider = Providers.cached(this, 47)
    @JvmField val loyaltyRepositoryProvider: CachedProvider = Providers.cached(this, 41)
    @JvmField val categoryRepositoryProvider: CachedProvider = Providers.cached(this, 48)
    @JvmField val bannerRepositoryProvider: CachedProvider = Providers.cached(this, 49)
    @JvmField val orderApiProvider: CachedProvider = Providers.cached(this, 50)
    @JvmField val orderLocalProvider: CachedProvider = Providers.cached(this, 51)
    @JvmField val orderHttpServiceProvider: CachedProvider = Providers.cached(this, 52)
    @JvmField val provider54: CachedProvider = Providers.cached(this, 54)
    @JvmField val provider53: CachedProvider = Providers.cached(this, 53)
    @JvmField val remoteConfigProvider: CachedProvider = Providers.cached(this, 55)
    @JvmField val promotionClickRepositoryProvider: CachedProvider = Providers.cached(this, 56)
    @JvmField val provider57: CachedProvider = Providers.cached(this, 57)
    @JvmField val provider58: CachedProvider = Providers.cached(this, 58)
    @JvmField val shoppingListHttpProvider: CachedProvider = Providers.cached(this, 59)
    @JvmField val shoppingListDaoProvider: CachedProvider = Providers.cached(this, 60)
    @JvmField val provider62: CachedProvider = Providers.cached(this, 62)
    @JvmField val homeRepositoryProvider: CachedProvider = Providers.cached(this, 61)
    @JvmField val promotionHttpProvider: CachedProvider = Providers.cached(this, 63)
    @JvmField val provider64: CachedProvider = Providers.cached(this, 64)
    @JvmField val provider66: CachedProvider = Providers.cached(this, 66)
    @JvmField val provider65: CachedProvider = Providers.cached(this, 65)
    @JvmField val provider67: CachedProvider = Providers.cached(this, 67)
    @JvmField val provider68: CachedProvider = Providers.cached(this, 68)
    @JvmField val provider71: CachedProvider = Providers.cached(this, 71)
    @JvmField val provider70: CachedProvider = Providers.cached(this, 70)
    @JvmField val adsRepositoryProvider: CachedProvider = Providers.cached(this, 69)
    @JvmField val provider73: CachedProvider = Providers.cached(this, 73)
    @JvmField val provider74: CachedProvider = Providers.cached(this, 74)
    @JvmField val provider72: CachedProvider = Providers.cached(this, 72)
    @JvmField val provider76: CachedProvider = Providers.cached(this, 76)
    @JvmField val provider77: CachedProvider = Providers.cached(this, 77)
    @JvmField val storeRepositoryProvider: CachedProvider = Providers.cached(this, 75)
    @JvmField val favoritesRepositoryProvider: CachedProvider = Providers.cached(this, 78)
    @JvmField val provider79: CachedProvider = Providers.cached(this, 79)
    @JvmField val provider80: CachedProvider = Providers.cached(this, 80)
    @JvmField val listHttpProvider: CachedProvider = Providers.cached(this, 81)
    @JvmField val provider82: CachedProvider = Providers.cached(this, 82)
    @JvmField val provider83: CachedProvider = Providers.cached(this, 83)
    @JvmField val provider85: CachedProvider = Providers.cached(this, 85)
    @JvmField val contentHttpProvider: CachedProvider = Providers.cached(this, 84)
    @JvmField val provider86: CachedProvider = Providers.cached(this, 86)
    @JvmField val provider87: CachedProvider = Providers.cached(this, 87)
    @JvmField val provider89: CachedProvider = Providers.cached(this, 89)
    @JvmField val provider88: CachedProvider = Providers.cached(this, 88)
    @JvmField val provider91: CachedProvider = Providers.cached(this, 91)
    @JvmField val provider90: CachedProvider = Providers.cached(this, 90)
    @JvmField val provider93: CachedProvider = Providers.cached(this, 93)
    /**
     * Last provider assigned, after provider93. Moving any of these lines changes which fields are
     * still unassigned when each Providers.cached call receives this.
     */
    @JvmField val provider92: CachedProvider = Providers.cached(this, 92)

    /** The service component (NotificationService's), built for each service. */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        // The service instance is ignored and the builder returns itself, so the built component
        // carries no per-service state.
        override fun service(service: Service): ServiceComponentBuilder = this
        // Each build call constructs a new InjectedComponent holding this AppComponent.
        override fun build(): ServiceComponent = InjectedComponent(this@AppComponent)
    }

    /** The component kept across an activity's configuration changes. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        // The SavedStateHandleHolder is ignored and the builder returns itself, so nothing from
        // the holder reaches the built component.
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
        // Each build call constructs a new ScopedComponent tied to this AppComponent.
        override fun build(): ActivityRetainedComponent = ScopedComponent(this@AppComponent)
    }

    /** The settings' feature flags, for the shopping navigator (NavigatorEntryPoint). */
    override fun createRequestHelper(): SettingsItemsProvider =
        SettingsItemsProvider(settingsRepositoryProvider.get() as SettingsRepository)
}
