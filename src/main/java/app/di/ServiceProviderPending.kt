package app.di

import app.account.AccountScreenViewModel
import app.account.AccountSettingsViewModel
import app.account.AccountViewModel
import account.BrandDetailsViewModel
import account.BrandListViewModel
import account.FollowedBrandsViewModel
import account.MembershipViewModel
import account.MyReviewsViewModel
import app.account.PrivacyScreenViewModel
import account.ProfileViewModel
import app.address.AddAddressViewModel
import app.address.AddressFormViewModel
import address.EditAddressViewModel
import address.AddressRepository
import ads.AttachListingAdsUseCase
import analytics.AnalyticsLogger
import analytics.AnalyticsSessionTracker
import app.analytics2.BrazeEcommerceLogger
import auth.AuthRepository
import auth.AuthSessionRepository
import auth2.SessionHolder
import app.auth.forms.AuthViewModel
import app.auth.forms.LoginViewModel
import app.auth.forms.RegistrationViewModel
import app.auth.forms.SocialLoginViewModel
import authorization.AuthorizationUseCase
import authorization.DelegatingDataSource
import auth.sync.AuthSyncUseCase
import basket.BasketApi
import basket.BasketDataSource
import basket.BasketRepository
import app.basket3.FreeShippingRepository
import app.basket3.BasketHttpClient
import app.beacon.SessionRepository
import app.brands.BrandRepository
import cardbrands.CardBrandResolver
import cards.CardRangeUtils
import cart.CartViewModel
import cart.MiniCartViewModel
import checkout.BasketViewModel
import checkout.CheckoutSummaryViewModel
import checkout.CheckoutViewModel
import checkout.DeliveryAddressViewModel
import checkoutflow.CheckoutReviewViewModel
import checkoutflow.CheckoutStartViewModel
import checkoutflow.CheckoutStateStore
import checkoutrules.CheckoutRules
import checkoutrules.ShouldUseOneStepCheckoutUseCase
import com.google.android.gms.common.internal.d0_2
import config.ConfigHolder
import app.account.CreditCardViewModel
import delivery.ApplyHomeDeliveryAvailabilityUseCase
import app.core.TaggedDispatcher
import errors.ErrorMapper
import facets.ApplyPickupStoreFacetUseCase
import favorites.FavoritesRepository
import giftcards.GiftCardRepository
import zenlerix.ZenlerixScreenViewModel
import app.home.LandingViewModel
import httpsource.HttpDataSource
import installments.GetInstallmentsUseCase
import installments.InstallmentCalculator
import installments.InstallmentOptions
import landing.page.LandingPageService
import listing.ListingFiltersViewModel
import listing.ListingViewModel
import search.OnboardingViewModel
import local.LocalDataStore
import localsource.LocalDataSource
import app.location.LocationFetcher
import app.checkout.LoyaltyChecker
import loyalty.LoyaltyMenuViewModel
import app.account.LoyaltyViewModel
import mapping.SettingsMapper
import media.MediaWorker
import membership.MembershipRepository
import app.membership.MembershipStateHolder
import network.NetworkClient
import network.NetworkStatusRepository
import onboarding.OnboardingRepository
import orderhistory.OrderHistoryViewModel
import app.order.compose.GiftViewModel
import app.order.compose.OrderDetailsViewModel
import app.order.compose.OrderViewModel
import pickup.PickupStoreViewModel
import app.account2.PipelineNode
import privacy.consent.PrivacyConsentRepository
import app.product.ui.ProductDetailViewModel
import product.ProductViewModel
import app.product.ui.ShowcaseViewModel
import productpage.ProductLandingViewModel
import productpage.ProductPageViewModel
import promotion.PromotionApi
import promotion.PromotionClickRepository
import recommendations.RecommendationsRepository
import config.RemoteConfigHelper
import reviews.ReviewRepository
import search.SearchResultLoader
import app.category.CategoryRepository
import searchdata.SearchRepository
import appsettings.SettingsRepository
import app.settings.SettingsItemsProvider
import shipping.ShippingMethodsRepository
import shipping.ShippingRepository
import app.feed2.CategoryViewModel
import app.feed2.SearchResultViewModel
import app.feed2.ShoppingCategoryViewModel
import shoppingdata.ShoppingApi
import shoppingdata.ShoppingRepository
import shoppingdata.ShoppingUseCase
import stock.StockRepository
import stocksource.StockDataSource
import storelocator.StoreDataSource
import stores.StoreDetailsViewModel
import app.shop.ui.StoreViewModel
import app.shop.ui.StoresViewModel
import app.expiry.PlacesDataSource
import app.expiry.StoreRepository
import tracking.EventTracker
import userdata.UserDataLoader
import vouchers.VoucherRepository

