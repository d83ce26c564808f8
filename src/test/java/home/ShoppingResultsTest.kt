package home

import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation4.NavGraphLambda
import app.navigation5.navigateToBrand
import app.navigation5.navigateToCategory
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import latam.valnodor.MainActivity
import latam.valnodor.modules.shopping.ShoppingResultViewModel
import model.ProductSearchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import shop.model.SortOption3
import stubs.server.StubServer

/** The brand and category results as the app's nav graph opens them (their view model from the app's DI). */
@RunWith(RobolectricTestRunner::class)
class ShoppingResultsTest {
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

    private lateinit var nav: NavHostController

    private fun awaitMain(done: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The results' view model of the screen shown. */
    private fun shown(): ShoppingResultViewModel {
        val store = nav.currentBackStackEntry!!.viewModelStore
        return store.keys().map { store[it] }.filterIsInstance<ShoppingResultViewModel>().single()
    }

    private fun page(state: ShoppingResultViewModel.() -> Any?): ProductSearchResult? = shown().state() as ProductSearchResult?

    // Job: a brand's and a category's results open from the graph with their products; a sort chip reorders the
    // brand's, a brand chosen in the category's filter bar narrows them to its count.
    @Test
    fun brandAndCategoryResultsSortAndFilter() {
        compose.activity.setContent {
            nav = rememberNavController()
            val scope = rememberCoroutineScope()
            val snackbar = remember { SnackbarController(SnackbarHostState(), scope) }
            CompositionLocalProvider(LocalSnackbarController provides snackbar) {
                NavHost(nav, startDestination = "home_graph") { NavGraphLambda(nav, compose.activity, 0).invoke(this) }
            }
        }
        compose.waitForIdle()
        compose.runOnIdle { nav.navigateToBrand("Lunaria", "lunaria") }
        awaitMain { page { brandSearchState.value.data }?.items?.isNotEmpty() == true }
        assertTrue(page { brandSearchState.value.data }!!.items.all { it.brand.equals("Lunaria", ignoreCase = true) })
        compose.onNodeWithTag("shopping_result_screen").assertExists()

        compose.onNode(hasText("Menor precio") and hasAnyAncestor(hasTestTag("shopping_result_screen"))).performClick()
        awaitMain { shown().sortOption.value == SortOption3.LOWEST_PRICE && !shown().brandSearchState.value.loading }
        val prices = page { brandSearchState.value.data }!!.items.map { it.price }
        assertEquals(prices.sorted(), prices)

        compose.runOnIdle { nav.navigateToCategory("maquillaje") }
        awaitMain { page { categorySearchState.value.data }?.items?.isNotEmpty() == true }
        val before = page { categorySearchState.value.data }!!.total
        compose.onNodeWithTag("filter_bar_brand").performClick()
        compose.onNode(hasAnyAncestor(hasTestTag("filter_values")) and hasText("Lunaria", substring = true)).performClick()
        awaitMain { !shown().categorySearchState.value.loading && page { categorySearchState.value.data }?.total != before }
        val lunaria = page { categorySearchState.value.data }!!
        assertTrue(lunaria.total in 1 until before)
        assertTrue(lunaria.items.all { it.brand.equals("Lunaria", ignoreCase = true) })
        compose.onAllNodes(hasTestTag("product_card_image")).onFirst().assertExists()
    }
}
