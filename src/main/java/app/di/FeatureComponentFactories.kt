package app.di

import app.analytics.ServiceBundle
import app.expiry.StoreRepository
import app.payment.RepositoryBundle
import app.beacon.CatalogSource
import com.google.android.gms.common.internal.d0_2
import app.checkout.SettingsUseCase
import app.adapters.AdsUseCase
import app.analytics2.AnalyticsService
import app.location.FavoritesRepository
import app.membership.LoyaltyRepository
import auth.sync.BasketSessionService
import ka.SettingsAction
import kb.IndexedFactory
import kb.IndexedMapper
import app.basket.viewmodel.ProductService
import app.util3.HttpHolder
import app.account2.BannerRepository
import app.account2.CategoryRepository
import app.account2.CompositeRepository
import app.account2.HomeRepository
import app.graphics2.ListHttp
import app.graphics2.ListRepository
import app.feedback.BasketOrderUseCase
import app.feedback.DependencyHolder
import address.CouponRepository
import privacy.consent.ListLocal
import app.ads.AdsLocalDataSource
import app.ads.AdsRepository
import app.catalog.filter.ShoppingListDao
import app.catalog.filter.ShoppingListHttp
import appsettings.SettingsRepository
import promotion.PromotionClickRepository
import auth2.HttpConfig
import auth2.HttpSession
import app.review.ContentHttp
import app.result.MappedSource
import app.core.RequestWrapper
import app.support.StoreAdapter
import app.basket3.BasketLocal
import app.basket3.BasketRepository
import app.graphics2.OrderApi
import app.checkout.api.OrderHttpClient
import app.checkout.api.OrderHttpService
import app.checkout.api.OrderLocal
import app.account3.LocalDataSource
import app.brands.PromotionRepository
import media.CatalogUseCase
import app.analytics4.AccountLocal
import app.analytics2.AnalyticsTracker
import payment2.PromotionHttp
import z6.RemoteConfigSource
import zh.AdsComponent
import app.showcase.RemoteConfig

// The view-model component's factories: new objects per call, built from the app's shared providers.

/**
 * Arguments are passed in the order home repository, then loyalty repository.
 */
fun FeatureComponent.createLoyaltyService(): d0_2 {
    val app = appComponent
    return d0_2(app.homeRepositoryProvider.get() as HomeRepository, app.loyaltyRepositoryProvider.get() as LoyaltyRepository)
}

/**
 * Kotlin evaluates these arguments left to right, so the providers are resolved in this order.
 * The three IndexedMapper(14) instances are separate objects: two made here and one inside
 * createMappedSource. createCatalogService also builds a fresh d0_2 for this call alone.
 */
fun FeatureComponent.createProductService(): ProductService {
    val app = appComponent
    return ProductService(
        app.catalogSourceProvider.get() as CatalogSource,
        IndexedMapper(14),
        createMappedSource(),
        app.httpConfigProvider.get() as HttpConfig,
        MappedSource(createShoppingListRepository(), IndexedMapper(14)),
        d0_2(app.coreModule.context, createCatalogService()),
        app.analyticsServiceProvider.get() as AnalyticsService,
        app.promotionClickRepositoryProvider.get() as PromotionClickRepository,
    )
}

fun FeatureComponent.createCatalogService(): d0_2 {
    val app = appComponent
    return d0_2(app.categoryRepositoryProvider.get() as CategoryRepository, app.bannerRepositoryProvider.get() as BannerRepository)
}

/**
 * Each adapter gets its own SettingsUseCase, the variant built with 1.
 */
fun FeatureComponent.createStoreAdapter(): StoreAdapter {
    return StoreAdapter(createSettingsUseCase(), appComponent.storeRepositoryProvider.get() as StoreRepository)
}

fun FeatureComponent.createAdsUseCase(): AdsUseCase {
    return AdsUseCase(appComponent.adsRepositoryProvider.get() as AdsRepository)
}

/**
 * The client is built empty and filled field by field. It is only complete after all four
 * assignments have run.
 */
fun FeatureComponent.createOrderHttpClient(): OrderHttpClient {
    val app = appComponent
    val http = app.orderApiProvider.get() as OrderApi
    // This wrapper is new for this client and is not shared with other wrappers made in the
    // same graph.
    val requestWrapper = app.createRequestWrapper()
    val basketRepository = app.basketRepositoryProvider.get() as BasketRepository
    val settingsRepository = app.settingsRepositoryProvider.get() as SettingsRepository
    val client = OrderHttpClient()
    client.http = http
    client.requestWrapper = requestWrapper
    client.basketRepository = basketRepository
    client.settingsRepository = settingsRepository
    return client
}

