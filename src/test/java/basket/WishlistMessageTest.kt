/*
 * Checks, on a Robolectric-run MainActivity, that a failed wish-list change appears in the
 * snackbar as its message text and not as the error object. The rule with order 0 starts and
 * resets the server and sets up the Firebase and Facebook init providers before the rule with
 * order 1 launches the activity. The test then swaps the activity's content for the wish-list
 * screen under its own snackbar controller. Finally it pushes an error result into the view model
 * taken from Koin.
 */
package basket

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.basket.viewmodel.BasketViewModel
import app.basket.viewmodel.WishlistScreen
import app.scroll.UiState
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import latam.valnodor.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shop.model.AppError
import shop.model.ErrorCode
import stubs.server.StubServer

/** The wish list's messages: a failed change shows the error's message, not the error object. */
@RunWith(RobolectricTestRunner::class)
class WishlistMessageTest {
    /**
     * Order 0 makes this rule the outer one, so its before runs ahead of the activity launch by
     * the compose rule.
     */
    @get:Rule(order = 0)
    val servers = object : ExternalResource() {
        override fun before() {
            StubServer.startAndConfigure()
            StubServer.reset()
            // Each provider is set up under its authority, so Firebase and Facebook are
            // initialised before the activity starts.
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "latam.valnodor.firebaseinitprovider")
            Robolectric.setupContentProvider(FacebookInitProvider::class.java, "latam.valnodor.FacebookInitProvider")
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    // The wish list's change answered with an error: the snackbar says why in words.
    @Test
    fun aFailedChangeShowsTheErrorsMessage() {
        // Koin's global context is filled during the app's startup, which has run by the time the
        // compose rule has launched the activity.
        val viewModel = org.koin.core.context.GlobalContext.get().get<BasketViewModel>()
        compose.activity.setContent {
            val scope = rememberCoroutineScope()
            val host = remember { SnackbarHostState() }
            // Remembered, so recompositions keep one controller over the same host and scope.
            val snackbar = remember { SnackbarController(host, scope) }
            CompositionLocalProvider(LocalSnackbarController provides snackbar) {
                Column {
                    SnackbarHost(host)
                    WishlistScreen({}, {}, {}, {}, {}, viewModel = viewModel)
                }
            }
        }
        // Runs on the UI thread once the first composition is idle, so the screen is on display
        // when the error state arrives.
        compose.runOnIdle {
            viewModel.updateWishlistResult(UiState(error = AppError(ErrorCode.Internal, "No pudimos quitar el producto.")))
        }
        // Waits up to 60 seconds for the message. The next line then asserts that no node contains
        // "AppError", which is the check that the error object itself was not shown.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("No pudimos quitar el producto.").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("AppError", substring = true).fetchSemanticsNodes().isEmpty())
    }
}
