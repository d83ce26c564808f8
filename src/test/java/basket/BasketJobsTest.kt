/*
 * Runs the basket's jobs over real HTTP against StubServer: creating a basket, adding, changing
 * and removing items, coupons, free shipping, gift wrap, vouchers, checkout to an order, card
 * authorization and the saved-card list. setUp starts the server and signs in as a guest. signIn
 * builds the client, retrofit and gateway together, and a test that signs in with credentials
 * replaces all three, so every service and repository it uses must be created after that call.
 * Repositories are assembled by hand from retrofit services and nested RequestWrapper instances,
 * and tests that go through view models pump the main looper with awaitMain until their state
 * settles.
 */
package basket

import app.basket3.AddProductParams
import app.basket3.ApiGateway
import app.basket3.BasketApi
import app.basket3.BasketApi2
import app.basket3.BasketHttpClient
import app.basket3.BasketResponse
import app.basket3.FreeShippingRepository
import app.basket3.UpdateProductParams
import app.basket3.toBasket
import app.basket3.totalQuantity
import app.giftwrap.GiftWrapRepository
import app.giftwrap.loadGiftWraps
import app.beacon.ProductListApi
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.loyalty.createRetrofitService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.model.AppResult
import shop.model.Basket
import shop.model.BasketItem
import shop.model.Coupon
import shop.model.FreeShippingInfo
import shop.model.BasketInfo
import app.account2.AuthApi
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.analytics4.ConstructorTracker
import app.basket3.BasketRepository
import appsettings.SettingsApi
import appsettings.SettingsDataSource
import appsettings.SettingsRepository
import auth2.AuthRepository
import auth2.AuthRepository2
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import shop.model.CreditCardPayment
import shop.model.CreditCardPaymentMethodInput
import shop.model.OrderAuthorizationInput
import shop.model.PaymentAuthStatus
import shop.model.ErrorCode
import shop.model.PixPaymentMethodInput
import shop.model.Order
import shop.model.OrderStatus
import shop.model.OxxoPaymentMethodInput
import shop.model.PaymentMethod
import shop.model.PaymentOption
import shop.model.Voucher
import app.account3.LocalDataSource
import app.basket3.BasketRepository2
import app.checkout.api.CheckoutApi
import app.checkout.api.PaymentInstrumentService
import app.payment.CheckoutRepository
import app.payment.PaymentService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import app.payment.CreditCardListViewModel
import payment2.PaymentInstrumentApi
import payment2.PaymentInstrumentResponse
import app.order.compose.OrderConfirmationViewModel
import stubs.server.StubServer

