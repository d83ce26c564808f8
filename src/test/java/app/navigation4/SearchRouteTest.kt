/*
 * Holds two Robolectric tests of search. SearchRouteTest hosts the nav graph itself in
 * MainActivity, opens the search route, types a term and picks the first suggestion, then checks
 * that the results route carries that suggestion's text as searchedText. SearchResultsFilterTest
 * starts the whole app through ReachedFromStart and follows search from the home tap to a popular
 * search's results. It then drives the filter sheet and reads totals from SearchViewModel2's page
 * to check that a brand filter narrows the count and the bar's clear restores it. Both wait
 * through an awaitMain that steps the main looper until a condition holds.
 */
package app.navigation4

import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import home.ReachedFromStart
import latam.valnodor.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import search.SearchViewModel
import search.SearchViewModel2
import shop.model.Paginated
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * The search route in the app's nav graph (NavGraphLambda in the app's activity, the search view model from the app's
 * DI). One test: Koin starts anew with each test's application.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRouteTest {
    /**
     * Outer rule: the stub server and the SDK init providers exist before the inner rule launches
     * the activity.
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
     * Steps the paused main looper 50 ms per round and lets Compose settle, for up to 400 rounds
     * (20 000 ms of looper time). It returns at the first round where done holds and otherwise
     * fails.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (done()) return
        }
        throw AssertionError("not reached")
    }

    // Job: the search route runs on the graph's own content (ComposableRouteBuilder 6 over the code's
    // SearchResultsScreen): a typed term's chosen suggestion opens its results (NavigationCallback 27).
    @Test
    fun aChosenSuggestionOpensItsResults() {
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
        compose.runOnIdle { navController.navigate(Screen.Search.route) }
        awaitMain { compose.onAllNodesWithTag("search_field").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("search_field").performTextInput("base")
        awaitMain { compose.onAllNodesWithTag("suggestion").fetchSemanticsNodes().isNotEmpty() }
        // The suggestion's text is read before the click, since the results route is expected to
        // carry exactly this text. joinToString merges the node's text entries into one string.
        val term = compose.onAllNodesWithTag("suggestion").fetchSemanticsNodes().first()
            .config[SemanticsProperties.Text].joinToString()
        compose.onAllNodesWithTag("suggestion").onFirst().performClick()
        awaitMain { navController.currentDestination?.route == Screen.SearchResult.route }
        assertEquals(term, navController.currentBackStackEntry?.arguments?.getString("searchedText"))
    }
}

/** The search results reached from the app's start (renderScreen in MainActivity, its graph and DI). */
@RunWith(RobolectricTestRunner::class)
class SearchResultsFilterTest : ReachedFromStart() {
    /**
     * Nullable: the view model is looked up on each call and may not exist before the results
     * screen does.
     */
    private fun results() = viewModel<SearchViewModel2>()

    /**
     * The current results page, or null while no view model or data exists. Its total is the count
     * that the filter checks compare.
     */
    private fun page() = results()?.uiState?.data as Paginated<*>?

    // Job: a term typed on the search screen shows its suggestions; cleared, a popular search chosen opens its results
    // (SearchViewModel2, paged from the search SDK), where a filter picked in the sheet the filter bar opens narrows
    // them to its count and the bar's clear gives the whole count again; a product's picture opens the product.
    @Test
    fun aPopularSearchsResultsNarrowToAFilter() {
        startApp()
        tap("Buscar")
        awaitMain { navController.currentDestination?.route == Screen.Search.route && compose.onAllNodesWithTag("search_field").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("search_field").performTextInput("base")
        // Either suggestions or product cards count as the typed term's response before the field
        // is cleared.
        awaitMain { listOf("suggestion", "product_card_image").any { compose.onAllNodesWithTag(it).fetchSemanticsNodes().isNotEmpty() } }
        compose.onNodeWithTag("search_field").performTextClearance()
        // Reads the first popular search from SearchViewModel's state each time it is called, and
        // is null until that list has loaded.
        val popular = { (viewModel<SearchViewModel>()?.popularSearchesState?.value?.data as List<*>?)?.firstOrNull() as String? }
        awaitMain { popular() != null && compose.onAllNodes(hasText(popular()!!)).fetchSemanticsNodes().isNotEmpty() }
        val term = popular()!!
        compose.onAllNodes(hasText(term)).onFirst().performClick()
        // Requires product images inside listing_screen, so that only the cards of the results
        // listing count.
        awaitMain {
            navController.currentDestination?.route == Screen.SearchResult.route && results()?.uiState?.loading == false && page() != null &&
                compose.onAllNodes(hasTestTag("product_card_image") and hasAnyAncestor(hasTestTag("listing_screen"))).fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(term, results()!!.query)
        // The whole count for the term, kept to compare with the filtered and cleared totals.
        val before = page()!!.total
        // Matches any filter bar chip by its test tag prefix; the first one opens the sort and
        // filter sheet.
        val bar = SemanticsMatcher("filter bar chip") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("filter_bar_") == true }
        awaitMain { compose.onAllNodes(bar).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(bar).onFirst().performClick()
        // The code's sort and filter sheet: its brand chip opens the brands' sheet, a brand ticked there is applied.
        awaitMain { compose.onAllNodesWithTag("plp_brand_filter_button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("plp_brand_filter_button").performClick()
        awaitMain { compose.onAllNodesWithTag("plp_filter_brand_option", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // Reads the trailing count in parentheses from an option's label, e.g. "Lunaria (12)"
        // gives 12. A label without a count fails the !!.
        val count = { text: String -> Regex("\\((\\d+)\\)$").find(text)!!.groupValues[1].toInt() }
        // Options are read from the unmerged tree so that each one gives its own label. The first
        // option whose count is below the whole total is picked, so applying it must change the
        // total.
        val option = compose.onAllNodesWithTag("plp_filter_brand_option", useUnmergedTree = true).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].joinToString() }.first { count(it) < before }
        compose.onNode(hasText(option) and hasClickAction()).performClick()
        // Waits until the picked option shows as toggled on before applying.
        awaitMain { compose.onAllNodes(hasText(option) and isOn()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("plp_filter_apply_button").performClick()
        // The filtered page must total exactly the option's count, e.g. 12 for a label ending
        // "(12)".
        awaitMain { results()!!.uiState.loading == false && page()?.total == count(option) }
        assertTrue(results()!!.chosenFilters.isNotEmpty())
        // The bar's "clear" drops the filter: the whole count again.
        awaitMain { compose.onAllNodesWithTag("filter_clear_chip").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("filter_clear_chip").performClick()
        awaitMain { results()!!.uiState.loading == false && page()?.total == before }
        assertTrue(results()!!.chosenFilters.isEmpty())
        compose.onAllNodesWithTag("product_card_price", useUnmergedTree = true).onFirst().assertExists()
        // Clicking a product card's picture opens the product route.
        compose.onAllNodesWithTag("product_card_image").onFirst().performClick()
        awaitMain { navController.currentDestination?.route == Screen.Product.route }
    }
}
