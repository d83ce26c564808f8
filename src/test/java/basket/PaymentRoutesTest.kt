package basket

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import latam.valnodor.R
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import app.basket3.BasketRepository
import app.navigation4.Screen
import app.navigation5.navigateToSelectAddress
import org.junit.Assert.assertEquals
import shop.model.Basket
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment route from the app's nav graph, on its view model from the app's DI, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class PaymentRoutesTest : SignedInApp() {

    // Job: OXXO pays at the store: the order is placed and its confirmation (order_confirmation_screen) opens the
    // OXXO details with the payment's reference.
    @Test
    fun paymentScreenPlacesAnOxxoOrderAndOpensItsConfirmationWithTheReference() {
        val c = signIn()
        c.shippedBasket()
        open("payment_screen")
        waitFor(60_000) { tagCount("payment_option_OXXO_CASH") > 0 }
        compose.onNodeWithTag("payment_option_OXXO_CASH").performScrollTo().performClick()
        waitFor { runCatching { compose.onNodeWithTag("place_order_button").performScrollTo().assertIsEnabled() }.isSuccess }
        compose.onNodeWithTag("place_order_button").performClick()
        waitFor { tagCount("order_confirmation_screen") > 0 }
        // The confirmation's OXXO button opens the OXXO details with the payment's reference.
        compose.onNodeWithText(compose.activity.getString(R.string.order_placeholder_print)).performScrollTo().performClick()
        waitFor(5_000) { tagCount("oxxo_reference") > 0 }
    }
}

/** The address selection route from the app's nav graph, over the shipping step (one test a class: Koin starts anew). */
@RunWith(RobolectricTestRunner::class)
class SelectAddressRouteTest : SignedInApp() {
    // Job: the address selection route on the code's AddressListScreen (NavGraphContent 24): the address picked and
    // used goes back to the shipping step, whose view model makes it the basket's billing address.
    @Test
    fun selectAddressUsesThePickedAddressAsBillingAndGoesBack() {
        signIn()
        val navController = open(Screen.Shipping.route)
        waitFor(60_000) { tagCount("checkout_shipping_screen") > 0 }
        compose.runOnIdle { navigateToSelectAddress(null, navController, true) }
        waitFor(60_000) { tagCount("address_Casa") > 0 }
        compose.onNodeWithTag("address_Casa").performClick()
        // The button is on once the picked address is in and the list has loaded.
        waitFor { compose.onAllNodes(hasTestTag("address_list_use_button") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("address_list_use_button").performClick()
        waitFor { navController.currentDestination?.route == Screen.Shipping.route }
        assertEquals("Casa", navController.currentBackStackEntry!!.savedStateHandle.get<String>("billingAddressResult"))
        val basket = component.basketRepositoryProvider.get() as BasketRepository
        waitFor { (basket.basketStateFlow.value?.data as Basket?)?.billingAddress?.id == "Casa" }
    }
}