/** The basket's jobs through the app's gateway, request wrapper and mapper, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasketJobsTest {
    /**
     * All three are set together by signIn and replaced together whenever it runs again; anything
     * created from an earlier retrofit keeps the earlier client and its token.
     */
    private lateinit var gateway: ApiGateway
    private lateinit var client: OkHttpClient
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        StubServer.startAndConfigure()
        StubServer.reset()
        // Each test begins as a guest; only the tests that call signIn with credentials act as a
        // customer.
        signIn(null)
    }

    /** A guest session, or the customer's when [credentials] are given, sent as the app's auth interceptor sends it. */
    private fun signIn(credentials: String?) {
        // The base URL is joined to the path by plain concatenation, so the property value must
        // end with a slash; the same base is handed on to createRetrofitService.
        val base = System.getProperty("valnodor.api.url")
        // The type query is guest when credentials is null and credentials otherwise; the body is
        // an empty JSON object sent without a media type.
        val request = Request.Builder().url(base + "customers/auth?type=" + if (credentials == null) "guest" else "credentials")
            .post("{}".toRequestBody(null))
        // Only when credentials are given does the request carry them, Base64-encoded as HTTP
        // Basic auth; a guest request has no Authorization header.
        credentials?.let { request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(it.toByteArray())) }
        // A plain client is used here because there is no token yet. The token comes back in the
        // response's Authorization header, the double bang fails setup if that header is missing,
        // and use closes the response.
        val token = OkHttpClient().newCall(request.build()).execute().use { it.header("Authorization")!! }
        // Every call through this client carries the token in sfcc_authentication_token. The
        // awaitMain conditions read this client's dispatcher to see whether calls are still
        // running.
        client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("sfcc_authentication_token", token).build())
        }.build()
        retrofit = createRetrofitService(base, client)
        // The gateway gets an outer RequestWrapper around an inner one. Every repository and view
        // model below gets its own instance of this same construction.
        gateway = ApiGateway(retrofit.create(BasketApi::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()))
    }

    /**
     * Asserting that error is null first makes a failed call fail here, before the cast of data to
     * BasketResponse could throw; toBasket then maps the response.
     */
    private fun AppResult.basket(): Basket {
        assertNull(error)
        return (data as BasketResponse).toBasket(false)
    }

    /**
     * The cast is unchecked and the list is not inspected. An element that is not a BasketItem
     * throws ClassCastException only when it is read as one, as in map or items[0].
     */
    @Suppress("UNCHECKED_CAST")
    private val Basket.items get() = products as List<BasketItem>

    @Test
    fun basketLoadsAndItsItemsChangeQuantityAndGo(): Unit = runBlocking {
        val created = gateway.createNewBasket().basket()
        // The add returns the updated basket itself, so its new line can be checked without a
        // second fetch.
        val added = gateway.addProduct(AddProductParams(created.basketId, "P1001-01", 1, null)).basket()
        assertEquals(listOf("P1001-01"), added.items.map { it.productId })
        // Later quantity changes address the line by this item id, not by the product id.
        val itemId = added.items[0].itemId

        val loaded = gateway.getBasketById(created.basketId).basket()
        // Totals are floats, so a fresh read is compared with the add's result within 0.001.
        assertEquals(added.total, loaded.total, 0.001f)

        val twice = gateway.updateBasketItems(UpdateProductParams(created.basketId, itemId, 2)).basket()
        assertEquals(2, twice.items[0].quantity)
        // The line price is the unit price times the quantity: a unit price of 250.0 at quantity 2
        // must come back as 500.0, within 0.01.
        assertEquals(2 * twice.items[0].unitPrice, twice.items[0].price, 0.01f)

        val emptied = gateway.updateBasketItems(UpdateProductParams(created.basketId, itemId, 0)).basket()
        // Quantity 0 removes the line rather than keeping it at zero.
        assertTrue(emptied.items.isEmpty())
    }

    @Test
    fun couponAppliesLowersTheTotalAndComesOff(): Unit = runBlocking {
        val basketId = gateway.createNewBasket().basket().basketId
        val before = gateway.addProduct(AddProductParams(basketId, "P1001-01", 1, null)).basket()

        val applied = gateway.addCoupon(basketId, "BIENVENIDA10").basket()
        // single fails unless exactly one coupon is on the basket; that entry is cast to Coupon.
        val coupon = applied.coupons.single() as Coupon
        assertEquals("BIENVENIDA10", coupon.code)
        assertTrue(coupon.isValid)
        assertTrue(applied.total < before.total)

        val removed = gateway.removeCoupon(basketId, coupon.couponId).basket()
        assertTrue(removed.coupons.isEmpty())
        // Taking the coupon off must restore the total from before it, within 0.001, not just
        // raise it.
        assertEquals(before.total, removed.total, 0.001f)
    }

    @Test
    fun expiredOrUnknownCouponIsAnErrorWithTheBackendMessage(): Unit = runBlocking {
        val basketId = gateway.createNewBasket().basket().basketId
        gateway.addProduct(AddProductParams(basketId, "P1001-01", 1, null)).basket()
        // Both codes are refused the same way: the result carries an error and no data instead of
        // throwing.
        for (code in listOf("VERANO2023", "NOEXISTE")) {
            val result = gateway.addCoupon(basketId, code)
            assertNull(result.data)
            assertNotNull(result.error)
        }
    }

    @Test
    fun freeShippingOfferAndBasketMessageAreReadAndTheOfferIsCached(): Unit = runBlocking {
        // Free shipping goes through BasketApi2 and BasketHttpClient, an interface separate from
        // the gateway's BasketApi, created on the same retrofit.
        val http = BasketHttpClient(retrofit.create(BasketApi2::class.java))
        val repository = FreeShippingRepository(http)
        val offer = repository.loadFreeShipping(false)!!.data as FreeShippingInfo
        // The offer's disclaimer and the basket message both mention 999, the amount
        // CheckoutJobsTest subtracts the subtotal from to get what is missing for free shipping.
        assertTrue(offer.disclaimer!!.contains("999"))
        assertTrue(http.getBasketMessage()!!.contains("999"))
        StubServer.stop()
        // Served from the cache while the server is down.
        assertEquals(offer, repository.loadFreeShipping(false)!!.data)
        // Restarted so the server is up for what follows; setUp also starts it before each test.
        StubServer.startAndConfigure()
    }

    @Test
    fun giftWrapIsOfferedAndGoesIntoTheBasket(): Unit = runBlocking {
        // GiftWrapRepository is created as a Retrofit service like the others; first throws if no
        // wrap is offered.
        val wraps = retrofit.create(GiftWrapRepository::class.java).loadGiftWraps()
        val wrap = wraps.first()
        val basketId = gateway.createNewBasket().basket().basketId
        gateway.addProduct(AddProductParams(basketId, "P1001-01", 1, null)).basket()
        // The wrap goes into the basket by its product id, through the same addProduct call as any
        // other product.
        val wrapped = gateway.addProduct(AddProductParams(basketId, wrap.productId, 1, null)).basket()
        assertTrue(wrapped.hasSelectedGiftWrap)
        // The predicate must match exactly one line, and that line must be flagged as gift wrap.
        assertTrue(wrapped.items.single { it.productId == wrap.productId }.isGiftWrap)
    }

    @Test
    fun checkoutShipsToAnAddressByExpressAndPlacesAnOxxoOrder(): Unit = runBlocking {
        // Signing in replaces client, retrofit and gateway, so the basket and every service below
        // belong to the customer's session.
        signIn("ana.lopez@example.com:Valnodor#2025")
        val created = gateway.createNewBasket().basket()
        gateway.addProduct(AddProductParams(created.basketId, "P1001-01", 1, null)).basket()
        val store = BasketRepository2(LocalDataSource(RuntimeEnvironment.getApplication()))
        // The created basket's id and customer id are saved to the store before the checkout
        // repository is built on that store.
        store.saveBasket(BasketInfo(created.basketId, created.customerId))
        val checkout = CheckoutRepository(
            retrofit.create(CheckoutApi::class.java),
            PaymentService(retrofit.create(PaymentInstrumentService::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())),
            RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()), store
        )

        // Casa is the saved address's id, the same id CheckoutJobsTest finds on the shipping
        // address. The returned basket uses that address for both shipping and billing, with the
        // same street.
        val addressed = checkout.saveAddress("Casa", true).data as Basket
        assertTrue(addressed.shippingAddress!!.street.isNotEmpty())
        assertEquals(addressed.shippingAddress!!.street, addressed.billingAddress!!.street)

        val shipped = checkout.setShippingMethod("express").data as Basket
        assertEquals("express", shipped.shippingMethod!!.shippingMethodId)
        // A missing shipping cost counts as 0: a subtotal of 500.0 with shipping of 99.0 must give
        // a total of 599.0, within 0.01.
        assertEquals(shipped.subtotal + (shipped.shipping ?: 0f), shipped.total, 0.01f)

        @Suppress("UNCHECKED_CAST")
        val options = checkout.fetchPaymentOptions().data as List<PaymentOption>
        assertTrue(options.any { it.type == PaymentMethod.OXXO_CASH })
        // Card ranges like 51-55 come as prefixes; each issuer keeps its number rules.
        val master = options.first { it.type == PaymentMethod.CREDIT_CARD }.cards!!.first { it.id == "Master" }
        assertEquals(listOf("51", "52", "53", "54", "55"), master.numberPrefixes)

        // The OXXO instrument is added for the whole shipped total, and the basket that comes back
        // holds exactly one payment method.
        val paying = checkout.addPaymentInstrument(OxxoPaymentMethodInput("OXXO_CASH"), shipped.total).data as Basket
        assertEquals(PaymentMethod.OXXO_CASH, paying.paymentMethods!!.single().type)

        val order = checkout.createOrder().data as Order
        // The order keeps the basket's total and starts in the CREATED status.
        assertEquals(shipped.total, order.total, 0.01f)
        assertEquals(OrderStatus.CREATED, order.status)

        // The placed order opens on the confirmation screen's view model.
        val confirmation = OrderConfirmationViewModel(checkout, analyticsTracker(RuntimeEnvironment.getApplication()))
        // loadOrder returns at once and the result arrives through the view model, so the main
        // looper is pumped until loading ends.
        confirmation.loadOrder(order.orderNumber)
        awaitMain { !confirmation.uiState.loading }
        val shown = confirmation.uiState.data as Order
        assertEquals(order.orderNumber, shown.orderNumber)
        assertEquals(PaymentMethod.OXXO_CASH, shown.paymentInfo.single().type)
        // The Pix approval flag must read false for this OXXO order.
        assertTrue(!confirmation.isPixApproved.value)
    }

    @Test
    fun giftCertificateIsCheckedForItsBalance(): Unit = runBlocking {
        // There is no signIn here, so the voucher is checked in the guest session that setUp
        // opened.
        val store = BasketRepository2(LocalDataSource(RuntimeEnvironment.getApplication()))
        val checkout = CheckoutRepository(
            retrofit.create(CheckoutApi::class.java),
            PaymentService(retrofit.create(PaymentInstrumentService::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())),
            RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()), store
        )
        val voucher = checkout.validateVoucher("REGALO500").data as Voucher
        // The certificate's balance must be 500.0, within 0.01; an unknown code yields an error
        // instead of a voucher.
        assertEquals(500f, voucher.balance, 0.01f)
        assertNotNull(checkout.validateVoucher("NOHAY").error)
    }

    @Test
    fun cardOrderIsAuthorizedAfterItIsPlacedAndADeclineIsAnError(): Unit = runBlocking {
        signIn("ana.lopez@example.com:Valnodor#2025")
        val basketId = gateway.createNewBasket().basket().basketId
        gateway.addProduct(AddProductParams(basketId, "P1001-01", 1, null)).basket()
        val store = BasketRepository2(LocalDataSource(RuntimeEnvironment.getApplication()))
        // The store holds the customer id C0001 rather than the created basket's customer id.
        store.saveBasket(BasketInfo(basketId, "C0001"))
        val payments = PaymentService(retrofit.create(PaymentInstrumentService::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()))
        val checkout = CheckoutRepository(retrofit.create(CheckoutApi::class.java), payments, RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()), store)
        checkout.saveAddress("Casa", true)
        val basket = checkout.setShippingMethod("estandar").data as Basket
        val card = CreditCardPaymentMethodInput(
            "CREDIT_CARD", CreditCardPayment("", "123", "Visa", 1, false, "ANA LOPEZ", "4111111111111111", 12, 2030)
        )
        // The card is added for the basket's total, which includes the estandar shipping; the
        // result of the add is not checked.
        checkout.addPaymentInstrument(card, basket.total)
        val placed = checkout.createOrder().data as Order
        val pending = placed.paymentInfo.single()
        // Placing the order leaves its single payment Pending until it is authorized.
        assertEquals(PaymentAuthStatus.Pending, pending.authorizationStatus)

        // requestExecutor.execute turns the call into an AppResult, so a refusal shows up as its
        // error and not as an exception. Here a Pix input is offered against the card payment and
        // is refused.
        val declined = payments.requestExecutor.execute {
            payments.authorizeOrder(OrderAuthorizationInput(placed.orderNumber, pending.paymentMethodId, pending.amount, PixPaymentMethodInput("PIX"), null))
        }
        assertNotNull(declined.error)
        // The same order, payment id and amount are sent again, now with the card input, and are
        // authorized; the earlier refusal does not block this later authorization.
        val paid = payments.requestExecutor.execute {
            payments.authorizeOrder(OrderAuthorizationInput(placed.orderNumber, pending.paymentMethodId, pending.amount, card, null))
        }.data as Order
        assertTrue(paid.paymentInfo.single().isPaid)
    }

    @Test
    fun orderAuthorizedThroughItsKeptPaymentLeavesNothingToAuthorize(): Unit = runBlocking {
        signIn("ana.lopez@example.com:Valnodor#2025")
        val basketId = gateway.createNewBasket().basket().basketId
        gateway.addProduct(AddProductParams(basketId, "P1001-01", 1, null)).basket()
        val store = BasketRepository2(LocalDataSource(RuntimeEnvironment.getApplication()))
        store.saveBasket(BasketInfo(basketId, "C0001"))
        val payments = PaymentService(retrofit.create(PaymentInstrumentService::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()))
        val checkout = CheckoutRepository(retrofit.create(CheckoutApi::class.java), payments, RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()), store)
        checkout.saveAddress("Casa", true)
        val basket = checkout.setShippingMethod("estandar").data as Basket
        val card = CreditCardPaymentMethodInput(
            "CREDIT_CARD", CreditCardPayment("", "123", "Visa", 1, false, "ANA LOPEZ", "4111111111111111", 12, 2030)
        )
        checkout.addPaymentInstrument(card, basket.total)
        val placed = checkout.createOrder().data as Order
        // cacheOrder keeps the card input under this order number, because authorizePayment below
        // is given only the payment id.
        checkout.cacheOrder(placed.orderNumber, card)
        val paymentId = placed.paymentInfo.single().paymentMethodId
        // The first authorization uses the kept card and leaves the single payment paid.
        assertTrue((checkout.authorizePayment(paymentId).data as Order).paymentInfo.single().isPaid)
        // Once authorized, the order's payment input is gone: asked again, nothing is left to authorize.
        assertEquals(ErrorCode.AuthorizePaymentOrderWithoutPayment, checkout.authorizePayment(paymentId).error?.type)
    }

    /**
     * Builds the app's BasketRepository on the current gateway and retrofit, so it must be called
     * after any signIn. One session, read from a LocalDataSource of the test application, is
     * shared by AuthRepository2, CustomerHttpDataSource and the BasketRepository.
     */
    private fun basketRepository(local: BasketRepository2): BasketRepository {
        val app = RuntimeEnvironment.getApplication()
        val session = AuthRepository(LocalDataSource(app))
        val auth = AuthRepository2(
            RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()), session, retrofit.create(AuthApi::class.java),
            CustomerHttpDataSource(retrofit.create(CustomerService::class.java), session),
            ConstructorTracker(PrivacyConsentRepository(PrivacyConsentLocalDataSource()), app)
        , retrofit.create(auth2.AuthApi::class.java), retrofit.create(auth2.CustomerApi::class.java))
        return BasketRepository(
            gateway, local, auth, session, SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java))), app
        )
    }

    /** Runs the main looper, where the view models' coroutines resume, until [done]. */
    private fun awaitMain(done: () -> Boolean) {
        // Makes at most 2400 rounds with a 25 ms sleep each, about a minute plus idle time, then
        // throws AssertionError. done is checked right after each idle, so tasks already posted to
        // the main looper have run before it is tested.
        repeat(2400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun basketScreenStateFollowsQuantityChangeAndCoupon() {
        val store = BasketRepository2(LocalDataSource(RuntimeEnvironment.getApplication()))
        val repository = basketRepository(store)
        // The product is added through the repository before the view model exists, so the first
        // fetch can already find one line.
        runBlocking { repository.executeBasketRequest("P1001-01", 1, null) { gateway.addProduct(it) } }
        val viewModel = basketViewModel(RuntimeEnvironment.getApplication(), retrofit, repository, AuthRepository(LocalDataSource(RuntimeEnvironment.getApplication())), store)
        viewModel.fetchBasket(false)
        // This is a lambda, not a value: each call reads the view model's current result, which
        // changes as answers arrive.
        val basket = { viewModel.currentBasketResult().data as Basket? }
        // The fetches' answers in too (the stored basket shows first): one still on its way would land after the
        // quantity change below with the basket from before it.
        awaitMain { client.dispatcher.runningCallsCount() == 0 && !viewModel.currentBasketResult().loading && basket()?.items?.size == 1 }
        val item = basket()!!.items.single()
        val onePrice = basket()!!.total

        // The quantity goes from 1 to 3, so both the quantity and the total must change before the
        // wait below ends.
        viewModel.updateQuantity(item, 3)
        // The quantity shows at once (the repository's optimistic update); the total comes with the backend's answer.
        awaitMain { !viewModel.itemUpdateState.value.loading && basket()!!.items.single().quantity != 1 && basket()!!.total != onePrice }
        assertEquals(3, basket()!!.items.single().quantity)
        // The bottom bar's badge counts units, not lines.
        assertEquals(3, basket()!!.totalQuantity)
        val fullPrice = basket()!!.total

        viewModel.applyCoupon("BIENVENIDA10")
        // The wait needs both the coupon state's data and the coupon on the basket, not either one
        // alone.
        awaitMain { viewModel.applyCouponState.value.data != null && basket()!!.coupons.isNotEmpty() }
        assertEquals("BIENVENIDA10", (basket()!!.coupons.single() as Coupon).code)
        assertTrue(basket()!!.total < fullPrice)
        // An unknown code after a valid one sets an error on the coupon state, and the basket
        // keeps the one coupon it had.
        viewModel.applyCoupon("NOEXISTE")
        awaitMain { viewModel.applyCouponState.value.error != null }
        assertEquals(1, basket()!!.coupons.size)
    }

    @Test
    fun savedCardsAreListedAndOneIsRemoved() {
        signIn("ana.lopez@example.com:Valnodor#2025")
        val storage = LocalDataSource(RuntimeEnvironment.getApplication())
        // Written under key:auth with customer id C0001 before the view model and its
        // AuthRepository are built on this same storage.
        runBlocking { storage.write("key:auth", "{\"customerId\":\"C0001\"}") }
        val viewModel = CreditCardListViewModel(
            retrofit.create(PaymentInstrumentApi::class.java), AuthRepository(storage), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
        )
        @Suppress("UNCHECKED_CAST")
        val cards = { viewModel.cardsState.value.data as List<PaymentInstrumentResponse>? }
        // No call here asks the view model to load; the cards arrive on their own after it is
        // built.
        awaitMain { cards() != null }
        val card = cards()!!.first()
        assertEquals("Visa", card.paymentCard!!.cardType)
        viewModel.deleteCard(card.paymentInstrumentId!!)
        // The wait ends only once the list is loaded and no longer holds the removed id; a null
        // list keeps it waiting.
        awaitMain { cards()?.none { it.paymentInstrumentId == card.paymentInstrumentId } == true }
        assertNull(viewModel.deleteState.value.error)
    }

    @Test
    fun basketRepositoryKeepsTheBasketItChangesAndForgetsItWhenCleared(): Unit = runBlocking {
        val local = BasketRepository2(LocalDataSource(RuntimeEnvironment.getApplication()))
        val repository = basketRepository(local)
        // A guest without a stored basket gets a new one, kept on the device.
        val basketId = repository.getBasketId()!!
        // The new basket's id is both returned and written to the local store.
        assertEquals(basketId, local.loadBasket()!!.basketId)
        repository.executeBasketRequest("P1001-01", 2, null) { gateway.addProduct(it) }
        val itemId = (repository.fetchBasket("").data as Basket).items.single().itemId

        // The quantity goes from 2 down to 1, and the returned basket must equal the one in the
        // repository's basket state flow.
        val one = repository.updateItemQuantity(itemId, 1).data as Basket
        assertEquals(1, one.items.single().quantity)
        assertEquals(one, repository.basketStateFlow.value!!.data)
        assertTrue((repository.updateItemQuantity(itemId, 0).data as Basket).items.isEmpty())

        repository.clearBasketCache()
        // Clearing the cache also removes the basket kept in the local store.
        assertNull(local.loadBasket())
    }
}

