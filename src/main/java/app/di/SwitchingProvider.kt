/*
 * Maps each numeric binding id to the code that builds that object, so one Provider class can
 * serve every binding of AppComponent. get() switches on id and reads each dependency through
 * another provider held by component. Because those providers return Any, every result is cast to
 * the type the constructor expects. Network services come from one of two ApiClients objects, read
 * through provider8 or provider13, using either their defaultClient or their authClient; each
 * create result is null-checked before it is returned. An id with no branch throws AssertionError
 * carrying that id.
 */
package app.di

import app.analytics2.AnalyticsTracker
import app.analytics3.VtexAnalyticsRepository
import appsettings.SettingsDataSource
import android.content.Context

import com.google.android.gms.location.LocationServices

import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker2
import app.analytics2.BrazeEcommerceLogger as LazyHolder

import app.account2.AuthApi
import auth2.CustomerApi as RegistrationApi
import app.account2.CustomerHttpDataSource
import app.account2.CustomerApi
import app.expiry.StoreApi
import app.expiry.StoreRepository
import app.expiry.TimedEntryFilter
import app.basket2.CurrentTimeMillisFunction
import app.remote.BaseRemoteDataSource
import app.account2.CustomerService
import app.graphics2.OrderApi
import auth2.AuthRepository2
import app.basket3.ApiGateway
import app.basket3.BasketRepository

import network.auth.ApiClients
import auth2.AuthRepository
import app.auth2.BooleanStateHolder
import app.auth2.DefaultInterceptor
import app.auth2.RepositoryHolder

import app.basket3.BasketApi
import app.basket3.BasketApi2
import app.basket3.BasketRepository2

import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository

import app.location.DisclosureAnswerReader
import app.location.LocationFetcher

import app.account3.AccountSettingsStore
import app.account3.LocalDataSource

import app.analytics4.ConstructorTracker

import app.deeplinks.DeeplinkApi

import dagger.internal.Provider

import dagger.internal.Preconditions as ProvisionChecks

import network.auth.AuthInterceptor

import appsettings.SettingsApi
import appsettings.SettingsRepository

import promotion.PromotionApi
import promotion.PromotionClickRepository

import app.giftwrap.GiftWrapRepository

import app.catalog.filter.AvailabilityNotificationApi
import app.catalog.filter.ProductDetailsApi

import payment2.PaymentInstrumentApi

import app.format.PhoneFormatter

import app.contact.HelpCenterApi

import app.response.HomeService

import app.models.ItemHolder

import app.ads.AdsPager
import app.ads.AdsService
import app.ads.AdsSessionRepository

import app.brands.BrandService
import app.brands.ProductService

import landing.page.LandingPageService

import app.membership.LoyaltyMembershipRepository
import app.membership.LoyaltyMenuApi
import app.membership.MembershipStateHolder
import app.membership.StateHolder
import menu.MenuLocalDataSource

import api.bazaarvoice.BazaarvoiceClient
import api.bazaarvoice.CountryCodeInterceptor

import app.review.ReviewApi

import app.category.CategoryApi
import app.category.SearchApi

import app.consent.ConsentHolder

import app.beacon.BeaconClient

import address.AddressDataSource
import address.AddressRepository
import address.AddressUpdateApi
import app.beacon.ProductListApi
import app.beacon.SessionRepository
import app.beacon.WishlistRepository
import app.brands.ActionHandler
import address.CustomerAddressApi
import address.PostalCodeApi

import app.checkout.api.CheckoutApi
import app.checkout.api.PaymentInstrumentService
import app.checkout.api.ResultCache

import shop.api.HighlightContentsService

import app.permission.LocationPermissionState

import app.checkout3.CheckoutHolder


/**
 * Creates the binding selected by [id] from the dependencies held by [component].
 */
