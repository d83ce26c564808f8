package catalogue

import android.content.Intent
import home.wishlistDelegate
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import app.account2.AuthApi
import app.account2.loginCall
import app.account3.LocalDataSource
import app.auth2.DefaultInterceptor
import app.auth2.SalesforceExceptionsRepository
import app.beacon.ProductListApi
import app.core.RequestWrapper
import app.loyalty.createRetrofitService
import auth2.AuthRepository
import auth2.LoginRequest
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import shop.model.Authentication
import wishlist.WishlistDelegate
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation4.NavGraphLambda
import app.navigation4.Screen
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import latam.valnodor.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.server.StubServer

/** The wish list's route drawn by the app's nav graph in its activity, with their view models from the app's DI, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class WishlistRouteTest {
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

    /** Hosts the nav graph and opens [route]. */
    private fun open(route: String) {
        lateinit var navController: NavHostController
        compose.activity.setContent {
            val nav = rememberNavController()
            navController = nav
            val scope = rememberCoroutineScope()
            val snackbar = remember { SnackbarController(SnackbarHostState(), scope) }
            CompositionLocalProvider(LocalSnackbarController provides snackbar) {
                NavHost(nav, startDestination = "home_graph") { NavGraphLambda(nav, compose.activity, 0).invoke(this) }
            }
        }
        compose.runOnIdle { navController.navigate(route) }
    }

    // Job: the signed-in customer's wish list (wishlist_screen) shows the products she keeps, counted in its title;
    // "remove" takes one off it (on the backend too).
    @Test
    fun theWishlistShowsItsProductsAndRemovesOne() {
        val base = System.getProperty("valnodor.api.url")!!
        val plain = OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build()
        val basic = "Basic " + Base64.getEncoder().encodeToString("ana.lopez@example.com:Valnodor#2025".toByteArray())
        // the session the app's DI hands its view models
        val component = ApplicationProvider.getApplicationContext<latam.valnodor.MainApplication>().generatedComponent() as app.di.AppComponent
        val session = component.httpConfigProvider.get() as AuthRepository
        // The app's start signs a guest in (its first calls need a token): she signs in once home has loaded with it,
        // as a person would (a guest sign-in still on its way would take her place).
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { session.getAuth()?.token } != null && compose.onAllNodesWithText("Base líquida Seda Mate").fetchSemanticsNodes().isNotEmpty()
        }
        val kept = runBlocking {
            val auth = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()).execute {
                createRetrofitService(base, plain).create(auth2.AuthApi::class.java).loginCall(LoginRequest("credentials"), basic, "")
            }.data as Authentication
            session.saveAuth(auth)
            val api = createRetrofitService(base, plain.newBuilder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("sfcc_authentication_token", auth.token).build())
            }.build()).create(ProductListApi::class.java)
            wishlistDelegate(api, session)
        }
        open("wishlist_graph")
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("wishlist_item").fetchSemanticsNodes().isNotEmpty() }
        val shown = compose.onAllNodesWithTag("wishlist_item").fetchSemanticsNodes().size
        compose.onNodeWithText("Mis favoritos ($shown)").assertExists()

        // The cell's filled heart takes the product off the list.
        compose.onAllNodesWithContentDescription("Quitar de favoritos").onFirst().performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("wishlist_item").fetchSemanticsNodes().size == shown - 1 }
        compose.onNodeWithText("Mis favoritos (${shown - 1})").assertExists()
        runBlocking { kept.load() }
        assertEquals(shown - 1, (kept.wishlistState().data as List<*>).size)
    }
}
