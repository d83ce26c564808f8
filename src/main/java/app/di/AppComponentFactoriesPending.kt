package app.di

import app.payment.RepositoryBundle
import app.settings.SettingsProvider
import app.account2.CompositeRepository
import app.account2.RemoteSource
import app.feedback.DependencyHolder
import app.ads.AdsLocalDataSource
import app.analytics3.VtexAnalyticsHttp
import appsettings.SettingsRepository
import auth2.ApiHttp
import auth2.HttpConfig
import auth2.HttpSession
import auth2.LoginHttp
import auth2.MiddlewareHttp
import app.core.RequestWrapper
import app.auth2.RequestInterceptor
import app.support.StoreAdapter
import app.deeplinks.LocalStore
import app.deeplinks.LocalStoreRepository

// The component's factories whose classes are not built yet (their parts are landing): each moves
// to AppComponentFactories.kt as soon as it compiles.

/**
 * This builds a new SettingsProvider on every call; only the repository comes from a shared
 * provider.
 */
fun AppComponent.createSettingsProvider(): SettingsProvider {
    return SettingsProvider(settingsRepositoryProvider.get() as SettingsRepository)
}

/**
 * This builds a new bundle per call, filling its five slots after construction. Until they are
 * set, the bundle holds only what RepositoryBundle(0) gives it.
 */
fun AppComponent.createCheckoutRepository(): RepositoryBundle {
    val http = httpProvider.get() as ApiHttp
    val middleware = middlewareHttpProvider.get() as MiddlewareHttp
    val login = loginHttpProvider.get() as LoginHttp
    // createRequestWrapper builds its own inner RequestWrapper. The errorMapper below is a
    // second, separate one over the same two providers.
    val requestWrapper = createRequestWrapper()
    val basketRepository = basketRepositoryProvider
    val session = httpSessionProvider
    // The provider objects themselves are passed, not their `get()` results, so the basket
    // repository and session are not resolved here.
    val errorMapper = RequestWrapper(basketRepository, session)
    val repository = RepositoryBundle(0)
    repository.first = http
    repository.second = middleware
    repository.third = login
    repository.fourth = requestWrapper
    repository.fifth = errorMapper
    return repository
}

/**
 * This builds a new CompositeRepository per call, with both parts taken from their providers
 * at call time.
 */
fun AppComponent.createRemoteRepository(): CompositeRepository {
    return CompositeRepository(remoteSourceProvider.get() as RemoteSource, httpConfigProvider.get() as HttpConfig)
}

/**
 * The LocalStore is wrapped in a fresh StoreAdapter on each call.
 */
fun AppComponent.createLocalStoreRepository(): LocalStoreRepository {
    return LocalStoreRepository(StoreAdapter(localStoreProvider.get() as LocalStore))
}

/**
 * Unlike the other factories, this one resolves the session immediately with `get()`. If the
 * DelegateProvider has no delegate by then, this call is where that surfaces.
 */
fun AppComponent.createVtexAnalyticsRepository(): CompositeRepository {
    val http = vtexAnalyticsHttpProvider.get() as VtexAnalyticsHttp
    // The HTTP client reaches CompositeRepository through a DependencyHolder, not directly.
    val httpHolder = DependencyHolder()
    httpHolder.dependency = http
    val adsLocalDataSource = adsLocalDataSourceProvider.get() as AdsLocalDataSource
    val session = httpSessionProvider.get() as HttpSession
    return CompositeRepository(httpHolder, adsLocalDataSource, session)
}
