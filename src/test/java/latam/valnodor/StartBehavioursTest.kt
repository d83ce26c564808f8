package latam.valnodor

import android.os.Bundle
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.di.LaunchViewModel
import app.di.renderScreen
import app.dispatch5.TriggerSubscriber
import app.navigation4.Screen
import app.navigation5.navigateToLogin
import app.navigation5.navigateToLoginWithDestination
import app.navigation5.navigateToBasketGraph
import app.navigation5.navigateToOrderConfirmation
import app.ui.theme.theme
import basket.SignedInCheckout
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.models.push.BrazeNotificationPayload
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shop.model.Basket
import shop.model.Order
import shop.model.CreditCardPayment
import shop.model.CreditCardPaymentMethodInput
import stubs.server.StubServer

// A redirect to the make-up category's results, as a campaign's extras carry it.
private val redirect = mapOf("redirectType" to "ProductSearch", "category" to "maquillaje", "name" to "maquillaje")

private fun settle() = repeat(10) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(100)
}

// The launch screen's redirects (one app start a class): an opened push and an in-app message
// the user dismissed open the screen they name.
@RunWith(RobolectricTestRunner::class)
class StartPushRedirectTest {
    @Test
    fun anOpenedPushOpensItsScreen() {
        val activity = AppStart.launch(null).get()
        val viewModel = ViewModelProvider(activity)[LaunchViewModel::class.java]
        val extras = Bundle().apply { redirect.forEach { (key, value) -> putString(key, value) } }
        // What Braze hands the launch view model's subscriber when the user opens the push.
        TriggerSubscriber<BrazePushEvent>(viewModel)
            .trigger(BrazePushEvent(BrazePushEventType.NOTIFICATION_OPENED, BrazeNotificationPayload(Bundle(), extras)))
        settle()
        val texts = AppStart.screenTexts(activity)
        assertTrue("maquillaje" in texts && "Temporada de otoño" !in texts)
    }
}

@RunWith(RobolectricTestRunner::class)
class StartInAppMessageTest {
    @Test
    fun aDismissedInAppMessageOpensItsScreen() {
        val activity = AppStart.launch(null).get()
        FirebaseInAppMessaging.getInstance().messageDismissed(InAppMessage(redirect))
        settle()
        val texts = AppStart.screenTexts(activity)
        assertTrue("maquillaje" in texts && "Temporada de otoño" !in texts)
    }
}

/**
 * The log-in's destination and the order confirmation's way to the orders, on the app's root
 * composable (renderScreen) in MainActivity, its controller held by the test.
 */
abstract class SignedInStart {
    @get:Rule(order = 0)
    val servers = object : ExternalResource() {
        override fun before() {
            StubServer.startAndConfigure()
            StubServer.reset()
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "latam.valnodor.firebaseinitprovider")
            Robolectric.setupContentProvider(FacebookInitProvider::class.java, "latam.valnodor.FacebookInitProvider")
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    lateinit var navController: NavHostController

    fun startApp() {
        compose.activity.setContent {
            val nav = rememberNavController()
            navController = nav
            theme { renderScreen(id = 0, host = nav) }
        }
        compose.waitForIdle()
    }

    fun awaitRoute(route: String) = compose.waitUntil(route, 60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        navController.currentDestination?.route == route
    }

    /** Ana signs in on the log-in screen the app shows. */
    fun signIn() {
        awaitRoute(Screen.Login.route)
        val email = hasSetTextAction() and hasAnyAncestor(hasTestTag("login_email_field"))
        val password = hasSetTextAction() and hasAnyAncestor(hasTestTag("login_password_field"))
        compose.onNode(email).performTextInput("ana.lopez@example.com")
        compose.onNode(password).performTextInput("Valnodor#2025")
        compose.onNodeWithTag("submit_button").performClick()
    }

}

@RunWith(RobolectricTestRunner::class)
class StartLogInDestinationTest : SignedInStart() {
    @Test
    fun aLogInWithADestinationGoesThereOnceSignedIn() {
        startApp()
        // The log-in with the route to open once signed in (navigateToLoginWithDestination; no screen of the code calls it).
        compose.runOnIdle { navController.navigateToLoginWithDestination(Screen.OrderList.route) }
        signIn()
        awaitRoute(Screen.OrderList.route)
        assertTrue(navController.currentBackStack.value.none { it.destination.route == Screen.Login.route })
    }

}

@RunWith(RobolectricTestRunner::class)
class StartLogInDestinationArgumentsTest : SignedInStart() {
    @Test
    fun aDestinationWithArgumentsKeepsThemAll() {
        // A destination carrying its own arguments: a category's subcategories, by id and name.
        startApp()
        compose.runOnIdle { navController.navigateToLoginWithDestination("subcategories_screen?categoryId=maquillaje&categoryName=Maquillaje") }
        signIn()
        awaitRoute(Screen.Subcategories.route)
        assertEquals("Maquillaje", navController.currentBackStackEntry?.arguments?.getString("categoryName"))
    }

}

@RunWith(RobolectricTestRunner::class)
class StartOrderConfirmationTest : SignedInStart() {
    @Test
    fun theConfirmationsOrdersLinkLeavesTheCheckout() {
        // An order placed from Ana's basket, as the payment step places it.
        val checkout = SignedInCheckout(RuntimeEnvironment.getApplication())
        val shipped = checkout.shippedBasket().data as Basket
        val order = runBlocking {
            val card = CreditCardPayment("", "123", "Visa", 1, false, "ANA LOPEZ", "4111111111111111", 12, 2030)
            checkout.checkout.addPaymentInstrument(CreditCardPaymentMethodInput("CREDIT_CARD", card), shipped.total)
            checkout.checkout.createOrder().data as Order
        }
        startApp()
        compose.runOnIdle { navController.navigateToLogin() }
        signIn()
        awaitRoute(Screen.Home.route)
        // The checkout's steps under the confirmation, as the basket tab, its continue and the shipping step open them.
        compose.runOnIdle {
            navController.navigateToBasketGraph()
            navController.navigate(Screen.Shipping.route)
            navController.navigate(Screen.Payment.route)
            navigateToOrderConfirmation(navController, order.orderNumber)
        }
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithTag("order_confirmation_screen").fetchSemanticsNodes().isNotEmpty()
        }
        val toOrders = compose.activity.getString(R.string.order_placeholder_primary_button_label)
        compose.onNodeWithText(toOrders).performScrollTo().performClick()
        awaitRoute(Screen.OrderList.route)
        val routes = navController.currentBackStack.value.map { it.destination.route }
        // The checkout's steps are gone (the basket tab keeps its basket); the orders sit in the account's graph.
        assertTrue(routes.toString(), routes.none { it in listOf(Screen.OrderConfirmation.route, Screen.Payment.route, Screen.Shipping.route) })
        assertEquals("account_graph", navController.previousBackStackEntry?.destination?.parent?.route)
        // The basket tab (which restores the back stack it left) opens on the basket, not on the steps.
        compose.runOnIdle { navController.navigateToBasketGraph() }
        awaitRoute(Screen.Basket.route)
        val basketRoutes = navController.currentBackStack.value.map { it.destination.route }
        assertTrue(basketRoutes.toString(), basketRoutes.none { it in listOf(Screen.OrderConfirmation.route, Screen.Payment.route, Screen.Shipping.route) })
    }
}

