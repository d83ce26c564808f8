package app.di

import android.content.Context

import com.google.android.gms.location.LocationServices

import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.LazyHolder

import app.account2.AccountApi
import app.account2.AccountAuthApi
import app.account2.AccountRepository
import app.account2.CustomerService
import app.account2.LocalCustomerDataSource
import app.account2.LocalDataSourceHolder
import app.account2.PipelineNode

import auth2.ApiClients
import auth2.AttestationFormat
import auth2.AuthApi
import auth2.AuthRepository
import auth2.AuthRepository2
import auth2.ClientFactory
import auth2.CustomerApi
import app.auth2.BooleanStateHolder
import app.auth2.DefaultHeadersInterceptor
import app.auth2.RepositoryHolder
import app.auth2.RetailApiClient
import auth2.SocialAuthApi
import app.auth2.TokenAuthInterceptor

import app.core.TaggedDispatcher

import app.basket3.ApiGateway
import app.basket3.BasketApi
import app.basket3.BasketApi2
import app.basket3.BasketHttpClient
import app.basket3.BasketRepository
import app.basket3.BasketRepository2
import app.basket3.FreeShippingRepository

import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository

import app.location.DisclosureAnswerReader
import app.location.LocationFetcher

import app.account3.AccountSettingsStore
import app.account3.LocalDataSource

import app.adapters.DelegatingAdapter

import app.analytics.AddressDataSource

import app.analytics4.ConstructorTracker

import app.deeplinks.DeeplinkApi

import app.inject.Provider2

import app.provision.ProvisionChecks

import network.auth.AuthApiClients
import network.auth.AuthInterceptor

import app.util3.MultiDelegate

import appsettings.SettingsApi
import appsettings.SettingsRepository

import promotion.PromotionApi
import promotion.PromotionClickRepository

import app.showcase.ServiceHolder

import app.giftwrap.GiftWrapApi

import config.RemoteConfigHelper

import app.catalog.filter.AvailabilityNotificationApi
import app.catalog.filter.ProductDetailsApi

import payment2.PaymentInstrumentApi

import app.format.PhoneFormatter

import app.contact.HelpCenterApi
import app.contact.HelpCenterRepository

import app.support.CallbackQueue
import app.support.ConfigHolder

import app.response.HomeService

import app.models.ItemHolder

import app.ads.AdsApi
import app.ads.AdsPager
import app.ads.AdsService
import app.ads.AdsSessionRepository

import app.brands.ActionHandler
import app.brands.BrandRepository
import app.brands.BrandService
import app.brands.ProductRepository
import app.brands.ProductService

import search2.SearchRepository

import app.search2.LocalStoreHolder

import app.expiry.CurrentTimeMillisFunction
import app.expiry.PlacesDataSource
import app.expiry.StoreApi
import app.expiry.StoreRepository
import app.expiry.TimedEntryFilter

import landing.page.LandingPageService

import app.membership.LoyaltyMembershipRepository
import app.membership.LoyaltyMenuApi
import app.membership.MembershipStateHolder
import app.membership.StateHolder

import app.graphics2.OrderApi

import api.bazaarvoice.BazaarvoiceClient

import app.review.ReviewApi

import app.category.CategoryApi
import app.category.CategoryInitializer
import app.category.CategoryRepository
import app.category.SearchApi

import app.feedback.FeedbackHolder

import app.consent.ConsentHolder

import app.http.AdBannerEventUseCase

import app.analytics3.TrackingApi

import app.beacon.BeaconClient
import app.beacon.ProductListApi
import app.beacon.SessionRepository
import app.beacon.WishlistRepository

import address.AddressRepository
import address.AddressUpdateApi
import address.CustomerAddressApi
import address.PostalCodeApi

import app.checkout.api.CheckoutApi
import app.checkout.api.PaymentInstrumentService
import app.checkout.api.ResultCache

import shop.api.HighlightContentsService

import app.permission.LocationPermissionState

import app.checkout3.CheckoutHolder

import app.address2.TaggedWrapper

/**
 * Creates the binding selected by [id] from the dependencies held by [component].
 */
