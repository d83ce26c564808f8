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
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import address.AddressDataSource
import address.AddressRepository
import address.AddressUpdateApi
import address.CustomerAddressApi
import address.PostalCodeApi
import app.graphics2.OrderApi
import kotlinx.coroutines.runBlocking
import shop.model.OxxoPaymentMethodInput
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.checkout3.CheckoutHolder
import app.navigation5.NavGraphContent
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import app.checkout3.AddCardViewModel
import app.feedback.CheckoutUseCase
import appsettings.SettingsApi
import appsettings.SettingsDataSource
import appsettings.SettingsRepository
import java.util.Calendar
import android.content.Intent
import android.net.Uri
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutClient
import shop.model.Order
import org.junit.Assert.assertEquals
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import latam.valnodor.R
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import app.ui.kit.ComposeHost
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment2.PaymentInstrumentApi
import androidx.compose.ui.test.performTextInput
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.basket3.BasketApi2
import app.basket3.BasketHttpClient
import app.basket3.FreeShippingRepository
import app.beacon.ProductListApi
import app.giftwrap.GiftWrapRepository
import org.junit.Assert.assertTrue

/** The payment screen from its route (the nav graph's content, kind 20), over its view model and the stub server, to the order confirmation. */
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

    @After
    fun tearDown() {
        PayPalWebCheckoutClient.approveNext = false
        stopKoin()
        c.close()
    }

    // The code's rule (submitSelectedCard): a card chosen without a card's input places nothing and says so.
    @Test
    fun paymentScreenRefusesACardPaymentWithoutACard() {
        c.shippedBasket()
        val payment = paymentViewModel()
        val hostState = SnackbarHostState()
        // The view model reads the options once; the screen reads them again when it starts: each read picks the first.
        compose.waitUntil(60_000) { mainLooperIdle(); payment.options.isNotEmpty() && !payment.uiState().loading }
        startKoin { modules(module { viewModel { payment } }) }
        compose.setContent {
            val scope = rememberCoroutineScope()
            CompositionLocalProvider(LocalSnackbarController provides remember { SnackbarController(hostState, scope) }) {
                val navController = rememberNavController()
                org.koin.compose.KoinContext { NavHost(navController, "payment_screen") { composable("payment_screen") { NavGraphContent(navController, 20).invoke(this, it) } } }
            }
        }
        compose.waitUntil(60_000) { mainLooperIdle(); payment.basketState.value != null && !payment.uiState().loading }
        compose.onNodeWithTag("payment_option_CREDIT_CARD").performScrollTo().performClick()
        compose.waitUntil(60_000) { mainLooperIdle(); payment.selectedPaymentOption.value?.type == shop.model.PaymentMethod.CREDIT_CARD }
        compose.onNodeWithTag("place_order_button").performScrollTo().performClick()
        val refused = context.getString(R.string.payment_screen_invalid_credit_card_selection)
        compose.waitUntil(60_000) { mainLooperIdle(); hostState.currentSnackbarData?.visuals?.message == refused }
        assertEquals(null, payment.placeOrderState.value.data)
    }

    // Job: a new card typed into the code's add card screen (its form over AddCardViewModel, the
    // brand found from the number) goes back to the payment screen, which pays the order with it.
    @Test
    fun addCardScreenSendsANewCardThatPaysTheOrder() {
        c.shippedBasket()
        val payment = paymentViewModel()
        val useCase = CheckoutUseCase(c.basketRepository, c.checkout)
        // Made when the route opens, as the app's DI (Koin) does: the payment screen has loaded the basket by then.
        lateinit var addCard: AddCardViewModel
        startKoin { modules(module { viewModel { payment }; viewModel { AddCardViewModel(SettingsRepository(SettingsDataSource(c.retrofit.create(SettingsApi::class.java))), useCase, useCase, c.basketRepository).also { addCard = it } } }) }
        // The view model reads the options once; the screen reads them again when it starts: each read picks the first.
        compose.waitUntil(60_000) { mainLooperIdle(); payment.options.isNotEmpty() && !payment.uiState().loading }
        compose.setContent {
            Host {
                val navController = rememberNavController()
                // Koin's context of this test (koin-compose keeps the first one it met).
                org.koin.compose.KoinContext { NavHost(navController, "payment_screen") {
                    composable("payment_screen") { NavGraphContent(navController, 20).invoke(this, it) }
                    composable("add_card_screen") { NavGraphContent(navController, 22).invoke(this, it) }
                    placedOrderRoutes()
                } }
            }
        }
        compose.waitUntil(60_000) { mainLooperIdle(); payment.basketState.value != null && !payment.uiState().loading }
        compose.onNodeWithTag("payment_option_CREDIT_CARD").performScrollTo().performClick()
        compose.waitUntil(60_000) { mainLooperIdle(); compose.onAllNodesWithTagCount("osc_payment_add_card_button") > 0 }
        compose.onNodeWithTag("osc_payment_add_card_button").performScrollTo().performClick()
        compose.waitUntil(60_000) { mainLooperIdle(); compose.onAllNodesWithTagCount("card_number") > 0 && addCard.selectedOption.value != null }
        compose.onNodeWithTag("card_number").performTextInput("4111111111111111")
        compose.onNodeWithTag("card_brand").assertExists()
        compose.onNodeWithTag("card_holder").performTextInput("ANA LOPEZ")
        compose.onNodeWithTag("card_expiration").performTextInput("12/" + (Calendar.getInstance().get(Calendar.YEAR) % 100 + 2))
        compose.onNodeWithTag("card_securityCode").performTextInput("123")
        compose.onNodeWithTag("add_card_submit_button").performClick()
        compose.waitUntil(60_000) { mainLooperIdle(); compose.onAllNodesWithTagCount("place_order_button") > 0 }
        // The card SubmitHandler sent back: its brand and month.
        compose.waitUntil(60_000) { mainLooperIdle(); payment.newCard.value != null }
        assertEquals("Visa", payment.newCard.value!!.brand)
        assertEquals(12, payment.newCard.value!!.expirationMonth)
        compose.onNodeWithTag("place_order_button").performScrollTo().performClick()
        compose.waitUntil(60_000) { mainLooperIdle(); payment.placeOrderState.value.let { it.data != null || it.error != null } }
        assertTrue((payment.placeOrderState.value.data as Order).paymentInfo.single().isPaid)
    }

    // Job: PayPal from the payment screen: the code's PayPal instructions' button opens the checkout;
    // an approved return (MainActivity.onNewIntent hands it to the holder's callbacks) pays the order.
    @Test
    fun paymentScreenPaysWithPayPalWhenApproved() {
        c.shippedBasket()
        val holder = CheckoutHolder()
        val payment = paymentViewModel(holder)
        // The view model reads the options once; the screen reads them again when it starts: each read picks the first.
        compose.waitUntil(60_000) { mainLooperIdle(); payment.options.isNotEmpty() && !payment.uiState().loading }
        val optionsBefore = payment.uiState().data
        startKoin { modules(module { viewModel { payment } }) }
        compose.setContent {
            Host {
                val navController = rememberNavController()
                // Koin's context of this test (koin-compose keeps the first one it met).
                org.koin.compose.KoinContext { NavHost(navController, "payment_screen") {
                    composable("payment_screen") { NavGraphContent(navController, 20).invoke(this, it) }
                    placedOrderRoutes()
                } }
            }
        }
        // The screen's own read done (it picks the first option again): only then is PayPal chosen.
        // The card option, chosen first, lists the saved cards it read again before PayPal is chosen.
        compose.waitUntil(60_000) { mainLooperIdle(); payment.basketState.value != null && payment.uiState().data !== optionsBefore && !payment.uiState().loading && !payment.savedCardsState.value.loading }
        compose.onNodeWithTag("payment_option_PAYPAL").performScrollTo().performClick()
        compose.waitUntil(60_000) { mainLooperIdle(); payment.selectedPaymentOption.value?.type == shop.model.PaymentMethod.PAYPAL }
        PayPalWebCheckoutClient.approveNext = true
        compose.waitUntil(60_000) { mainLooperIdle(); compose.onAllNodesWithTagCount("paypal_button") > 0 }
        compose.onNodeWithTag("paypal_button").performScrollTo().performClick()
        compose.waitUntil(60_000) { mainLooperIdle(); holder.items.isNotEmpty() }
        val returning = Intent(Intent.ACTION_VIEW, Uri.parse(context.packageName + "://paypal"))
        for (callback in holder.items.toList()) @Suppress("UNCHECKED_CAST") (callback as (Intent) -> Unit)(returning)
        compose.waitUntil(60_000) { mainLooperIdle(); payment.placeOrderState.value.data != null }
        val paid = (payment.placeOrderState.value.data as Order).paymentInfo.single()
        assertEquals(shop.model.PaymentMethod.PAYPAL, paid.type)
        assertTrue(paid.isPaid)
    }

    @Composable
    private fun Host(content: @Composable () -> Unit) {
        val hostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        // Koin as each test started it (Compose keeps the first Koin it saw otherwise).
        val koin = org.koin.core.context.GlobalContext.getOrNull()
        CompositionLocalProvider(LocalSnackbarController provides remember { SnackbarController(hostState, scope) }) {
            if (koin != null) org.koin.compose.KoinContext(koin, content) else content()
        }
    }

    // A placed order's confirmation opens over the basket (NavigationActionHandler 29).
    private fun androidx.navigation.NavGraphBuilder.placedOrderRoutes() {
        composable("basket_screen") {}
        composable("order_confirmation_screen?orderId={orderId}") {}
    }

    private fun paymentViewModel(holder: CheckoutHolder = CheckoutHolder()) = c.paymentViewModel(holder)

    private fun addressRepository() = AddressRepository(
        AddressDataSource(
            c.retrofit.create(CustomerAddressApi::class.java), c.retrofit.create(PostalCodeApi::class.java),
            c.retrofit.create(AddressUpdateApi::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
        ), c.session
    )

    // Job: the shipping route (the nav graph's content, kind 23) on the code's ShippingAddressScreen: a method picked from the code's
    // method cards becomes the basket's shipping, then continue.
    @Test
    fun shippingScreenTakesExpressAndContinuesToPayment() {
        compose.waitUntil(60_000) { mainLooperIdle(); c.session.authStateFlow.value != null }
        val shipping = c.shippingViewModel(addressRepository())
        // The shipping step's and its methods' view models, made by Koin as the app's DI does.
        startKoin { modules(module { viewModel { c.checkoutViewModel(addressRepository()) }; viewModel { shipping } }) }
        compose.setContent {
            Host {
                val navController = rememberNavController()
                NavHost(navController, "shipping_screen") {
                    composable("shipping_screen") { NavGraphContent(navController, 23)(this, it) }
                    composable("payment_screen") { Text("pago", Modifier.testTag("payment_destination")) }
                }
            }
        }
        compose.waitUntil(60_000) { mainLooperIdle(); compose.onAllNodesWithTextCount("Envío express") > 0 && !shipping.updateState.value.loading }
        compose.onNodeWithTag("shipping_change_address_button").assertExists()
        compose.onNodeWithTag("checkout_footer_button").performScrollTo().assertIsNotEnabled()
        compose.onNodeWithText("Envío express").performScrollTo().performClick()
        compose.waitUntil(60_000) { mainLooperIdle(); shipping.basket?.shippingMethod?.shippingMethodId == "express" && !shipping.updateState.value.loading }
        assertEquals(199f, shipping.basket!!.shipping!!, 0.01f)
        compose.onNodeWithTag("shipping_delivery_method_card_selected").assertExists()
        compose.onNodeWithTag("checkout_footer_button").performScrollTo().assertIsEnabled().performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithTagCount("payment_destination") > 0 }
    }

    // Job: the one-step checkout route (the nav graph's content, kind 21, on the one-step screen) ships and pays on one
    // screen; the placed order opens its confirmation.
    @Test
    fun oneStepCheckoutShipsAndPaysOnOneScreen() {
        compose.waitUntil(60_000) { mainLooperIdle(); c.session.authStateFlow.value != null }
        val shipping = c.shippingViewModel(addressRepository())
        val payment = c.oneStepPaymentViewModel()
        val methods = c.checkoutViewModel(addressRepository())
        // The route's view models, made by Koin as the app's DI does.
        startKoin { modules(module { viewModel { methods }; viewModel { shipping }; viewModel { payment } }) }
        compose.setContent {
            Host {
                val navController = rememberNavController()
                NavHost(navController, "one_step_checkout_screen") {
                    composable("one_step_checkout_screen") { NavGraphContent(navController, 21)(this, it) }
                    composable("basket_screen") {}
                    composable("order_confirmation_screen?orderId={orderId}") { Text("confirmado", Modifier.testTag("confirmed")) }
                }
            }
        }
        compose.waitUntil(60_000) { mainLooperIdle(); compose.onAllNodesWithTextCount("Envío express") > 0 && !shipping.updateState.value.loading }
        // The code's delivery section shows the basket's shipping address once its own state has it (the methods below
        // stay where they are from then on).
        compose.waitUntil(60_000) { mainLooperIdle(); !shipping.uiState.isLoading && shipping.uiState.shippingAddress != null }
        // Payment shows once the basket can be shipped.
        assertEquals(0, compose.onAllNodesWithTagCount("place_order_button"))
        // The methods are below the delivery section: the screen scrolls to them.
        compose.onNodeWithTag("one_step_checkout_screen").performScrollToNode(hasText("Envío express"))
        compose.onNodeWithText("Envío express").performClick()
        // The payment options are read again for the shipped basket (the first one chosen again) before one is picked.
        compose.waitUntil(60_000) {
            mainLooperIdle()
            compose.onAllNodesWithTagCount("payment_option_OXXO_CASH") > 0 && !shipping.updateState.value.loading &&
                !payment.currentState.isLoading && payment.basket?.total == shipping.basket?.total
        }
        compose.onNodeWithTag("payment_option_OXXO_CASH").performScrollTo().performClick()
        compose.waitUntil(60_000) { mainLooperIdle(); payment.currentState.selectedType == shop.model.PaymentMethod.OXXO_CASH }
        compose.onNodeWithTag("place_order_button").performScrollTo().performClick()
        compose.waitUntil(60_000) { mainLooperIdle(); compose.onAllNodesWithTagCount("confirmed") > 0 }
    }

    private val context get() = RuntimeEnvironment.getApplication()

    private fun mainLooperIdle() = shadowOf(Looper.getMainLooper()).idle()

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTagCount(tag: String) =
        onAllNodes(androidx.compose.ui.test.hasTestTag(tag)).fetchSemanticsNodes().size
}
