package basket

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import latam.valnodor.R
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import app.basket3.BasketRepository
import app.navigation4.Screen
import app.navigation5.navigateToSelectAddress
import org.junit.Assert.assertEquals
import shop.model.Basket
import org.junit.Test
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutClient
import java.util.Calendar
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
        // The code's confirmation body (OrderConfirmationContent) draws the order's details.
        compose.onNodeWithText(compose.activity.getString(R.string.order_confirmation_screen_details)).assertExists()
        // The confirmation's OXXO button opens the OXXO details with the payment's reference.
        compose.onNodeWithText(compose.activity.getString(R.string.order_placeholder_print)).performScrollTo().performClick()
        waitFor(60_000) { tagCount("oxxo_reference") > 0 }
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

/** A new card on the payment route, from the app's nav graph (one test a class: Koin starts anew). */
@RunWith(RobolectricTestRunner::class)
class NewCardRouteTest : SignedInApp() {
    // Job: a new card typed into the add card route (the code's form, its brand found from the number) goes back to
    // the payment route, which pays the order with it: the confirmation opens. A card already expired is not sent.
    @Test
    fun aNewCardPaysTheOrder() {
        signIn().shippedBasket()
        open(Screen.Payment.route)
        waitFor(60_000) { tagCount("payment_option_CREDIT_CARD") > 0 }
        compose.onNodeWithTag("payment_option_CREDIT_CARD").performScrollTo().performClick()
        waitFor(60_000) { tagCount("osc_payment_add_card_button") > 0 }
        compose.onNodeWithTag("osc_payment_add_card_button").performScrollTo().performClick()
        waitFor(60_000) { tagCount("card_number") > 0 }
        compose.onNodeWithTag("card_number").performTextInput("4111111111111111")
        compose.onNodeWithTag("card_brand").assertExists()
        compose.onNodeWithTag("card_holder").performTextInput("ANA LOPEZ")
        compose.onNodeWithTag("card_expiration").performTextInput("01/20")
        compose.onNodeWithTag("card_securityCode").performTextInput("123")
        // An expiry already past: the submit sends nothing and the form says why.
        compose.onNodeWithTag("add_card_submit_button").performClick()
        waitFor(60_000) { textCount(compose.activity.getString(R.string.validator_credit_card_expired_date_error_message)) > 0 }
        assertEquals(0, tagCount("place_order_button"))
        compose.onNodeWithTag("card_expiration").performTextReplacement("12/" + (Calendar.getInstance().get(Calendar.YEAR) % 100 + 2))
        compose.onNodeWithTag("add_card_submit_button").performClick()
        waitFor(60_000) { tagCount("place_order_button") > 0 }
        compose.onNodeWithTag("place_order_button").performScrollTo().performClick()
        waitFor(60_000) { tagCount("order_confirmation_screen") > 0 }
    }
}

/** PayPal on the payment route, from the app's nav graph, its return through MainActivity's holder (one test a class). */
@RunWith(RobolectricTestRunner::class)
class PayPalRouteTest : SignedInApp() {
    // Job: PayPal (its stand-in approving): the instructions' button opens the checkout; the return, handed to
    // MainActivity's PayPal holder as its onNewIntent does, reaches the payment route, which places the paid order.
    @Test
    fun anApprovedPayPalReturnPlacesTheOrder() {
        signIn().shippedBasket()
        open(Screen.Payment.route)
        waitFor(60_000) { tagCount("payment_option_PAYPAL") > 0 }
        compose.onNodeWithTag("payment_option_PAYPAL").performScrollTo().performClick()
        waitFor(60_000) { tagCount("paypal_button") > 0 }
        PayPalWebCheckoutClient.approveNext = true
        compose.onNodeWithTag("paypal_button").performScrollTo().performClick()
        waitFor(60_000) { compose.activity.paypalHolder.items.isNotEmpty() }
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(compose.activity.packageName + "://paypal"))
        // What MainActivity.onNewIntent does with the returning intent: its holder's callbacks get it.
        compose.runOnIdle { for (callback in compose.activity.paypalHolder.items.toList()) @Suppress("UNCHECKED_CAST") (callback as (Intent) -> Unit)(back) }
        waitFor(60_000) { tagCount("order_confirmation_screen") > 0 }
    }
}

