/*
 * Builds the app's nav graph in MainActivity once and walks it from the Home start destination.
 * Each step navigates through a route string or one of the app's navigation helpers and asserts
 * the destination that results. Along the way it also checks a product screen's text and that a
 * reviews button leads to the review form. hostGraph must run first, because open and awaitText
 * read navController, which only composition assigns. The stub server and init providers come from
 * the outer rule before the activity starts.
 */
package app.navigation4

import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation5.navigateToBasket
import app.navigation5.navigateToBasketSelectStore
import app.navigation5.navigateToBrand
import app.navigation5.navigateToCamera
import app.navigation5.navigateToCategory
import app.navigation5.navigateToHomeProduct
import app.navigation5.navigateToLogin
import app.navigation5.navigateToSearchResult
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import app.reviews.ui.ProductNavParams
import latam.valnodor.MainActivity
import latam.valnodor.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * The whole nav graph (NavGraphLambda over a NavHost) in the app's activity, so each screen gets
 * its view model from the app's DI: one route per screen group opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class NavGraphTest {
    /**
     * Outer rule (order 0): the stub server is started and reset and the SDK init providers are
     * created before the Compose rule launches MainActivity.
     */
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

    private lateinit var navController: NavHostController

    /**
     * Replaces the activity's content with a NavHost that starts at home_graph and is filled by
     * NavGraphLambda, under a provided snackbar controller. Waiting for idle lets composition
     * assign navController.
     */
    private fun hostGraph() {
        compose.activity.setContent {
            val nav = rememberNavController()
            navController = nav
            val scope = rememberCoroutineScope()
            val snackbar = remember { SnackbarController(SnackbarHostState(), scope) }
            CompositionLocalProvider(LocalSnackbarController provides snackbar) {
                NavHost(nav, startDestination = "home_graph") { NavGraphLambda(nav, compose.activity, 0).invoke(this) }
            }
        }
        compose.waitForIdle()
    }

    /**
     * Runs the navigation lambda on the main thread once Compose is idle, with the controller as
     * receiver. It then waits for the new destination to compose and compares its route with the
     * expected screen's. The lambdas either call controller members directly or pass the
     * controller as this to helpers.
     */
    private fun open(expected: Screen, navigate: NavHostController.() -> Unit) {
        compose.runOnIdle { navController.navigate() }
        compose.waitForIdle()
        assertEquals(expected.route, navController.currentDestination?.route)
    }

    /**
     * Waits up to 60 000 ms of wall time for any node whose text contains the given text. Because
     * of the substring match, a product name inside a longer title also counts.
     */
    private fun awaitText(text: String) {
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    // Job: every route of Screen opens its screen from the graph (one route per screen group), through
    // the navigation helpers the screens call; the route's arguments reach the screen (ScreenRegistry).
    @Test
    fun eachScreenGroupOpensFromItsRoute() {
        hostGraph()
        assertEquals(Screen.Home.route, navController.currentDestination?.route)
        open(Screen.HomeProduct) { navigateToHomeProduct(this, "P1001") }
        awaitText("Seda Mate")
        // A product's reviews (ComposableRouteBuilder): writing a review opens the same tab's form.
        val product = ProductNavParams("P1001", "Lunaria", "Base líquida Seda Mate", null).toJson2()
        open(Screen.ProductReviews) { navigate(Screen.ProductReviews.route.replace("{params}", product)) }
        compose.onNodeWithText(compose.activity.getString(R.string.product_reviews_screen_write_review)).performClick()
        compose.waitForIdle()
        assertEquals(Screen.SubmitReview.route, navController.currentDestination?.route)
        open(Screen.CategoryResult) { navigateToCategory("rostro") }
        open(Screen.BrandResult) { navigateToBrand("Lunaria", "lunaria") }
        open(Screen.SearchResult) { navigateToSearchResult(this, "base", null, null) }
        open(Screen.BasketSelectStore) { navigateToBasketSelectStore(this, "P1001") }
        // Routes ending in _graph name nested graphs, and the asserted screen is the one each such
        // graph lands on.
        open(Screen.Wishlist) { navigate("wishlist_graph") }
        open(Screen.Shopping) { navigate("shopping_graph") }
        open(Screen.Basket) { navigateToBasket(this) }
        open(Screen.Account) { navigate("account_graph") }
        open(Screen.LoyaltyMenu) { navigate("loyalty_menu_screen?menuTitle=Club") }
        open(Screen.Login) { navigateToLogin() }
        open(Screen.Camera) { navigateToCamera(this) }
    }
}
