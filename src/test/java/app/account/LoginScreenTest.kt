/*
 * Tests the log-in screen on its own, outside the app's activity. Each test builds the login view
 * model by hand from real repositories wired to a Retrofit service, hosts loginScreen in the
 * compose rule with a snackbar controller supplied through LocalSnackbarController, and then
 * drives the form through semantics matchers. The first test runs against the in-process stub
 * server and checks the field rules, a rejected password and a successful log-in. That log-in must
 * appear both in the view model's state and in the session repository. The second test checks that
 * the social button starts the SDK's activity.
 */
package app.account

// Waits for app/analytics2/AnalyticsTracker.kt (the home part's) in the build: move to src/test/java/app/account then.

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasAnyAncestor
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.account2.AuthApi
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.account3.AccountSettingsStore
import app.account3.LocalDataSource
import app.ads.AdsSessionRepository
import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.BrazeEcommerceLogger
import app.analytics3.VtexAnalyticsRepository
import app.analytics4.ConstructorTracker
import app.auth.forms.loginScreen
import app.auth.forms.LoginViewModel
import app.auth2.DefaultInterceptor
import app.beacon.BeaconClient
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.location.DisclosureAnswerReader
import app.loyalty.createRetrofitService
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import auth.sync.AuthSyncUseCase
import auth.sync.SyncRepositoriesUseCase
import auth2.AuthRepository
import auth2.AuthRepository2
import auth2.SessionHolder
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import shop.model.User
import stubs.server.StubServer