/**
 * The branches of ServiceProvider.get() whose view models and dependencies are not in the build yet
 * (their parts are landing): each moves back into ServiceProvider's when as soon as it compiles, and its
 * view model joins FeatureComponent.getHiltViewModelMap under its class. The obfuscated keys that
 * ComponentImpl listed for them, by index: 0 au.y, 1 au.e0, 2 cu.i, 3 zu.c, 4 cu.j, 5 fu.c, 6 su.f, 7 hu.a, 8 hu.x, 9 wp.f, 10 ju.b, 11 au.p0, 12 iv.b, 13 au.y0, 14 ku.w, 15 au.a1, 16 au.d1, 17 fu.j, 18 au.s1, 19 nu.v, 20 pu.h, 21 nu.e0, 22 fu.o, 23 tu.j, 24 tu.w, 25 au.g2, 26 cu.n, 27 ku.j0, 28 yu.k, 29 yu.s, 30 yu.a0, 31 zu.v, 32 ku.t0, 33 ev.j, 34 au.p2, 35 bv.r0, 36 dv.j, 37 bv.v1, 38 fu.a0, 39 ev.u, 40 ev.g0, 41 hu.f0, 42 iv.o, 43 po.x, 44 gv.z, 45 hu.a1, 46 gv.v0, 47 gv.h1, 48 iv.e0, 49 dv.z, 50 au.z2, 51 kv.n.
 */