/**
 * BasketOrderUseCase gets the order repository first and mode 0 here. createBasketOrderUseCase
 * and createBasketOrderUpdateUseCase pass the basket repository first, with 1 and 2.
 */
fun FeatureComponent.createPaymentUseCase(): RepositoryBundle {
    val orderRepository = createOrderRepository()
    val app = appComponent
    val basketRepository = app.basketRepositoryProvider.get() as BasketRepository
    val authorizePaymentUseCase = BasketOrderUseCase(orderRepository, basketRepository, 0)
    val analyticsService = app.analyticsServiceProvider.get() as AnalyticsService
    val promotionClickRepository = app.promotionClickRepositoryProvider.get() as PromotionClickRepository
    // This builds a new vtex analytics repository, which resolves the HTTP session at this
    // point.
    val vtexAnalyticsRepository = app.createVtexAnalyticsRepository()
    val loyaltyRepository = app.loyaltyRepositoryProvider.get() as LoyaltyRepository
    val paymentUseCase = RepositoryBundle(0)
    paymentUseCase.first = authorizePaymentUseCase
    paymentUseCase.second = analyticsService
    paymentUseCase.third = promotionClickRepository
    paymentUseCase.fourth = vtexAnalyticsRepository
    paymentUseCase.fifth = loyaltyRepository
    return paymentUseCase
}

/**
 * Each call builds its own OrderHttpClient and two more request wrappers. One wrapper sits
 * inside the client; the other wraps the order HTTP service below.
 */
fun FeatureComponent.createOrderRepository(): RepositoryBundle {
    val http = createOrderHttpClient()
    val app = appComponent
    val local = app.orderLocalProvider.get() as OrderLocal
    val orderHttpService = app.orderHttpServiceProvider.get() as OrderHttpService
    val requestWrapper = app.createRequestWrapper()
    // This wrapper is distinct from the one in `http`, so the two paths do not share wrapper
    // instances.
    val orderHttp = RequestWrapper(orderHttpService, requestWrapper)
    val basketLocal = app.basketLocalProvider.get() as BasketLocal
    val basketRepository = app.basketRepositoryProvider.get() as BasketRepository
    val orderRepository = RepositoryBundle(0)
    orderRepository.first = http
    orderRepository.second = local
    orderRepository.third = orderHttp
    orderRepository.fourth = basketLocal
    orderRepository.fifth = basketRepository
    return orderRepository
}

/**
 * The outer PromotionRepository takes the mapper, the inner repository and the config. The
 * inner one takes the promotion HTTP client and a fresh request wrapper.
 */
fun FeatureComponent.createPromotionRepository(): PromotionRepository {
    val app = appComponent
    return PromotionRepository(
        IndexedMapper(19),
        PromotionRepository(app.promotionHttpProvider.get() as PromotionHttp, app.createRequestWrapper()),
        app.httpConfigProvider.get() as HttpConfig,
    )
}

/**
 * The repository is wrapped in a new holder on each call.
 */
fun FeatureComponent.createBasketHolder(): DependencyHolder {
    val basketRepository = appComponent.basketRepositoryProvider.get() as BasketRepository
    val holder = DependencyHolder()
    holder.dependency = basketRepository
    return holder
}

fun FeatureComponent.createAdsComponent(): AdsComponent {
    val app = appComponent
    val adsRepository = app.adsRepositoryProvider.get() as AdsRepository
    val adsLocalDataSource = app.adsLocalDataSourceProvider.get() as AdsLocalDataSource
    return AdsComponent(26)
}

/**
 * Basket repository first, mode 1. A full order repository is built for every call.
 */
fun FeatureComponent.createBasketOrderUseCase(): BasketOrderUseCase {
    return BasketOrderUseCase(appComponent.basketRepositoryProvider.get() as BasketRepository, createOrderRepository(), 1)
}

/**
 * Same arguments as createBasketOrderUseCase, but with mode 2.
 */
fun FeatureComponent.createBasketOrderUpdateUseCase(): BasketOrderUseCase {
    return BasketOrderUseCase(appComponent.basketRepositoryProvider.get() as BasketRepository, createOrderRepository(), 2)
}

fun FeatureComponent.createCatalogUseCase(): CatalogUseCase {
    val app = appComponent
    return CatalogUseCase(
        app.homeRepositoryProvider.get() as HomeRepository,
        app.storeRepositoryProvider.get() as StoreRepository,
        app.favoritesRepositoryProvider.get() as FavoritesRepository,
    )
}

/**
 * A new IndexedMapper(14) is created per call and is not shared with the mappers in
 * createProductService.
 */
