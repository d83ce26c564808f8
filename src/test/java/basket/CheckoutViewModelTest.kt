package basket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.basket3.BasketRepository
import checkout.CheckoutViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shop.model.Basket

/** The code's shipping-step view model from the app's DI, over the app's repositories, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest : SignedInApp() {
    // Job: the shipping screen from the app's nav graph draws the shipping methods of the code's shipping-step view
    // model (checkout/CheckoutViewModel, from the app's DI), which leaves click and collect out of them (the store
    // choice offers it); the basket takes the default address (the shipping view model's or this one's load).
    @Test
    fun shippingScreenTakesItsMethodsFromTheCheckoutViewModel() {
        val c = signIn()
        val basket = component.basketRepositoryProvider.get() as BasketRepository
        basket.basketStateFlow.value = null
        runBlocking { basket.fetchBasket("") }
        val navController = open("shipping_screen")
        waitFor(60_000) { textCount("Envío express") > 0 }
        val viewModel = ViewModelProvider(navController.currentBackStackEntry!!, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = throw AssertionError("made by the route")
        })[CheckoutViewModel::class.java]
        assertTrue(viewModel.shippingMethods.data!!.none { it.shippingMethodId == "CLICK_AND_COLLECT" })
        waitFor { runBlocking { c.basketRepository.fetchBasket("") }; (c.basketRepository.basketStateFlow.value?.data as Basket?)?.shippingAddress != null }
        assertEquals("Casa", (c.basketRepository.basketStateFlow.value?.data as Basket?)?.shippingAddress?.id)
    }
}
