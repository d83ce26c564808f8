/*
 * Checks two routing rules under Robolectric. The first test builds a bare NavHost whose
 * destinations copy the screens' routes, fires redirects one after another on the same controller,
 * and reads back the destination on top. The second starts StubServer and feeds a Retrofit-built
 * DeeplinkRepository into resolveDeeplink.
 */
package home

import android.net.Uri
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.deeplinks.DeeplinkApi
import app.deeplinks.DeeplinkRepository
import app.home.navigateToRedirect
import app.navigation4.Screen
import kotlinx.coroutines.runBlocking
import navigation.resolveDeeplink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import shop.model.NavigationTarget
import shop.model.Redirect2
import shop.model.RedirectParams
import stubs.server.StubServer

/** The rules the slots' taps rest on: a redirect opens the screen of its target (in the tab it was tapped in), a web link resolves through the deep-link lookup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RedirectRulesTest {
    /**
     * Rule order 0 makes the host rule wrap the compose rule, so it is set up before the
     * composition and torn down after it.
     */
    @get:Rule(order = 0)
    val host = app.ui.kit.ComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun aRedirectOpensItsTargetsScreenInItsTab() {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = Screen.Home.route) {
                // Every route a redirect below can reach must be registered here, because
                // navigating to a route string the graph lacks throws at the call instead of
                // failing an assertion.
                for (screen in listOf(Screen.Home, Screen.HomeProduct, Screen.Product, Screen.BrandResult, Screen.CategoryResult,
                    Screen.SearchResult, Screen.LandingPageShopping, Screen.OrderList)) {
                    // Collects the placeholder names from the route template, so a route such as
                    // detail?productId={productId} yields [productId].
                    val names = Regex("\\{(\\w+)\\}").findAll(screen.route).map { it.groupValues[1] }.toList()
                    // Each argument is a nullable string and the destination has an empty body, so
                    // a redirect may omit any argument and the checks read only the back stack
                    // entry.
                    composable(screen.route, names.map { navArgument(it) { type = NavType.StringType; nullable = true } }) {}
                }
            }
        }
        val context = RuntimeEnvironment.getApplication()
        // Navigates on the UI thread and waits for Compose to go idle. It then returns the route
        // and arguments of whatever destination is on top; inShopping defaults to false.
        fun open(target: NavigationTarget, params: RedirectParams, inShopping: Boolean = false): Pair<String?, android.os.Bundle?> {
            compose.runOnUiThread { navigateToRedirect(nav, context, Redirect2(target, params), inShopping) }
            compose.waitForIdle()
            return nav.currentDestination?.route to nav.currentBackStackEntry?.arguments
        }

        // The var lets later calls reassign route, keeping only the route through .first.
        var (route, args) = open(NavigationTarget.PRODUCT_DETAIL, RedirectParams(productId = "P1010"))
        assertEquals(Screen.HomeProduct.route to "P1010", route to args?.getString("productId"))
        // The same product with inShopping set lands on Product instead of HomeProduct.
        route = open(NavigationTarget.PRODUCT_DETAIL, RedirectParams(productId = "P1010"), inShopping = true).first
        assertEquals(Screen.Product.route, route)
        // A brand wins over a category in the same search.
        route = open(NavigationTarget.PRODUCT_SEARCH, RedirectParams(brandId = "lunaria", brandName = "Lunaria", categoryId = "labios")).first
        assertEquals(Screen.BrandResult.route, route)
        open(NavigationTarget.PRODUCT_SEARCH, RedirectParams(categoryId = "labios", categoryName = "Labios y más")).let { (r, a) ->
            assertEquals(listOf(Screen.CategoryResult.route, "labios", "Labios y más"), listOf(r, a?.getString("categoryId"), a?.getString("categoryName")))
        }
        open(NavigationTarget.PRODUCT_SEARCH, RedirectParams(searchTerm = "labial mate & brillo")).let { (r, a) ->
            assertEquals(Screen.SearchResult.route to "labial mate & brillo", r to a?.getString("searchedText"))
        }
        open(NavigationTarget.LANDING_PAGE, RedirectParams(landingPageId = "temporada"), inShopping = true).let { (r, a) ->
            assertEquals(Screen.LandingPageShopping.route to "temporada", r to a?.getString("landingPageId"))
        }
        assertEquals(Screen.OrderList.route, open(NavigationTarget.ORDER_HISTORY, RedirectParams()).first)
        // A search with nothing to search for, or a landing page without its id, opens nothing.
        assertEquals(Screen.OrderList.route, open(NavigationTarget.PRODUCT_SEARCH, RedirectParams()).first)
        // These expect OrderList only because the previous call left it on top, so a redirect that
        // navigates nowhere keeps the destination unchanged.
        assertEquals(Screen.OrderList.route, open(NavigationTarget.LANDING_PAGE, RedirectParams()).first)
    }

    @Test
    fun aWebLinkResolvesThroughTheDeepLinkLookup() = runBlocking {
        StubServer.startAndConfigure()
        // The base URL is read from the valnodor.api.url system property, and the !! fails the
        // test at once if it is unset.
        val repository = DeeplinkRepository(Retrofit.Builder().baseUrl(System.getProperty("valnodor.api.url")!!)
            .addConverterFactory(GsonConverterFactory.create()).build().create(DeeplinkApi::class.java))
        assertEquals(Redirect2(NavigationTarget.PRODUCT_SEARCH, RedirectParams(brandId = "lunaria", brandName = "Lunaria")),
            resolveDeeplink(Uri.parse("https://www.shop.example/marcas/lunaria"), repository::resolveDeeplink))
        assertEquals(Redirect2(NavigationTarget.PRODUCT_SEARCH, RedirectParams(categoryId = "maquillaje", categoryName = "Maquillaje")),
            resolveDeeplink(Uri.parse("https://www.shop.example/maquillaje"), repository::resolveDeeplink))
        // A path that the lookup does not match yields null instead of a redirect.
        assertNull(resolveDeeplink(Uri.parse("https://www.shop.example/nada"), repository::resolveDeeplink))
    }
}
