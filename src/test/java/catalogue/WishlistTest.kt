/*
 * Checks the wishlist delegate for a signed-in customer and for a guest, against the stub server.
 * signedIn logs in with Basic credentials, stores the Authentication in an AuthRepository and
 * returns both. api builds ProductListApi, sending the session token as a header only when an
 * Authentication is given. The delegate gets the API and the repository, so its calls run with or
 * without a session.
 */
package catalogue

import android.content.Context
import home.wishlistDelegate
import androidx.test.core.app.ApplicationProvider
import app.account2.AuthApi
import app.account2.loginCall
import app.account3.LocalDataSource
import app.auth2.DefaultInterceptor
import app.beacon.ProductListApi
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.loyalty.createRetrofitService
import auth2.AuthRepository
import auth2.LoginRequest
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.model.Authentication
import stubs.server.StubServer
import wishlist.WishlistAction
import wishlist.WishlistDelegate

/** The wishlist delegate against the stub server: a signed-in customer adds and removes products. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WishlistTest {
    /**
     * Set in setUp once the stub server has started, and used by every client the tests build.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        StubServer.startAndConfigure()
        StubServer.reset()
        base = System.getProperty("valnodor.api.url")!!
    }

    /**
     * Logs in through the auth API and saves the token into a new AuthRepository. The cast throws
     * if the login call returns no Authentication.
     */
    private suspend fun signedIn(): Pair<AuthRepository, Authentication> {
        val authApi = createRetrofitService(base, OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build())
            .create(auth2.AuthApi::class.java)
        val basic = "Basic " + Base64.getEncoder().encodeToString("ana.lopez@example.com:Valnodor#2025".toByteArray())
        val auth = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()).execute { authApi.loginCall(LoginRequest("credentials"), basic, "") }.data as Authentication
        val repository = AuthRepository(LocalDataSource(ApplicationProvider.getApplicationContext<Context>()))
        repository.saveAuth(auth)
        return repository to auth
    }

    /**
     * Adds sfcc_authentication_token only when auth is non-null, so a guest sends no token header.
     */
    private fun api(auth: Authentication?) = createRetrofitService(base, OkHttpClient.Builder()
        .addInterceptor(DefaultInterceptor())
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (auth != null) request.header("sfcc_authentication_token", auth.token)
            chain.proceed(request.build())
        }.build()).create(ProductListApi::class.java)

    @Test
    fun addThenRemove() = runBlocking {
        val (repository, auth) = signedIn()
        val wishlist = wishlistDelegate(api(auth), repository)
        // Loads the current list first, so isWishlisted reflects the server before any change.
        wishlist.load()
        assertFalse(wishlist.isWishlisted("P1001"))

        wishlist.change(WishlistAction.ADD, "P1001")
        assertNull(wishlist.wishlistState().error)
        assertTrue(wishlist.isWishlisted("P1001"))
        // After an add, lastAction reports isAdded true; after the remove it equals REMOVE itself.
        assertEquals(true, wishlist.lastAction()?.isAdded)

        wishlist.change(WishlistAction.REMOVE, "P1001")
        assertFalse(wishlist.isWishlisted("P1001"))
        assertEquals(WishlistAction.REMOVE, wishlist.lastAction())
    }

    @Test
    fun guestHasNoWishlist() = runBlocking {
        // A repository with no saved auth stands for a guest; adding then leaves both data and
        // lastAction null.
        val guest = AuthRepository(LocalDataSource(ApplicationProvider.getApplicationContext<Context>()))
        val wishlist = wishlistDelegate(api(null), guest)
        wishlist.change(WishlistAction.ADD, "P1001")
        assertNull(wishlist.wishlistState().data)
        assertNull(wishlist.lastAction())
    }
}
