/*
 * Supplies view models for the view-model scope through a map from view-model class to provider,
 * which Hilt's view-model factory consults. The component creates fifty-two ServiceProvider fields
 * with indices 0 through 51, in order, each given both the app component and this component. Five
 * map entries reuse fields: provider1, 7, 17, 38 and 43. Every other entry constructs a new
 * ServiceProvider with its own index each time the map is requested, including indices 13, 32, 36
 * and 40, which fields also carry. The assisted map is empty, so no view model here goes through
 * assisted injection.
 */
package app.di

import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * appComponent stays public because each ServiceProvider receives it alongside this component.
 * Kotlin assigns the fields top to bottom, so when a ServiceProvider is built with this, every
 * field after it is still unassigned. The map keys are class objects. The three classes named
 * CheckoutViewModel, in app.checkout3, checkout and app.basket2, are therefore three separate
 * entries, each with its own index (66, 92 and 93).
 */
class FeatureComponent(
    @JvmField val appComponent: AppComponent,
    retainedComponent: ScopedComponent,
) : ViewModelComponent, ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * The third argument is the provider's index. Fields run from 0 to 51 without gaps and in
     * declaration order, while the map's own instances take indices from 52 up to 93.
     */
    @JvmField val provider0: ServiceProvider = ServiceProvider(appComponent, this, 0)
    /**
     * Reused in the view-model map for AccountSettingsViewModel, so that class is always served by
     * this same object for the component's lifetime.
     */
    @JvmField val provider1: ServiceProvider = ServiceProvider(appComponent, this, 1)
    @JvmField val provider2: ServiceProvider = ServiceProvider(appComponent, this, 2)
    @JvmField val provider3: ServiceProvider = ServiceProvider(appComponent, this, 3)
    @JvmField val provider4: ServiceProvider = ServiceProvider(appComponent, this, 4)
    @JvmField val provider5: ServiceProvider = ServiceProvider(appComponent, this, 5)
    @JvmField val provider6: ServiceProvider = ServiceProvider(appComponent, this, 6)
    /**
     * Backs checkout.BasketViewModel2 in the map. The two classes named BasketViewModel, in
     * app.sync and app.basket.viewmodel, are separate keys served by new providers with indices 57
     * and 72.
     */
    @JvmField val provider7: ServiceProvider = ServiceProvider(appComponent, this, 7)
    @JvmField val provider8: ServiceProvider = ServiceProvider(appComponent, this, 8)
    @JvmField val provider9: ServiceProvider = ServiceProvider(appComponent, this, 9)
    @JvmField val provider10: ServiceProvider = ServiceProvider(appComponent, this, 10)
    @JvmField val provider11: ServiceProvider = ServiceProvider(appComponent, this, 11)
    @JvmField val provider12: ServiceProvider = ServiceProvider(appComponent, this, 12)
    /**
     * The PrivacyScreenViewModel entry also uses index 13 but constructs its own ServiceProvider
     * instead of returning this field, so the two are distinct objects.
     */
    @JvmField val provider13: ServiceProvider = ServiceProvider(appComponent, this, 13)
    @JvmField val provider14: ServiceProvider = ServiceProvider(appComponent, this, 14)
    @JvmField val provider15: ServiceProvider = ServiceProvider(appComponent, this, 15)
    @JvmField val provider16: ServiceProvider = ServiceProvider(appComponent, this, 16)
    /**
     * Reused in the map for app.auth.forms.LoginViewModel.
     */
    @JvmField val provider17: ServiceProvider = ServiceProvider(appComponent, this, 17)
    @JvmField val provider18: ServiceProvider = ServiceProvider(appComponent, this, 18)
    @JvmField val provider19: ServiceProvider = ServiceProvider(appComponent, this, 19)
    @JvmField val provider20: ServiceProvider = ServiceProvider(appComponent, this, 20)
    @JvmField val provider21: ServiceProvider = ServiceProvider(appComponent, this, 21)
    @JvmField val provider22: ServiceProvider = ServiceProvider(appComponent, this, 22)
    @JvmField val provider23: ServiceProvider = ServiceProvider(appComponent, this, 23)
    @JvmField val provider24: ServiceProvider = ServiceProvider(appComponent, this, 24)
    @JvmField val provider25: ServiceProvider = ServiceProvider(appComponent, this, 25)
    @JvmField val provider26: ServiceProvider = ServiceProvider(appComponent, this, 26)
    @JvmField val provider27: ServiceProvider = ServiceProvider(appComponent, this, 27)
    @JvmField val provider28: ServiceProvider = ServiceProvider(appComponent, this, 28)
    @JvmField val provider29: ServiceProvider = ServiceProvider(appComponent, this, 29)
    @JvmField val provider30: ServiceProvider = ServiceProvider(appComponent, this, 30)
    @JvmField val provider31: ServiceProvider = ServiceProvider(appComponent, this, 31)
    /**
     * Index 32 is shared the same way: the ShowcaseViewModel entry builds a separate
     * ServiceProvider with this index. The same holds for provider36 with ZenlerixScreenViewModel
     * and provider40 with SearchViewModel2.
     */
    @JvmField val provider32: ServiceProvider = ServiceProvider(appComponent, this, 32)
    @JvmField val provider33: ServiceProvider = ServiceProvider(appComponent, this, 33)
    @JvmField val provider34: ServiceProvider = ServiceProvider(appComponent, this, 34)
    @JvmField val provider35: ServiceProvider = ServiceProvider(appComponent, this, 35)
    @JvmField val provider36: ServiceProvider = ServiceProvider(appComponent, this, 36)
    @JvmField val provider37: ServiceProvider = ServiceProvider(appComponent, this, 37)
    /**
     * Reused for AuthViewModel, which shares the app.auth.forms package with LoginViewModel
     * (provider17) and RegistrationViewModel (index 68).
     */
    @JvmField val provider38: ServiceProvider = ServiceProvider(appComponent, this, 38)
    @JvmField val provider39: ServiceProvider = ServiceProvider(appComponent, this, 39)
    @JvmField val provider40: ServiceProvider = ServiceProvider(appComponent, this, 40)
    @JvmField val provider41: ServiceProvider = ServiceProvider(appComponent, this, 41)
    @JvmField val provider42: ServiceProvider = ServiceProvider(appComponent, this, 42)
    /**
     * Reused for LaunchViewModel. That class is named without qualification and without an import,
     * so it resolves to a class in the app.di package.
     */
    @JvmField val provider43: ServiceProvider = ServiceProvider(appComponent, this, 43)
    @JvmField val provider44: ServiceProvider = ServiceProvider(appComponent, this, 44)
    @JvmField val provider45: ServiceProvider = ServiceProvider(appComponent, this, 45)
    @JvmField val provider46: ServiceProvider = ServiceProvider(appComponent, this, 46)
    @JvmField val provider47: ServiceProvider = ServiceProvider(appComponent, this, 47)
    @JvmField val provider48: ServiceProvider = ServiceProvider(appComponent, this, 48)
    @JvmField val provider49: ServiceProvider = ServiceProvider(appComponent, this, 49)
    @JvmField val provider50: ServiceProvider = ServiceProvider(appComponent, this, 50)
    /**
     * Last field: 51 is the highest index a field takes, and the map's own instances start at 52.
     */
    @JvmField val provider51: ServiceProvider = ServiceProvider(appComponent, this, 51)

    /** The view models this component builds, each under its class (the keys of ComponentImpl). */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        app.account.AccountSettingsViewModel::class.java to provider1 as Provider<ViewModel>,
        checkout.BasketViewModel2::class.java to provider7 as Provider<ViewModel>,
        app.auth.forms.LoginViewModel::class.java to provider17 as Provider<ViewModel>,
        app.auth.forms.AuthViewModel::class.java to provider38 as Provider<ViewModel>,
        LaunchViewModel::class.java to provider43 as Provider<ViewModel>,
        latam.valnodor.modules.account.FaqScreenViewModel::class.java to ServiceProvider(appComponent, this, 52) as Provider<ViewModel>,
        latam.valnodor.modules.account.ExchangeAndReturnsScreenViewModel::class.java to ServiceProvider(appComponent, this, 53) as Provider<ViewModel>,
        app.payment.CreditCardListViewModel::class.java to ServiceProvider(appComponent, this, 54) as Provider<ViewModel>,
        app.order.compose.OrderConfirmationViewModel::class.java to ServiceProvider(appComponent, this, 55) as Provider<ViewModel>,
        app.home.HomeViewModel::class.java to ServiceProvider(appComponent, this, 56) as Provider<ViewModel>,
        app.sync.BasketViewModel::class.java to ServiceProvider(appComponent, this, 57) as Provider<ViewModel>,
        latam.valnodor.modules.account.AccountScreenViewModel::class.java to ServiceProvider(appComponent, this, 58) as Provider<ViewModel>,
        app.address.AddAddressViewModel::class.java to ServiceProvider(appComponent, this, 59) as Provider<ViewModel>,
        app.address.AddressViewModel::class.java to ServiceProvider(appComponent, this, 60) as Provider<ViewModel>,
        app.account.HelpCenterViewModel3::class.java to ServiceProvider(appComponent, this, 61) as Provider<ViewModel>,
        app.home.LandingViewModel::class.java to ServiceProvider(appComponent, this, 62) as Provider<ViewModel>,
        latam.valnodor.modules.loyalty.LoyaltyScreenViewModel::class.java to ServiceProvider(appComponent, this, 63) as Provider<ViewModel>,
        loyalty.LoyaltyMenuViewModel::class.java to ServiceProvider(appComponent, this, 81) as Provider<ViewModel>,
        latam.valnodor.modules.account.MyAccountScreenViewModel::class.java to ServiceProvider(appComponent, this, 64) as Provider<ViewModel>,
        latam.valnodor.modules.account.MyAccountUserInfoScreenViewModel::class.java to ServiceProvider(appComponent, this, 77) as Provider<ViewModel>,
        latam.valnodor.modules.account.ChangePasswordScreenViewModel::class.java to ServiceProvider(appComponent, this, 78) as Provider<ViewModel>,
        latam.valnodor.modules.account.PrivacyScreenViewModel::class.java to ServiceProvider(appComponent, this, 13) as Provider<ViewModel>,
        app.order.compose.OrderViewModel::class.java to ServiceProvider(appComponent, this, 65) as Provider<ViewModel>,
        app.checkout3.CheckoutViewModel::class.java to ServiceProvider(appComponent, this, 66) as Provider<ViewModel>,
        app.product.ui.ProductDetailViewModel::class.java to ServiceProvider(appComponent, this, 67) as Provider<ViewModel>,
        app.auth.forms.RegistrationViewModel::class.java to ServiceProvider(appComponent, this, 68) as Provider<ViewModel>,
        app.reviews.ui.ReviewFormViewModel::class.java to ServiceProvider(appComponent, this, 69) as Provider<ViewModel>,
        search.SearchViewModel::class.java to ServiceProvider(appComponent, this, 70) as Provider<ViewModel>,
        app.basket.viewmodel.BasketViewModel::class.java to ServiceProvider(appComponent, this, 72) as Provider<ViewModel>,
        app.product.ui.ShowcaseViewModel::class.java to ServiceProvider(appComponent, this, 32) as Provider<ViewModel>,
        zenlerix.ZenlerixScreenViewModel::class.java to ServiceProvider(appComponent, this, 36) as Provider<ViewModel>,
        search.SearchViewModel2::class.java to ServiceProvider(appComponent, this, 40) as Provider<ViewModel>,
        app.shop.ui.StoresViewModel::class.java to ServiceProvider(appComponent, this, 74) as Provider<ViewModel>,
        app.checkout3.AddCardViewModel::class.java to ServiceProvider(appComponent, this, 75) as Provider<ViewModel>,
        app.feed2.ShoppingCategoryViewModel::class.java to ServiceProvider(appComponent, this, 76) as Provider<ViewModel>,
        checkout.AddressEntryViewModel::class.java to ServiceProvider(appComponent, this, 80) as Provider<ViewModel>,
        app.basket2.ShippingViewModel::class.java to ServiceProvider(appComponent, this, 91) as Provider<ViewModel>,
        checkout.CheckoutViewModel::class.java to ServiceProvider(appComponent, this, 92) as Provider<ViewModel>,
        app.basket2.CheckoutViewModel::class.java to ServiceProvider(appComponent, this, 93) as Provider<ViewModel>,
        app.order.compose.OrderDetailsViewModel::class.java to ServiceProvider(appComponent, this, 90) as Provider<ViewModel>,
    )

    /**
     * With an empty assisted map, Hilt finds no assisted-factory entry for any class, so every
     * view model from this component comes from getHiltViewModelMap. A class missing from that map
     * cannot be created through this component.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
