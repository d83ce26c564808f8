package basket

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import shop.model.OxxoPaymentMethodInput
import kotlinx.coroutines.runBlocking
import latam.valnodor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shop.model.Order

/** The order routes from the app's nav graph, each on the code's view model from the app's DI, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class OrderRoutesTest : SignedInApp() {

    // Job: the customer's orders (order_list_screen, the code's OrderViewModel) come ten at a time, newest first, the
    // next page as the list nears its end; an order opens its details (order_details_screen, the code's
    // OrderDetailsViewModel) with its status steps and the phone its news go to.
    @Test
    fun ordersComeAPageAtATimeAndOneOpensWithItsDetails() {
        val c = signIn()
        val numbers = (0..10).map {
            if (it > 0) c.newBasket()
            c.shippedBasket()
            runBlocking {
                c.checkout.addPaymentInstrument(OxxoPaymentMethodInput("OXXO_CASH"), null)
                (c.checkout.createOrder().data as Order).orderNumber
            }
        }
        open("order_list_screen")
        waitFor { textCount("#" + numbers.last(), true) > 0 }
        // The first page holds the ten newest orders.
        assertEquals(0, textCount("#" + numbers.first(), true))
        compose.onNode(hasScrollAction()).performScrollToIndex(9)
        // Near its end the list brings the next page, after the first: the oldest order comes last.
        waitFor {
            runCatching { compose.onNode(hasScrollAction()).performScrollToIndex(10) }.isSuccess &&
                textCount("#" + numbers.first(), true) > 0
        }
        compose.onAllNodesWithText(context.getString(R.string.order_item_button)).onLast().performClick()
        waitFor { tagCount("order_details_screen") > 0 }
        compose.onNodeWithText(context.getString(R.string.order_details_screen_header) + " #" + numbers.first()).assertExists()
        // The order's status steps: the stub's breadcrumb, up to the unpaid OXXO order's step.
        compose.onNodeWithText("Pedido recibido").assertExists()
        compose.onNodeWithText("Entregado").assertExists()
        // The order's news go to the billing address's phone, which the customer can change.
        compose.onNodeWithText(context.getString(R.string.order_confirmation_change_phone_number)).assertExists()
    }

    private val context get() = compose.activity
}
