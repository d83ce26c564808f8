package basket

import android.app.Application
import app.account2.AuthApi
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.account3.LocalDataSource
import app.analytics4.ConstructorTracker
import app.basket3.AddProductParams
import app.basket3.ApiGateway
import app.basket3.BasketApi
import app.basket3.BasketRepository
import app.basket3.BasketRepository2
import app.basket3.BasketResponse
import app.checkout.api.CheckoutApi
import app.checkout.api.PaymentInstrumentService
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.loyalty.createRetrofitService
import app.payment.CheckoutRepository
import app.payment.PaymentService
import appsettings.SettingsApi
import appsettings.SettingsDataSource
import appsettings.SettingsRepository
import auth2.AuthRepository
import auth2.AuthRepository2
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import retrofit2.Retrofit
import shop.model.BasketInfo
import stubs.server.StubServer
import java.util.Base64

/**
 * Ana, signed in against the stub server as the app joins it: her token on every call, her session
 * on the device, the basket and checkout repositories over one basket store, and a basket holding
 * one product.
 */
class SignedInCheckout(val app: Application) {
    val retrofit: Retrofit
    val gateway: ApiGateway
    val session: AuthRepository
    val store: BasketRepository2
    val basketRepository: BasketRepository
    val checkout: CheckoutRepository

    init {
        StubServer.startAndConfigure()
        StubServer.reset()
        val base = System.getProperty("valnodor.api.url")
        val login = Request.Builder().url(base + "customers/auth?type=credentials").post("{}".toRequestBody(null))
            .header("Authorization", "Basic " + Base64.getEncoder().encodeToString("ana.lopez@example.com:Valnodor#2025".toByteArray()))
        val token = OkHttpClient().newCall(login.build()).execute().use { it.header("Authorization")!! }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("sfcc_authentication_token", token).build())
        }.build()
        retrofit = createRetrofitService(base, client)
        val wrapper = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
        gateway = ApiGateway(retrofit.create(BasketApi::class.java), wrapper)
        val storage = LocalDataSource(app)
        runBlocking {
            storage.write("key:auth", """{"customerId":"C0001","loggedUser":{"id":"C0001","email":"ana.lopez@example.com"},"token":"t","gatewayToken":"g","tokenExpiration":0}""")
        }
        session = AuthRepository(storage)
        store = BasketRepository2(storage)
        basketRepository = basketRepository()
        checkout = CheckoutRepository(
            retrofit.create(CheckoutApi::class.java), PaymentService(retrofit.create(PaymentInstrumentService::class.java), wrapper), wrapper, store
        )
        newBasket()
    }

    /** A basket repository of its own (it reads the settings once, afresh). */
    fun basketRepository() = BasketRepository(
        gateway, store, AuthRepository2(
            RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()), session, retrofit.create(AuthApi::class.java),
            CustomerHttpDataSource(retrofit.create(CustomerService::class.java), session),
            ConstructorTracker(PrivacyConsentRepository(PrivacyConsentLocalDataSource()), app)
        , retrofit.create(auth2.AuthApi::class.java), retrofit.create(auth2.CustomerApi::class.java)), session, SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java))), app
    )

    /** A new basket holding one product, the current one on the device. */
    fun newBasket() = runBlocking {
        val created = gateway.createNewBasket().data as BasketResponse
        gateway.addProduct(AddProductParams(created.basketId!!, "P1012-01", 1, null))
        store.saveBasket(BasketInfo(created.basketId!!, "C0001"))
        basketRepository.basketStateFlow.value = null
    }

    /** The basket with Ana's address and the standard shipping, ready for payment. */
    fun shippedBasket() = runBlocking {
        checkout.saveAddress("Casa", true)
        checkout.setShippingMethod("estandar")
    }
}
