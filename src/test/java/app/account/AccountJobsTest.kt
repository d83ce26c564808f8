/*
 * Exercises the account features end to end under Robolectric against a stub HTTP server: log-in,
 * the stored session, the wish list after log-out, social log-in and refresh, addresses, loyalty,
 * token claims and loyalty tags, profile and password change, registration, sound and vibration
 * settings, and the help centre. Before each test, setUp starts and resets the stub server and
 * builds two auth interfaces on the base URL read from a system property. Most tests call login
 * first, save the resulting Authentication in an AuthRepository over the app's local store, and
 * then build clients that send its tokens. Calls run through wrapper return an AppResult, so tests
 * read data on success and error.type or error.message on failure.
 */
package app.account

import address.AddressDataSource
import address.AddressRepository
import address.AddressUpdateApi
import address.CustomerAddressApi
import address.PostalCodeApi
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account2.AccountHttpDataSource
import app.account2.AccountRepository
import app.account2.AuthApi
import app.account2.CustomerApi
import app.account2.registerCall
import app.account2.AuthLookupContinuation
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.account2.createCustomerSessionCall
import app.account2.loadLoyaltyHistory
import app.account2.loadLoyaltyPrizes
import app.account2.loadLoyaltyScore
import app.account2.loginCall
import app.account3.AccountSettingsStore
import app.address.AddressViewModel
import app.address.isAddressValid
import app.account3.LocalDataSource
import app.auth2.DefaultInterceptor
import app.contact.HelpCenterApi
import app.contact.HelpCenterFetcher
import app.contact.HelpCenterKindOld
import app.contact.HelpCenterRepository
import app.data.ApiSource
import app.auth2.SalesforceJwtTokenPayload
import app.auth2.decodeJwtPayload
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.loyalty.createRetrofitService
import app.membership.LoyaltyMenuApi
import app.membership.loyaltyStateMapper
import auth2.AccountAction
import auth2.AuthRepository
import auth2.AuthenticationEvent
import auth2.LoginRequest
import auth2.RegistrationCustomerRequest
import auth2.RegistrationRequest
import java.util.Base64
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import wishlist.WishlistAction
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import settings.SoundSettingStore
import settings.VibrationSettingStore
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import shop.model.Address
import shop.model.AppResult
import shop.model.Authentication
import shop.model.ChangePasswordParams
import shop.model.ContactChannel
import shop.model.ContactInfo
import shop.model.FaqExchangeTitleDescription
import shop.model.ErrorCode
import shop.model.LoyaltyMembership
import shop.model.LoyaltyProgram
import shop.model.SearchedAddress
import shop.model.SocialLoginProvider
import shop.model.User
import shop.model.UserCredentials
import shop.model.UserUpdate
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountJobsTest {
    /**
     * Runs every remote call and turns its outcome into an AppResult. JUnit builds a new instance
     * for each test method, so each test gets its own wrapper.
     */
    private val wrapper = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
    /**
     * Set in setUp from the system property. Because it is lateinit, reading it before setUp runs
     * throws.
     */
    private lateinit var base: String
    /**
     * Two AuthApi types from different packages: this one serves the refresh call in
     * socialLogInAndRefresh, and loginApi serves loginCall.
     */
    private lateinit var authApi: AuthApi
    private lateinit var loginApi: auth2.AuthApi

    @Before
    fun setUp() {
        // Reset runs before every test, so tests that change server data, such as the password
        // change, a saved address or a new registration, each start from the same reset step.
        StubServer.startAndConfigure()
        StubServer.reset()
        // The !! makes setUp fail with a NullPointerException when the property is not set.
        base = System.getProperty("valnodor.api.url")!!
        // This client has only DefaultInterceptor and sends no token headers, which suits log-in
        // and refresh because no session exists yet.
        authApi = createRetrofitService(base, OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build())
            .create(AuthApi::class.java)
        loginApi = createRetrofitService(base, OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build())
            .create(auth2.AuthApi::class.java)
    }

    /**
     * Builds an HTTP Basic value by joining user and password with a colon, encoding the text as
     * ISO-8859-1 bytes and then as Base64. For example, "a:b" gives "Basic YTpi".
     */
    private fun basic(user: String, password: String) =
        "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray(Charsets.ISO_8859_1))

    /**
     * The default is the stub account's current password. A different value comes back as an
     * AppResult with an error, not as an exception, and logInAndWrongPassword relies on that.
     */
    private suspend fun login(password: String = "Valnodor#2025"): AppResult = wrapper.execute {
        // The grant type goes in the request body, the credentials go in the Basic header, and the
        // last argument is left empty.
        loginApi.loginCall(LoginRequest("credentials"), basic("ana.lopez@example.com", password), "")
    }

    /** The authenticated client, with the token headers AuthInterceptor sets. */
    private fun authClient(auth: Authentication): Retrofit = createRetrofitService(base, OkHttpClient.Builder()
        .addInterceptor(DefaultInterceptor())
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header("sfcc_authentication_token", auth.token)
                .header("gateway_authentication_token", auth.gatewayToken).build())
        }.build())

    /**
     * Each call makes a new LocalDataSource on the same application context, so a second
     * AuthRepository reads what the first one saved. tokensKeptAndLogOut uses this to stand in for
     * an app restart.
     */
    private fun store() = LocalDataSource(ApplicationProvider.getApplicationContext<Context>())

    /** Runs the main looper until [done] holds (view-model work hops to the IO threads and back). */
    private fun awaitMain(done: () -> Boolean) {
        // 3000 rounds with a 10 ms sleep each cap the wait at roughly 30 seconds plus looper time
        // before it fails.
        repeat(3000) {
            // Queued main-thread tasks run before done is checked, so results posted back from
            // background threads are visible to the check.
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    // Job: log in with e-mail and password; the backend's error for a wrong password.
    @Test
    fun logInAndWrongPassword() = runBlocking {
        // The cast throws ClassCastException if log-in failed, which ends the test at this line
        // with that error.
        val auth = login().data as Authentication
        assertEquals("C0001", auth.loggedUser?.id)
        assertEquals("Ana", auth.loggedUser?.firstName)
        // The expiry is compared with milliseconds divided by 1000, so it is checked as epoch
        // seconds.
        assertTrue(auth.tokenExpiration > System.currentTimeMillis() / 1000)

        val wrong = login("nada")
        assertNull(wrong.data)
        assertEquals(ErrorCode.Authorization, wrong.error?.type)
        assertEquals("Credenciales inválidas. Por favor, verifique usuario o contraseña.", wrong.error?.message)
    }

    // Job: tokens kept across app starts; log out clears them.
    @Test
    fun tokensKeptAndLogOut() = runBlocking {
        val auth = login().data as Authentication
        val first = AuthRepository(store())
        // Both the tokens and the credentials are saved, so the logout checks below can confirm
        // that each one is cleared.
        first.saveAuth(auth)
        first.saveAuthCredentials(UserCredentials("ana.lopez@example.com", "Valnodor#2025"))

        // A fresh repository over a fresh store, which acts as the next app start.
        val restarted = AuthRepository(store())
        // filterNotNull().first() suspends until a non-null event arrives, so the check waits for
        // the restored session rather than reading an initial null.
        val event = restarted.authStateFlow.filterNotNull().first()
        assertEquals("C0001", event.user?.id)
        assertEquals(auth.token, restarted.getAuth()?.token)

        restarted.logout()
        assertNull(restarted.getAuth())
        assertNull(restarted.getAuthCredentials())
        // Logout clears storage and also emits a Logout event on the same flow.
        assertEquals(AccountAction.Logout, restarted.authStateFlow.value?.type)
    }

    // Defect: after a log-out the wish list (the app's one SessionRepository) keeps no one's items.
    @Test
    fun logOutLeavesNoWishlist() = runBlocking {
        val auth = login().data as Authentication
        val session = AuthRepository(store())
        session.saveAuth(auth)
        // The wish-list client sends the session's tokens, and the session is passed in so that
        // log-out is visible to the delegate.
        val favourites = home.wishlistDelegate(authClient(auth).create(app.beacon.ProductListApi::class.java), session)
        favourites.change(WishlistAction.ADD, "P1001")
        assertTrue(favourites.isWishlisted("P1001"))

        session.logout()
        // Reloading after logout must leave neither the item nor any state data from the previous
        // customer.
        favourites.load()
        assertFalse(favourites.isWishlisted("P1001"))
        assertNull(favourites.wishlistState().data)
    }

    // Job: social log-in (the sign-in SDK's token), then the session refreshed with its refresh token.
    @Test
    fun socialLogInAndRefresh() = runBlocking {
        // A plain client with no interceptors, since social log-in starts without a session.
        val service = createRetrofitService(base, OkHttpClient()).create(CustomerService::class.java)
        val source = CustomerHttpDataSource(service, AuthRepository(store()))
        // The provider plus the sign-in SDK's token must resolve to the same customer id as the
        // e-mail log-in.
        val social = wrapper.execute(source.createCustomerSessionCall(SocialLoginProvider.GOOGLE, "google-token-ana")).data as Authentication
        assertEquals("C0001", social.loggedUser?.id)

        // The method reference ::run is handed to wrapper as the call, using the refresh token
        // returned by the social log-in. The refreshed token must differ from the old one and must
        // carry a refresh expiry.
        val refreshed = wrapper.execute(AuthLookupContinuation(1, authApi, social.refreshToken!!)::run).data as Authentication
        assertEquals("C0001", refreshed.loggedUser?.id)
        assertTrue(refreshed.token != social.token)
        assertNotNull(refreshed.refreshTokenExpiration)

        // A token that the stub does not know, under another provider, fails with NotFound instead
        // of creating a session.
        val unknown = wrapper.execute(source.createCustomerSessionCall(SocialLoginProvider.FACEBOOK, "otro"))
        assertEquals(ErrorCode.NotFound, unknown.error?.type)
    }

    // Job: addresses: list, add, edit, delete; postal-code lookup fills state, city and neighbourhoods.
    @Test
    fun addresses() = runBlocking {
        val auth = login().data as Authentication
        // apply saves the tokens and returns the repository, so the session already has tokens
        // when the clients below use it.
        val session = AuthRepository(store()).apply { saveAuth(auth) }
        val client = authClient(auth)
        // All three address APIs share the authenticated client and the same wrapper.
        val repository = AddressRepository(AddressDataSource(client.create(CustomerAddressApi::class.java),
            client.create(PostalCodeApi::class.java), client.create(AddressUpdateApi::class.java), wrapper), session)

        // The view model starts loading when it is created, so the test only waits for its state
        // to hold data.
        val viewModel = AddressViewModel(repository)
        awaitMain { viewModel.addressState.value.data != null }
        assertEquals(listOf("Casa"), (viewModel.addressState.value.data as List<*>).map { (it as Address).id })
        // After that load, the repository returns the postal code of the loaded address as a
        // string.
        assertEquals("06600", repository.getCachedAddress())

        // Postal code 45116 resolves to city, state code and neighbourhood options in one result.
        val found = repository.findAddressByPostalCode("45116").data as SearchedAddress
        assertEquals("Zapopan", found.city)
        assertEquals("JAL", found.stateCode)
        assertEquals(listOf("Puerta de Hierro"), found.neighborhoodOptions)

        val office = Address(false, "Oficina", "45116", "Av. Patria", "100", "3", "Puerta de Hierro", "Zapopan", "JAL",
            "Ana", "López", "5512345678", null, "Frente al parque", null)
        val saved = repository.saveAddress(office).data as Address
        assertEquals("Av. Patria", saved.street)
        // An address with a free-text reference is one an order can go to.
        assertTrue(saved.isAddressValid())
        assertEquals("100", saved.number)
        // Updates are keyed by the address id, which here is "Oficina", the second positional
        // argument above.
        val edited = repository.updateAddress("Oficina", office.copy(street = "Av. Acueducto")).data as Address
        assertEquals("Av. Acueducto", edited.street)
        // Deletion goes through the view model and runs off the main thread. The wait below polls
        // the server list until it is back to one entry after adding Oficina made two.
        viewModel.deleteAddress(saved)
        // runBlocking inside the predicate lets the suspending fetch serve as a plain Boolean
        // check on each looper round.
        awaitMain { runBlocking { (repository.fetchDefaultAddress().data as List<*>).size == 1 } }

        // An unknown postal code is reported as a NotFound error, not as an empty result.
        assertEquals(ErrorCode.NotFound, repository.findAddressByPostalCode("99999").error?.type)
    }

    // Job: loyalty score and level, points history, prizes, menu.
    @Test
    fun loyalty() = runBlocking {
        val auth = login().data as Authentication
        val session = AuthRepository(store()).apply { saveAuth(auth) }
        // Loyalty data needs the token headers and the session, so it uses the authenticated
        // client.
        val source = CustomerHttpDataSource(authClient(auth).create(CustomerService::class.java), session)
        val score = source.loadLoyaltyScore()
        // The stub customer's score is 1250 at level VIB.
        assertEquals(1250, score.score)
        assertEquals(LoyaltyProgram.VIB, score.level)
        assertNotNull(score.memberSince)
        assertEquals(2, source.loadLoyaltyHistory().size)
        assertTrue(source.loadLoyaltyPrizes(true).isNotEmpty())

        // The menu is fetched with a plain client, without tokens.
        val menu = createRetrofitService(base, OkHttpClient()).create(LoyaltyMenuApi::class.java).fetchMenu()
        assertEquals(3, menu.levelsInfo.size)
        assertEquals("¿Cómo funciona?", menu.items.first().title)
    }

    @Test
    fun tokenClaimsAndLoyaltySegmentTags() = runBlocking {
        // Builds only a JWT payload segment, encoded as URL-safe Base64 without padding the way
        // JWTs encode it, holding just an exp claim.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"exp\":1700000000}".toByteArray())
        // "h" and "s" are filler header and signature segments, and the Bearer prefix is included.
        // For the check to pass, the decoder must read exp from the middle segment into
        // expiration.
        assertEquals(1700000000, decodeJwtPayload(SalesforceJwtTokenPayload::class.java, "Bearer h.$payload.s")?.expiration)
        // A string with no dot-separated segments gives null rather than throwing.
        assertNull(decodeJwtPayload(SalesforceJwtTokenPayload::class.java, "no-es-un-token"))

        val ana = (login().data as Authentication).loggedUser!!
        val signedIn = AuthenticationEvent(AccountAction.SignIn, ana)
        // Traces the mapper's cases: no event gives guest; a customer who opted out gives
        // unsubscribed; a membership for another id gives no tag; a matching id with VIB gives
        // loyalty_vib; a matching id with no program gives unsubscribed.
        assertEquals(listOf("guest_user"), loyaltyStateMapper(null, null))
        assertEquals(listOf("loyalty_unsubscribed"),
            loyaltyStateMapper(AuthenticationEvent(AccountAction.SignIn, ana.copy(optInLoyalty = false)), null))
        assertEquals(emptyList<String>(), loyaltyStateMapper(signedIn, LoyaltyMembership("otro", LoyaltyProgram.VIB)))
        assertEquals(listOf("loyalty_vib"), loyaltyStateMapper(signedIn, LoyaltyMembership(ana.id, LoyaltyProgram.VIB)))
        assertEquals(listOf("loyalty_unsubscribed"), loyaltyStateMapper(signedIn, LoyaltyMembership(ana.id, null)))
    }

    // Jobs: user info shown and updated; change password with the backend's refusal of a wrong one.
    @Test
    fun userInfoAndChangePassword() = runBlocking {
        val auth = login().data as Authentication
        val session = AuthRepository(store()).apply { saveAuth(auth) }
        val client = authClient(auth)
        // The profile repository combines the customer API, the loyalty-side source and the
        // session. Its third data-source argument is null here.
        val repository = AccountRepository(AccountHttpDataSource(client.create(CustomerApi::class.java), wrapper, null),
            CustomerHttpDataSource(client.create(CustomerService::class.java), session), session)
        // Waits for the first non-null user, so the check does not read the flow before the
        // account has loaded.
        assertEquals("Ana", repository.userState.filterNotNull().first().firstName)

        // The update must come back from the server and also be written into the stored session,
        // as the next line checks.
        val updated = repository.updateCustomer("C0001", UserUpdate(firstName = "Anita"), "").data as User
        assertEquals("Anita", updated.firstName)
        assertEquals("Anita", session.getAuth()?.loggedUser?.firstName)

        // Credentials are stored first so that the check after the refused change has a saved
        // password to compare against.
        session.saveAuthCredentials(UserCredentials("ana.lopez@example.com", "Valnodor#2025"))
        // A wrong current password comes back as the backend's refusal message in the error.
        val refused = repository.refreshAccount(ChangePasswordParams("equivocada", "Nueva#2026"), "", "")
        assertEquals("No ha sido posible cambiar la contraseña. Por favor, compruebe que la actual es correcta.", refused.error?.message)
        // A refused change keeps the stored password the session logs in again with.
        assertEquals("Valnodor#2025", session.getAuthCredentials()?.password)
        // With the right current password, data is true, and logging in with the new password
        // proves the stub's password changed.
        assertEquals(true, repository.refreshAccount(ChangePasswordParams("Valnodor#2025", "Nueva#2026"), "", "").data)
        assertTrue(login("Nueva#2026").data is Authentication)
    }

    // Job: registration (the new customer logged in, a taken e-mail refused).
    @Test
    fun registration() = runBlocking {
        val api = createRetrofitService(base, OkHttpClient()).create(auth2.CustomerApi::class.java)
        // The local function builds requests that differ only in e-mail, so the second call is
        // refused only because its address is taken.
        fun form(email: String) = RegistrationRequest("Secreta#2025", RegistrationCustomerRequest(email, "Luz", "Pérez",
            "1995-03-02", 2, null, email, "5511112222", "5511112222", true, cSubscribeBeautyClub = true))
        val created = wrapper.execute { api.registerCall(form("luz@example.com"), "", null) }.data as Authentication
        assertEquals("Luz", created.loggedUser?.firstName)
        // The e-mail already belongs to the stub customer, so registration fails with the
        // backend's message instead of creating an account.
        val taken = wrapper.execute { api.registerCall(form("ana.lopez@example.com"), "", null) }
        assertEquals("Ya existe una cuenta registrada con ese correo. Inicie sesión o elija otro correo electrónico para registrarse.", taken.error?.message)

    }

    // Job: account settings, sound and vibration kept across screens.
    @Test
    fun soundAndVibrationSettings() {
        val storage = AccountSettingsStore(ApplicationProvider.getApplicationContext())
        // Each call builds a new view model over the same storage, which acts like reopening the
        // screen.
        fun viewModel() = AccountSettingsViewModel(SettingsPreferences(SoundSettingStore(storage), VibrationSettingStore(storage)))
        val first = viewModel()
        // Idling lets the view model's initial reads reach its state before the values are
        // checked.
        ShadowLooper.idleMainLooper()
        // With nothing stored yet, both options start enabled.
        assertTrue(first.vibrationEnabled.value && first.soundEnabled.value)
        // Only vibration is toggled, so the new view model must show vibration off and sound still
        // on.
        first.toggleVibrationOption()
        ShadowLooper.idleMainLooper()

        val again = viewModel()
        ShadowLooper.idleMainLooper()
        assertFalse(again.vibrationEnabled.value)
        assertTrue(again.soundEnabled.value)
    }

    // Jobs: help centre contact channels (kept after the first load), FAQ with its rich text, exchanges and returns.
    @Test
    fun helpCentre() = runBlocking {
        // The ApiSource gets its api through apply, using a plain client with no tokens.
        val source = ApiSource().apply { api = createRetrofitService(base, OkHttpClient()).create(HelpCenterApi::class.java) }
        val repository = HelpCenterRepository(source)
        val contact = repository.loadContactMethods().data as ContactInfo
        assertEquals(listOf(ContactChannel.EMAIL, ContactChannel.PHONE, ContactChannel.WHATSAPP), contact.contacts.map { it.type })
        // Reference equality shows that later loads return the cached object, not a new request's
        // result.
        assertTrue(repository.loadContactMethods() === repository.loadContactMethods())

        // The cast to a generic List cannot be checked at runtime, so the unchecked warning is
        // suppressed.
        @Suppress("UNCHECKED_CAST")
        val faq = HelpCenterFetcher(source, HelpCenterKindOld.FAQ).fetch() as List<FaqExchangeTitleDescription>
        assertEquals("¿Cuánto tarda mi pedido?", faq.first().title)
        // The FAQ answer's rich text arrives as a single description entry.
        assertEquals(1, faq.first().description.size)
        @Suppress("UNCHECKED_CAST")
        val returns = HelpCenterFetcher(source, HelpCenterKindOld.EXCHANGES).fetch() as List<FaqExchangeTitleDescription>
        assertTrue(returns.isNotEmpty())
    }
}
