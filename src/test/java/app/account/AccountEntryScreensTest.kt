/*
 * Drives the account screens and their view models under Robolectric with a Compose test rule,
 * against StubServer, whose base URL comes from a system property. setUp runs before each test and
 * fills the lateinit base URL and the AuthRepository session, so every helper below depends on it
 * having run. signedIn logs in over HTTP, saves the answer into that shared session and returns a
 * Retrofit client that sends the tokens. The factory helpers join repositories and view models
 * around that one session and client. Each test then acts through semantics tags and texts, and
 * polls with awaitMain (main looper) or await (Compose idle) until the outcome shows.
 */
package app.account

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assert
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.assertTextEquals
import auth.sync.AuthSyncUseCase
import auth.sync.SyncRepositoriesUseCase
import app.account3.AccountSettingsStore
import app.ads.AdsSessionRepository
import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.BrazeEcommerceLogger
import app.analytics3.VtexAnalyticsRepository
import app.beacon.BeaconClient
import app.location.DisclosureAnswerReader
import app.settings.SettingsItemsProvider
import appsettings.SettingsApi
import appsettings.SettingsDataSource
import appsettings.SettingsRepository
import auth2.SessionHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import address.AddressDataSource
import address.AddressRepository
import address.AddressUpdateApi
import address.CustomerAddressApi
import address.PostalCodeApi
import app.account2.AccountHttpDataSource
import app.account2.AccountRepository
import app.account2.AuthApi
import app.account2.CustomerApi
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import auth2.LoginRequest
import app.account2.loginCall
import app.account3.LocalDataSource
import app.address.AddAddressScreen
import app.address.AddAddressViewModel
import app.analytics4.ConstructorTracker
import app.auth.forms.RegistrationFormState
import app.auth.forms.isStrong
import app.auth2.DefaultInterceptor
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.formfield.FormFieldState
import app.loyalty.createRetrofitService
import app.membership.LoyaltyMenuApi
import app.password.PasswordWithConfirmationState
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import auth2.AuthRepository
import auth2.AuthRepository2
import auth2.RegistrationRepository
import kotlinx.coroutines.runBlocking
import latam.valnodor.modules.account.AccountScreenViewModel
import latam.valnodor.modules.account.ChangePasswordScreenViewModel
import latam.valnodor.modules.account.MyAccountUserInfoScreenViewModel
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel
import app.helpers.handleGoogleSignInResult
import logout.LogoutUseCase
import promotion.PromotionClickRepository
import usecases.UpdateUserUseCase
import menu.MenuLocalDataSource
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import retrofit2.Retrofit
import shop.model.Authentication
import shop.model.LoyaltyProgram
import shop.model.LoyaltyScore
import shop.model.SocialLoginProvider
import shop.model.SocialUser
import shop.model.User
import stubs.server.StubServer
import app.membership.LoyaltyMembershipRepository
import app.membership.MembershipStateHolder
import io.constructor.core.ConstructorIo
import shop.model.LoyaltyMembership
import java.util.Base64