class SwitchingProvider(
    val component: AppComponent,
    val id: Int,
) : Provider<Any> {
    /**
     * get() keeps no instance of its own, so each call runs the chosen branch again and builds a
     * new object. Each `as` cast throws ClassCastException if a provider returns an object of a
     * different type.
     */
    override fun get(): Any =
        when (id) {
            // Building this object first resolves the consent repository from listLocalProvider
            // and the disclosure reader from provider4, along with everything those two need.
            0 -> run {
                LazyHolder(component.coreModule.context, (component.listLocalProvider.get() as PrivacyConsentRepository), (component.provider4.get() as DisclosureAnswerReader))
            }

            // The consent repository reads through the PrivacyConsentLocalDataSource that
            // provider2 returns.
            1 -> run {
                PrivacyConsentRepository((component.provider2.get() as PrivacyConsentLocalDataSource))
            }

            2 -> run {
                (component.localDataSourceProvider.get() as LocalDataSource)
                PrivacyConsentLocalDataSource()
            }

            // Branches 18, 19, 40 and 47 below all read a LocalDataSource through
            // localDataSourceProvider and cast it to that type.
            3 -> run {
                LocalDataSource(component.coreModule.context)
            }

            // The reader gets its answers through the AccountSettingsStore that provider5 returns.
            4 -> run {
                DisclosureAnswerReader((component.provider5.get() as AccountSettingsStore))
            }

            5 -> run {
                AccountSettingsStore(component.coreModule.context)
            }

            // httpConfigProvider is asked twice here: once for the AuthRepository argument and
            // once for the CustomerHttpDataSource built inline. That data source is made directly,
            // not read from a provider. Two different AuthApi types are in use: the imported
            // app.account2.AuthApi from provider23 and the fully qualified auth2.AuthApi from
            // loginHttpProvider.
            6 -> run {
                // The session: the tokens of the local store, the log-in and customer calls.
                AuthRepository2(
                    component.createRequestWrapper(),
                    (component.httpConfigProvider.get() as AuthRepository),
                    (component.provider23.get() as AuthApi),
                    CustomerHttpDataSource(
                        (component.remoteSourceProvider.get() as CustomerService),
                        (component.httpConfigProvider.get() as AuthRepository),
                    ),
                    (component.accountLocalProvider.get() as ConstructorTracker),
                    (component.loginHttpProvider.get() as auth2.AuthApi),
                    (component.httpProvider.get() as RegistrationApi),
                )
            }

            // The fully qualified name auth2.AuthApi keeps this type apart from the imported
            // app.account2.AuthApi that branch 23 creates.
            15 -> run {
                // AuthApi comes from defaultClient, while CustomerApi comes from authClient on the
                // same binding8 object.
                (component.provider8.get() as ApiClients).defaultClient.create(auth2.AuthApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            23 -> run {
                // The refresh and look-up calls (the code's AccountAuthApi) go without a session.
                (component.provider13.get() as ApiClients).defaultClient.create(AuthApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            // ApiGateway is built inline. It pairs the BasketApi from provider17 with the result
            // of a new createRequestWrapper() call. The repository also takes the session, the
            // stored tokens, the settings and the application context.
            16 -> run {
                BasketRepository(
                    ApiGateway((component.provider17.get() as BasketApi), component.createRequestWrapper()),
                    (component.basketLocalProvider.get() as BasketRepository2),
                    (component.httpSessionProvider.get() as AuthRepository2),
                    (component.httpConfigProvider.get() as AuthRepository),
                    (component.settingsRepositoryProvider.get() as SettingsRepository),
                    component.coreModule.context,
                )
            }

            // The address data source combines three services: customer addresses from provider34,
            // postal codes from provider37 and address updates from provider35. It uses its own
            // request wrapper, and the AuthRepository is passed beside it to the repository.
            33 -> run {
                AddressRepository(
                    AddressDataSource(
                        (component.provider34.get() as CustomerAddressApi),
                        (component.provider37.get() as PostalCodeApi),
                        (component.provider35.get() as AddressUpdateApi),
                        component.createRequestWrapper(),
                    ),
                    (component.httpConfigProvider.get() as AuthRepository),
                )
            }

            // This service is created on provider8's authClient, like branches 34 and 39.
            35 -> run {
                (component.provider8.get() as ApiClients).authClient.create(AddressUpdateApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            // The wish list: the customer's product lists over a request wrapper, its id kept locally.
            38 -> run {
                // ActionHandler is built inline from the product list API and a new request
                // wrapper. Resolving this binding also resolves httpSessionProvider and with it
                // all of AuthRepository2's dependencies.
                SessionRepository(
                    ActionHandler((component.provider39.get() as ProductListApi), component.createRequestWrapper()),
                    (component.provider40.get() as WishlistRepository),
                    (component.httpSessionProvider.get() as AuthRepository2),
                )
            }

            // The wish list id is kept through the LocalDataSource from localDataSourceProvider.
            40 -> run {
                WishlistRepository((component.localDataSourceProvider.get() as LocalDataSource))
            }

            // The product list calls go through provider8's authClient, the same client used by
            // the basket, checkout and store services.
            39 -> run {
                (component.provider8.get() as ApiClients)
                    .authClient
                    .create(ProductListApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            // Unlike most authClient services in this class, AdsService is created from
            // provider13's ApiClients.
            70 -> run {
                (component.provider13.get() as ApiClients).authClient.create(AdsService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            // This branch takes no dependencies, so it can be built without touching component.
            31 -> run {
                CheckoutHolder()
            }

            // RegistrationApi is the import alias of auth2.CustomerApi. It is a different type
            // from app.account2.CustomerApi, which branch 62 creates.
            7 -> run {
                (component.provider8.get() as ApiClients).authClient.create(RegistrationApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            62 -> run {
                // The signed-in customer's own calls (profile, password, favourite store: the code's AccountApi).
                (component.provider8.get() as ApiClients).authClient.create(CustomerApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            // This branch takes no dependencies.
            80 -> run {
                StateHolder()
            }

            // Orders are created on provider8's authClient.
            81 -> run {
                (component.provider8.get() as ApiClients).authClient.create(OrderApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            // The client reuses the DefaultInterceptor that provider9 returns. The
            // CountryCodeInterceptor is constructed anew each time this branch runs.
            85 -> run {
                BazaarvoiceClient((component.provider9.get() as DefaultInterceptor), CountryCodeInterceptor())
            }

            // The stores repository and its five-minute cache, one for the app.
            75 -> run {
                // BaseRemoteDataSource takes provider76's result without a cast, while the
                // TimedEntryFilter from provider77 is cast.
                StoreRepository(
                    BaseRemoteDataSource(component.provider76.get(), component.createRequestWrapper()),
                    component.provider77.get() as TimedEntryFilter,
                )
            }

            // The stores service is created on provider8's authClient.
            76 -> run {
                (component.provider8.get() as ApiClients).authClient.create(StoreApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            77 -> run {
                // entries and clock are set after construction instead of being passed to the
                // constructor. The filter starts with an empty entry list and reads time through
                // CurrentTimeMillisFunction.
                TimedEntryFilter().apply {
                    this.entries = emptyList<Any>()
                    this.clock = CurrentTimeMillisFunction
                }
            }

            // This ApiClients combines the DefaultInterceptor from provider9 with the
            // AuthInterceptor from provider10. Many services below take its authClient or
            // defaultClient.
            8 -> run {
                ApiClients((component.provider9.get() as DefaultInterceptor), (component.provider10.get() as AuthInterceptor))
            }

            // This branch takes no dependencies.
            9 -> run {
                DefaultInterceptor()
            }

            // Because RepositoryHolder holds a provider, building this interceptor does not build
            // AuthRepository2. This holds even though AuthRepository2's own arguments include
            // services made by ApiClients.
            10 -> run {
                AuthInterceptor((component.provider11.get() as RepositoryHolder))
            }

            11 -> run {
                // This passes the session's provider itself, not its instance. The repository is
                // resolved only when RepositoryHolder asks for it.
                RepositoryHolder(component.httpSessionProvider)
            }

            // This second ApiClients constructs a new DefaultInterceptor instead of reading
            // provider9. Its AuthInterceptor comes from provider14.
            13 -> run {
                ApiClients(DefaultInterceptor(), (component.provider14.get() as AuthInterceptor))
            }

            // This branch is built the same way as branch 10. Because it is a separate binding, it
            // gives provider14 its own AuthInterceptor instance.
            14 -> run {
                AuthInterceptor((component.provider11.get() as RepositoryHolder))
            }

            // BasketApi is created on provider8's authClient and is the service that ApiGateway in
            // branch 16 reads through provider17.
            17 -> run {
                (component.provider8.get() as ApiClients).authClient.create(BasketApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            18 -> run {
                // The local basket state is kept through LocalDataSource.
                BasketRepository2((component.localDataSourceProvider.get() as LocalDataSource))
            }

            19 -> run {
                // Other branches read this repository through httpConfigProvider and cast it to
                // AuthRepository.
                AuthRepository((component.localDataSourceProvider.get() as LocalDataSource))
            }

            // The settings service uses provider13's defaultClient. Branch 20 wraps it in
            // SettingsDataSource.
            21 -> run {
                (component.provider13.get() as ApiClients)
                    .defaultClient
                    .create(SettingsApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            22 -> run {
                // This branch takes no dependencies.
                BooleanStateHolder()
            }

            // CustomerService is created on provider13's authClient. Branch 6 reads a
            // CustomerService through remoteSourceProvider for its inline CustomerHttpDataSource.
            24 -> run {
                (component.provider13.get() as ApiClients)
                    .authClient
                    .create(CustomerService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            25 -> run {
                // The tracker gets the consent repository and the application context, and no
                // network client.
                ConstructorTracker((component.listLocalProvider.get() as PrivacyConsentRepository), component.coreModule.context)
            }

            // Deeplink calls use provider13's defaultClient.
            26 -> run {
                (component.provider13.get() as ApiClients)
                    .defaultClient
                    .create(DeeplinkApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            27 -> run {
                // This branch takes no dependencies.
                ConsentHolder()
            }

            28 -> run {
                // This branch takes no dependencies.
                AnalyticsHolder()
            }

            29 -> run {
                // This tracker needs only the application context.
                AnalyticsTracker2(component.coreModule.context)
            }

            30 -> run {
                // The permission state is read through the application context.
                LocationPermissionState(component.coreModule.context)
            }

            // Customer addresses are created on provider8's authClient.
            34 -> run {
                (component.provider8.get() as ApiClients)
                    .authClient
                    .create(CustomerAddressApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            // Postal code lookups use provider13's authClient, unlike the two other address
            // services, which use provider8.
            37 -> run {
                (component.provider13.get() as ApiClients)
                    .authClient
                    .create(PostalCodeApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            // Branch 41 wraps this menu service in MenuLocalDataSource.
            42 -> run {
                (component.provider13.get() as ApiClients)
                    .defaultClient
                    .create(LoyaltyMenuApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            45 -> run {
                // This branch takes no dependencies.
                BeaconClient()
            }

            47 -> run {
                // Membership data is kept through LocalDataSource.
                LoyaltyMembershipRepository((component.localDataSourceProvider.get() as LocalDataSource))
            }

            50 -> run {
                (component.provider8.get() as ApiClients).authClient.create(CheckoutApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            51 -> run {
                // This branch takes no dependencies.
                ResultCache()
            }

            52 -> run {
                (component.provider8.get() as ApiClients).authClient.create(PaymentInstrumentService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            54 -> run {
                (component.provider13.get() as ApiClients).defaultClient.create(BasketApi2::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            56 -> run {
                // This branch takes no dependencies.
                PromotionClickRepository()
            }

            57 -> run {
                (component.provider13.get() as ApiClients).defaultClient.create(GiftWrapRepository::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            59 -> run {
                (component.provider8.get() as ApiClients).authClient.create(ProductDetailsApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            60 -> run {
                (component.provider13.get() as ApiClients)
                    .defaultClient
                    .create(AvailabilityNotificationApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            63 -> run {
                (component.provider8.get() as ApiClients).authClient.create(PaymentInstrumentApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            64 -> run {
                // The formatter needs only the application context.
                PhoneFormatter(component.coreModule.context)
            }

            66 -> run {
                (component.provider13.get() as ApiClients)
                    .defaultClient
                    .create(HelpCenterApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            67 -> run {
                (component.provider13.get() as ApiClients).defaultClient.create(HomeService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            68 -> run {
                // This branch takes no dependencies.
                ItemHolder()
            }

            69 -> run {
                // AdsPager pages through AdsService. It also reads the settings repository and the
                // ads session repository that adsLocalDataSourceProvider returns.
                AdsPager(
                    (component.provider70.get() as AdsService),
                    (component.settingsRepositoryProvider.get() as SettingsRepository),
                    (component.adsLocalDataSourceProvider.get() as AdsSessionRepository),
                )
            }

            73 -> run {
                (component.provider8.get() as ApiClients).authClient.create(BrandService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            78 -> run {
                // The same application context is given twice: once to get the fused location
                // client from LocationServices, and once as the fetcher's own argument.
                val context: Context = component.coreModule.context
                LocationFetcher(
                    LocationServices.getFusedLocationProviderClient(context),
                    component.coreModule.context,
                )
            }

            79 -> run {
                (component.provider13.get() as ApiClients)
                    .defaultClient
                    .create(LandingPageService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            83 -> run {
                (component.provider13.get() as ApiClients)
                    .defaultClient
                    .create(HighlightContentsService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            84 -> run {
                (component.provider85.get() as BazaarvoiceClient)
                    .api
                    .create(ReviewApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            86 -> run {
                (component.provider8.get() as ApiClients).authClient.create(PromotionApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            89 -> run {
                (component.provider8.get() as ApiClients).authClient.create(ProductService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            91 -> run {
                (component.provider8.get() as ApiClients).authClient.create(SearchApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            93 -> run {
                (component.provider8.get() as ApiClients).authClient.create(CategoryApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }


            20 -> run {
                // The settings come through their data source over the settings API.
                SettingsRepository(SettingsDataSource((component.provider21.get() as SettingsApi)))
            }

            41 -> run {
                // The customer data source comes from component.createCustomerHttpDataSource();
                // branch 6 builds its own inline instead. The menu data source wraps the
                // LoyaltyMenuApi from provider42.
                MembershipStateHolder(
                    component.createCustomerHttpDataSource(),
                    MenuLocalDataSource((component.provider42.get() as LoyaltyMenuApi)),
                    (component.analyticsServiceProvider.get() as AnalyticsTracker),
                    (component.httpSessionProvider.get() as AuthRepository2),
                    (component.httpConfigProvider.get() as AuthRepository),
                    (component.provider47.get() as LoyaltyMembershipRepository),
                    (component.accountLocalProvider.get() as ConstructorTracker),
                )
            }

            43 -> run {
                // VtexAnalyticsRepository is built inline from the BeaconClient and the ads
                // session repository. The tracker also takes the other trackers, the consent
                // repository and the application context.
                AnalyticsTracker(
                    VtexAnalyticsRepository(
                        (component.provider45.get() as BeaconClient),
                        (component.adsLocalDataSourceProvider.get() as AdsSessionRepository),
                    ),
                    (component.provider28.get() as AnalyticsHolder),
                    (component.provider29.get() as AnalyticsTracker2),
                    (component.accountLocalProvider.get() as ConstructorTracker),
                    (component.provider0.get() as LazyHolder),
                    (component.provider0.get() as LazyHolder),
                    (component.listLocalProvider.get() as PrivacyConsentRepository),
                    component.coreModule.context,
                )
            }

            46 -> run {
                // The ads session is kept in memory, timed by the system clock.
                AdsSessionRepository()
            }

            else -> throw AssertionError(id)
        }
}
