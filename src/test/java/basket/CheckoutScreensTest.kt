package basket

import android.os.Looper
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.checkout3.CheckoutHolder
import app.checkout3.PaymentRouteViewModel
import app.checkout3.PaymentScreen
import app.core.RequestWrapper
import app.order.compose.OrderConfirmation
import app.order.compose.OrderConfirmationViewModel
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import app.ui.kit.ComposeHost
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment2.PaymentInstrumentApi

/** The payment screen from its route, over its view model and the stub server, to the order confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckoutScreensTest {
    @get:Rule(order = 0)
    val host = ComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private lateinit var c: SignedInCheckout

    @Before
    fun setUp() {
        c = SignedInCheckout(RuntimeEnvironment.getApplication())
    }

    @Test
    fun paymentScreenPlacesAnOxxoOrderAndOpensItsConfirmationWithTheReference() {
        c.shippedBasket()
        val payment = PaymentRouteViewModel(
            c.basketRepository, c.checkout, c.retrofit.create(PaymentInstrumentApi::class.java), c.session,
            RequestWrapper(null, null), CheckoutHolder()
        )
        compose.setContent {
            val hostState = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()
            CompositionLocalProvider(LocalSnackbarController provides remember { SnackbarController(hostState, scope) }) {
                val navController = rememberNavController()
                NavHost(navController, "payment_screen") {
                    composable("payment_screen") { PaymentScreen(navController, payment) }
                    composable("order_confirmation_screen?orderId={orderId}") {
                        OrderConfirmation(navController, it.arguments!!.getString("orderId")!!, remember { OrderConfirmationViewModel(c.checkout) })
                    }
                }
            }
        }
        compose.waitUntil(10_000) { mainLooperIdle(); payment.options.isNotEmpty() }
        compose.onNodeWithTag("payment_option_OXXO_CASH").performScrollTo().performClick()
        compose.waitUntil(5_000) { payment.selectedOption.value?.type == shop.model.PaymentMethod.OXXO_CASH }
        compose.onNodeWithTag("place_order_button").performScrollTo().assertIsEnabled().performClick()
        // The view models resume on the main looper, which the rule doesn't run by itself while it waits.
        compose.waitUntil(10_000) { mainLooperIdle(); compose.onAllNodesWithTagCount("oxxo_reference") > 0 }
        compose.onNodeWithTag("order_confirmation_screen").assertExists()
    }

    private fun mainLooperIdle() = shadowOf(Looper.getMainLooper()).idle()

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTagCount(tag: String) =
        onAllNodes(androidx.compose.ui.test.hasTestTag(tag)).fetchSemanticsNodes().size
}