internal fun ServiceProvider.pendingViewModel(): Any {
        return when (index) {
            // UserDataLoader is built inline from six app-level providers, and LoyaltyChecker
            // takes SettingsRepository with flag 0. Neither is shared with any other case.
            0 -> AccountViewModel(
                component.sessionHolderProvider.get() as SessionHolder,
                component.authSessionRepositoryProvider.get() as AuthSessionRepository,
                module.createBasketPaymentUseCase(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                component.authRepositoryProvider.get() as AuthRepository,
                component.membershipStateHolderProvider.get() as MembershipStateHolder,
                module.createAnalyticsSourceFactory(),
                UserDataLoader(
                    module.appComponent.authSessionRepositoryProvider.get() as AuthSessionRepository,
                    module.appComponent.basketRepositoryProvider.get() as BasketRepository,
                    module.appComponent.addressRepositoryProvider.get() as AddressRepository,
                    module.appComponent.sessionRepositoryProvider.get() as SessionRepository,
                    module.appComponent.membershipStateHolderProvider.get() as MembershipStateHolder,
                    module.appComponent.analyticsLoggerProvider.get() as AnalyticsLogger
                ),
                LoyaltyChecker(module.appComponent.settingsRepositoryProvider.get() as SettingsRepository, 0)
            )

            2 -> AddAddressViewModel(component.addressRepositoryProvider.get() as AddressRepository)
            3 -> CheckoutStartViewModel(
                component.settingsRepositoryProvider.get() as SettingsRepository,
                module.createAuthorizeOrderUseCase(),
                module.createAuthorizePaymentUseCase(),
                component.basketRepositoryProvider.get() as BasketRepository
            )

            4 -> AddressFormViewModel(component.addressRepositoryProvider.get() as AddressRepository)
            5 -> RegistrationViewModel(
                component.sessionHolderProvider.get() as SessionHolder,
                component.authSessionRepositoryProvider.get() as AuthSessionRepository,
                module.createBasketPaymentUseCase(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            6 -> LocationFetcher(
                component.networkClientProvider.get() as NetworkClient,
                component.privacyConsentRepositoryProvider.get() as PrivacyConsentRepository,
                component.brazeEcommerceLoggerProvider.get() as BrazeEcommerceLogger
            )

            // The PipelineNode pairs a BasketDataSource (flag 1) with an order request factory;
            // case 37 builds the same pair. The LocalDataSource is set as the ConfigHolder's
            // dataSource before the holder is passed in. ShouldUseOneStepCheckoutUseCase takes app
            // features and remote config here. Case 37 passes it a PromotionApi and a pipeline
            // node instead.
            8 -> CheckoutViewModel(
                component.basketRepositoryProvider.get() as BasketRepository,
                component.freeShippingRepositoryProvider.get() as FreeShippingRepository,
                module.createBasketRepositoryHolder(),
                component.addressRepositoryProvider.get() as AddressRepository,
                module.createHomeDeliveryAvailabilityUseCase(),
                PipelineNode(
                    BasketDataSource(module.appComponent.basketApiProvider.get() as BasketApi, 1),
                    module.createOrderRequestFactory()
                ),
                component.membershipStateHolderProvider.get() as MembershipStateHolder,
                module.createAnalyticsSourceFactory(),
                module.createSettingsClient(),
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                LocalDataSource(module.appComponent.localDataStoreProvider.get() as LocalDataStore)
                    .let { source -> ConfigHolder().also { it.dataSource = source } },
                module.createEventTracker(),
                TaggedDispatcher(module.appComponent.basketRepositoryProvider.get() as BasketRepository),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                component.authRepositoryProvider.get() as AuthRepository,
                ShouldUseOneStepCheckoutUseCase(
                    module.appComponent.createAppFeaturesUseCase(),
                    module.appComponent.remoteConfigHelperProvider.get() as RemoteConfigHelper
                ),
                module.createCardValidator()
            )

            // The context and createOrderRepositoryBundle() reach d0_2 in opposite positions in
            // the two calls. createOrderRepositoryBundle() is called once per argument.
            9 -> OrderHistoryViewModel(
                component.basketRepositoryProvider.get() as BasketRepository,
                d0_2(module.appComponent.contextModule.context, module.createOrderRepositoryBundle()),
                d0_2(module.createOrderRepositoryBundle(), d0_2(module.appComponent.contextModule.context)),
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            10 -> SettingsItemsProvider()
            // AuthSyncUseCase is built here with flag 0, exactly as in case 22. The two view
            // models still get separate instances.
            11 -> AccountScreenViewModel(
                component.checkoutRulesProvider.get() as CheckoutRules,
                module.createCustomerDataUseCase(),
                component.createAppFeaturesUseCase(),
                AuthSyncUseCase(
                    module.appComponent.authSessionRepositoryProvider.get() as AuthSessionRepository,
                    module.createSessionCustomerDataUseCase(),
                    0
                ),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                component.authSessionRepositoryProvider.get() as AuthSessionRepository
            )

            12 -> StoreViewModel(
                module.createCatalogUseCase(),
                component.basketRepositoryProvider.get() as BasketRepository,
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            13 -> PrivacyScreenViewModel(module.createShoppingUseCase())
            // The literal 3 passed to InstallmentCalculator and InstallmentOptions is written out
            // again in case 27. Each occurrence is independent, so a change must be made in each.
            14 -> ProductViewModel(
                component.basketRepositoryProvider.get() as BasketRepository,
                component.addressRepositoryProvider.get() as AddressRepository,
                module.createCatalogUseCase(),
                CardRangeUtils(),
                TaggedDispatcher(module.appComponent.addressRepositoryProvider.get() as AddressRepository),
                AttachListingAdsUseCase(module.createCatalogUseCase()),
                InstallmentCalculator(3),
                module.createDeliveryAvailabilityChecker(),
                InstallmentOptions(3),
                module.createInstallmentOptions(),
                module.createOrderSummaryHelper(),
                component.authRepositoryProvider.get() as AuthRepository,
                component.recommendationsRepositoryProvider.get() as RecommendationsRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository
            )

            15 -> FollowedBrandsViewModel(component.brandRepositoryProvider.get() as BrandRepository)
            16 -> BrandDetailsViewModel(component.brandRepositoryProvider.get() as BrandRepository)
            18 -> BrandListViewModel(
                component.brandRepositoryProvider.get() as BrandRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            // CartViewModel takes AnalyticsLogger directly in two separate positions. It also
            // takes two event trackers: one from module.createEventTracker() and one built here
            // over the logger with flag 0. The first argument sets the BasketHttpClient as the
            // ConfigHolder's dataSource before the holder is passed on, so the holder is never
            // handed over without a source. Because several parameters share a type, match
            // positions to the constructor rather than to the types.
            19 -> CartViewModel(
                d0_2(
                    (module.appComponent.basketHttpClientProvider.get() as BasketHttpClient)
                        .let { http -> ConfigHolder().also { it.dataSource = http } },
                    module.appComponent.voucherRepositoryProvider.get() as VoucherRepository
                ),
                component.basketRepositoryProvider.get() as BasketRepository,
                component.addressRepositoryProvider.get() as AddressRepository,
                module.createHomeDeliveryAvailabilityUseCase(),
                d0_2(
                    module.appComponent.shippingRepositoryProvider.get() as ShippingRepository,
                    module.appComponent.shippingMethodsRepositoryProvider.get() as ShippingMethodsRepository
                ),
                HttpDataSource(module.appComponent.shoppingRepositoryProvider.get() as ShoppingRepository),
                component.authSessionRepositoryProvider.get() as AuthSessionRepository,
                component.authRepositoryProvider.get() as AuthRepository,
                component.membershipStateHolderProvider.get() as MembershipStateHolder,
                module.createAnalyticsSourceFactory(),
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                module.createEventTracker(),
                EventTracker(module.appComponent.analyticsLoggerProvider.get() as AnalyticsLogger, 0),
                ErrorMapper(module.appComponent.analyticsLoggerProvider.get() as AnalyticsLogger),
                component.reviewRepositoryProvider.get() as ReviewRepository,
                component.privacyConsentRepositoryProvider.get() as PrivacyConsentRepository,
                module.createWishlistUseCase(),
                component.giftCardRepositoryProvider.get() as GiftCardRepository,
                component.analyticsSessionTrackerProvider.get() as AnalyticsSessionTracker,
                SettingsMapper(module.appComponent.settingsRepositoryProvider.get() as SettingsRepository, 0),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                component.createConsentHolder(),
                module.createCardValidator(),
                module.createDeliveryAvailabilityChecker()
            )

            // StockDataSource gets flag 0 here, while cases 39 and 40 pass 1. The source is set on
            // the ConfigHolder before the holder is passed in.
            20 -> PickupStoreViewModel(
                StockDataSource(module.appComponent.stockRepositoryProvider.get() as StockRepository, 0)
                    .let { source -> ConfigHolder().also { it.dataSource = source } },
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                module.createApplyPickupStoreFacetUseCase(),
                ApplyHomeDeliveryAvailabilityUseCase(module.createDeliveryAvailabilityChecker()),
                component.checkoutRulesProvider.get() as CheckoutRules
            )

            // TaggedDispatcher wraps FavoritesRepository here. Cases 8, 14 and 45 wrap basket or
            // address repositories instead.
            21 -> MiniCartViewModel(
                AttachListingAdsUseCase(
                    TaggedDispatcher(module.appComponent.favoritesRepositoryProvider.get() as FavoritesRepository)
                ),
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                module.createHomeDeliveryAvailabilityUseCase(),
                module.createUserAgentProvider(),
                HttpDataSource(module.appComponent.shoppingRepositoryProvider.get() as ShoppingRepository),
                module.createEventTracker(),
                EventTracker(module.appComponent.analyticsLoggerProvider.get() as AnalyticsLogger, 0),
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            22 -> SocialLoginViewModel(
                component.sessionHolderProvider.get() as SessionHolder,
                component.authSessionRepositoryProvider.get() as AuthSessionRepository,
                module.createBasketPaymentUseCase(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                AuthSyncUseCase(
                    module.appComponent.authSessionRepositoryProvider.get() as AuthSessionRepository,
                    module.createSessionCustomerDataUseCase(),
                    0
                )
            )

            23 -> LoyaltyMenuViewModel(component.membershipRepositoryProvider.get() as MembershipRepository)
            24 -> LoyaltyViewModel(
                component.membershipStateHolderProvider.get() as MembershipStateHolder,
                component.authRepositoryProvider.get() as AuthRepository,
                component.membershipRepositoryProvider.get() as MembershipRepository,
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                module.createOrderSummaryHelper(),
                module.createSettingsClient(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            25 -> MembershipViewModel(
                module.createOrderSummaryHelper(),
                component.membershipStateHolderProvider.get() as MembershipStateHolder,
                module.createAnalyticsSourceFactory(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                component.authRepositoryProvider.get() as AuthRepository
            )

            26 -> EditAddressViewModel(component.addressRepositoryProvider.get() as AddressRepository)
            27 -> ProductDetailViewModel(
                component.basketRepositoryProvider.get() as BasketRepository,
                module.createAnalyticsSourceFactory(),
                module.createSettingsClient(),
                module.createCatalogUseCase(),
                module.createAuthorizeCardUseCase(),
                module.createBasketRepositoryHolder(),
                module.createRecommendedCatalogUseCase(),
                InstallmentOptions(3),
                component.authRepositoryProvider.get() as AuthRepository
            )

            // The argument list matches case 29 exactly. createHomeContentRepository() is called
            // twice, once passed directly and once wrapped in HttpDataSource.
            28 -> OrderDetailsViewModel(
                module.createHomeContentRepository(),
                module.createAnalyticsSourceFactory(),
                module.createSettingsClient(),
                component.authRepositoryProvider.get() as AuthRepository,
                module.createInstallmentOptions(),
                HttpDataSource(module.createHomeContentRepository()),
                component.recommendationsRepositoryProvider.get() as RecommendationsRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            // Same arguments in the same order as case 28.
            29 -> GiftViewModel(
                module.createHomeContentRepository(),
                module.createAnalyticsSourceFactory(),
                module.createSettingsClient(),
                component.authRepositoryProvider.get() as AuthRepository,
                module.createInstallmentOptions(),
                HttpDataSource(module.createHomeContentRepository()),
                component.recommendationsRepositoryProvider.get() as RecommendationsRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            30 -> OrderViewModel(
                module.createHomeContentRepository(),
                component.settingsRepositoryProvider.get() as SettingsRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            // createCatalogUseCase() is called three times: raw, wrapped in HttpDataSource, and
            // inside AuthorizationUseCase with flag 0. Each call supplies its own argument.
            31 -> CheckoutReviewViewModel(
                module.createAuthorizeOrderUseCase(),
                module.createShoppingUseCase(),
                module.createAuthorizeCardUseCase(),
                HttpDataSource(module.createCatalogUseCase()),
                module.createCatalogUseCase(),
                component.basketRepositoryProvider.get() as BasketRepository,
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                AuthorizationUseCase(
                    module.createCatalogUseCase(),
                    module.appComponent.basketRepositoryProvider.get() as BasketRepository,
                    0
                ),
                module.createBasketRepositoryHolder(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                component.createShouldUseOneStepCheckoutUseCase(),
                module.createAnalyticsSourceFactory(),
                module.createSettingsClient(),
                component.membershipStateHolderProvider.get() as MembershipStateHolder,
                component.checkoutStateStoreProvider.get() as CheckoutStateStore,
                SearchResultLoader(module.appComponent.checkoutStateStoreProvider.get() as CheckoutStateStore),
                component.settingsRepositoryProvider.get() as SettingsRepository,
                module.createAuthorizePaymentUseCase(),
                component.authRepositoryProvider.get() as AuthRepository
            )

            // Both a CheckoutStateStore and a SearchResultLoader over that store are passed. The
            // store is read once through `component` and once through module.appComponent. The
            // last-but-two argument is the delegating wrapper built in the run block.
            32 -> ShowcaseViewModel(
                component.basketRepositoryProvider.get() as BasketRepository,
                component.settingsRepositoryProvider.get() as SettingsRepository,
                module.createAuthorizeOrderUseCase(),
                module.createAuthorizePaymentUseCase(),
                HttpDataSource(module.createCatalogUseCase()),
                module.createShoppingUseCase(),
                module.createAuthorizeCardUseCase(),
                module.createCatalogUseCase(),
                module.createRecommendedCatalogUseCase(),
                module.createBasketRepositoryHolder(),
                component.checkoutStateStoreProvider.get() as CheckoutStateStore,
                SearchResultLoader(module.appComponent.checkoutStateStoreProvider.get() as CheckoutStateStore),
                run {
                    // The first lookup's result is not used
                    module.appComponent.createAppFeaturesUseCase()
                    // A run block yields its last expression, so only this
                    // ShouldUseOneStepCheckoutUseCase becomes the DelegatingDataSource's delegate.
                    // It is built from a fresh app-features use case and the remote config helper.
                    ShouldUseOneStepCheckoutUseCase(
                        module.appComponent.createAppFeaturesUseCase(),
                        module.appComponent.remoteConfigHelperProvider.get() as RemoteConfigHelper
                    )
                }.let { useCase -> DelegatingDataSource().also { it.delegate = useCase } },
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository
            )

            33 -> OnboardingViewModel(component.onboardingRepositoryProvider.get() as OnboardingRepository)
            34 -> MyReviewsViewModel(
                component.reviewRepositoryProvider.get() as ReviewRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                module.createAnalyticsSourceFactory()
            )

            // The first argument is a two-level wrapper: LandingPageService is set as an
            // HttpDataSource's http, and that source is set as a DelegatingDataSource's delegate.
            // Each object is fully assigned before it is wrapped.
            35 -> ProductLandingViewModel(
                (module.appComponent.landingPageServiceProvider.get() as LandingPageService)
                    .let { service -> HttpDataSource().also { it.http = service } }
                    .let { source -> DelegatingDataSource().also { it.delegate = source } },
                HttpDataSource(module.appComponent.shoppingRepositoryProvider.get() as ShoppingRepository),
                module.createHomeDeliveryAvailabilityUseCase(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                module.createEventTracker(),
                EventTracker(module.appComponent.analyticsLoggerProvider.get() as AnalyticsLogger, 0),
                module.createCardValidator()
            )

            36 -> ZenlerixScreenViewModel(module.createShouldUseOneStepCheckoutUseCase())
            // ApplyHomeDeliveryAvailabilityUseCase and ApplyPickupStoreFacetUseCase each take
            // their own createProductContentRepository() result and their own
            // GetInstallmentsUseCase(14). A second ApplyPickupStoreFacetUseCase further down wraps
            // a DelegatingDataSource instead. Both facet use cases share a type, so their
            // positions must not be swapped. SettingsMapper gets flag 1 here, while case 19 passes
            // 0.
            37 -> ProductPageViewModel(
                module.createProductContentRepository(),
                component.addressRepositoryProvider.get() as AddressRepository,
                ApplyHomeDeliveryAvailabilityUseCase(module.createProductContentRepository(), GetInstallmentsUseCase(14)),
                ApplyPickupStoreFacetUseCase(module.createProductContentRepository(), GetInstallmentsUseCase(14)),
                PipelineNode(
                    BasketDataSource(module.appComponent.basketApiProvider.get() as BasketApi, 1),
                    module.createOrderRequestFactory()
                ),
                module.createHomeDeliveryAvailabilityUseCase(),
                component.sessionRepositoryProvider.get() as SessionRepository,
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                CardBrandResolver(),
                module.createShouldUseOneStepCheckoutUseCase(),
                module.createEventTracker(),
                component.authRepositoryProvider.get() as AuthRepository,
                component.basketRepositoryProvider.get() as BasketRepository,
                ApplyPickupStoreFacetUseCase(
                    ShouldUseOneStepCheckoutUseCase(
                        module.appComponent.promotionApiProvider.get() as PromotionApi,
                        module.appComponent.createPipelineNode()
                    ).let { source -> DelegatingDataSource().also { it.delegate = source } }
                ),
                module.createAnalyticsSourceFactory(),
                module.createPaymentAvailabilityUseCase(),
                module.createWishlistUseCase(),
                SettingsMapper(module.appComponent.settingsRepositoryProvider.get() as SettingsRepository, 1),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                module.createCardValidator(),
                module.createDeliveryAvailabilityChecker()
            )

            // The PipelineNode pairs a StockDataSource (flag 1) with SettingsRepository. Case 40
            // builds an identical node, and the two are independent objects.
            39 -> ListingFiltersViewModel(
                PipelineNode(
                    StockDataSource(module.appComponent.stockRepositoryProvider.get() as StockRepository, 1),
                    module.appComponent.settingsRepositoryProvider.get() as SettingsRepository
                ),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                module.createHomeDeliveryAvailabilityUseCase(),
                GetInstallmentsUseCase(14),
                module.createEventTracker(),
                module.createApplyPickupStoreFacetUseCase(),
                ApplyHomeDeliveryAvailabilityUseCase(module.createDeliveryAvailabilityChecker()),
                component.checkoutRulesProvider.get() as CheckoutRules
            )

            40 -> ListingViewModel(
                PipelineNode(
                    StockDataSource(module.appComponent.stockRepositoryProvider.get() as StockRepository, 1),
                    module.appComponent.settingsRepositoryProvider.get() as SettingsRepository
                ),
                module.createHomeDeliveryAvailabilityUseCase(),
                module.createEventTracker(),
                module.createUserAgentProvider(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                module.createCardValidator()
            )

            41 -> DeliveryAddressViewModel(component.addressRepositoryProvider.get() as AddressRepository)
            // Two StoreDataSource objects wrap the same StoreRepository and differ only in the
            // trailing 1 or 0. They share one type, so swapping the first two arguments compiles
            // and silently exchanges them. PlacesDataSource is read twice below, once for each of
            // two different use cases.
            42 -> StoresViewModel(
                StoreDataSource(module.appComponent.storeRepositoryProvider.get() as StoreRepository, 1),
                StoreDataSource(module.appComponent.storeRepositoryProvider.get() as StoreRepository, 0),
                ApplyPickupStoreFacetUseCase(module.appComponent.storeRepositoryProvider.get() as StoreRepository),
                module.createWishlistUseCase(),
                ShoppingUseCase(
                    module.appComponent.checkoutRulesProvider.get() as CheckoutRules,
                    module.appComponent.analyticsLoggerProvider.get() as AnalyticsLogger
                ),
                ApplyPickupStoreFacetUseCase(module.appComponent.placesDataSourceProvider.get() as PlacesDataSource),
                ApplyHomeDeliveryAvailabilityUseCase(
                    module.appComponent.placesDataSourceProvider.get() as PlacesDataSource
                ),
                module.createCatalogUseCase(),
                component.networkStatusRepositoryProvider.get() as NetworkStatusRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                component.authRepositoryProvider.get() as AuthRepository
            )

            // The two ShoppingUseCase instances take different sources: ShoppingApi first, then
            // SearchRepository. Their argument orders also differ, with the ads use case after
            // CardRangeUtils in the first and before it in the second. Keep each order as written,
            // since position decides which parameter receives which value.
            44 -> CategoryViewModel(
                ShoppingUseCase(
                    module.appComponent.shoppingApiProvider.get() as ShoppingApi,
                    GetInstallmentsUseCase(14),
                    CardRangeUtils(),
                    module.createAttachListingAdsUseCase()
                ),
                ShoppingUseCase(
                    module.appComponent.searchRepositoryProvider.get() as SearchRepository,
                    GetInstallmentsUseCase(14),
                    module.createAttachListingAdsUseCase(),
                    CardRangeUtils()
                ),
                component.shoppingApiProvider.get() as ShoppingApi,
                component.searchRepositoryProvider.get() as SearchRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                ErrorMapper(module.appComponent.analyticsLoggerProvider.get() as AnalyticsLogger)
            )

            45 -> CheckoutSummaryViewModel(
                component.addressRepositoryProvider.get() as AddressRepository,
                module.createCatalogUseCase(),
                module.createAnalyticsSourceFactory(),
                module.createSettingsClient(),
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                AttachListingAdsUseCase(module.createCatalogUseCase()),
                TaggedDispatcher(module.appComponent.addressRepositoryProvider.get() as AddressRepository),
                module.createInstallmentOptions(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger,
                module.createOrderSummaryHelper(),
                component.authRepositoryProvider.get() as AuthRepository,
                component.recommendationsRepositoryProvider.get() as RecommendationsRepository,
                module.createDeliveryAvailabilityChecker(),
                component.basketRepositoryProvider.get() as BasketRepository
            )

            // Builds two SearchResultLoader instances that differ only in the repository assigned:
            // the first reads from ShoppingRepository, the second from CategoryRepository. Each
            // create* factory is called once per loader, so the two loaders are not handed the
            // same returned facet, delivery or ads use case object.
            46 -> {
                val shoppingRepository = module.appComponent.shoppingRepositoryProvider.get() as ShoppingRepository
                val shoppingFacetUseCase = module.createApplyPickupStoreFacetUseCase()
                val shoppingDeliveryUseCase =
                    ApplyHomeDeliveryAvailabilityUseCase(module.createDeliveryAvailabilityChecker())
                val shoppingAdsUseCase = module.createAttachListingAdsUseCase()
                // The loader is wired by property assignment after construction. All four
                // properties are set before the loader reaches SearchResultViewModel, so the view
                // model never receives a partly wired loader. A new loader property needs its
                // assignment in both blocks.
                val shoppingResultLoader = SearchResultLoader()
                shoppingResultLoader.shoppingRepository = shoppingRepository
                shoppingResultLoader.applyPickupStoreFacetUseCase = shoppingFacetUseCase
                shoppingResultLoader.applyHomeDeliveryAvailabilityUseCase = shoppingDeliveryUseCase
                shoppingResultLoader.attachListingAdsUseCase = shoppingAdsUseCase

                val categoryRepository = module.appComponent.categoryRepositoryProvider.get() as CategoryRepository
                val categoryFacetUseCase = module.createApplyPickupStoreFacetUseCase()
                val categoryDeliveryUseCase =
                    ApplyHomeDeliveryAvailabilityUseCase(module.createDeliveryAvailabilityChecker())
                val categoryAdsUseCase = module.createAttachListingAdsUseCase()
                // Mirrors the shopping loader above property for property. Only the repository
                // differs, which keeps the two loaders interchangeable in shape.
                val categoryResultLoader = SearchResultLoader()
                categoryResultLoader.shoppingRepository = categoryRepository
                categoryResultLoader.applyPickupStoreFacetUseCase = categoryFacetUseCase
                categoryResultLoader.applyHomeDeliveryAvailabilityUseCase = categoryDeliveryUseCase
                categoryResultLoader.attachListingAdsUseCase = categoryAdsUseCase

                // Arguments are positional. The shopping-backed loader must stay first and the
                // category-backed one second. Both have the same type, so swapping them still
                // compiles but exchanges their data sources.
                SearchResultViewModel(
                    shoppingResultLoader,
                    categoryResultLoader,
                    component.categoryRepositoryProvider.get() as CategoryRepository,
                    component.analyticsLoggerProvider.get() as AnalyticsLogger,
                    ErrorMapper(module.appComponent.analyticsLoggerProvider.get() as AnalyticsLogger),
                    component.checkoutRulesProvider.get() as CheckoutRules
                )
            }

            47 -> ShoppingCategoryViewModel(
                component.categoryRepositoryProvider.get() as CategoryRepository,
                component.shoppingRepositoryProvider.get() as ShoppingRepository,
                component.voucherRepositoryProvider.get() as VoucherRepository,
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                component.createConsentHolder(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            // Only the flag-1 StoreDataSource is used here, unlike case 42, which takes both flag
            // values.
            48 -> StoreDetailsViewModel(
                StoreDataSource(module.appComponent.storeRepositoryProvider.get() as StoreRepository, 1),
                component.networkStatusRepositoryProvider.get() as NetworkStatusRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            49 -> LandingViewModel(module.createShouldUseOneStepCheckoutUseCase())
            50 -> ProfileViewModel(
                component.checkoutRulesProvider.get() as CheckoutRules,
                component.authSessionRepositoryProvider.get() as AuthSessionRepository,
                module.createOrderSummaryHelper(),
                module.createCustomerDataUseCase(),
                component.createAppFeaturesUseCase(),
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            51 -> CreditCardViewModel(
                component.sessionRepositoryProvider.get() as SessionRepository,
                component.voucherRepositoryProvider.get() as VoucherRepository,
                component.authSessionRepositoryProvider.get() as AuthSessionRepository,
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                GetInstallmentsUseCase(14),
                module.createPaymentAvailabilityUseCase(),
                component.basketRepositoryProvider.get() as BasketRepository,
                component.analyticsLoggerProvider.get() as AnalyticsLogger
            )

            else -> throw AssertionError(index)
        }
}