class SwitchingProvider(
    val component: AppComponent,
    val id: Int,
) : Provider2 {
    /**
     * Each call runs the matching branch again and returns a new object. Nothing here caches, so
     * sharing one instance is up to whatever holds this provider. An id outside 0..93 throws
     * AssertionError(id) on the first get(), not when the provider is built.
     */
    override fun get(): Any =
        when (id) {
            0 -> run {
                LazyHolder(component.coreModule.context, component.binding1.get(), component.binding4.get())
            }

            1 -> run {
                PrivacyConsentRepository(component.binding2.get())
            }

            2 -> run {
                component.binding3.get()
                PrivacyConsentLocalDataSource()
            }

            3 -> run {
                LocalDataSource(component.coreModule.context)
            }

            4 -> run {
                DisclosureAnswerReader(component.binding5.get())
            }

            5 -> run {
                AccountSettingsStore(component.coreModule.context)
            }

            6 -> run {
                // The AccountAuthApi from binding23 reaches AuthRepository2 only through a
                // DelegatingAdapter. Branch 41 wraps the LoyaltyMenuApi from binding42 the same
                // way.
                AuthRepository2(
                    component.createHttpClientBundle(),
                    component.binding19.get(),
                    DelegatingAdapter(component.binding23.get()),
                    component.createAccountRepository(),
                    component.binding25.get(),
                )
            }

            7 -> run {
                // Services built from binding8 and binding13 are split between authClient and
                // defaultClient. Moving a service to the other client changes which client sends
                // its requests.
                component.binding8.get().authClient.create(CustomerApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            8 -> run {
                ApiClients(component.binding9.get(), component.binding10.get())
            }

            9 -> run {
                DefaultHeadersInterceptor()
            }

            10 -> run {
                TokenAuthInterceptor(component.binding11.get())
            }

            11 -> run {
                // This passes the lazyHolder provider itself, not its instance. The holder is
                // resolved only when RepositoryHolder asks for it, unlike the lazyHolder.get()
                // calls in other branches.
                RepositoryHolder(component.lazyHolder)
            }

            12 -> run {
                component.binding13
                    .get()
                    .authClient
                    .create(SocialAuthApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            13 -> run {
                AuthApiClients(ClientFactory(1), component.binding14.get())
            }

            14 -> run {
                AuthInterceptor(component.binding11.get())
            }

            15 -> run {
                // AuthApi comes from defaultClient, while CustomerApi in branch 7 comes from
                // authClient on the same binding8 object.
                component.binding8.get().defaultClient.create(AuthApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            16 -> run {
                // ApiGateway is built inline rather than through a binding. Each BasketRepository
                // built here gets its own gateway and its own createRequestWrapper() result.
                BasketRepository(
                    ApiGateway(component.binding17.get(), component.createRequestWrapper()),
                    component.binding18.get(),
                    component.lazyHolder.get(),
                    component.binding19.get(),
                    component.settingsRepository.get(),
                    component.coreModule.context,
                )
            }

            17 -> run {
                component.binding8.get().authClient.create(BasketApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            18 -> run {
                BasketRepository2(component.binding3.get())
            }

            19 -> run {
                AuthRepository(component.binding3.get())
            }

            20 -> run {
                // apply sets target before the MultiDelegate reaches SettingsRepository. Its
                // constructor therefore never sees the delegate without a target.
                SettingsRepository(MultiDelegate().apply { this.target = component.binding21.get() })
            }

            21 -> run {
                component.binding13
                    .get()
                    .defaultClient
                    .create(SettingsApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            22 -> run {
                BooleanStateHolder()
            }

            23 -> run {
                component.binding13
                    .get()
                    .defaultClient
                    .create(AccountAuthApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            24 -> run {
                component.binding13
                    .get()
                    .authClient
                    .create(CustomerService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            25 -> run {
                ConstructorTracker(component.binding1.get(), component.coreModule.context)
            }

            26 -> run {
                component.binding13
                    .get()
                    .defaultClient
                    .create(DeeplinkApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            27 -> run {
                ConsentHolder()
            }

            28 -> run {
                AnalyticsHolder()
            }

            29 -> run {
                AnalyticsTracker2(component.coreModule.context)
            }

            30 -> run {
                LocationPermissionState(component.coreModule.context)
            }

            31 -> run {
                CheckoutHolder()
            }

            32 -> run {
                AttestationFormat()
            }

            33 -> run {
                // AddressDataSource is built inline around three API services and a new request
                // wrapper. Every AddressRepository from this branch has a private data source.
                AddressRepository(
                    AddressDataSource(
                        component.binding34.get(),
                        component.binding35.get(),
                        component.binding37.get(),
                        component.createRequestWrapper(),
                    ),
                    component.binding19.get(),
                )
            }

            34 -> run {
                component.binding8
                    .get()
                    .authClient
                    .create(CustomerAddressApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            35 -> run {
                // AddressUpdateApi is the one service here created from binding36.client rather
                // than from authClient or defaultClient.
                component.binding36
                    .get()
                    .client
                    .create(AddressUpdateApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            36 -> run {
                RetailApiClient(component.binding9.get(), component.binding10.get())
            }

            37 -> run {
                component.binding13
                    .get()
                    .authClient
                    .create(PostalCodeApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            38 -> run {
                // The CallbackQueue pairs ProductListApi with a fresh request wrapper. Branch 75
                // builds another CallbackQueue over StoreApi, so the two repositories never share
                // a queue.
                SessionRepository(
                    CallbackQueue(component.binding39.get(), component.createRequestWrapper()),
                    component.wishlistRepository.get(),
                    component.lazyHolder.get(),
                )
            }

            39 -> run {
                component.binding8
                    .get()
                    .authClient
                    .create(ProductListApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            40 -> run {
                WishlistRepository(component.binding3.get())
            }

            41 -> run {
                // createAccountRepository() is called here and in branches 6 and 61. Each branch
                // gets whatever that call returns at the time of that get().
                MembershipStateHolder(
                    component.createAccountRepository(),
                    DelegatingAdapter(component.binding42.get()),
                    component.analyticsService.get(),
                    component.lazyHolder.get(),
                    component.binding19.get(),
                    component.binding47.get(),
                    component.binding25.get(),
                )
            }

            42 -> run {
                component.binding13
                    .get()
                    .defaultClient
                    .create(LoyaltyMenuApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            43 -> run {
                AnalyticsTracker(
                    component.createOrderRepository(),
                    component.binding28.get(),
                    component.binding29.get(),
                    PipelineNode(
                        MultiDelegate().apply {
                            // Building inside out matters here. FeedbackHolder.wrapped is set
                            // first, then the holder becomes the MultiDelegate target, then
                            // PipelineNode wraps it. The chain is complete before
                            // AnalyticsTracker's constructor runs.
                            this.target =
                                FeedbackHolder().apply {
                                    this.wrapped =
                                        component.binding25.get()
                                }
                        },
                    ),
                    TaggedWrapper(
                        component.binding0.get(),
                    ),
                    component.binding0.get(),
                    component.binding1.get(),
                    component.coreModule.context,
                )
            }

            44 -> run {
                // TrackingApi is created from binding45.apiClient, not from the binding8 or
                // binding13 clients.
                component.binding45
                    .get()
                    .apiClient
                    .create(TrackingApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            45 -> run {
                BeaconClient()
            }

            46 -> run {
                AdsSessionRepository(component.binding5.get())
            }

            47 -> run {
                LoyaltyMembershipRepository(component.binding3.get())
            }

            48 -> run {
                LocalDataSourceHolder(component.binding5.get())
            }

            49 -> run {
                LocalCustomerDataSource(component.binding5.get())
            }

            50 -> run {
                component.binding8.get().authClient.create(CheckoutApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            51 -> run {
                component.configStore
                ResultCache()
            }

            52 -> run {
                component.binding8.get().authClient.create(PaymentInstrumentService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            53 -> run {
                FreeShippingRepository(BasketHttpClient(component.binding54.get(), 0))
            }

            54 -> run {
                component.binding13.get().defaultClient.create(BasketApi2::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            55 -> run {
                ServiceHolder(component.binding25.get())
            }

            56 -> run {
                PromotionClickRepository()
            }

            57 -> run {
                component.binding13.get().defaultClient.create(GiftWrapApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            58 -> run {
                RemoteConfigHelper()
            }

            59 -> run {
                component.binding8.get().authClient.create(ProductDetailsApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            60 -> run {
                component.binding13
                    .get()
                    .defaultClient
                    .create(AvailabilityNotificationApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            61 -> run {
                // The API from binding62, a new request wrapper and the dispatcher are bundled
                // into AdBannerEventUseCase. AccountRepository receives that bundle as its first
                // argument.
                AccountRepository(
                    AdBannerEventUseCase(
                        component.binding62.get(),
                        component.createRequestWrapper(),
                        TaggedDispatcher(component.binding16, component.lazyHolder),
                    ),
                    component.createAccountRepository(),
                    component.binding19.get(),
                )
            }

            62 -> run {
                component.binding8.get().authClient.create(AccountApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            63 -> run {
                component.binding8.get().authClient.create(PaymentInstrumentApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            64 -> run {
                PhoneFormatter(component.coreModule.context)
            }

            65 -> run {
                HelpCenterRepository(
                    ConfigHolder().apply {
                        // api is assigned inside apply, so the ConfigHolder is filled before
                        // HelpCenterRepository receives it.
                        this.api =
                            component.binding66.get()
                    },
                )
            }

            66 -> run {
                component.binding13
                    .get()
                    .defaultClient
                    .create(HelpCenterApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            67 -> run {
                component.binding13.get().defaultClient.create(HomeService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            68 -> run {
                ItemHolder()
            }

            69 -> run {
                // AdsPager reads settingsRepository and adsLocalDataSource directly from the
                // component, beside the service from binding70.
                AdsPager(
                    component.binding70.get(),
                    component.settingsRepository.get(),
                    component.adsLocalDataSource.get(),
                )
            }

            70 -> run {
                AdsService(component.binding71.get())
            }

            71 -> run {
                component.binding13.get().authClient.create(AdsApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            72 -> run {
                // Each repository gets its own ActionHandler over a different service.
                // BrandRepository uses BrandService, branch 88 uses ProductService, branch 90 uses
                // SearchApi and branch 92 uses CategoryApi. Each handler also gets a new request
                // wrapper.
                BrandRepository(
                    ActionHandler(component.binding73.get(), component.createRequestWrapper()),
                    component.binding74.get(),
                    component.settingsRepository.get(),
                )
            }

            73 -> run {
                component.binding8.get().authClient.create(BrandService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            74 -> run {
                // SearchRepository depends only on binding25. BrandRepository and
                // CategoryRepository both take it through binding74.
                SearchRepository(component.binding25.get())
            }

            75 -> run {
                StoreRepository(
                    CallbackQueue(component.binding76.get(), component.createRequestWrapper()),
                    component.binding77.get(),
                )
            }

            76 -> run {
                component.binding8.get().authClient.create(StoreApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            77 -> run {
                // Both properties are set before the filter is handed to StoreRepository. It
                // starts with an empty entry list and takes time from CurrentTimeMillisFunction.
                TimedEntryFilter().apply {
                    this.entries = emptyList()
                    this.timeSource = CurrentTimeMillisFunction
                }
            }

            78 -> run {
                component.userAgentProvider
                // This context is passed both to the fused location client factory and to
                // LocationFetcher directly, so both use the same Context.
                val context: Context = component.coreModule.context
                LocationFetcher(
                    LocationServices.getFusedLocationProviderClient(context),
                    component.coreModule.context,
                )
            }

            79 -> run {
                component.binding13
                    .get()
                    .defaultClient
                    .create(LandingPageService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            80 -> run {
                StateHolder()
            }

            81 -> run {
                component.binding8.get().authClient.create(OrderApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            82 -> run {
                LocalStoreHolder(component.binding5.get())
            }

            83 -> run {
                component.binding13
                    .get()
                    .defaultClient
                    .create(HighlightContentsService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            84 -> run {
                // ReviewApi is created from binding85.api, not from the shared retail clients.
                component.binding85
                    .get()
                    .api
                    .create(ReviewApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            85 -> run {
                BazaarvoiceClient(ClientFactory(1), ClientFactory(2))
            }

            86 -> run {
                component.binding8.get().authClient.create(PromotionApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            87 -> run {
                PlacesDataSource(component.coreModule.context)
            }

            88 -> run {
                ProductRepository(
                    ActionHandler(component.binding89.get(), component.createRequestWrapper()),
                    component.settingsRepository.get(),
                )
            }

            89 -> run {
                component.binding8.get().authClient.create(ProductService::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            90 -> run {
                CategoryInitializer(
                    ActionHandler(component.binding91.get(), component.createRequestWrapper()),
                    component.settingsRepository.get(),
                )
            }

            91 -> run {
                component.binding8.get().authClient.create(SearchApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            92 -> run {
                CategoryRepository(
                    ActionHandler(component.binding93.get(), component.createRequestWrapper()),
                    component.binding74.get(),
                    component.settingsRepository.get(),
                )
            }

            93 -> run {
                component.binding8.get().authClient.create(CategoryApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            else -> throw AssertionError(id)
        }
}
