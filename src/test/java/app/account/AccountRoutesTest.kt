/*
 * Launches the app's MainActivity under Robolectric with a customer session already stored, then
 * walks the account routes. The ExternalResource at rule order 0 starts the stub server, registers
 * two content providers, logs in and saves the Authentication. Only after that does the compose
 * rule at order 1 create the activity, so the session store finds the session on start. The test
 * replaces the activity's content with a NavHost built from the app's graph and keeps its
 * controller in navController. open() then navigates to each route and waits for that screen's
 * text.
 */
package app.account

import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.account3.LocalDataSource
import app.auth2.DefaultInterceptor
import app.core.RequestWrapper
import app.auth2.SalesforceExceptionsRepository
import app.account2.loginCall
import app.loyalty.createRetrofitService
import app.navigation4.NavGraphLambda
import app.navigation4.Screen
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import auth2.AuthRepository
import auth2.LoginRequest
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import java.util.Base64
import kotlinx.coroutines.runBlocking
import latam.valnodor.MainActivity
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shop.model.Authentication
import stubs.server.StubServer

/**
 * The account's routes in the app's activity, each screen on the view model the app's DI makes for
 * it (the code's own: latam/valnodor/modules and HelpCenterViewModel3), with Ana signed in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRoutesTest {
    @get:Rule(order = 0)
    val servers = object : ExternalResource() {
        override fun before() {
            StubServer.startAndConfigure()
            StubServer.reset()
            // Registers the two init content providers under the app's authorities before the
            // activity is created.
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "latam.valnodor.firebaseinitprovider")
            Robolectric.setupContentProvider(FacebookInitProvider::class.java, "latam.valnodor.FacebookInitProvider")
            // Ana's session, kept where the app's session store reads it when it starts.
            val plain = createRetrofitService(System.getProperty("valnodor.api.url")!!,
                OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build())
            // Same Basic format as in the other test class, but toByteArray uses its default
            // charset. That gives the same bytes for this ASCII text.
            val basic = "Basic " + Base64.getEncoder().encodeToString("ana.lopez@example.com:Valnodor#2025".toByteArray())
            // before() cannot suspend, so the log-in call is run with runBlocking.
            runBlocking {
                val auth = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
                    .execute { plain.create(auth2.AuthApi::class.java).loginCall(LoginRequest("credentials"), basic, "") }.data as Authentication
                // The Authentication is saved through a new LocalDataSource on the application
                // context, which is where the app reads it at start.
                AuthRepository(LocalDataSource(ApplicationProvider.getApplicationContext())).saveAuth(auth)
            }
        }
    }

    /**
     * Order 1 makes the activity start only after the session above is saved.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Assigned inside setContent, so open() works only after the composition has run.
     */
    private lateinit var navController: NavHostController

    /**
     * Navigates on the UI thread, waits for idle and compares the route with any query removed;
     * for example, "a?x=1" becomes "a". It then waits up to 60 seconds for each text, matched as a
     * substring.
     */
    private fun open(route: String, vararg texts: String) {
        compose.runOnIdle { navController.navigate(route) }
        compose.waitForIdle()
        assertEquals(route, navController.currentDestination?.route?.substringBefore('?'))
        texts.forEach { text ->
            compose.waitUntil(60_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    // Jobs: account menu, my account, my data, change password, privacy, FAQ and exchanges open from their routes on
    // the app's own view models, with the signed-in customer's data (help centre and loyalty: AccountTabJobsTest).
    @Test
    fun accountRoutesOpenOnTheCodesViewModels() {
        // Replaces the activity's own content so the test holds the NavHost's controller.
        compose.activity.setContent {
            val nav = rememberNavController()
            navController = nav
            val scope = rememberCoroutineScope()
            // remember keeps one controller across recompositions.
            val snackbar = remember { SnackbarController(SnackbarHostState(), scope) }
            // Screens that read LocalSnackbarController find this controller.
            CompositionLocalProvider(LocalSnackbarController provides snackbar) {
                // The app's graph builder is invoked on the NavHost's builder, starting at
                // "account_graph".
                NavHost(nav, startDestination = "account_graph") { NavGraphLambda(nav, compose.activity, 0).invoke(this) }
            }
        }
        compose.waitForIdle()
        // Waits for the stored customer's first name, which shows that the saved session was read
        // before any navigation.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Ana").fetchSemanticsNodes().isNotEmpty() }
        // Each open() call navigates from the screen left by the one before it, in this order.
        open(Screen.MyAccount.route, "Ana López Ruiz", "Mis direcciones")
        open(Screen.MyAccountUserInfo.route, "ana.lopez@example.com")
        open(Screen.ChangePassword.route, "Cambiar contraseña")
        open(Screen.Privacy.route, "Programa de lealtad")
        open(Screen.Faq.route, "¿Cuánto tarda mi pedido?")
        open(Screen.ExchangeAndReturns.route, "Plazo")
    }
}
