package app.account

import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.account2.loginCall
import app.auth2.DefaultInterceptor
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.di.AppComponent
import app.loyalty.createRetrofitService
import app.navigation4.NavGraphLambda
import app.navigation4.Screen
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import auth2.AuthRepository
import auth2.LoginRequest
import java.util.Base64
import kotlinx.coroutines.runBlocking
import latam.valnodor.MainApplication
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shop.model.Authentication

/**
 * The loyalty routes in the app's activity, on the code's loyalty view model, its points history (GoToHomeScreen with
 * ScoreLambda) and its retry content (LoyaltyLambda).
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyRoutesTest : latam.valnodor.UseFromStart() {
    private lateinit var navController: NavHostController

    // Job: the points history opened with no one signed in fails and offers the code's retry (GoToHomeScreen's error
    // slot); once Ana signs in, the retry (the menu having no error, it retries the history) loads her two
    // transactions under the score card, and the card's retry her points.
    @Test
    fun historyRetriesOnceSignedIn() {
        compose.activity.setContent {
            val nav = rememberNavController()
            navController = nav
            val scope = rememberCoroutineScope()
            val snackbar = remember { SnackbarController(SnackbarHostState(), scope) }
            CompositionLocalProvider(LocalSnackbarController provides snackbar) {
                NavHost(nav, startDestination = "account_graph") { NavGraphLambda(nav, compose.activity, 0).invoke(this) }
            }
        }
        compose.waitForIdle()
        compose.runOnIdle { navController.navigate(Screen.LoyaltyHistory.route) }
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Reintentar").fetchSemanticsNodes().isNotEmpty() }

        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val plain = createRetrofitService(System.getProperty("valnodor.api.url")!!,
            OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build())
        val basic = "Basic " + Base64.getEncoder().encodeToString("ana.lopez@example.com:Valnodor#2025".toByteArray())
        runBlocking {
            val auth = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
                .execute { plain.create(auth2.AuthApi::class.java).loginCall(LoginRequest("credentials"), basic, "") }.data as Authentication
            (component.httpConfigProvider.get() as AuthRepository).saveAuth(auth)
        }
        compose.onAllNodesWithText("Reintentar").onLast().performClick()
        // (the code's history content: a cell each, with its date)
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Fecha:").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(2, compose.onAllNodesWithText("Fecha:").fetchSemanticsNodes().size)
        // and, its score fetched signed out having failed, the card's retry her points
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Reintentar").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("Reintentar").performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Puntos:", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The card's background, a drawable id written as a number, names the app's drawable.
        assertEquals("drawable", compose.activity.resources.getResourceTypeName(2131231086))
    }
}