fun FeatureComponent.createMappedSource(): MappedSource {
    return MappedSource(appComponent.catalogSourceProvider.get() as CatalogSource, IndexedMapper(14))
}

/**
 * Mode 1 is the variant used by createStoreAdapter.
 */
fun FeatureComponent.createSettingsUseCase(): SettingsUseCase {
    return SettingsUseCase(appComponent.settingsRepositoryProvider.get() as SettingsRepository, 1)
}

/**
 * Same repository as createSettingsUseCase, but with mode 2.
 */
fun FeatureComponent.createSettingsStateUseCase(): SettingsUseCase {
    return SettingsUseCase(appComponent.settingsRepositoryProvider.get() as SettingsRepository, 2)
}

fun FeatureComponent.createSettingsAction(): SettingsAction {
    appComponent.settingsRepositoryProvider.get() as SettingsRepository
    return SettingsAction(6)
}

fun FeatureComponent.createSettingsFactory(): IndexedFactory {
    val shared = IndexedFactory.shared
    appComponent.settingsRepositoryProvider.get() as SettingsRepository
    return IndexedFactory(9)
}

/**
 * The session is resolved immediately through the DelegateProvider.
 */
fun FeatureComponent.createListRepository(): ListRepository {
    val app = appComponent
    return ListRepository(
        CompositeRepository(app.listHttpProvider.get() as ListHttp, app.createRequestWrapper()),
        app.httpSessionProvider.get() as HttpSession,
        app.settingsRepositoryProvider.get() as SettingsRepository,
    )
}

/**
 * Order repository first, then the basket repository, with mode 3. This matches the argument
 * order in createPaymentUseCase.
 */
fun FeatureComponent.createOrderBasketUseCase(): BasketOrderUseCase {
    return BasketOrderUseCase(createOrderRepository(), appComponent.basketRepositoryProvider.get() as BasketRepository, 3)
}

/**
 * The inner ListRepository combines HTTP, DAO and a fresh request wrapper. The outer one adds
 * the session and the list-local source.
 */
fun FeatureComponent.createShoppingListRepository(): ListRepository {
    val app = appComponent
    return ListRepository(
        ListRepository(
            app.shoppingListHttpProvider.get() as ShoppingListHttp,
            app.shoppingListDaoProvider.get() as ShoppingListDao,
            app.createRequestWrapper(),
        ),
        app.httpSessionProvider.get() as HttpSession,
        app.listLocalProvider.get() as ListLocal,
    )
}

/**
 * A fresh checkout bundle and remote repository are built on each call, so two services never
 * share those two objects.
 */
fun FeatureComponent.createAccountService(): ServiceBundle {
    val app = appComponent
    return ServiceBundle(
        app.createCheckoutRepository(),
        app.createRemoteRepository(),
        app.httpConfigProvider.get() as HttpConfig,
        app.accountLocalProvider.get() as AccountLocal,
    )
}

/**
 * The HTTP client and the local source each go into their own holder type before being
 * combined.
 */
fun FeatureComponent.createContentRepository(): CompositeRepository {
    val app = appComponent
    val http = app.contentHttpProvider.get() as ContentHttp
    val httpHolder = HttpHolder()
    httpHolder.http = http
    val localDataSource = app.localDataSourceProvider.get() as LocalDataSource
    val localHolder = DependencyHolder()
    localHolder.dependency = localDataSource
    return CompositeRepository(httpHolder, localHolder)
}

fun FeatureComponent.createAnalyticsTracker(): AnalyticsTracker {
    return AnalyticsTracker(appComponent.analyticsServiceProvider.get() as AnalyticsService, 1)
}

/**
 * The remote config is wrapped first in RemoteConfigSource, then in MappedSource.
 */
fun FeatureComponent.createRemoteConfigMapper(): MappedSource {
    return MappedSource(RemoteConfigSource(appComponent.remoteConfigProvider.get() as RemoteConfig))
}

/**
 * A new basket service is built for every session service instead of being reused.
 */
fun FeatureComponent.createBasketSessionService(): BasketSessionService {
    return BasketSessionService(appComponent.httpSessionProvider.get() as HttpSession, createBasketService(), 1)
}

/**
 * All four parts come from app-level providers; only the ServiceBundle itself is new per call.
 */
fun FeatureComponent.createBasketService(): ServiceBundle {
    val app = appComponent
    return ServiceBundle(
        app.basketRepositoryProvider.get() as BasketRepository,
        app.couponRepositoryProvider.get() as CouponRepository,
        app.catalogSourceProvider.get() as CatalogSource,
        app.loyaltyRepositoryProvider.get() as LoyaltyRepository,
    )
}
