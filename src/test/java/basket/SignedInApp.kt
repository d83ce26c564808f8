package basket

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account2.loginCall
import app.auth2.DefaultInterceptor
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.di.AppComponent
import app.loyalty.createRetrofitService
import app.navigation4.NavGraphLambda
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import auth2.AuthRepository
import auth2.LoginRequest
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import java.util.Base64
import kotlinx.coroutines.runBlocking
import latam.valnodor.MainActivity
import latam.valnodor.MainApplication
import okhttp3.OkHttpClient
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shop.model.Authentication
import stubs.server.StubServer

/**
 * The app as a person starts it (MainActivity, its DI, the stub server), with Ana signed in on its session; her own
 * checkout repositories over that session ([checkout]) set her basket and orders up, and [open] hosts the app's nav
 * graph in the activity on a route, each screen on its view model from the app's DI.
 */
abstract class SignedInApp {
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

    val component get() = compose.activity.application.let { (it as MainApplication).generatedComponent() as AppComponent }

    /**
     * Ana signed in on the app's session once home has loaded with the guest's token (a guest sign-in still on its
     * way would take her place), and her checkout repositories over it.
     */
    fun signIn(): SignedInCheckout {
        val session = component.httpConfigProvider.get() as AuthRepository
        compose.waitUntil(60_000) {
            mainLooperIdle()
            runBlocking { session.getAuth()?.token } != null &&
                compose.onAllNodesWithText("Base líquida Seda Mate").fetchSemanticsNodes().isNotEmpty()
        }
        val base = System.getProperty("valnodor.api.url")!!
        val plain = OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build()
        val basic = "Basic " + Base64.getEncoder().encodeToString("ana.lopez@example.com:Valnodor#2025".toByteArray())
        val auth = runBlocking {
            RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()).execute {
                createRetrofitService(base, plain).create(auth2.AuthApi::class.java).loginCall(LoginRequest("credentials"), basic, "")
            }.data as Authentication
        }
        runBlocking { session.saveAuth(auth) }
        return SignedInCheckout(compose.activity.application, auth)
    }

    /** The app's nav graph (from home) with a snackbar host, opened on [route]. */
    fun open(route: String): NavHostController {
        lateinit var navController: NavHostController
        compose.activity.setContent {
            val nav = rememberNavController()
            navController = nav
            val scope = rememberCoroutineScope()
            val host = remember { SnackbarHostState() }
            val snackbar = remember { SnackbarController(host, scope) }
            CompositionLocalProvider(LocalSnackbarController provides snackbar) {
                Column {
                    SnackbarHost(host)
                    NavHost(nav, startDestination = "home_graph") { NavGraphLambda(nav, compose.activity, 0).invoke(this) }
                }
            }
        }
        compose.runOnIdle { navController.navigate(route) }
        return navController
    }

    fun mainLooperIdle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(millis: Long = 60_000, condition: () -> Boolean) = compose.waitUntil(millis) { mainLooperIdle(); condition() }

    fun tagCount(tag: String) = compose.onAllNodes(androidx.compose.ui.test.hasTestTag(tag)).fetchSemanticsNodes().size

    fun textCount(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().size
}