/**
 * The test runs on a plain Application instead of the app's own class, so no dependency graph
 * exists and every collaborator below is constructed in the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginScreenTest {
    /**
     * A lower rule order wraps a higher one, so this host is set up before the compose rule and
     * torn down after it.
     */
    @get:Rule(order = 0)
    val host = app.ui.kit.ComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    // Job: log in: the e-mail rule shows once after the form is checked, a wrong password gives the
    // error message, the right one logs in and keeps the session.
    @Test
    fun logInShowsTheFieldRuleOnceThenLogsIn() {
        StubServer.startAndConfigure()
        // Resetting returns the server's data to its starting state, so the fixed credentials used
        // below hold even if an earlier test changed them.
        StubServer.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The base URL comes from a system property; the !! makes the test fail at once if the
        // property is unset.
        val retrofit = createRetrofitService(System.getProperty("valnodor.api.url")!!,
            OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build())
        // This repository is the session store read at the end, so it is the same instance handed
        // to both the repository and the HTTP data source below.
        val session = AuthRepository(LocalDataSource(context))
        val constructor = ConstructorTracker(PrivacyConsentRepository(PrivacyConsentLocalDataSource()), context)
        val repository = AuthRepository2(RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()), session, retrofit.create(AuthApi::class.java),
            CustomerHttpDataSource(retrofit.create(CustomerService::class.java), session), constructor, retrofit.create(auth2.AuthApi::class.java), retrofit.create(auth2.CustomerApi::class.java))
        val tracker = tracker(context, constructor)
        val sync = AuthSyncUseCase(repository, SyncRepositoriesUseCase())
        // The same sync use case fills two constructor parameters.
        val viewModel = LoginViewModel(SessionHolder(), repository, sync, tracker, sync)

        // The host state is created outside setContent so it keeps the same instance across
        // recompositions.
        val hostState = SnackbarHostState()
        compose.setContent {
            val scope = rememberCoroutineScope()
            CompositionLocalProvider(LocalSnackbarController provides remember { SnackbarController(hostState, scope) }) {
                Column {
                    loginScreen({}, {}, {}, {}, viewModel = viewModel)
                    // The SnackbarHost sits in the same Column as the screen, so messages posted
                    // through the controller become nodes that onNodeWithText can find.
                    SnackbarHost(hostState)
                }
            }
        }
        // The tags sit on wrapper nodes; the matcher picks the editable descendant, the only node
        // that accepts text input.
        val email = hasSetTextAction() and hasAnyAncestor(hasTestTag("login_email_field"))
        val password = hasSetTextAction() and hasAnyAncestor(hasTestTag("login_password_field"))
        // The input has no domain, so submitting shows the e-mail rule, and the empty password
        // shows the required rule; a count of exactly 1 each shows neither message is duplicated.
        compose.onNode(email).performTextInput("ana.lopez")
        compose.onNodeWithTag("submit_button").performClick()
        assertEquals(1, compose.onAllNodesWithText("Ingresa un correo electrónico válido").fetchSemanticsNodes().size)
        assertEquals(1, compose.onAllNodesWithText("Este campo es obligatorio").fetchSemanticsNodes().size)

        compose.onNode(email).performTextClearance()
        compose.onNode(email).performTextInput("ana.lopez@example.com")
        compose.onNode(password).performTextInput("nada")
        compose.onNodeWithTag("submit_button").performClick()
        // The rejected log-in comes back from an HTTP call, so the test polls the UI state before
        // checking for the message.
        await { viewModel.authenticationUiState.value.error != null }
        compose.onNodeWithText("Correo electrónico o contraseña incorrectos.").assertExists()

        // performTextInput appends to the field's text, so the wrong password is cleared first;
        // the same holds for the e-mail above.
        compose.onNode(password).performTextClearance()
        compose.onNode(password).performTextInput("Valnodor#2025")
        compose.onNodeWithTag("submit_button").performClick()
        await { viewModel.authenticationUiState.value.data != null }
        // "C0001" is the id the stub server returns for this customer; the second assert shows the
        // log-in also reached the session repository.
        assertEquals("C0001", (viewModel.authenticationUiState.value.data as User).id)
        assertEquals("C0001", session.authStateFlow.value?.user?.id)
    }

    // Job: log in with Facebook: the form's Facebook button starts the SDK's log-in (its activity) on the screen's.
    @Test
    fun facebookButtonStartsTheSdksLogIn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // This creates the SDK's init provider under the given authority, so the SDK is
        // initialised before the button is tapped.
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java,
            "latam.valnodor.FacebookInitProvider")
        // This test never starts the stub server; the service points at a bare localhost address.
        val retrofit = createRetrofitService("http://localhost/", OkHttpClient())
        val session = AuthRepository(LocalDataSource(context))
        val constructor = ConstructorTracker(PrivacyConsentRepository(PrivacyConsentLocalDataSource()), context)
        val repository = AuthRepository2(RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()), session, retrofit.create(AuthApi::class.java),
            CustomerHttpDataSource(retrofit.create(CustomerService::class.java), session), constructor, retrofit.create(auth2.AuthApi::class.java), retrofit.create(auth2.CustomerApi::class.java))
        val sync = AuthSyncUseCase(repository, SyncRepositoriesUseCase())
        val viewModel = LoginViewModel(SessionHolder(), repository, sync, tracker(context, constructor), sync)
        compose.setContent {
            val scope = rememberCoroutineScope()
            CompositionLocalProvider(LocalSnackbarController provides remember { SnackbarController(SnackbarHostState(), scope) }) {
                loginScreen({}, {}, {}, {}, viewModel = viewModel)
            }
        }
        compose.onNodeWithText("Continuar con Facebook").performClick()
        compose.waitForIdle()
        assertEquals(true, viewModel.facebookLoginRequested.value)
        // The safe calls make a missing started activity fail the equality check rather than
        // throw.
        val started = org.robolectric.Shadows.shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals("com.facebook.FacebookActivity", started?.component?.className)
    }

    private fun tracker(context: Context, constructor: ConstructorTracker): AnalyticsTracker {
        val consent = PrivacyConsentRepository(PrivacyConsentLocalDataSource())
        // A second initialisation of the default FirebaseApp throws, so it is only created when no
        // app exists yet in this process.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setProjectId("valnodor-test").setApiKey("test").build())
        // The same logger instance fills two of the tracker's parameters below.
        val braze = BrazeEcommerceLogger(context, consent, DisclosureAnswerReader(AccountSettingsStore(context)))
        return AnalyticsTracker(VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository()), AnalyticsHolder(),
            AnalyticsTracker2(context), constructor, braze, braze, consent, context)
    }

    /**
     * Each round waits for compose to go idle and then sleeps 20 ms, so a condition that never
     * holds fails after at least 60 seconds.
     */
    private fun await(done: () -> Boolean) {
        repeat(3000) {
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(20)
        }
        // An AssertionError makes the timeout report as a test failure instead of an error.
        throw AssertionError("timed out")
    }
}
