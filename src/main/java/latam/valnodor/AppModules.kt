/*
 * Registers with Koin one view-model factory per screen class. Each factory asks the app's
 * AppComponent for the object at a numeric index, through a ServiceProvider built over a
 * FeatureComponent and a ScopedComponent sharing that component. It then casts the result to the
 * class that screens request with koinViewModel. The pairing of index to class exists only in
 * these lines, so a wrong pairing shows up when the screen first asks for its view model, not at
 * startup. ReviewListViewModel is the one exception: it is built directly and takes its product id
 * from the request parameters.
 */
package latam.valnodor

import app.account.AccountSettingsViewModel
import latam.valnodor.modules.account.FaqScreenViewModel as FaqViewModel
import latam.valnodor.modules.account.ExchangeAndReturnsScreenViewModel as HelpCenterViewModel
import app.auth.forms.AuthViewModel
import app.auth.forms.LoginViewModel
import app.di.AppComponent
import app.review.ReviewApi
import app.review.ReviewRepository
import app.reviews.ui.ReviewListViewModel
import app.home.HomeViewModel
import app.order.compose.OrderConfirmationViewModel
import app.payment.CreditCardListViewModel
import checkout.BasketViewModel2
import app.di.FeatureComponent
import app.di.LaunchViewModel
import app.di.ScopedComponent
import app.di.ServiceProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The view models that screens ask Koin for (koinViewModel), each made by the app's DI: the
 * ServiceProvider of its index, with the component's shared dependencies.
 */
fun appModule(component: AppComponent): Module = module {
    // Koin keys each definition by the class the lambda returns, so the cast both names the type
    // and throws a ClassCastException on first request if the index yields a different class.
    viewModel { component.viewModel(1) as AccountSettingsViewModel }
    viewModel { component.viewModel(7) as BasketViewModel2 }
    // The checkout, app.checkout3, app.shop.ui and app.basket2 packages each have a
    // CheckoutViewModel. Writing the fully qualified names keeps them as separate Koin
    // definitions.
    viewModel { component.viewModel(92) as checkout.CheckoutViewModel }
    viewModel { component.viewModel(17) as LoginViewModel }
    viewModel { component.viewModel(38) as AuthViewModel }
    viewModel { component.viewModel(43) as LaunchViewModel }
    viewModel { component.viewModel(130) as latam.valnodor.modules.camera.CameraScreenViewModel }
    // FaqViewModel and HelpCenterViewModel are import aliases of FaqScreenViewModel and
    // ExchangeAndReturnsScreenViewModel. HelpCenterViewModel3 in app.account is a different class.
    viewModel { component.viewModel(52) as FaqViewModel }
    viewModel { component.viewModel(53) as HelpCenterViewModel }
    viewModel { component.viewModel(54) as CreditCardListViewModel }
    viewModel { component.viewModel(55) as OrderConfirmationViewModel }
    viewModel { component.viewModel(56) as HomeViewModel }
    // Three basket view models are registered, each under its own class: checkout's
    // BasketViewModel2, this one from app.sync and the one from app.basket.viewmodel.
    viewModel { component.viewModel(57) as app.sync.BasketViewModel }
    viewModel { component.viewModel(58) as latam.valnodor.modules.account.AccountScreenViewModel }
    viewModel { component.viewModel(59) as app.address.AddAddressViewModel }
    viewModel { component.viewModel(60) as app.address.AddressViewModel }
    viewModel { component.viewModel(61) as app.account.HelpCenterViewModel3 }
    viewModel { component.viewModel(62) as app.home.LandingViewModel }
    viewModel { component.viewModel(63) as latam.valnodor.modules.loyalty.LoyaltyScreenViewModel }
    // Declaration order does not matter to Koin. Only the index passed to viewModel decides which
    // object the factory returns.
    viewModel { component.viewModel(81) as loyalty.LoyaltyMenuViewModel }
    viewModel { component.viewModel(64) as latam.valnodor.modules.account.MyAccountScreenViewModel }
    viewModel { component.viewModel(77) as latam.valnodor.modules.account.MyAccountUserInfoScreenViewModel }
    viewModel { component.viewModel(78) as latam.valnodor.modules.account.ChangePasswordScreenViewModel }
    viewModel { component.viewModel(13) as latam.valnodor.modules.account.PrivacyScreenViewModel }
    viewModel { component.viewModel(65) as app.order.compose.OrderViewModel }
    viewModel { component.viewModel(66) as app.checkout3.CheckoutViewModel }
    viewModel { component.viewModel(67) as app.product.ui.ProductDetailViewModel }
    viewModel { component.viewModel(100) as app.shop.ui.CheckoutViewModel }
    viewModel { component.viewModel(68) as app.auth.forms.RegistrationViewModel }
    viewModel { component.viewModel(69) as app.reviews.ui.ReviewFormViewModel }
    viewModel { component.viewModel(70) as search.SearchViewModel }
    viewModel { component.viewModel(72) as app.basket.viewmodel.BasketViewModel }
    viewModel { component.viewModel(32) as app.product.ui.ShowcaseViewModel }
    // The listing screens request this one and SearchViewModel2 with a key built from the route
    // arguments, so each distinct collection or search term gets its own instance from the same
    // factory.
    viewModel { component.viewModel(36) as zenlerix.ZenlerixScreenViewModel }
    viewModel { component.viewModel(40) as search.SearchViewModel2 }
    viewModel { component.viewModel(33) as search.OnboardingViewModel }
    viewModel { component.viewModel(74) as app.shop.ui.StoresViewModel }
    viewModel { component.viewModel(105) as app.shop.ui.StoreViewModel }
    viewModel { component.viewModel(75) as app.checkout3.AddCardViewModel }
    viewModel { component.viewModel(76) as app.feed2.ShoppingCategoryViewModel }
    viewModel { component.viewModel(79) as latam.valnodor.modules.shopping.ShoppingResultViewModel }
    viewModel { component.viewModel(80) as checkout.AddressEntryViewModel }
    viewModel { component.viewModel(90) as app.order.compose.OrderDetailsViewModel }
    viewModel { component.viewModel(91) as app.basket2.ShippingViewModel }
    viewModel { component.viewModel(93) as app.basket2.CheckoutViewModel }
    // The reviews of one product: its id comes with the request (parametersOf).
    viewModel { params -> ReviewListViewModel(ReviewRepository(component.contentHttpProvider.get() as ReviewApi), params.get()) }
}

/** A new view model [index] of the app's view-model component. */
private fun AppComponent.viewModel(index: Int): Any =
    ServiceProvider(this, FeatureComponent(this, ScopedComponent(this)), index).get()
