package sharedb

import auth2.CustomerApi
import app.account2.registerCall
import app.auth2.SalesforceExceptionsRepository
import app.core.TaggedDispatcher
import app.loyalty.createRetrofitService
import auth2.RegistrationCustomerRequest
import auth2.RegistrationRequest
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.model.AppError
import shop.model.ErrorCode
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestWrapperTest {
    private val unused = Provider<Any?> { null }
    private val wrapper = TaggedDispatcher(TaggedDispatcher(unused, unused), SalesforceExceptionsRepository())

    // Job: a failed backend call comes back as an AppResult whose error carries the app's message
    // for the backend's error code (SalesforceErrorResponse), or the default one for other codes.
    @Test
    fun backendErrorCodesBecomeTheAppsMessages() = runBlocking {
        StubServer.startAndConfigure()
        StubServer.reset()
        val api = createRetrofitService(System.getProperty("valnodor.api.url")!!, OkHttpClient()).create(CustomerApi::class.java)
        fun form(email: String, password: String = "Secreta#2025") = RegistrationRequest(password,
            RegistrationCustomerRequest(email, "Luz", "Pérez", "1995-03-02", 2, null, email, "5511112222", "5511112222", true,
                cSubscribeBeautyClub = true))

        val taken = wrapper.execute { api.registerCall(form("ana.lopez@example.com"), "", null) }
        assertNull(taken.data)
        assertEquals(ErrorCode.Internal, taken.error?.type)
        assertEquals("Ya existe una cuenta registrada con ese correo. Inicie sesión o elija otro correo electrónico para registrarse.",
            taken.error?.message)
        assertTrue(taken.error?.details!!.contains("CustomerAlreadyExists"))

        // A code the app has no message for keeps the default message.
        val weak = wrapper.execute { api.registerCall(form("otra@example.com", "corta"), "", null) }
        assertEquals(AppError().message, weak.error?.message)

        // An AppError thrown by the call is passed on as it is.
        val own = AppError(ErrorCode.NotFound, "propio")
        assertEquals(own, wrapper.execute { throw own }.error)
    }
}
