package basket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.basket2.ShippingViewModel
import app.basket3.BasketRepository
import app.di.FeatureComponent
import app.di.ScopedComponent
import app.di.ServiceProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shop.model.Basket

/** The code's shipping view model from the app's DI, over the app's repositories, against the stub server (one app a class). */
@RunWith(RobolectricTestRunner::class)
class ShippingViewModelTest : SignedInApp() {

    // Job: the code's shipping view model (app/basket2/ShippingViewModel, from the app's DI) gives a basket without a
    // shipping address the customer's default address, billing the same.
    @Test
    fun shippingViewModelGivesABasketWithoutAnAddressTheDefaultOne() {
        val c = signIn()
        // The app's basket is Ana's (the one her checkout made), not the guest's it held before she signed in.
        val basket = component.basketRepositoryProvider.get() as BasketRepository
        basket.basketStateFlow.value = null
        runBlocking { basket.fetchBasket("") }
        ViewModelProvider(compose.activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                ServiceProvider(component, FeatureComponent(component, ScopedComponent(component)), 91).get() as T
        })[ShippingViewModel::class.java]
        val saved = {
            Thread.sleep(100)
            runBlocking { c.basketRepository.fetchBasket("") }
            c.basketRepository.basketStateFlow.value?.data as Basket?
        }
        waitFor { saved()?.shippingAddress != null }
        assertEquals("Casa", saved()!!.shippingAddress!!.id)
        assertEquals("Casa", saved()!!.billingAddress!!.id)
    }
}
