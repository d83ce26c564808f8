package basket

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import checkout.BasketViewModel2
import latam.valnodor.R
import org.junit.Assert.assertTrue
import shop.model.Basket
import shop.model.BasketItem
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.basket3.BasketRepository
import app.navigation4.Screen
import auth2.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The basket route from the app's nav graph, on its view model from the app's DI, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class BasketRoutesTest : SignedInApp() {

    // Job: a guest's continue (the code's NoCheckoutRoute) goes to the log-in, not to a checkout that lists a
    // customer's addresses (GET customers//addresses for a guest).
    @Test
    fun guestsContinueGoesToTheLogIn() {
        val session = component.httpConfigProvider.get() as AuthRepository
        waitFor(60_000) { runBlocking { session.getAuth()?.token } != null && textCount("Base líquida Seda Mate") > 0 }
        val basket = component.basketRepositoryProvider.get() as BasketRepository
        runBlocking { basket.executeBasketRequest("P1001-01", 1, null, basket.api::addProduct) }
        val navController = open(Screen.Basket.route)
        waitFor { tagCount("checkout_footer_button") > 0 }
        compose.onNodeWithTag("checkout_footer_button").performScrollTo().performClick()
        waitFor { navController.currentDestination?.route == Screen.Login.route }
    }
}

/** The basket route's screen, signed in (one test a class: Koin starts anew with each test's application). */
@RunWith(RobolectricTestRunner::class)
class BasketScreenRouteTest : SignedInApp() {
    // Job: the basket route's screen (the code's BasketScreen): an item's quantity, a coupon, continue.
    @Test
    fun basketScreenChangesAQuantityTakesACouponAndContinues() {
        signIn()
        val navController = open(Screen.Basket.route)
        waitFor { tagCount("checkout_footer_button") > 0 }
        val viewModel = ViewModelProvider(navController.getBackStackEntry(Screen.Basket.route))[BasketViewModel2::class.java]
        val basket = { viewModel.currentBasketResult().data as Basket? }
        val item = basket()!!.products.filterIsInstance<BasketItem>().single()
        val onePrice = basket()!!.total
        compose.onNodeWithTag("increase_" + item.itemId).performScrollTo().performClick()
        // The quantity shows at once (the repository's optimistic update); the total comes with the backend's answer.
        waitFor(60_000) { basket()!!.products.filterIsInstance<BasketItem>().single().quantity == 2 && basket()!!.total != onePrice }
        compose.onNodeWithTag("quantity_" + item.itemId).assertTextEquals("2")
        val fullPrice = basket()!!.total
        compose.onNodeWithTag("coupon_open").performScrollTo().performClick()
        compose.onNode(hasSetTextAction()).performTextInput("BIENVENIDA10")
        compose.onNode(hasAnyAncestor(hasTestTag("coupon_sheet")) and hasText(compose.activity.getString(R.string.basket_screen_bottomsheet_button_label))).performClick()
        waitFor(60_000) { basket()!!.coupons.size == 1 }
        assertTrue(basket()!!.total < fullPrice)
        // The footer's order summary opens on its title.
        compose.onNodeWithText(compose.activity.getString(R.string.checkout_summary_title)).performScrollTo().performClick()
        compose.onNodeWithTag("checkout_footer_summary").assertExists()
        compose.onNodeWithTag("checkout_footer_button").performScrollTo().performClick()
        waitFor(60_000) { navController.currentDestination?.route in listOf(Screen.Shipping.route, Screen.OneStepCheckout.route) }
    }
}
