/*
 * Hosts the app's nav graph inside MainActivity with a snackbar controller provided, opens the
 * camera route with the camera permission granted, types a code and taps search. It then checks
 * that the results route received the code as searchedText and that the camera route has left the
 * back stack. The outer rule starts and resets the stub server and creates the Firebase and
 * Facebook init providers before the inner Compose rule launches the activity. Every wait goes
 * through awaitMain, which steps Robolectric's main looper so screen loads and navigation can
 * finish.
 */
package app.navigation4

import android.Manifest
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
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
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * The camera route in the app's nav graph (NavGraphLambda in the app's activity, the camera's view model from the
 * app's DI). One test: Koin starts anew with each test's application.
 */
@RunWith(RobolectricTestRunner::class)
class CameraRouteTest {
    /**
     * Order 0 makes this the outer rule, so its setup runs before the order 1 rule starts the
     * activity, and the activity can rely on the stub server and the init providers.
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
     * Polls a condition while advancing the paused main looper 50 ms at a time and letting Compose
     * settle. 400 rounds give up to 400 × 50 = 20 000 ms of looper time before it fails with "not
     * reached".
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (done()) return
        }
        throw AssertionError("not reached")
    }

    // Job: the scan screen (CameraScreen over CameraScreenViewModel) with the camera permission held: a code typed
    // under the viewfinder closes the camera and opens the results of the code.
    @Test
    fun aTypedCodeOpensItsResults() {
        // The permission is granted before the content is set, so the camera screen finds it
        // already held when it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        compose.activity.setContent {
            val nav = rememberNavController()
            // This field is assigned during composition, so it is usable only after waitForIdle.
            navController = nav
            val scope = rememberCoroutineScope()
            val snackbar = remember { SnackbarController(SnackbarHostState(), scope) }
            CompositionLocalProvider(LocalSnackbarController provides snackbar) {
                NavHost(nav, startDestination = "home_graph") { NavGraphLambda(nav, compose.activity, 0).invoke(this) }
            }
        }
        compose.waitForIdle()
        compose.runOnIdle { navController.navigate(Screen.Camera.route) }
        awaitMain { compose.onAllNodesWithTag("camera_code").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("camera_code").performTextInput("7790001234567")
        compose.onNodeWithTag("camera_search").performClick()
        awaitMain { navController.currentDestination?.route == Screen.SearchResult.route }
        assertEquals("7790001234567", navController.currentBackStackEntry?.arguments?.getString("searchedText"))
        // The results route must replace the camera route, not sit on top of it.
        assertFalse(navController.currentBackStack.value.any { it.destination.route == Screen.Camera.route })
    }
}
