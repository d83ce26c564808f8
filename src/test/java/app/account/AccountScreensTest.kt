/*
 * Checks the forgot-password error path through AuthViewModel, wired to an AuthRepository2 that is
 * assembled by hand against the stub server. authRepository starts and resets the server and
 * builds every dependency, so each call to it begins from the stub's reset state. The test asks to
 * recover the password for an address the stub does not know. It then polls the main looper until
 * the UI state holds an error and compares that error's message.
 */
package app.account

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account2.AuthApi
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.analytics4.ConstructorTracker
import app.auth.forms.AuthViewModel
import app.auth2.DefaultInterceptor
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.loyalty.createRetrofitService
import app.scroll.UiState
import auth2.AuthRepository
import auth2.AuthRepository2
import app.account3.LocalDataSource
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import stubs.server.StubServer
import app.ui.kit.ComposeHost
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountScreensTest {
    @get:Rule(order = 0)
    val host = ComposeHost()

    /** The log-in side of the app as DI joins it, against the stub server. */
    private fun authRepository(): AuthRepository2 {
        StubServer.startAndConfigure()
        StubServer.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = createRetrofitService(System.getProperty("valnodor.api.url")!!,
            OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build())
        val session = AuthRepository(LocalDataSource(context))
        // Both AuthApi types and both customer APIs come from one retrofit instance. The session
        // repository is shared with the customer data source.
        return AuthRepository2(RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()), session, retrofit.create(AuthApi::class.java),
            CustomerHttpDataSource(retrofit.create(CustomerService::class.java), session),
            ConstructorTracker(PrivacyConsentRepository(PrivacyConsentLocalDataSource()), context), retrofit.create(auth2.AuthApi::class.java), retrofit.create(auth2.CustomerApi::class.java))
    }

    /** Idles the screen until [done] holds (the view model's calls hop to the IO threads and back). */
    private fun await(done: () -> Boolean) {
        // 3000 rounds with a 20 ms sleep each cap the wait at roughly 60 seconds.
        repeat(3000) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    // Error path: forgot password: the backend's refusal of an unknown e-mail (the e-mail sent: AccountWalkTest).
    @Test
    fun forgotPasswordRefusesAnUnknownEmail() {
        val viewModel = AuthViewModel(authRepository())
        // The request runs off the main thread, so the state is read only after the polling below.
        viewModel.onRecoverPassword("nadie@example.com")
        // The state is cast to UiState on each check. The loop ends as soon as an error appears,
        // without waiting for a success state.
        await { (viewModel.uiState.value as UiState).error != null }
        assertEquals("El correo electrónico es incorrecto. Por favor verifíquelo.", (viewModel.uiState.value as UiState).error?.message)
    }
}
