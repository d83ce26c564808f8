package app.di

import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.auth2.BooleanStateHolder
import app.deeplinks.DeeplinkApi
import app.deeplinks.DeeplinkRepository
import app.permission.LocationPermissionState
import appsettings.SettingsRepository
import javax.inject.Provider
import app.account.AccountSettingsViewModel
import app.account.FaqViewModel
import app.account.HelpCenterViewModel
import app.account.SettingsPreferences
import app.account3.AccountSettingsStore
import app.auth.forms.AuthViewModel
import app.auth.forms.LoginViewModel
import app.basket3.BasketRepository
import app.basket3.BasketRepository2
import app.checkout.api.CheckoutApi
import app.checkout.api.PaymentInstrumentService
import app.contact.HelpCenterRepository
import app.data.ApiSource
import app.order.compose.OrderConfirmationViewModel
import app.payment.CheckoutRepository
import app.payment.CreditCardListViewModel
import app.payment.PaymentService
import auth.sync.AuthSyncUseCase
import auth.sync.SyncRepositoriesUseCase
import auth2.AuthRepository
import auth2.AuthRepository2
import auth2.SessionHolder
import checkout.BasketViewModel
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
        // wrong object. An index outside 0 to 55 reaches the else branch and throws AssertionError
        // with the index as its message; for example, 56 gives "56".
        return when (index) {
            1 -> AccountSettingsViewModel(
                SettingsPreferences(
                    SoundSettingStore(component.provider5.get() as AccountSettingsStore),
                    VibrationSettingStore(component.provider5.get() as AccountSettingsStore),
                )
            )

            7 -> BasketViewModel(component.basketRepositoryProvider.get() as BasketRepository)

            // The log-in and its social variant share one sync of the user's repositories.
            17 -> {
                val session = component.httpSessionProvider.get() as AuthRepository2
                val sync = AuthSyncUseCase(session, SyncRepositoriesUseCase())
                LoginViewModel(
                    SessionHolder(),
                    session,
                    sync,
                    component.analyticsServiceProvider.get() as AnalyticsTracker,
                    sync,
                )
            }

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
            53 -> HelpCenterViewModel(HelpCenterRepository(ApiSource().apply { api = component.provider66.get() }))
            54 -> CreditCardListViewModel(
                component.promotionHttpProvider.get() as PaymentInstrumentApi,
                component.httpConfigProvider.get() as AuthRepository,
                component.createRequestWrapper(),
            )

            55 -> {
                val requests = component.createRequestWrapper()
                OrderConfirmationViewModel(
                    CheckoutRepository(
                        component.orderApiProvider.get() as CheckoutApi,
                        PaymentService(component.orderHttpServiceProvider.get() as PaymentInstrumentService, requests),
                        requests,
                        component.basketLocalProvider.get() as BasketRepository2,
                    )
                )
            }

            else -> throw AssertionError(index)
        }
    }
}