@RunWith(RobolectricTestRunner::class)
class StartRoutesTest : SignedInStart() {
    // Job: the routes no other test opens show their screens from the app's root, Ana signed in (my data from the
    // basket reads the basket's entry, so the basket opens first).
    @Test
    fun theRoutesNoOtherTestOpensShowTheirScreens() {
        startApp()
        compose.runOnIdle { navController.navigateToLogin() }
        signIn()
        awaitRoute(Screen.Home.route)
        // A loyalty screen's view model, made as the screen is composed, refreshes the loyalty state, and re-reads the
        // user, on which the home's view model refreshes that state again on the IO threads; Compose refuses a state
        // changed by a composition and by another thread at once. So each route opens with no refresh running, and
        // no loyalty screen right after another.
        val loyalty = ((compose.activity.application as MainApplication).generatedComponent() as app.di.AppComponent)
            .loyaltyRepositoryProvider.get() as app.membership.MembershipStateHolder
        val history = compose.activity.getString(R.string.loyalty_history_screen_title)
        listOf(
            Triple(Screen.SfBrandResult, "?brandName=Lunaria&brandId=lunaria", hasTestTag("shopping_result_screen")),
            Triple(Screen.HomeLoyalty, "?menuTitle=", hasTestTag("loyalty_screen")),
            Triple(Screen.SfCategoryResult, "?categoryId=rostro&categoryName=Rostro", hasTestTag("shopping_result_screen")),
            // (the menu route, nothing picked on the programme's screen: its bar under the route's title)
            Triple(Screen.HomeLoyaltyMenu, "?menuTitle=Pasos", hasText("Pasos")),
            Triple(Screen.CategoryZenlerix, "?zenlerixKey=group_id&zenlerixValue=maquillaje", hasTestTag("listing_screen")),
            Triple(Screen.HomeLoyaltyHistory, "", hasText(history)),
            Triple(Screen.Basket, "", null),
            Triple(Screen.BasketUserInfo, "", hasTestTag("user_info_email")),
            Triple(Screen.BasketClickAndCollectUnavailable, "", hasTestTag("click_and_collect_unavailable_screen")),
        ).forEach { (screen, arguments, node) ->
            // Each route over home alone (the screens before it and their view models go), but my data over the basket.
            compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); loyalty.refreshJob?.isActive != true }
            compose.runOnIdle {
                navController.navigate(screen.route.substringBefore('?') + arguments) {
                    if (screen != Screen.BasketUserInfo) popUpTo(Screen.Home.route)
                }
            }
            awaitRoute(screen.route)
            if (node != null) compose.waitUntil(screen.route, 60_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
