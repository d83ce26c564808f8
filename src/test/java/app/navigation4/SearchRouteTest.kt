package app.navigation4

import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import latam.valnodor.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * The search route in the app's nav graph (NavGraphLambda in the app's activity, the search view model from the app's
 * DI). One test: Koin starts anew with each test's application.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRouteTest {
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
        val term = compose.onAllNodesWithTag("suggestion").fetchSemanticsNodes().first()
            .config[SemanticsProperties.Text].joinToString()
        compose.onAllNodesWithTag("suggestion").onFirst().performClick()
        awaitMain { navController.currentDestination?.route == Screen.SearchResult.route }
        assertEquals(term, navController.currentBackStackEntry?.arguments?.getString("searchedText"))
    }
}
