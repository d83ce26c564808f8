package basket

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import latam.valnodor.R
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