/** The account part's entry screens and their view models, joined as DI joins them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountEntryScreensTest {
    /**
     * JUnit applies rules with a lower order first, as the outer rule, so this host wraps the
     * Compose rule declared below it.
     */
    @get:Rule(order = 0)
    val host = app.ui.kit.ComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * This one wrapper is shared by every repository and by the raw login calls, so all requests
     * go through the same execute path.
     */
    private val wrapper = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
    /**
     * A getter, so the application context is read again on each use instead of being captured
     * when the test instance is built.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Both lateinit fields are set only in setUp; a helper used before it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var base: String
    private lateinit var session: AuthRepository

    @Before
    fun setUp() {
        StubServer.startAndConfigure()
        StubServer.reset()
        // The !! fails setUp with a NullPointerException when the property is unset, rather than
        // letting requests go to a null URL.
        base = System.getProperty("valnodor.api.url")!!
        // A new AuthRepository for each test; every helper reads this instance, so what signedIn
        // saves is what the view models and the assertions see.
        session = AuthRepository(LocalDataSource(context))
    }

    /**
     * A client with only DefaultInterceptor and no session tokens, used for login, settings, menus
     * and the guest paths.
     */
    private fun plain(): Retrofit = createRetrofitService(base, OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build())

    /** Ana logged in: her session kept, and the client that sends its tokens. */
    private fun signedIn(): Retrofit = runBlocking {
        // The standard Basic scheme: "Basic " followed by base64 of "user:password".
        val basic = "Basic " + Base64.getEncoder().encodeToString("ana.lopez@example.com:Valnodor#2025".toByteArray())
        // The cast to Authentication throws if the login answer has no data, so a failed login
        // stops the test here and not in a later assertion.
        val auth = wrapper.execute { plain().create(auth2.AuthApi::class.java).loginCall(LoginRequest("credentials"), basic, "") }.data as Authentication
        // The session is saved before the client is built, so repositories created from that
        // client start signed in.
        session.saveAuth(auth)
        // The tokens are read once from this login's answer; the added interceptor sets both
        // headers on every request of the returned client.
        createRetrofitService(base, OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("sfcc_authentication_token", auth.token)
                .header("gateway_authentication_token", auth.gatewayToken).build())
        }.build())
    }

    /**
     * Each call builds a new data source; all of them share the same session.
     */
    private fun customerSource(client: Retrofit) = CustomerHttpDataSource(client.create(CustomerService::class.java), session)

    /**
     * Each try runs pending main-looper work and then checks; 3000 tries with a 10 ms sleep give
     * up after about 30 s of sleeping and throw.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(3000) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * The same loop, but waitForIdle also settles Compose; 3000 × 20 ms is about 60 s before it
     * throws.
     */
    private fun await(done: () -> Boolean) {
        repeat(3000) {
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Gives the screen a SnackbarController built on this host state and the composition's scope,
     * and places SnackbarHost under the content, so messages sent through the controller are
     * rendered and can be found by text.
     */
    private fun setScreen(content: @androidx.compose.runtime.Composable () -> Unit) {
        val hostState = SnackbarHostState()
        compose.setContent {
            val scope = rememberCoroutineScope()
            CompositionLocalProvider(LocalSnackbarController provides remember { SnackbarController(hostState, scope) }) {
                Column {
                    content()
                    SnackbarHost(hostState)
                }
            }
        }
    }

    /**
     * Lazy, so these are built on first use, after setUp. The same consent and tracker instances
     * then reach every factory that takes them.
     */
    private val consent by lazy { PrivacyConsentRepository(PrivacyConsentLocalDataSource()) }
    private val constructor by lazy { ConstructorTracker(consent, context) }

    private fun tracker(): AnalyticsTracker {
        // Initializing the default FirebaseApp a second time throws IllegalStateException, so it
        // is set up only while no app exists.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setProjectId("valnodor-test").setApiKey("test").build())
        // The same logger instance fills both of the tracker's logger parameters.
        val braze = BrazeEcommerceLogger(context, consent, DisclosureAnswerReader(AccountSettingsStore(context)))
        return AnalyticsTracker(VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository()), AnalyticsHolder(),
            AnalyticsTracker2(context), constructor, braze, braze, consent, context)
    }

    /**
     * The login APIs use the plain client; customer calls go through the client passed in, so the
     * guest and signed-in paths differ only in it.
     */
    private fun authRepository(client: Retrofit) = AuthRepository2(wrapper, session, plain().create(AuthApi::class.java),
        customerSource(client), constructor, plain().create(auth2.AuthApi::class.java), client.create(auth2.CustomerApi::class.java))

    /**
     * Each call builds its own tracker and AuthRepository2 around the shared session.
     */
    private fun membership(client: Retrofit) = MembershipStateHolder(customerSource(client),
        MenuLocalDataSource(plain().create(LoyaltyMenuApi::class.java)), tracker(), authRepository(client), session,
        LoyaltyMembershipRepository(LocalDataSource(context)), constructor)

    private fun settings() = SettingsRepository(SettingsDataSource(plain().create(SettingsApi::class.java)))

    private fun accountRepository(client: Retrofit) = AccountRepository(AccountHttpDataSource(client.create(CustomerApi::class.java),
        wrapper, null), customerSource(client), session)

    // Job: the account menu shows the signed-in user; log out (confirmed) brings back the log-in row.
    @Test
    fun accountMenuShowsTheUserAndLogsOut() {
        // Signing in comes first, so the view model starts with a user in the session.
        val client = signedIn()
        val repository = authRepository(client)
        val viewModel = AccountScreenViewModel(SessionHolder(), repository, AuthSyncUseCase(repository, SyncRepositoriesUseCase()),
            tracker(), session, membership(client), LogoutUseCase(repository, session), settings())
        // The ten leading lambdas are navigation callbacks this test does not follow.
        setScreen { LoginScreen({}, {}, {}, {}, {}, {}, {}, {}, {}, {}, accountViewModel = viewModel) }
        compose.onNodeWithTag("account_user_name").assertTextEquals("Ana")
        compose.onNodeWithTag("account_my_orders").assertExists()
        // Scrolled first, because a row outside the viewport cannot be clicked.
        compose.onNodeWithTag("account_logout").performScrollTo().performClick()
        compose.onNodeWithText("Sí, cerrar sesión").performClick()
        // Logout finishes asynchronously; the log-in row is checked only once the session has no
        // user.
        await { session.authStateFlow.value?.user == null }
        compose.onNodeWithTag("account_login").assertExists()
    }

    // Job: Google log-in: Google's answer (its ID credential) read by the code's handleGoogleSignInResult signs the
    // guest in through the account menu's view model (the Credential Manager that asks for it has no provider on this
    // host).
    @Test
    fun googleAnswerSignsIn() {
        // A guest: the plain client and no saved session.
        val repository = authRepository(plain())
        val viewModel = AccountScreenViewModel(SessionHolder(), repository, AuthSyncUseCase(repository, SyncRepositoriesUseCase()),
            tracker(), session, membership(plain()), LogoutUseCase(repository, session), settings())
        // These keys are the ones GoogleIdTokenCredential reads from a CustomCredential's data
        // bundle.
        val google = android.os.Bundle().apply {
            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", "ana.lopez@example.com")
            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", "google-token-ana.lopez@example.com")
            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME", "Ana")
        }
        // The Google ID token type marks the custom credential as a Google answer for
        // handleGoogleSignInResult.
        val response = androidx.credentials.GetCredentialResponse(androidx.credentials.CustomCredential(
            com.google.android.libraries.identity.googleid.GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, google))
        app.helpers.IntentUtils2.handleGoogleSignInResult(response) { viewModel.onGoogleResponse(it as shop.model.AppResult) }
        // The sign-in completes on the main looper, so awaitMain idles it until the session holds
        // the stub customer's id.
        awaitMain { session.authStateFlow.value?.user?.id == "C0001" }
    }

    /**
     * Every other field holds a valid value, so only the e-mail, password and confirmation vary;
     * the confirmation defaults to the password, so matches holds unless a test gives another.
     */
    private fun registrationForm(email: String, password: String, confirmation: String = password) = RegistrationFormState(
        AccountState(FormFieldState(initialValue = "Luz"), FormFieldState(initialValue = "Pérez"), FormFieldState(),
            FormFieldState(initialValue = "5511112222"), FormFieldState(initialValue = "02031995"),
            FormFieldState(initialValue = "FEMALE"), FormFieldState(initialValue = email), FormFieldState(initialValue = "true")),
        PasswordWithConfirmationState(FormFieldState(initialValue = password), FormFieldState(initialValue = confirmation)),
        FormFieldState(initialValue = "true"), FormFieldState(initialValue = "true"), FormFieldState(initialValue = "true"),
    )

    // Job: registration of a social user (its generated password follows the policy), logged in; a taken e-mail refused.
    @Test
    fun socialRegistrationAndTakenEmail() = runBlocking {
        val client = plain()
        val repository = RegistrationRepository(client.create(auth2.CustomerApi::class.java), customerSource(client), session, wrapper)
        // A taken e-mail is refused at sendCode, before any registration call.
        assertEquals("Ya existe una cuenta registrada con ese correo. Inicie sesión o elija otro correo electrónico para registrarse.",
            repository.sendCode(registrationForm("ana.lopez@example.com", "Secreta#2025")).error?.message)

        // The social form starts with an empty password, and the generated one is set on its
        // field.
        val social = registrationForm("sol@example.com", "")
        // passay builds a password from the policy's own length and rules, and isStrong confirms
        // that it passes the app's check.
        val generated = app.flow3.PasswordPolicy.let { org.passay.PasswordGenerator().generatePassword(it.length, it.rules) }
        social.passwordWithConfirmation.password.setText(generated)
        assertTrue(isStrong(generated))
        val user = SocialUser("sol@example.com", "Sol", null, "google-token-sol", SocialLoginProvider.GOOGLE)
        // Both the answer's logged user and the shared session carry the new e-mail, so the
        // registration also signs in.
        assertEquals("sol@example.com", (repository.registerWithPassword(user, social).data as Authentication).loggedUser?.email)
        assertEquals("sol@example.com", session.authStateFlow.value?.user?.email)
    }

    // Rule: the password policy (length, uppercase, number, special character) and the confirmation.
    @Test
    fun passwordPolicyAndConfirmation() {
        // No uppercase letter, so it fails.
        assertFalse(isStrong("secreta#2025"))
        // No number, so it fails.
        assertFalse(isStrong("Secreta#"))
        // Shorter than the policy's minimum length.
        assertFalse(isStrong("Sec#1"))
        assertTrue(isStrong("Secreta#2025"))
        // All uppercase still passes, so no lowercase letter is required.
        assertTrue(isStrong("SECRETA#2025"))
        // A confirmation that differs by one digit makes matches false.
        assertFalse(registrationForm("a@b.mx", "Secreta#2025", "Secreta#2026").passwordWithConfirmation.matches)
    }

    // Error path: a postal code the backend doesn't know is told once (the code's ResetFieldSuspendLambda 0), then cleared.
    @Test
    fun unknownPostalCodeIsToldOnce() {
        val client = signedIn()
        val repository = AddressRepository(AddressDataSource(client.create(CustomerAddressApi::class.java),
            client.create(PostalCodeApi::class.java), client.create(AddressUpdateApi::class.java), wrapper), session)
        val viewModel = AddAddressViewModel(repository)
        setScreen { AddAddressScreen(null, "Guardar dirección", {}, {}, viewModel = viewModel) }
        // Index 5 is the postal code's field in the screen's order of text inputs; a change to the
        // form's fields moves it.
        compose.onAllNodes(hasSetTextAction())[5].performScrollTo().performTextInput("99999")
        // A substring match, so extra text around the message still counts.
        await { compose.onAllNodesWithText("No encontramos el código postal", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // After the message the search text is reset to empty.
        assertEquals("", viewModel.searchText.value)
    }

    // Jobs: my data updated, the password changed (the backend's refusal of a wrong one), the account deleted.
    @Test
    fun userInfoAndChangePassword() {
        val client = signedIn()
        val account = accountRepository(client)
        val registration = RegistrationRepository(client.create(auth2.CustomerApi::class.java), customerSource(client), session, wrapper)
        val userInfo = MyAccountUserInfoScreenViewModel(account, authRepository(client), UpdateUserUseCase(account), registration,
            SettingsItemsProvider(settings()))
        // The user info has to load before the change-password view model is built.
        awaitMain { userInfo.currentUser.value != null }
        val viewModel = ChangePasswordScreenViewModel(account, registration, authRepository(client), SettingsItemsProvider(settings()))
        var saved = false
        var changed = false
        var deleted = false
        val myData = mutableStateOf(false)
        // One composition: myData switches it from the change-password screen to the my-data
        // screen without calling setContent again.
        setScreen {
            if (myData.value) MyAccountDataScreen({ saved = true }, {}, { deleted = true }, viewModel = userInfo)
            else ChangePasswordScreen(onChangePasswordSuccess = { changed = true }, onReloginError = {}, screenViewModel = viewModel)
        }
        // The password is changed through the change-password screen: the rules and the confirmation first.
        fun input(i: Int) = compose.onAllNodes(hasSetTextAction())[i]
        input(0).performTextInput("equivocada")
        // The current password is typed hidden, as the new one.
        input(0).assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Password))
        // Too short and unlike the confirmation, so both local errors below show without any
        // backend call.
        input(1).performTextInput("nueva")
        input(2).performTextInput("Nueva#2026")
        compose.onNodeWithText("Cambiar contraseña").performClick()
        compose.onNodeWithText("Mínimo 8 caracteres").assertExists()
        compose.onNodeWithText("Las contraseñas no coinciden").assertExists()
        input(1).performTextClearance()
        input(1).performTextInput("Nueva#2026")
        compose.onNodeWithText("Cambiar contraseña").performClick()
        // Rule: the backend refuses a wrong current password; its message is shown and the form stays.
        awaitMain { !viewModel.changePasswordState.value.loading }
        compose.waitForIdle()
        assertTrue(viewModel.twoFactorState.error != null)
        compose.onNodeWithText("No ha sido posible cambiar la contraseña. Por favor, compruebe que la actual es correcta.").assertExists()
        input(0).performTextClearance()
        // With the correct current password the change succeeds; the new password is used again
        // after the deletion.
        input(0).performTextInput("Valnodor#2025")
        compose.onNodeWithText("Cambiar contraseña").performClick()
        awaitMain { viewModel.changePasswordState.value.data == true }
        compose.waitForIdle()
        assertTrue(changed)

        // My data: the first name changed and confirmed.
        myData.value = true
        // The editable node is found as a text field inside the tagged container.
        compose.onNode(hasAnyAncestor(hasTestTag("user_info_first_name")) and hasSetTextAction()).performTextClearance()
        compose.onNode(hasAnyAncestor(hasTestTag("user_info_first_name")) and hasSetTextAction()).performTextInput("Anita")
        compose.onNodeWithTag("user_info_confirm").performScrollTo().performClick()
        // The updated user comes back in updateState, and the saved callback follows.
        awaitMain { userInfo.updateState.value.data != null }
        assertEquals("Anita", (userInfo.updateState.value.data as User).firstName)
        await { saved }

        // Deleting the account (my data's delete sheet) logs out; the customer is gone from the backend.
        compose.onNodeWithTag("user_info_delete_account").performScrollTo().performClick()
        compose.onNodeWithTag("delete_account_submit").performClick()
        awaitMain { userInfo.deleteState.value.data == true }
        await { deleted }
        assertEquals(null, session.authStateFlow.value?.user)
        // A login with the new password now fails, so the customer no longer exists on the server.
        val basic = "Basic " + Base64.getEncoder().encodeToString("ana.lopez@example.com:Nueva#2026".toByteArray())
        assertTrue(runBlocking { wrapper.execute { plain().create(auth2.AuthApi::class.java).loginCall(LoginRequest("credentials"), basic, "") } }.error != null)
    }

    // Rule: a deletion the backend answers with an error status (503, unavailable) is told as an error; she stays signed in.
    @Test
    fun refusedDeletionKeepsTheSession() {
        // newBuilder keeps the base URL and converters but swaps in a client whose interceptor
        // answers 503 itself, with no network and no token headers.
        val unavailable = signedIn().newBuilder().client(OkHttpClient.Builder().addInterceptor { chain ->
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("Service Unavailable")
                .body("".toResponseBody(null)).build()
        }.build()).build()
        // The 503 comes back as an error result, and the session user stays set.
        assertTrue(runBlocking { accountRepository(unavailable).deleteAccount() }.error != null)
        assertEquals("Ana", session.authStateFlow.value?.user?.firstName)
    }

    // Job: loyalty score and level, points history, prizes and the programme's menu.
    @Test
    fun loyaltyScoreHistoryAndMenu() {
        val client = signedIn()
        val viewModel = LoyaltyScreenViewModel(membership(client), session, MenuLocalDataSource(plain().create(LoyaltyMenuApi::class.java)),
            PromotionClickRepository(), UpdateUserUseCase(accountRepository(client)), tracker())
        // Four independent loads start together; the wait below needs all of them to finish.
        viewModel.refresh()
        viewModel.fetchPrizes()
        viewModel.fetchLoyaltyHistory()
        viewModel.fetchLoyaltyMenu()
        awaitMain { viewModel.screenState.data != null &&
            listOf(viewModel.dataState, viewModel.prizesState).all { it.value.data != null } && viewModel.loyaltyState.data != null }
        val score = viewModel.screenState.data as LoyaltyScore
        // The stub member's score and level.
        assertEquals(1250 to LoyaltyProgram.VIB, score.score to score.level)
        // Rule: the next level and the money left to reach it (Rouge from 15000; 6400 spent).
        assertEquals(LoyaltyProgram.ROUGE to 8600f, score.nextTier to score.remainingMoney)
        // The history holds two entries.
        assertEquals(2, (viewModel.dataState.value.data as List<*>).size)
        assertTrue((viewModel.prizesState.value.data as List<*>).isNotEmpty())
    }

    // Job: the signed-in member's loyalty level (MembershipStateHolder as the app's DI builds it): refreshed,
    // kept for her and read back without a call; her segment goes to the search service.
    @Test
    fun loyaltyMembershipRefreshedAndKept() {
        val client = signedIn()
        val source = customerSource(client)
        val holder = MembershipStateHolder(source, MenuLocalDataSource(plain().create(LoyaltyMenuApi::class.java)), tracker(),
            AuthRepository2(wrapper, session, plain().create(AuthApi::class.java), source, constructor, plain().create(auth2.AuthApi::class.java), plain().create(auth2.CustomerApi::class.java)), session,
            LoyaltyMembershipRepository(LocalDataSource(context)), constructor)
        // Refreshing loads the level and sends the member's segment to ConstructorIo, so the wait
        // covers both.
        holder.ensureRefreshing()
        awaitMain { holder.getState().data != null && ConstructorIo.segments == listOf("loyalty_vib") }
        assertEquals(LoyaltyProgram.VIB, (holder.getState().data as LoyaltyScore).level)
        // The kept membership is read back through loadStateBlocking.
        assertEquals(LoyaltyProgram.VIB, (holder.loadStateBlocking().data as LoyaltyMembership).level)
    }

    // Job: the privacy screen (the code's PrivacyScrollContent): its headers, and a link opens its page.
    @Test
    fun privacyLinksOpenTheirPages() {
        val viewModel = latam.valnodor.modules.account.PrivacyScreenViewModel(consent, tracker())
        setScreen { PrivacyScreen(viewModel = viewModel) }
        compose.onNodeWithText("Programa de lealtad").assertExists()
        compose.onNodeWithText("Aviso de privacidad").performClick()
        // Robolectric records the intent started by the link click; its data is the page's URI.
        assertEquals("https://www.shop.example/pages/privacy-policy.html",
            org.robolectric.Shadows.shadowOf(context as android.app.Application).nextStartedActivity.data.toString())
    }
}
