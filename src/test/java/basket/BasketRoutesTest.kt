package basket

import androidx.compose.ui.test.onNodeWithTag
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
        waitFor(30_000) { runBlocking { session.getAuth()?.token } != null && textCount("Base líquida Seda Mate") > 0 }
        val basket = component.basketRepositoryProvider.get() as BasketRepository
        runBlocking { basket.executeBasketRequest("P1001-01", 1, null, basket.api::addProduct) }
        val navController = open(Screen.Basket.route)
        waitFor { tagCount("checkout_footer_button") > 0 }
        compose.onNodeWithTag("checkout_footer_button").performScrollTo().performClick()
        waitFor { navController.currentDestination?.route == Screen.Login.route }
    }
}