/** The one-step checkout route, from the app's nav graph (one test a class). */
@RunWith(RobolectricTestRunner::class)
class OneStepCheckoutRouteTest : SignedInApp() {
    // Job: the one-step checkout ships and pays on one screen: express shipping picked, then OXXO, the order is
    // placed and its confirmation opens. Each step waits for the view models the route made to settle.
    @Test
    fun theOneStepCheckoutShipsPaysAndPlacesTheOrder() {
        signIn()
        val navController = open(Screen.OneStepCheckout.route)
        waitFor(60_000) { textCount("Envío express") > 0 }
        val store = compose.runOnIdle { navController.currentBackStackEntry!!.viewModelStore }
        val models = store.keys().mapNotNull { store[it] }
        val shipping = models.filterIsInstance<app.basket2.ShippingViewModel>().single()
        val payment = models.filterIsInstance<app.basket2.CheckoutViewModel>().single()
        // The code's delivery section shows the basket's shipping address once its own state has it.
        waitFor(60_000) { !shipping.updateState.value.loading && !shipping.uiState.isLoading && shipping.uiState.shippingAddress != null }
        // The methods are below the delivery section: the screen scrolls to them.
        compose.onNodeWithTag("one_step_checkout_screen").performScrollToNode(hasText("Envío express"))
        compose.onNodeWithText("Envío express").performClick()
        // The payment options are read again for the shipped basket before one is picked.
        waitFor(60_000) {
            shipping.basket?.shippingMethod?.shippingMethodId == "express" && !shipping.updateState.value.loading &&
                tagCount("payment_option_OXXO_CASH") > 0 && !payment.currentState.isLoading &&
                payment.basket?.shippingMethod?.shippingMethodId == "express"
        }
        compose.onNodeWithTag("payment_option_OXXO_CASH").performScrollTo().performClick()
        waitFor(60_000) { payment.currentState.selectedType == shop.model.PaymentMethod.OXXO_CASH && !payment.currentState.isLoading }
        waitFor(60_000) { runCatching { compose.onNodeWithTag("place_order_button").performScrollTo().assertIsEnabled() }.isSuccess }
        compose.onNodeWithTag("place_order_button").performClick()
        waitFor(60_000) { tagCount("order_confirmation_screen") > 0 }
    }
}

/** A saved card on the one-step checkout route, from the app's nav graph (one test a class). */
@RunWith(RobolectricTestRunner::class)
class OneStepSavedCardRouteTest : SignedInApp() {
    // Job: the one-step checkout's payment section pays with a saved card: the card option, a saved card chosen with
    // its security code, the order placed and its confirmation opens.
    @Test
    fun theOneStepCheckoutPaysWithASavedCard() {
        signIn().shippedBasket()
        val navController = open(Screen.OneStepCheckout.route)
        waitFor(60_000) { tagCount("payment_option_CREDIT_CARD") > 0 }
        val store = compose.runOnIdle { navController.currentBackStackEntry!!.viewModelStore }
        val payment = store.keys().mapNotNull { store[it] }.filterIsInstance<app.basket2.CheckoutViewModel>().single()
        compose.onNodeWithTag("payment_option_CREDIT_CARD").performScrollTo().performClick()
        // The section reads its options and saved cards again for the basket it shows before a card is picked.
        waitFor(60_000) {
            payment.currentState.selectedType == shop.model.PaymentMethod.CREDIT_CARD && !payment.currentState.isLoading &&
                !payment.currentState.cardsState.loading && payment.savedCards().isNotEmpty() && tagCount("osc_payment_card_cell") > 0
        }
        // A saved card's cell (the code's SavedCardCell) shows its brand and last digits.
        val card = payment.savedCards().first()
        compose.onNodeWithText(card.brand + " **** " + card.lastDigits).performScrollTo().performClick()
        waitFor(60_000) { payment.currentState.selectedSavedCardId == card.id && tagCount("osc_payment_security_code") > 0 }
        compose.onNodeWithTag("osc_payment_security_code").performScrollTo().performTextInput("123")
        waitFor(60_000) { payment.currentState.cvv == "123" }
        compose.onNodeWithTag("place_order_button").performScrollTo().performClick()
        waitFor(60_000) { tagCount("order_confirmation_screen") > 0 }
    }

    private fun app.basket2.CheckoutViewModel.savedCards() =
        (currentState.cardsState.data as List<*>?).orEmpty().filterIsInstance<shop.model.CreditCard>()
}

