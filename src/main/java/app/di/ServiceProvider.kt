/*
 * Builds view models on demand. A ServiceProvider is fixed to one integer index, and each get()
 * call switches on that index and assembles a new object graph from the providers and factory
 * methods of the AppComponent it holds. Each provider result is cast to the type its constructor
 * parameter expects. Two private helpers build a login sync and a registration repository; several
 * branches use them, and each call gives that branch its own instance. Within a branch, a value
 * kept in a local is the same object in every parameter that receives it. Repeated constructor
 * calls give separate objects, while repeated provider calls give whatever the provider returns.
 */
package app.di

import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.auth2.BooleanStateHolder
import app.deeplinks.DeeplinkApi
import app.deeplinks.DeeplinkRepository
import app.permission.LocationPermissionState
import appsettings.SettingsRepository
import app.brands.ActionHandler
import app.brands.BrandRepository
import app.brands.BrandService
import app.category.CategoryApi
import app.category.CategoryRepository
import app.feed2.ShoppingCategoryViewModel
import app.core.RequestWrapper
import javax.inject.Provider
import app.expiry.StoreApi
import app.location.LocationFetcher
import app.shop.ui.StoresViewModel
import favorites.GetFavoriteStoreUseCase
import latam.valnodor.R
import app.expiry.PlacesDataSource
import preferences.SetFavoriteStoreUseCase
import search.SearchUseCase
import app.expiry.StoreRepository
import app.remote.BaseRemoteDataSource
import stores.StoresUseCase
import ads.GetAdsShowcaseUseCase
import latam.valnodor.modules.account.AccountScreenViewModel
import app.account.HelpCenterViewModel3
import latam.valnodor.modules.account.ChangePasswordScreenViewModel
import latam.valnodor.modules.account.MyAccountScreenViewModel
import latam.valnodor.modules.account.MyAccountUserInfoScreenViewModel
import latam.valnodor.modules.account.PrivacyScreenViewModel
import logout.LogoutUseCase
import usecases.UpdateUserUseCase
import app.account2.AccountHttpDataSource
import app.account2.AccountRepository
import app.account2.CustomerApi
import app.address.AddAddressViewModel
import app.address.AddressViewModel
import app.analytics4.ConstructorTracker
import app.catalog.filter.AvailabilityNotificationApi
import app.catalog.filter.ProductDetailsApi
import app.checkout3.CheckoutHolder
import app.contract.LandingPageRepository
import app.graphics2.OrderApi
import app.home.LandingViewModel
import app.loyalty.IsNewLoyaltyEnabledUseCase
import app.order.compose.OrderViewModel
import app.orders.OrderRepository
import app.product.ui.ProductDetailViewModel
import app.state.RepositoryHolder
import media.Worker
import promotion.PromotionApi
import app.review.ReviewApi
import app.review.ReviewRepository
import app.reviews.ui.ReviewFormViewModel
import app.settings.SettingsItemsProvider
import auth2.RegistrationRepository
import app.auth.forms.RegistrationViewModel
import landing.page.LandingPageService
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel
import search.SearchViewModel
import search2.SearchRepository
import address.AddressRepository
import app.ads.AdsService
import app.ads.AdsSessionRepository
import app.ads.GetAdsSlotUseCase
import app.analytics5.ImpressionTracker
import app.beacon.ProductListApi
import app.checkout.LoyaltyChecker
import app.consent.ConsentHolder
import app.home.HomeRepository
import app.home.HomeViewModel
import app.response.HomeService
import app.sync.BasketFeedbackUseCase
import privacy.consent.PrivacyConsentRepository
import promotion.PromotionClickRepository
import showcase.ShowcaseUseCase
import showcase.ShowcaseRepository
import app.result.TaggedDelegate
import app.showcase.ServiceHolder
import app.account.AccountSettingsViewModel
import latam.valnodor.modules.account.FaqScreenViewModel as FaqViewModel
import latam.valnodor.modules.account.ExchangeAndReturnsScreenViewModel as HelpCenterViewModel
import app.account.SettingsPreferences
import app.account3.AccountSettingsStore
import app.auth.forms.AuthViewModel
import app.auth.forms.LoginViewModel
import app.basket3.BasketRepository
import app.basket3.BasketApi2
import app.basket3.BasketHttpClient
import app.basket3.FreeShippingRepository
import app.giftwrap.GiftWrapRepository
import app.contact.HelpCenterRepository
import app.data.ApiSource
import app.order.compose.OrderConfirmationViewModel
import app.payment.CreditCardListViewModel
import auth.sync.AuthSyncUseCase
import auth.sync.SyncRepositoriesUseCase
import auth2.AuthRepository
import auth2.AuthRepository2
import app.beacon.SessionRepository
import app.models.ItemHolder
import auth2.SessionHolder
import shop.model.AppError
import timber.log.Timber
import checkout.BasketViewModel2
import payment2.PaymentInstrumentApi
import settings.SoundSettingStore
import settings.VibrationSettingStore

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
        // wrong object. An index outside 0 to 74 reaches the else branch and throws AssertionError
        // with the index as its message; for example, 75 gives "75".
        return when (index) {
            // provider5.get() is called once for each settings store, so the sound and vibration
            // stores share one AccountSettingsStore only if that provider hands back a single
            // instance.
            1 -> AccountSettingsViewModel(
                SettingsPreferences(
                    SoundSettingStore(component.provider5.get() as AccountSettingsStore),
                    VibrationSettingStore(component.provider5.get() as AccountSettingsStore),
                )
            )

            // The basket's: the use cases the code names by merged classes are the repositories that do their jobs.
            7 -> {
                // The basket repository is fetched once and then passed to four BasketViewModel2
                // parameters, so all four get one instance whatever the provider's scope is.
                val basketRepository = component.basketRepositoryProvider.get() as BasketRepository
                // One FreeShippingRepository, over a BasketHttpClient built on provider54's
                // BasketApi2, fills two parameters of BasketViewModel2.
                val freeShipping = FreeShippingRepository(BasketHttpClient(component.provider54.get() as BasketApi2))
                // The checker is kept in a local so that the same object is passed directly and
                // inside IsNewLoyaltyEnabledUseCase.
                val loyaltyChecker = LoyaltyChecker(component.settingsRepositoryProvider.get() as SettingsRepository, 0)
                // The tracker is both wrapped by ImpressionTracker and passed as its own
                // parameter, so the wrapper and the view model use one AnalyticsTracker.
                val tracker = component.analyticsServiceProvider.get() as AnalyticsTracker
                // Kotlin evaluates arguments left to right, so the provider calls below run in
                // parameter order, and the first failing cast stops the rest.
                // createPaymentCheckoutRepository and createWishlistDelegate are component factory
                // calls, not provider lookups.
                BasketViewModel2(
                    basketRepository, freeShipping, basketRepository,
                    component.couponRepositoryProvider.get() as AddressRepository,
                    freeShipping, component.createPaymentCheckoutRepository(),
                    component.loyaltyRepositoryProvider.get() as app.membership.MembershipStateHolder,
                    loyaltyChecker, IsNewLoyaltyEnabledUseCase(loyaltyChecker),
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                    component.provider57.get() as GiftWrapRepository,
                    ImpressionTracker(tracker), basketRepository, tracker,
                    component.httpConfigProvider.get() as AuthRepository,
                    basketRepository, component.createWishlistDelegate(),
                )
            }

            // The log-in and its social variant share one sync of the user's repositories.
            17 -> {
                // This AuthRepository2 is both the view model's session and the one customerSync
                // reads the customer from, so the sync acts on whoever this session has logged in.
                val session = component.httpSessionProvider.get() as AuthRepository2
                // One AuthSyncUseCase is passed to two LoginViewModel parameters, so both see the
                // same sync object.
                val sync = AuthSyncUseCase(session, customerSync(session))
                // SessionHolder is constructed here rather than taken from the component, so it is
                // not shared with any other view model this class builds.
                LoginViewModel(
                    SessionHolder(),
                    session,
                    sync,
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                    sync,
                )
            }

            // Index 38 needs only the auth session. Whether it is the same AuthRepository2 as the
            // login's depends on httpSessionProvider returning one instance.
            38 -> AuthViewModel(component.httpSessionProvider.get() as AuthRepository2)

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

            // The view models of the rebuilt screens that the generated graph had under other names.
            52 -> FaqViewModel(HelpCenterRepository(ApiSource().apply { api = component.provider66.get() }))
            // Indices 52, 53 and 61 each build their own ApiSource and set its api property inside
            // apply. The repository therefore receives the source with provider66's result already
            // assigned.
            53 -> HelpCenterViewModel(HelpCenterRepository(ApiSource().apply { api = component.provider66.get() }))
            // The payment-instrument API comes from promotionHttpProvider, cast to
            // PaymentInstrumentApi, alongside the AuthRepository and the result of
            // createRequestWrapper.
            54 -> CreditCardListViewModel(
                component.promotionHttpProvider.get() as PaymentInstrumentApi,
                component.httpConfigProvider.get() as AuthRepository,
                component.createRequestWrapper(),
            )

            // Order confirmation takes only the checkout repository, which comes from a factory
            // call and not a provider, and the tracker.
            55 -> OrderConfirmationViewModel(
                component.createPaymentCheckoutRepository(),
                component.analyticsServiceProvider.get() as AnalyticsTracker,
            )

            // Index 56 gathers HomeViewModel's sources in one constructor call: home content,
            // basket, addresses, showcases, ad slots, brands, both auth repositories, loyalty,
            // consent, deeplinks and wishlist.
            56 -> {
                // The tracker is fetched once and fed to two separate ImpressionTracker objects
                // and to the tracker parameter. All three use one AnalyticsTracker, while each
                // wrapper keeps whatever state it holds apart from the other.
                val tracker = component.analyticsServiceProvider.get() as AnalyticsTracker
                val session = component.httpConfigProvider.get() as AuthRepository
                // accountLocalProvider.get() is called twice, once for the showcase's
                // ServiceHolder and once for the brands' SearchRepository.
                // settingsRepositoryProvider.get() is called twice as well. Each pair shares one
                // object only if its provider returns one.
                HomeViewModel(
                    HomeRepository(component.provider67.get() as HomeService),
                    component.basketRepositoryProvider.get() as BasketRepository,
                    component.couponRepositoryProvider.get() as AddressRepository,
                    TaggedDelegate(ShowcaseRepository(ServiceHolder(component.accountLocalProvider.get() as ConstructorTracker))),
                    GetAdsSlotUseCase(
                        component.provider70.get() as AdsService,
                        component.adsLocalDataSourceProvider.get() as AdsSessionRepository,
                    ),
                    BrandRepository(
                        ActionHandler(component.provider73.get() as BrandService, component.createRequestWrapper()),
                        SearchRepository(component.accountLocalProvider.get() as ConstructorTracker),
                        component.settingsRepositoryProvider.get() as SettingsRepository,
                    ),
                    component.httpSessionProvider.get() as AuthRepository2,
                    session,
                    component.loyaltyRepositoryProvider.get() as app.membership.MembershipStateHolder,
                    LoyaltyChecker(component.settingsRepositoryProvider.get() as SettingsRepository, 0),
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                    ImpressionTracker(tracker),
                    ImpressionTracker(tracker),
                    component.provider27.get() as ConsentHolder,
                    component.listLocalProvider.get() as PrivacyConsentRepository,
                    component.provider29.get() as AnalyticsTracker2,
                    tracker,
                    DeeplinkRepository(component.localStoreProvider.get() as DeeplinkApi),
                    component.createWishlistDelegate(),
                )
            }

            // The bottom bar's: the basket's units on its tab, with a vibration and a tone when a
            // product is added.
            57 -> app.sync.BasketViewModel(
                component.basketRepositoryProvider.get() as BasketRepository,
                BasketFeedbackUseCase(component.coreModule.context, component.provider5.get() as AccountSettingsStore, false),
                BasketFeedbackUseCase(component.coreModule.context, component.provider5.get() as AccountSettingsStore, true),
                component.analyticsServiceProvider.get() as AnalyticsTracker,
            )

            // Index 58 repeats the login's wiring: one AuthRepository2 serves as the session and
            // as the customer source for its own AuthSyncUseCase.
            58 -> {
                val session = component.httpSessionProvider.get() as AuthRepository2
                val sync = AuthSyncUseCase(session, customerSync(session))
                // local is shared by the view model and LogoutUseCase, so logout clears through
                // the same AuthRepository the screen reads.
                val local = component.httpConfigProvider.get() as AuthRepository
                // SessionHolder is again a new object, separate from the one any login view model
                // holds.
                AccountScreenViewModel(
                    SessionHolder(),
                    session,
                    sync,
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                    local,
                    component.loyaltyRepositoryProvider.get() as app.membership.MembershipStateHolder,
                    LogoutUseCase(session, local),
                    component.settingsRepositoryProvider.get() as SettingsRepository,
                )
            }

            // Adding and listing addresses both take whatever AddressRepository
            // couponRepositoryProvider returns. Changes made through one are visible to the other
            // only if that provider gives one instance.
            59 -> AddAddressViewModel(component.couponRepositoryProvider.get() as AddressRepository)
            60 -> AddressViewModel(component.couponRepositoryProvider.get() as AddressRepository)
            // HelpCenterViewModel3 gets its own ApiSource and HelpCenterRepository, built as in
            // indices 52 and 53, plus the tracker.
            61 -> HelpCenterViewModel3(
                HelpCenterRepository(ApiSource().apply { api = component.provider66.get() }),
                component.analyticsServiceProvider.get() as AnalyticsTracker,
            )
            62 -> {
                // One tracker feeds both ImpressionTracker wrappers and the tracker parameter, as
                // in index 56.
                val tracker = component.analyticsServiceProvider.get() as AnalyticsTracker
                // The showcase source is a new TaggedDelegate over a new ShowcaseRepository, so it
                // is not the object HomeViewModel receives.
                LandingViewModel(
                    LandingPageRepository(component.provider79.get() as LandingPageService),
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                    TaggedDelegate(ShowcaseRepository(ServiceHolder(component.accountLocalProvider.get() as ConstructorTracker))),
                    ImpressionTracker(tracker),
                    ImpressionTracker(tracker),
                    tracker,
                )
            }

            // loyaltyRepositoryProvider.get() is called twice here. The first result is the view
            // model's state holder, and the second is only read for its loyaltyDataSource. Both
            // are one object only if the provider returns a single instance.
            63 -> LoyaltyScreenViewModel(
                component.loyaltyRepositoryProvider.get() as app.membership.MembershipStateHolder,
                component.httpConfigProvider.get() as AuthRepository,
                // the loyalty state holder's menu source, which the menu's view model (81) shares
                (component.loyaltyRepositoryProvider.get() as app.membership.MembershipStateHolder).loyaltyDataSource,
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                UpdateUserUseCase(
                    AccountRepository(
                        AccountHttpDataSource(component.provider62.get() as CustomerApi, component.createRequestWrapper(), null),
                        component.createCustomerHttpDataSource(),
                        component.httpConfigProvider.get() as AuthRepository,
                    )
                ),
                component.analyticsServiceProvider.get() as AnalyticsTracker,
            )

            // The loyaltyDataSource property is read once, while this view model is constructed.
            // If the holder later gets a different value in that property, this view model keeps
            // the one it received.
            81 -> loyalty.LoyaltyMenuViewModel((component.loyaltyRepositoryProvider.get() as app.membership.MembershipStateHolder).loyaltyDataSource)

            // The AuthRepository inside AccountRepository and the final AuthRepository parameter
            // come from two separate httpConfigProvider.get() calls.
            64 -> MyAccountScreenViewModel(
                UpdateUserUseCase(
                    AccountRepository(
                        AccountHttpDataSource(component.provider62.get() as CustomerApi, component.createRequestWrapper(), null),
                        component.createCustomerHttpDataSource(),
                        component.httpConfigProvider.get() as AuthRepository,
                    )
                ),
                component.loyaltyRepositoryProvider.get() as app.membership.MembershipStateHolder,
                component.analyticsServiceProvider.get() as AnalyticsTracker,
                component.httpConfigProvider.get() as AuthRepository,
            )

            // My data and change password (the code's view models; index 13 is the privacy screen's, as in the code's DI).
            77 -> {
                // One AccountRepository is kept so that the view model's direct repository and the
                // one UpdateUserUseCase writes through are the same object.
                val account = AccountRepository(
                    AccountHttpDataSource(component.provider62.get() as CustomerApi, component.createRequestWrapper(), null),
                    component.createCustomerHttpDataSource(),
                    component.httpConfigProvider.get() as AuthRepository,
                )
                // createRegistrationRepository constructs a new RegistrationRepository on each
                // call, so this screen's instance is separate from those of indices 68 and 78.
                MyAccountUserInfoScreenViewModel(
                    account,
                    component.httpSessionProvider.get() as AuthRepository2,
                    UpdateUserUseCase(account),
                    createRegistrationRepository(),
                    SettingsItemsProvider(component.settingsRepositoryProvider.get() as SettingsRepository),
                )
            }

            // Index 78 builds its AccountRepository inline, so it is separate from index 77's. The
            // two screens share only what the providers themselves share.
            78 -> ChangePasswordScreenViewModel(
                AccountRepository(
                    AccountHttpDataSource(component.provider62.get() as CustomerApi, component.createRequestWrapper(), null),
                    component.createCustomerHttpDataSource(),
                    component.httpConfigProvider.get() as AuthRepository,
                ),
                createRegistrationRepository(),
                component.httpSessionProvider.get() as AuthRepository2,
                SettingsItemsProvider(component.settingsRepositoryProvider.get() as SettingsRepository),
            )

            // The privacy screen pairs the PrivacyConsentRepository from listLocalProvider with
            // the tracker. That repository type also reaches HomeViewModel, through the same
            // provider.
            13 -> PrivacyScreenViewModel(
                component.listLocalProvider.get() as PrivacyConsentRepository,
                component.analyticsServiceProvider.get() as AnalyticsTracker,
            )

            // The orders (the code's OrderViewModel, which the orders screen names OrdersViewModel).
            65 -> OrderViewModel(
                OrderRepository(
                    component.listHttpProvider.get() as OrderApi,
                    component.httpConfigProvider.get() as AuthRepository,
                    component.createRequestWrapper(),
                ),
                component.settingsRepositoryProvider.get() as SettingsRepository,
                component.analyticsServiceProvider.get() as AnalyticsTracker,
            )

            // The payment (the code's app.checkout3.CheckoutViewModel): its use cases are the checkout use case and
            // repositories that do their jobs; the PayPal handler over the app's PayPal holder.
            66 -> {
                // The basket repository is fetched once and reaches CheckoutViewModel three ways:
                // inside CheckoutUseCase and as two direct parameters.
                val basketRepository = component.basketRepositoryProvider.get() as BasketRepository
                // createPaymentCheckoutRepository is called once, and its result goes to the use
                // case and to two parameters. Separate calls per parameter could give separate
                // objects.
                val checkoutRepository = component.createPaymentCheckoutRepository()
                // One CheckoutUseCase fills four CheckoutViewModel parameters, so every role it
                // plays works on one basket and one checkout repository.
                val checkoutUseCase = app.feedback.CheckoutUseCase(basketRepository, checkoutRepository)
                // session is shared by CreditCardRepository and the view model's last parameter.
                val session = component.httpConfigProvider.get() as AuthRepository
                // settings feeds the loyalty checker and a direct parameter. The checker itself is
                // shared with IsNewLoyaltyEnabledUseCase.
                val settings = component.settingsRepositoryProvider.get() as SettingsRepository
                val loyaltyChecker = LoyaltyChecker(settings, 0)
                // The CheckoutHolder is passed directly and also wrapped by the controller built
                // right after it, so the controller and the view model act on one holder.
                val holder = component.provider31.get() as CheckoutHolder
                // The BeaconClient from provider45 and the ads session repository form an
                // analytics repository that only this view model receives.
                app.checkout3.CheckoutViewModel(
                    checkoutUseCase,
                    app.payment.CreditCardRepository(component.promotionHttpProvider.get() as PaymentInstrumentApi, session, component.createRequestWrapper()),
                    checkoutUseCase, checkoutRepository, checkoutRepository, basketRepository,
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                    checkoutUseCase, basketRepository,
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                    app.analytics3.VtexAnalyticsRepository(
                        component.provider45.get() as app.beacon.BeaconClient,
                        component.adsLocalDataSourceProvider.get() as AdsSessionRepository,
                    ),
                    loyaltyChecker, IsNewLoyaltyEnabledUseCase(loyaltyChecker),
                    component.loyaltyRepositoryProvider.get() as app.membership.MembershipStateHolder,
                    holder, app.checkout.api.PayPalController(holder), settings, checkoutUseCase, session,
                )
            }

            // Index 67 keeps every value it uses more than once in a local. Those provider calls
            // run first, before the ones written inline in the constructor call.
            67 -> {
                val tracker = component.analyticsServiceProvider.get() as AnalyticsTracker
                val settings = component.settingsRepositoryProvider.get() as SettingsRepository
                val basket = component.basketRepositoryProvider.get() as BasketRepository
                // details fills two adjacent ProductDetailViewModel parameters with one
                // ProductDetailsApi.
                val details = component.shoppingListHttpProvider.get() as ProductDetailsApi
                val session = component.httpConfigProvider.get() as AuthRepository
                // location is used only inside Worker, next to this branch's account repository
                // and the store repository.
                val location = component.favoritesRepositoryProvider.get() as LocationFetcher
                // This AccountRepository and the view model's session parameter share the one
                // session local.
                val account = AccountRepository(
                    AccountHttpDataSource(component.provider62.get() as CustomerApi, component.createRequestWrapper(), null),
                    component.createCustomerHttpDataSource(),
                    session,
                )
                // basket goes to two parameters. LoyaltyChecker(settings, 0) is constructed twice,
                // giving two distinct checkers. createWishlistDelegate is also called twice, and
                // each parameter gets the result of its own call.
                ProductDetailViewModel(
                    component.shoppingListDaoProvider.get() as AvailabilityNotificationApi,
                    component.couponRepositoryProvider.get() as AddressRepository,
                    details,
                    details,
                    component.createRequestWrapper(),
                    ShowcaseUseCase(),
                    component.provider39.get() as ProductListApi,
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                    basket,
                    ReviewRepository(component.contentHttpProvider.get() as ReviewApi),
                    ImpressionTracker(tracker),
                    session,
                    basket,
                    component.provider86.get() as PromotionApi,
                    LoyaltyChecker(settings, 0),
                    component.createWishlistDelegate(),
                    Worker(account, component.storeRepositoryProvider.get() as StoreRepository, location),
                    RepositoryHolder(settings, 0),
                    tracker,
                    component.createWishlistDelegate(),
                    LoyaltyChecker(settings, 0),
                )
            }

            // Index 68 constructs two LoyaltyChecker objects: one passed directly and one inside
            // IsNewLoyaltyEnabledUseCase. In indices 7 and 66, by contrast, one checker fills both
            // roles.
            68 -> {
                // settings is shared by both checkers and SettingsItemsProvider.
                val settings = component.settingsRepositoryProvider.get() as SettingsRepository
                RegistrationViewModel(
                    createRegistrationRepository(),
                    SessionHolder(),
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                    LoyaltyChecker(settings, 0),
                    SettingsItemsProvider(settings),
                    IsNewLoyaltyEnabledUseCase(LoyaltyChecker(settings, 0)),
                )
            }

            // ReviewFormViewModel gets a new ReviewRepository over contentHttpProvider's
            // ReviewApi, separate from the one ProductDetailViewModel gets.
            69 -> ReviewFormViewModel(ReviewRepository(component.contentHttpProvider.get() as ReviewApi))
            70 -> {
                // One tracker feeds ImpressionTracker and the tracker parameter.
                val tracker = component.analyticsServiceProvider.get() as AnalyticsTracker
                // ShowcaseUseCase and GetAdsShowcaseUseCase are constructed with no arguments, so
                // they take nothing from the component.
                SearchViewModel(
                    SearchRepository(component.accountLocalProvider.get() as ConstructorTracker),
                    ShowcaseUseCase(),
                    ImpressionTracker(tracker),
                    GetAdsShowcaseUseCase(),
                    tracker,
                    component.createWishlistDelegate(),
                )
            }

            // The wish list's (the code's app.basket.viewmodel.BasketViewModel): its use cases are the repositories that do their jobs.
            72 -> {
                // sessionRepository fills two parameters of this view model.
                // basketRepositoryProvider.get() is called twice: once for CheckoutUseCase and
                // once for a direct parameter.
                val sessionRepository = component.catalogSourceProvider.get() as SessionRepository
                // ItemHolder is constructed here and is not shared with any other branch.
                app.basket.viewmodel.BasketViewModel(
                    sessionRepository,
                    ItemHolder(),
                    component.httpSessionProvider.get() as AuthRepository2,
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                    app.feedback.CheckoutUseCase(
                        component.basketRepositoryProvider.get() as BasketRepository,
                        component.createPaymentCheckoutRepository(),
                    ),
                    sessionRepository,
                    component.basketRepositoryProvider.get() as BasketRepository,
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                )
            }

            // The listing screen's own (BrandsRoute's): the wish list's hearts, its showcases' and banners' events.
            32 -> {
                val tracker = component.analyticsServiceProvider.get() as AnalyticsTracker
                val settings = component.settingsRepositoryProvider.get() as SettingsRepository
                // One SearchRepository is built for this branch, and only BrandRepository uses it,
                // together with settings.
                val search = SearchRepository(component.accountLocalProvider.get() as ConstructorTracker)
                // HighlightContentsService comes from provider83, and the two ImpressionTracker
                // wrappers share the one tracker.
                app.product.ui.ShowcaseViewModel(
                    component.provider83.get() as shop.api.HighlightContentsService,
                    BrandRepository(ActionHandler(component.provider73.get() as BrandService, component.createRequestWrapper()), search, settings),
                    ShowcaseUseCase(),
                    tracker,
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                    ImpressionTracker(tracker),
                    ImpressionTracker(tracker),
                    component.createWishlistDelegate(),
                )
            }

            // A collection's products through the search SDK (the page's facets are its filters; the SDK's products
            // carry their availability as they are).
            36 -> {
                // session is used only by the AccountRepository passed last.
                val session = component.httpConfigProvider.get() as AuthRepository
                // One FilterMapper is built per view model and passed as its filters.
                val filters = search2.FilterMapper()
                // The lambda returns its argument unchanged, so whatever the view model hands it
                // comes back as is. ConfigHolder wraps this branch's own SearchRepository.
                zenlerix.ZenlerixScreenViewModel(
                    app.config.ConfigHolder(SearchRepository(component.accountLocalProvider.get() as ConstructorTracker)),
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                    filters,
                    { products -> products },
                    AccountRepository(
                        AccountHttpDataSource(component.provider62.get() as CustomerApi, component.createRequestWrapper(), null),
                        component.createCustomerHttpDataSource(),
                        session,
                    ),
                )
            }

            // The pickup-store onboarding of the sort and filter sheet (the code's case 33), its flags on the device.
            33 -> search.OnboardingViewModel(datasource.OnboardingLocalDataSource(component.coreModule.context))

            // The search results: a term's pages through the search SDK.
            40 -> {
                val tracker = component.analyticsServiceProvider.get() as AnalyticsTracker
                // Index 40 gets its own SearchRepository, and one tracker is shared by the tracker
                // parameter and its ImpressionTracker.
                search.SearchViewModel2(SearchRepository(component.accountLocalProvider.get() as ConstructorTracker), tracker, ImpressionTracker(tracker))
            }

            // The stores: the list, the pickup stores of a product or basket, the favourite, and
            // places to search around (Places needs its key before its client).
            74 -> {
                // context is read once and used only to build PlacesDataSource.
                val context = component.coreModule.context
                val stores = component.storeRepositoryProvider.get() as StoreRepository
                // One PlacesDataSource fills two StoresViewModel parameters.
                val places = PlacesDataSource(context)
                // customerApi is shared by AccountHttpDataSource and SetFavoriteStoreUseCase, so
                // reading and setting the favourite store go through one CustomerApi.
                val customerApi = component.provider62.get() as CustomerApi
                // session goes to the account repository, SetFavoriteStoreUseCase and the view
                // model's last parameter.
                val session = component.httpConfigProvider.get() as AuthRepository
                // location is shared by GetFavoriteStoreUseCase and the view model.
                val location = component.favoritesRepositoryProvider.get() as LocationFetcher
                val account = AccountRepository(
                    AccountHttpDataSource(customerApi, component.createRequestWrapper(), null),
                    component.createCustomerHttpDataSource(),
                    session,
                )
                // provider76's result is passed uncast into BaseRemoteDataSource, with its own
                // request wrapper. This single data source backs both StoresUseCase objects.
                val storeApi = BaseRemoteDataSource(component.provider76.get(), component.createRequestWrapper())
                // StoresUseCase is constructed twice over the same stores and storeApi, giving two
                // distinct objects with identical inputs.
                StoresViewModel(
                    StoresUseCase(stores, storeApi),
                    StoresUseCase(stores, storeApi),
                    SearchUseCase(stores),
                    GetFavoriteStoreUseCase(account, stores, location),
                    SetFavoriteStoreUseCase(customerApi, session),
                    places,
                    places,
                    component.createPaymentCheckoutRepository(),
                    location,
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                    session,
                )
            }

            // The click-and-collect unavailable screen's own view model (StoreScreens.UnavailableScreen asks Koin for it).
            100 -> app.shop.ui.CheckoutViewModel(
                component.createPaymentCheckoutRepository(),
                component.basketRepositoryProvider.get() as BasketRepository,
                component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                component.analyticsServiceProvider.get() as AnalyticsTracker,
            )

            // The stores tab's map: its own view model over the same stores and location as the list's.
            105 -> app.shop.ui.StoreViewModel(
                usecase.ListStoresUseCase(component.storeRepositoryProvider.get() as StoreRepository,
                    BaseRemoteDataSource(component.provider76.get(), component.createRequestWrapper())),
                component.favoritesRepositoryProvider.get() as LocationFetcher,
                component.analyticsServiceProvider.get() as AnalyticsTracker,
            )

            75 -> {
                // One CheckoutUseCase fills two AddCardViewModel parameters.
                val checkoutUseCase = app.feedback.CheckoutUseCase(
                    component.basketRepositoryProvider.get() as BasketRepository,
                    component.createPaymentCheckoutRepository(),
                )
                // basketRepositoryProvider.get() runs again for the last parameter, apart from the
                // call inside the use case.
                app.checkout3.AddCardViewModel(
                    component.settingsRepositoryProvider.get() as SettingsRepository,
                    checkoutUseCase,
                    checkoutUseCase,
                    component.basketRepositoryProvider.get() as BasketRepository,
                )
            }

            // The shopping tab's: the category tree and the brands, each tap tracked.
            76 -> {
                // settings and search are shared by CategoryRepository and BrandRepository.
                val settings = component.settingsRepositoryProvider.get() as SettingsRepository
                val search = SearchRepository(component.accountLocalProvider.get() as ConstructorTracker)
                // Each ActionHandler gets its own API, from provider93 or provider73, and the
                // result of its own createRequestWrapper() call.
                ShoppingCategoryViewModel(
                    CategoryRepository(ActionHandler(component.provider93.get() as CategoryApi, component.createRequestWrapper()), search, settings),
                    BrandRepository(ActionHandler(component.provider73.get() as BrandService, component.createRequestWrapper()), search, settings),
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                    DeeplinkRepository(component.localStoreProvider.get() as DeeplinkApi),
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                )
            }

            // The brand and category results: the search SDK's browse by brand and by category.
            79 -> {
                val settings = component.settingsRepositoryProvider.get() as SettingsRepository
                val search = SearchRepository(component.accountLocalProvider.get() as ConstructorTracker)
                // The order of the two SearchUseCase arguments matters: the one built with true
                // fills the first parameter, and the one built with false fills the second.
                latam.valnodor.modules.shopping.ShoppingResultViewModel(
                    usecase.SearchUseCase(true),
                    usecase.SearchUseCase(false),
                    BrandRepository(ActionHandler(component.provider73.get() as BrandService, component.createRequestWrapper()), search, settings),
                    CategoryRepository(ActionHandler(component.provider93.get() as CategoryApi, component.createRequestWrapper()), search, settings),
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                )
            }

            // The address list of the checkout's address selection.
            80 -> checkout.AddressEntryViewModel(component.couponRepositoryProvider.get() as AddressRepository)

            // One order's details (the code's OrderDetailsViewModel): the order repository reads it and awaits a PIX payment.
            90 -> {
                val settings = component.settingsRepositoryProvider.get() as SettingsRepository
                // One OrderRepository fills two OrderDetailsViewModel parameters.
                val orders = OrderRepository(
                    component.listHttpProvider.get() as OrderApi,
                    component.httpConfigProvider.get() as AuthRepository,
                    component.createRequestWrapper(),
                )
                // The checker is shared with IsNewLoyaltyEnabledUseCase.
                val loyaltyChecker = LoyaltyChecker(settings, 0)
                // httpConfigProvider.get() runs twice, inside OrderRepository and for a direct
                // parameter. FeatureFlagUseCase is bound to one fixed FeatureFlag2 constant.
                app.order.compose.OrderDetailsViewModel(
                    orders, loyaltyChecker, IsNewLoyaltyEnabledUseCase(loyaltyChecker),
                    component.httpConfigProvider.get() as AuthRepository,
                    usecase.FeatureFlagUseCase(settings, appsettings.FeatureFlag2.WHATSAPP_SUBSCRIPTION),
                    orders, app.format.PhoneFormatter(component.coreModule.context),
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                )
            }

            // The camera screen's active flag (start's range, 130-139).
            130 -> latam.valnodor.modules.camera.CameraScreenViewModel()
            // The code's shipping view model (app/basket2/ShippingViewModel): its use cases are the built classes that do their jobs.
            91 -> {
                val settings = component.settingsRepositoryProvider.get() as SettingsRepository
                // addresses fills ShippingViewModel's second parameter and is also the source of
                // AddressConflictCheck.
                val addresses = component.couponRepositoryProvider.get() as AddressRepository
                // checkout is passed directly and also wrapped in DelegatingAdapter, so both reach
                // one checkout repository.
                val checkout = component.createPaymentCheckoutRepository()
                // session backs this branch's AccountRepository and a direct parameter.
                val session = component.httpConfigProvider.get() as AuthRepository
                // The two FeatureFlagUseCase objects share settings but are bound to different
                // FeatureFlag2 constants, UNKNOWN first. Their order fixes which parameter checks
                // which flag.
                app.basket2.ShippingViewModel(
                    component.basketRepositoryProvider.get() as BasketRepository, addresses, checkout,
                    billing.CardRangeUtils(), app.basket2.AddressConflictCheck(addresses), app.adapters.DelegatingAdapter(checkout),
                    usecase.ResolveSelectedShippingMethodUseCase(), LoyaltyChecker(settings, 0),
                    usecase.FeatureFlagUseCase(settings, appsettings.FeatureFlag2.UNKNOWN),
                    usecase.FeatureFlagUseCase(settings, appsettings.FeatureFlag2.WHATSAPP_SUBSCRIPTION),
                    UpdateUserUseCase(
                        AccountRepository(
                            AccountHttpDataSource(component.provider62.get() as CustomerApi, component.createRequestWrapper(), null),
                            component.createCustomerHttpDataSource(), session,
                        )
                    ),
                    session, app.format.PhoneFormatter(component.coreModule.context),
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                )
            }

            // basket: the one-step checkout's payment view model (app.basket2.CheckoutViewModel) over the
            // payment view model's (case 66) use case, repositories and PayPal holder.
            93 -> {
                val basketRepository = component.basketRepositoryProvider.get() as BasketRepository
                // One checkout repository fills the use case and two direct parameters.
                val checkoutRepository = component.createPaymentCheckoutRepository()
                val session = component.httpConfigProvider.get() as AuthRepository
                // Unlike index 66, this CheckoutUseCase is built inline and passed once, and
                // CheckoutHolder is passed with no controller around it.
                app.basket2.CheckoutViewModel(
                    app.feedback.CheckoutUseCase(basketRepository, checkoutRepository),
                    app.payment.CreditCardRepository(component.promotionHttpProvider.get() as PaymentInstrumentApi, session, component.createRequestWrapper()),
                    checkoutRepository, checkoutRepository, basketRepository,
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                    component.provider31.get() as CheckoutHolder,
                )
            }

            // basket: the code's shipping-step view model (checkout/CheckoutViewModel) over the same
            // repositories and use cases as the shipping view model (case 91).
            92 -> {
                val settings = component.settingsRepositoryProvider.get() as SettingsRepository
                val addresses = component.couponRepositoryProvider.get() as AddressRepository
                val checkoutRepository = component.createPaymentCheckoutRepository()
                val session = component.httpConfigProvider.get() as AuthRepository
                // loyaltyChecker is shared with IsNewLoyaltyEnabledUseCase, while a second
                // LoyaltyChecker(settings, 0) is built for a later parameter.
                val loyaltyChecker = LoyaltyChecker(settings, 0)
                // addresses feeds the view model and AddressConflictCheck, and checkoutRepository
                // feeds the view model and DelegatingAdapter.
                checkout.CheckoutViewModel(
                    addresses, checkoutRepository, loyaltyChecker, IsNewLoyaltyEnabledUseCase(loyaltyChecker),
                    component.promotionClickRepositoryProvider.get() as PromotionClickRepository,
                    app.adapters.DelegatingAdapter(checkoutRepository), app.basket2.AddressConflictCheck(addresses),
                    usecase.FeatureFlagUseCase(settings, appsettings.FeatureFlag2.WHATSAPP_SUBSCRIPTION),
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                    UpdateUserUseCase(
                        AccountRepository(
                            AccountHttpDataSource(component.provider62.get() as CustomerApi, component.createRequestWrapper(), null),
                            component.createCustomerHttpDataSource(), session,
                        )
                    ),
                    session, app.format.PhoneFormatter(component.coreModule.context), LoyaltyChecker(settings, 0),
                    component.basketRepositoryProvider.get() as BasketRepository,
                )
            }

            else -> throw AssertionError(index)
        }
    }

    /** A log-in's sync: the customer's basket becomes a copy of the guest's (BasketRepository.removeDuplicateBasket). */
    private fun customerSync(session: AuthRepository2): SyncRepositoriesUseCase {
        // The basket repository is fetched when customerSync is called, during view model
        // construction. The lambda keeps that instance for every later run.
        val basket = component.basketRepositoryProvider.get() as BasketRepository
        // The list holds a single lambda; SyncRepositoriesUseCase decides when it runs.
        return SyncRepositoriesUseCase(listOf {
            // If the session has no customer, the lambda returns at once and leaves the basket
            // untouched.
            val user = session.getCustomer() ?: return@listOf
            try {
                // An AppError from the merge is logged through Timber and not rethrown, so a
                // failed merge ends only this lambda. Any other exception propagates to the
                // caller.
                basket.removeDuplicateBasket(user)
            } catch (e: AppError) {
                Timber.e(e)
            }
        })
    }

    /** The registration's repository (the sign-up calls, the new customer's session kept). */
    private fun createRegistrationRepository() = RegistrationRepository(
        component.httpProvider.get() as auth2.CustomerApi,
        component.createCustomerHttpDataSource(),
        component.httpConfigProvider.get() as AuthRepository,
        component.createRequestWrapper(),
    )

}
