package app.di

import android.content.Context

import com.google.android.gms.location.LocationServices

import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker2

import auth2.AuthRepository
import app.auth2.BooleanStateHolder

import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository

import app.location.LocationFetcher

import app.account3.AccountSettingsStore
import app.account3.LocalDataSource

import app.analytics4.ConstructorTracker

import dagger.internal.Provider

import dagger.internal.Preconditions as ProvisionChecks

import appsettings.SettingsRepository

import promotion.PromotionClickRepository

import app.format.PhoneFormatter

import app.models.ItemHolder

import app.ads.AdsPager
import app.ads.AdsService
import app.ads.AdsSessionRepository

import app.membership.LoyaltyMembershipRepository

import api.bazaarvoice.BazaarvoiceClient

import app.review.ReviewApi

import app.consent.ConsentHolder

import app.beacon.BeaconClient

import app.permission.LocationPermissionState

/**
 * Creates the binding selected by [id] from the dependencies held by [component].
 */
class SwitchingProvider(
    val component: AppComponent,
    val id: Int,
) : Provider<Any> {
    /**
     * Each call runs the matching branch again and returns a new object. Nothing here caches, so
     * sharing one instance is up to whatever holds this provider. An id outside 0..93 throws
     * AssertionError(id) on the first get(), not when the provider is built.
     */
    override fun get(): Any =
        when (id) {
            1 -> run {
                PrivacyConsentRepository((component.provider2.get() as PrivacyConsentLocalDataSource))
            }

            2 -> run {
                (component.localDataSourceProvider.get() as LocalDataSource)
                PrivacyConsentLocalDataSource()
            }

            3 -> run {
                LocalDataSource(component.coreModule.context)
            }

            5 -> run {
                AccountSettingsStore(component.coreModule.context)
            }

            19 -> run {
                AuthRepository((component.localDataSourceProvider.get() as LocalDataSource))
            }

            22 -> run {
                BooleanStateHolder()
            }

            25 -> run {
                ConstructorTracker((component.listLocalProvider.get() as PrivacyConsentRepository), component.coreModule.context)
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

            45 -> run {
                BeaconClient()
            }

            47 -> run {
                LoyaltyMembershipRepository((component.localDataSourceProvider.get() as LocalDataSource))
            }

            56 -> run {
                PromotionClickRepository()
            }

            64 -> run {
                PhoneFormatter(component.coreModule.context)
            }

            68 -> run {
                ItemHolder()
            }

            69 -> run {
                // AdsPager reads settingsRepository and adsLocalDataSource directly from the
                // component, beside the service from binding70.
                AdsPager(
                    (component.provider70.get() as AdsService),
                    (component.settingsRepositoryProvider.get() as SettingsRepository),
                    (component.adsLocalDataSourceProvider.get() as AdsSessionRepository),
                )
            }

            78 -> run {
                // This context is passed both to the fused location client factory and to
                // LocationFetcher directly, so both use the same Context.
                val context: Context = component.coreModule.context
                LocationFetcher(
                    LocationServices.getFusedLocationProviderClient(context),
                    component.coreModule.context,
                )
            }

            84 -> run {
                // ReviewApi is created from binding85.api, not from the shared retail clients.
                (component.provider85.get() as BazaarvoiceClient)
                    .api
                    .create(ReviewApi::class.java)
                    .also { ProvisionChecks.checkNotNullFromProvides(it) }
            }

            else -> throw AssertionError(id)
        }
}
