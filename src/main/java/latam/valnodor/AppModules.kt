package latam.valnodor

import app.account.AccountSettingsViewModel
import app.account.FaqViewModel
import app.account.HelpCenterViewModel
import app.auth.forms.AuthViewModel
import app.auth.forms.LoginViewModel
import app.di.AppComponent
import app.order.compose.OrderConfirmationViewModel
import app.payment.CreditCardListViewModel
import checkout.BasketViewModel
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
    viewModel { component.viewModel(1) as AccountSettingsViewModel }
    viewModel { component.viewModel(7) as BasketViewModel }
    viewModel { component.viewModel(17) as LoginViewModel }
    viewModel { component.viewModel(38) as AuthViewModel }
    viewModel { component.viewModel(43) as LaunchViewModel }
    viewModel { component.viewModel(52) as FaqViewModel }
    viewModel { component.viewModel(53) as HelpCenterViewModel }
    viewModel { component.viewModel(54) as CreditCardListViewModel }
    viewModel { component.viewModel(55) as OrderConfirmationViewModel }
}

/** A new view model [index] of the app's view-model component. */
private fun AppComponent.viewModel(index: Int): Any =
    ServiceProvider(this, FeatureComponent(this, ScopedComponent(this)), index).get()