/** A new card on the one-step checkout route, from the app's nav graph (one test a class). */
@RunWith(RobolectricTestRunner::class)
class OneStepNewCardRouteTest : SignedInApp() {
    // Job: a new card typed into the add card route goes back to the one-step checkout, whose payment section pays
    // the order with it: the confirmation opens.
    @Test
    fun aNewCardPaysTheOneStepOrder() {
        signIn().shippedBasket()
        val navController = open(Screen.OneStepCheckout.route)
        waitFor(60_000) { tagCount("payment_option_CREDIT_CARD") > 0 }
        val store = compose.runOnIdle { navController.currentBackStackEntry!!.viewModelStore }
        val payment = store.keys().mapNotNull { store[it] }.filterIsInstance<app.basket2.CheckoutViewModel>().single()
        compose.onNodeWithTag("payment_option_CREDIT_CARD").performScrollTo().performClick()
        waitFor(60_000) { payment.currentState.selectedType == shop.model.PaymentMethod.CREDIT_CARD && !payment.currentState.isLoading && tagCount("osc_payment_add_card_button") > 0 }
        compose.onNodeWithTag("osc_payment_add_card_button").performScrollTo().performClick()
        waitFor(60_000) { tagCount("card_number") > 0 }
        compose.onNodeWithTag("card_number").performTextInput("4111111111111111")
        compose.onNodeWithTag("card_holder").performTextInput("ANA LOPEZ")
        compose.onNodeWithTag("card_expiration").performTextInput("12/" + (Calendar.getInstance().get(Calendar.YEAR) % 100 + 2))
        compose.onNodeWithTag("card_securityCode").performTextInput("123")
        val before = payment.currentState.paymentOptions
        compose.onNodeWithTag("add_card_submit_button").performClick()
        // Back on the route, the section reads the basket and its options again before the order is placed.
        waitFor(60_000) {
            payment.currentState.selectedNewCard && payment.currentState.cvv == "123" && payment.currentState.paymentOptions !== before &&
                !payment.currentState.isLoading && tagCount("osc_payment_card_cell") > 0
        }
        waitFor(60_000) { runCatching { compose.onNodeWithTag("place_order_button").performScrollTo().assertIsEnabled() }.isSuccess }
        compose.onNodeWithTag("place_order_button").performClick()
        waitFor(60_000) { tagCount("order_confirmation_screen") > 0 }
    }
}

/** Click and collect on the shipping route, from the app's nav graph (one test a class). */
@RunWith(RobolectricTestRunner::class)
class ClickAndCollectRouteTest : SignedInApp() {
    // Job: click and collect: the store option of the shipping route (NavGraphContent 23) opens the basket's stores,
    // the store chosen there goes back and the basket picks up at it; the step can go on.
    @Test
    fun aStoreChosenOnTheShippingRouteIsTheBasketsPickup() {
        signIn()
        open(Screen.Shipping.route)
        waitFor(60_000) { compose.onAllNodes(hasTestTag("delivery_option_pickup"), true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("delivery_option_pickup", true).performScrollTo().performClick()
        compose.onNodeWithTag("select_store_button", true).performScrollTo().performClick()
        val store = SemanticsMatcher("a store") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("store_T") == true }
        waitFor(60_000) { compose.onAllNodes(store, true).fetchSemanticsNodes().isNotEmpty() }
        val id = compose.onAllNodes(store, true)[0].fetchSemanticsNode().config[SemanticsProperties.TestTag].removePrefix("store_")
        compose.onAllNodes(store, true)[0].performScrollTo().performClick()
        // The basket's stores (basket_select_store, NavGraphContent 26): the store taken goes back to the shipping step
        // (its button is enabled once the store is the list's selection).
        waitFor(60_000) { runCatching { compose.onNodeWithTag("store_select").assertIsEnabled() }.isSuccess }
        compose.onNodeWithTag("store_select").performClick()
        val basket = component.basketRepositoryProvider.get() as BasketRepository
        waitFor(60_000) { (basket.basketStateFlow.value?.data as Basket?)?.clickAndCollectStore?.id == id }
        waitFor(60_000) { compose.onAllNodes(hasTestTag("pickup_store"), true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("checkout_footer_button").performScrollTo().assertIsEnabled()
    }
}
