package app.di

import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.BrazeEcommerceLogger as LazyHolder

import app.account2.AccountApi
import app.account2.AccountAuthApi
import app.account2.AccountRepository
import app.account2.LocalCustomerDataSource
import app.account2.LocalDataSourceHolder
import app.account2.PipelineNode

import network.auth.ApiClients
import auth2.AttestationFormat
import auth2.AuthApi
import auth2.AuthRepository
import auth2.AuthRepository2
import auth2.ClientFactory
import auth2.CustomerApi
import app.auth2.RetailApiClient
import auth2.SocialAuthApi

import app.core.TaggedDispatcher

import app.basket3.ApiGateway
import app.basket3.BasketApi
import app.basket3.BasketApi2
import app.basket3.BasketHttpClient
import app.basket3.BasketRepository
import app.basket3.BasketRepository2
import app.basket3.FreeShippingRepository

import privacy.consent.PrivacyConsentRepository

import app.account3.AccountSettingsStore
import app.account3.LocalDataSource

import app.adapters.DelegatingAdapter

import app.analytics.AddressDataSource

import app.analytics4.ConstructorTracker

import dagger.internal.Preconditions as ProvisionChecks

import app.util3.MultiDelegate

import appsettings.SettingsApi
import appsettings.SettingsRepository

import app.showcase.ServiceHolder

import config.RemoteConfigHelper

import app.contact.HelpCenterApi
import app.contact.HelpCenterRepository

import app.support.CallbackQueue
import app.support.ConfigHolder

import app.ads.AdsApi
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

import app.membership.LoyaltyMembershipRepository
import app.membership.LoyaltyMenuApi
import app.membership.MembershipStateHolder
import app.membership.StateHolder

import app.graphics2.OrderApi

import api.bazaarvoice.BazaarvoiceClient

import app.category.CategoryApi
import app.category.CategoryInitializer
import app.category.CategoryRepository
import app.category.SearchApi

import app.feedback.FeedbackHolder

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

import app.address2.TaggedWrapper


/**
 * The branches of SwitchingProvider.get() whose classes are not in the build yet (their parts are
 * landing): each moves back into SwitchingProvider's when as soon as it compiles.
 */
internal fun SwitchingProvider.pendingBinding(): Any =
        when (id) {


            12 -> run {
                (component.provider13.get() as ApiClients)
                    .authClient
                    .create(SocialAuthApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }




            23 -> run {
                (component.provider13.get() as ApiClients)
                    .defaultClient
                    .create(AccountAuthApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            32 -> run {
                AttestationFormat()
            }



            36 -> run {
                RetailApiClient((component.provider9.get() as DefaultHeadersInterceptor), (component.provider10.get() as TokenAuthInterceptor))
            }

            38 -> run {
                // The CallbackQueue pairs ProductListApi with a fresh request wrapper. Branch 75
                // builds another CallbackQueue over StoreApi, so the two repositories never share
                // a queue.
                SessionRepository(
                    CallbackQueue((component.provider39.get() as ProductListApi), component.createRequestWrapper()),
                    (component.provider40.get() as WishlistRepository),
                    (component.provider0.get() as LazyHolder),
                )
            }


            40 -> run {
                WishlistRepository((component.localDataSourceProvider.get() as LocalDataSource))
            }

            41 -> run {
                // createAccountRepository() is called here and in branches 6 and 61. Each branch
                // gets whatever that call returns at the time of that get().
                MembershipStateHolder(
                    component.createAccountRepository(),
                    DelegatingAdapter((component.provider42.get() as LoyaltyMenuApi)),
                    (component.analyticsServiceProvider.get() as AnalyticsTracker),
                    (component.provider0.get() as LazyHolder),
                    (component.httpConfigProvider.get() as AuthRepository),
                    (component.provider47.get() as LoyaltyMembershipRepository),
                    (component.accountLocalProvider.get() as ConstructorTracker),
                )
            }


            44 -> run {
                // TrackingApi is created from binding45.apiClient, not from the binding8 or
                // binding13 clients.
                (component.provider45.get() as BeaconClient)
                    .apiClient
                    .create(TrackingApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }


            48 -> run {
                LocalDataSourceHolder((component.provider5.get() as AccountSettingsStore))
            }

            49 -> run {
                LocalCustomerDataSource((component.provider5.get() as AccountSettingsStore))
            }

            53 -> run {
                FreeShippingRepository(BasketHttpClient((component.provider54.get() as BasketApi2), 0))
            }

            55 -> run {
                ServiceHolder((component.accountLocalProvider.get() as ConstructorTracker))
            }

            58 -> run {
                RemoteConfigHelper()
            }

            61 -> run {
                // The API from binding62, a new request wrapper and the dispatcher are bundled
                // into AdBannerEventUseCase. AccountRepository receives that bundle as its first
                // argument.
                AccountRepository(
                    AdBannerEventUseCase(
                        (component.provider62.get() as AccountApi),
                        component.createRequestWrapper(),
                        TaggedDispatcher(component.basketRepositoryProvider, component.provider0),
                    ),
                    component.createAccountRepository(),
                    (component.httpConfigProvider.get() as AuthRepository),
                )
            }

            62 -> run {
                (component.provider8.get() as ApiClients).authClient.create(AccountApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            65 -> run {
                HelpCenterRepository(
                    ConfigHolder().apply {
                        // api is assigned inside apply, so the ConfigHolder is filled before
                        // HelpCenterRepository receives it.
                        this.api =
                            (component.provider66.get() as HelpCenterApi)
                    },
                )
            }


            71 -> run {
                (component.provider13.get() as ApiClients).authClient.create(AdsApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            72 -> run {
                // Each repository gets its own ActionHandler over a different service.
                // BrandRepository uses BrandService, branch 88 uses ProductService, branch 90 uses
                // SearchApi and branch 92 uses CategoryApi. Each handler also gets a new request
                // wrapper.
                BrandRepository(
                    ActionHandler((component.provider73.get() as BrandService), component.createRequestWrapper()),
                    (component.provider74.get() as SearchRepository),
                    (component.settingsRepositoryProvider.get() as SettingsRepository),
                )
            }

            74 -> run {
                // SearchRepository depends only on binding25. BrandRepository and
                // CategoryRepository both take it through binding74.
                SearchRepository((component.accountLocalProvider.get() as ConstructorTracker))
            }

            75 -> run {
                StoreRepository(
                    CallbackQueue((component.provider76.get() as StoreApi), component.createRequestWrapper()),
                    (component.provider77.get() as TimedEntryFilter),
                )
            }

            76 -> run {
                (component.provider8.get() as ApiClients).authClient.create(StoreApi::class.java)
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

            80 -> run {
                StateHolder()
            }


            82 -> run {
                LocalStoreHolder((component.provider5.get() as AccountSettingsStore))
            }


            87 -> run {
                PlacesDataSource(component.coreModule.context)
            }

            88 -> run {
                ProductRepository(
                    ActionHandler((component.provider89.get() as ProductService), component.createRequestWrapper()),
                    (component.settingsRepositoryProvider.get() as SettingsRepository),
                )
            }

            90 -> run {
                CategoryInitializer(
                    ActionHandler((component.provider91.get() as SearchApi), component.createRequestWrapper()),
                    (component.settingsRepositoryProvider.get() as SettingsRepository),
                )
            }

            92 -> run {
                CategoryRepository(
                    ActionHandler((component.provider93.get() as CategoryApi), component.createRequestWrapper()),
                    (component.provider74.get() as SearchRepository),
                    (component.settingsRepositoryProvider.get() as SettingsRepository),
                )
            }

            else -> throw AssertionError(id)
        }
