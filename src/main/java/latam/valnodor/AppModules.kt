package latam.valnodor

import app.di.AppComponent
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
    viewModel { component.viewModel(43) as LaunchViewModel }
}

/** A new view model [index] of the app's view-model component. */
private fun AppComponent.viewModel(index: Int): Any =
    ServiceProvider(this, FeatureComponent(this, ScopedComponent(this)), index).get()
