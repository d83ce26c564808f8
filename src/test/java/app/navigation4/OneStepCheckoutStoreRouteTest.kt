package app.navigation4

import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import latam.valnodor.R
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import basket.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shop.model.Basket
import shop.model.BasketItem
import shop.model.ClickAndCollectStore

/** The one-step checkout route's pickup store, from the app's nav graph (one test a class). */
@RunWith(RobolectricTestRunner::class)
class OneStepCheckoutStoreRouteTest : SignedInApp() {
    // Job: on the one-step checkout (NavGraphContent 21), a pickup store that can't hold the basket's products opens
    // the click-and-collect unavailable screen with that store (BackStackEntryCallback 17) and the products
    // (ScreenContentLambda 7), saved in the checkout's entry; its continue goes back to that entry with the moved
    // products' method (CheckoutReturnCallback), which the one-step checkout takes as the basket's.
    @Test
    fun aStoreLackingTheProductsOpensTheUnavailableScreenAndComesBack() {
        val c = signIn()
        runBlocking {
            c.checkout.saveAddress("Casa", true)
            // More units than a store holds: no store can take the order.
            val item = (c.basketRepository.fetchBasket("").data as Basket).products.filterIsInstance<BasketItem>().single()
            c.basketRepository.updateItemQuantity(item.itemId, 6)
        }
        val navController = open(Screen.OneStepCheckout.route)
        // The delivery section's pickup part (under its header of the same text): its store button opens the store choice.
        val storeButton = hasText(compose.activity.getString(R.string.shipping_screen_store_button)) and hasClickAction()
        waitFor(60_000) { compose.onAllNodes(storeButton).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(storeButton)[0].performScrollTo().performClick()
        waitFor(60_000) { tagCount("store_choice") > 0 && compose.onAllNodes(storeRow, true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(storeRow, true)[0].performScrollTo().performClick()
        waitFor(60_000) { tagCount("click_and_collect_unavailable_screen") > 0 }
        val checkout = compose.runOnIdle { navController.previousBackStackEntry!! }
        assertEquals(Screen.OneStepCheckout.route, checkout.destination.route)
        assertTrue(checkout.savedStateHandle.get<ClickAndCollectStore>("storeSelected") != null)
        assertTrue(checkout.savedStateHandle.get<List<*>>("unavailableProducts").orEmpty().isNotEmpty())
        val method = { runBlocking { (c.basketRepository.fetchBasket("").data as Basket?)?.shippingMethod?.shippingMethodId } }
        assertTrue(method() != "CLICK_AND_COLLECT")
        compose.onAllNodes(hasText(compose.activity.getString(R.string.click_and_collect_unavailable_screen_continue)) and hasClickAction())[0].performClick()
        waitFor(60_000) { compose.runOnIdle { navController.currentBackStackEntry } === checkout && tagCount("one_step_checkout_screen") > 0 }
        waitFor(60_000) { method() == "CLICK_AND_COLLECT" }
        assertEquals(null, compose.runOnIdle { checkout.savedStateHandle.get<String>("unavailableProductsMovedMethodId") })
    }

    private val storeRow = androidx.compose.ui.test.SemanticsMatcher("a store") {
        it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.TestTag)?.startsWith("store_T") == true
    }
}
