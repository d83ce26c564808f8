/*
 * Drives shipping, payment, the PayPal return, vouchers, gift wrap, prizes, the card form and the
 * one-step setting through the checkout view models and repositories against StubServer. setUp
 * creates a SignedInCheckout from the test application and tearDown closes it. The getters read
 * through c on every access, so a test that assigns a new c after changing the seed gets the new
 * retrofit, session and repositories. withSeed writes a changed copy of the seed to a temp file,
 * points the valnodor.stub.seed property at it and resets the server, undoing both in finally,
 * while awaitMain pumps the main looper until a view model's state settles.
 */
package basket

import address.AddressDataSource
import address.AddressRepository
import address.AddressUpdateApi
import address.CustomerAddressApi
import address.PostalCodeApi
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.checkout3.CardFormMessages
import app.checkout3.CheckoutHolder
import app.checkout3.NewCardForm
import app.checkout3.CheckoutViewModel
import app.checkout3.PaymentActionReference
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.graphics2.OrderApi
import checkout.missingFor
import shop.model.FreeShippingInfo
import app.basket3.BasketApi2
import app.basket3.BasketHttpClient
import app.basket3.FreeShippingRepository
import app.giftwrap.GiftWrapRepository
import shop.model.BasketItem
import shop.model.GiftWrapProduct
import shop.model.LoyaltyPrize
import com.paypal.android.paypalwebpayments.PayPalWebCheckoutClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment2.PaymentInstrumentApi
import shop.model.AppResult
import shop.model.Basket
import shop.model.ClickAndCollectStore
import shop.model.CreditCardIssuer
import shop.model.ErrorCode
import shop.model.Order
import shop.model.OxxoPaymentMethodInput
import shop.model.PaymentMethod
import stubs.server.StubServer
import app.beacon.ProductListApi
import java.io.File
import java.util.Calendar

/** Shipping, payment, PayPal and the orders, through the screens' view models against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckoutJobsTest {
    private lateinit var c: SignedInCheckout
    private val retrofit get() = c.retrofit
    private val gateway get() = c.gateway
    private val session get() = c.session
    private val store get() = c.store
    private val basketRepository get() = c.basketRepository
    private val checkout get() = c.checkout
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // approveNext is cleared before and after every test, so a PayPal approval set in one test
        // cannot carry into another; the PayPal return test below runs with it false.
        PayPalWebCheckoutClient.approveNext = false
        c = SignedInCheckout(app)
    }

    @After
    fun tearDown() {
        PayPalWebCheckoutClient.approveNext = false
        c.close()
    }

    private fun newBasket() = c.newBasket()

    private fun shippedBasket() = c.shippedBasket()

    /**
     * Makes at most 3000 rounds with a 20 ms sleep each, about a minute plus idle time, before it
     * throws.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun paymentViewModel(holder: CheckoutHolder = CheckoutHolder()) = c.paymentViewModel(holder)

    /**
     * Returns null while the state has no data; data of any other type throws ClassCastException.
     */
    private fun app.scroll.UiState.order() = data as Order?

    @Test
    fun basketScreenShowsTheFreeShippingGapWrapsTheOrderAndRedeemsAPrize() {
        // The session must hold an auth state before the view model is built, because the customer
        // id handed over below is read from it.
        awaitMain { session.authStateFlow.value != null }
        val viewModel = basketViewModel(RuntimeEnvironment.getApplication(), retrofit, basketRepository, session, store)
        viewModel.fetchBasket(false)
        // The screen hands the signed-in customer over, whose prizes then load.
        viewModel.onUserChanged(session.authStateFlow.value?.user?.id)
        val basket = { viewModel.currentBasketResult().data as Basket? }
        awaitMain { basket() != null && viewModel.giftWrapsState.value.data != null && viewModel.prizesState.value.data != null && viewModel.freeShippingState.value.data != null }
        // What is missing for free shipping is 999 minus the subtotal: a subtotal of 600.0 leaves
        // 399.0, within 0.01.
        assertEquals(999f - basket()!!.subtotal, (viewModel.freeShippingState.value.data as FreeShippingInfo).missingFor(basket()!!), 0.01f)

        @Suppress("UNCHECKED_CAST")
        viewModel.addGiftWrap((viewModel.giftWrapsState.value.data as List<GiftWrapProduct>).first())
        // The basket reloads after the wrap is added.
        awaitMain { viewModel.addGiftWrapState.value.data != null && basket()?.hasSelectedGiftWrap == true }
        // Exactly one line must be the wrap, and removing it clears the basket's gift-wrap flag.
        viewModel.removeGiftWrap(basket()!!.products.filterIsInstance<BasketItem>().single { it.isGiftWrap })
        awaitMain { basket()?.hasSelectedGiftWrap == false }

        @Suppress("UNCHECKED_CAST")
        val prize = (viewModel.prizesState.value.data as List<LoyaltyPrize>).first()
        viewModel.addPrize(prize)
        // Waits for either an answer or an error, so a refusal ends the wait and fails on the
        // assertion below instead of timing out.
        awaitMain { viewModel.addPrizeItemState.value.let { it.data != null || it.error != null } }
        assertNull(viewModel.addPrizeItemState.value.error)
        // The prize is in the basket as one: redeemed with points, not charged.
        assertTrue(basket()!!.products.filterIsInstance<BasketItem>().any { it.productId == prize.sku && it.isSelectedPrize })
        assertEquals(prize.points, basket()!!.redeemedLoyaltyPoints)
    }

    @Test
    fun shippingTakesTheDefaultAddressAndTheChosenMethodAndTheBasketFollows() {
        // The address repository is built on this test's retrofit services and the shared session.
        val addresses = AddressRepository(
            AddressDataSource(
                retrofit.create(CustomerAddressApi::class.java), retrofit.create(PostalCodeApi::class.java),
                retrofit.create(AddressUpdateApi::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
            ), session
        )
        awaitMain { session.authStateFlow.value != null }
        val viewModel = c.shippingViewModel(addresses)
        // Three conditions must hold: an address on the basket, the shipping options loaded, and
        // no update in flight.
        awaitMain { viewModel.basket?.shippingAddress != null && viewModel.shippingOptions != null && !viewModel.updateState.value.loading }
        val basket = viewModel.basket!!
        assertEquals("Casa", basket.shippingAddress!!.id)
        assertEquals(basket.shippingAddress!!.street, basket.billingAddress!!.street)
        // With an address on the basket but no shipping method chosen yet, continue stays off.
        assertFalse(viewModel.canContinue.value)

        viewModel.selectShippingMethod("express")
        awaitMain { viewModel.basket?.shippingMethod?.shippingMethodId == "express" && !viewModel.updateState.value.loading }
        val shipped = (basketRepository.basketStateFlow.value!!.data as Basket)
        // Read from the repository's basket state, which the view model's choice updated; shipping
        // must be set, and a subtotal of 500.0 with shipping of 149.0 must give 649.0.
        assertEquals(shipped.subtotal + shipped.shipping!!, shipped.total, 0.01f)
        assertTrue(viewModel.canContinue.value)
    }

    @Test
    fun oxxoOrderIsPlacedWithItsReferenceAndTheBasketIsForgotten() {
        // Called before the payment view model is built; its return value is not used.
        shippedBasket()
        val viewModel = paymentViewModel()
        awaitMain { viewModel.options.isNotEmpty() }
        assertTrue(viewModel.options.any { it.type == PaymentMethod.OXXO_CASH })
        // The OXXO input is placed directly, and the wait ends on either data or an error.
        viewModel.placeOrder(OxxoPaymentMethodInput("OXXO_CASH"))
        awaitMain { viewModel.placeOrderState.value.let { it.data != null || it.error != null } }
        val order = viewModel.placeOrderState.value.order()!!
        assertNotNull(order.paymentInfo.single().oxxoInfo?.referenceCode)
        // Once the order is placed, the local store no longer holds a basket.
        assertNull(runBlocking { store.loadBasket() })
    }

    @Test
    fun payPalReturnThroughOnNewIntentCancelledPlacesNothing() {
        val context = RuntimeEnvironment.getApplication()
        // ComponentActivity is registered with the shadow package manager before the activity is
        // built; setup then runs it through its start-up lifecycle.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val holder = CheckoutHolder()
        val returning = Intent(Intent.ACTION_VIEW, Uri.parse(context.packageName + "://paypal"))
        // What MainActivity.onNewIntent does with each returning intent.
        val onNewIntent = { for (callback in holder.items) @Suppress("UNCHECKED_CAST") (callback as (Intent) -> Unit)(returning) }

        shippedBasket()
        val cancelled = paymentViewModel(holder)
        // payWithPayPal leaves a callback in the holder, and the wait below holds the intent back
        // until that callback is there.
        cancelled.payWithPayPal(activity)
        awaitMain { holder.items.isNotEmpty() }
        onNewIntent()
        // With approveNext false the return counts as cancelled: the state gets a
        // PayPalCancellation error and the callback leaves the holder.
        awaitMain { cancelled.placeOrderState.value.error != null }
        assertEquals(ErrorCode.PayPalCancellation, cancelled.placeOrderState.value.error!!.type)
        assertTrue(holder.items.isEmpty())
    }

    @Test
    fun giftCertificateThatCoversTheTotalPlacesThePaidOrderWithoutAnotherPayment() {
        shippedBasket()
        val viewModel = paymentViewModel()
        awaitMain { viewModel.basket != null && viewModel.options.isNotEmpty() }
        // The screen's submit without a payment chosen for what is left to pay.
        viewModel.submit(null, null)
        awaitMain { viewModel.placeOrderState.value.error != null }
        assertEquals(ErrorCode.InvalidPaymentSelection, viewModel.placeOrderState.value.error!!.type)

        // The screen's add-voucher action: the code's bound reference, its kind 3.
        val addVoucher = PaymentActionReference(1, viewModel, CheckoutViewModel::class.java, "addVoucher", "addVoucher(Ljava/lang/String;)V", 0, 3)
        // An unknown code goes first and must set an error on the voucher state before the valid
        // code is tried.
        addVoucher("NOHAY")
        awaitMain { viewModel.voucherState.value.error != null }
        addVoucher("REGALO500")
        // The basket is read again once the certificate is on it.
        awaitMain { viewModel.voucherState.value.data != null && viewModel.basket?.amountDue == 0f }
        assertEquals(0f, viewModel.basket!!.amountDue, 0.01f)
        viewModel.submit(null, null)
        awaitMain { viewModel.placeOrderState.value.order() != null }
        // The second submit needs no other payment, since every payment on the order is the
        // voucher.
        assertTrue(viewModel.placeOrderState.value.order()!!.paymentInfo.all { it.type == PaymentMethod.VOUCHER })
    }

    @Test
    fun refusedChangesLeaveTheBasketAsItWas() = runBlocking {
        val item = (basketRepository.fetchBasket("").data as Basket).products.filterIsInstance<BasketItem>().single()
        // More than the stock: the optimistic quantity is taken back.
        assertNotNull(basketRepository.updateItemQuantity(item.itemId, 500).error)
        // After the refused 500, the repository's basket state is back at quantity 1.
        assertEquals(1, (basketRepository.basketStateFlow.value!!.data as Basket).products.filterIsInstance<BasketItem>().single().quantity)
        // An unknown shipping method is refused and the basket keeps none.
        assertNotNull(checkout.setShippingMethod("NOEXISTE").error)
        // A fresh address save returns the basket, which still has no shipping method after the
        // refused one.
        assertNull((checkout.saveAddress("Casa", true).data as Basket).shippingMethod)
    }

    @Test
    fun cardFormFindsTheBrandByPrefixAndChecksLengthsAndExpiry() {
        // Visa takes prefix 4, 16 digits and a 3-digit code; Mastercard takes prefixes 51 to 55,
        // 16 digits and 3; Amex takes 34 or 37, 15 digits and 4.
        val issuers = listOf(
            CreditCardIssuer("Visa", "Visa", listOf("4"), listOf(16), 3),
            CreditCardIssuer("Master", "Mastercard", listOf("51", "52", "53", "54", "55"), listOf(16), 3),
            CreditCardIssuer("Amex", "American Express", listOf("34", "37"), listOf(15), 4),
        )
        // CardFormMessages supplies the word each error maps to, and the checks below compare
        // against those words.
        val form = NewCardForm(CardFormMessages("required", "number", "issuer", "expired", "cvv"))
        // An empty form has an error under each of the four fields, and the number's error is the
        // required message.
        assertEquals(setOf("number", "holder", "expiration", "securityCode"), form.errors(issuers).keys)
        assertEquals("required", form.errors(issuers)["number"])

        // Spaces do not stop the match: the number begins with 53, so it is Mastercard's.
        form.number.value = "5300 0000 0000 0000"
        assertEquals("Master", form.issuer(issuers)!!.id)
        form.number.value = "371449635398431"
        assertEquals("Amex", form.issuer(issuers)!!.id)
        // The Amex code length is 4, so the three-digit 123 is reported with the cvv message.
        assertEquals(4, form.securityCodeLength(issuers))
        form.securityCode.value = "123"
        assertEquals("cvv", form.errors(issuers)["securityCode"])
        // Thirteen digits starting with 37 find Amex but miss its 15-digit length, so the error is
        // the number message.
        form.number.value = "3714496353984"
        assertEquals("number", form.errors(issuers)["number"])
        // A number starting 6011 begins with none of 4, 51 to 55, 34 or 37, so no issuer is found.
        form.number.value = "6011000000000004"
        assertEquals("issuer", form.errors(issuers)["number"])

        form.number.value = "4111111111111111"
        form.holder.value = "ANA"
        // An expiry month already past is refused with the expired message.
        form.expiration.value = "01/20"
        assertEquals("expired", form.errors(issuers)["expiration"])
        // The expiry is December of next year, two digits after the slash. With a 16-digit Visa
        // number, a holder and 123 now the right length for Visa, no errors are left.
        form.expiration.value = "12/" + (Calendar.getInstance().get(Calendar.YEAR) % 100 + 1)
        assertTrue(form.errors(issuers).isEmpty())
    }

    // The shipping step's view model (the code's checkout.CheckoutViewModel) takes the only shipping method there is
    // by itself (click and collect is not one of them), and the app's basket follows.
    @Test
    fun theOnlyShippingMethodIsTakenByItself() = withSeed({ it.replace(Regex("""\{\s*"id": "express"[^}]*},"""), "") }) {
        // Assigned after withSeed has reset the server onto the edited seed, so the getters below
        // read objects built against it.
        c = SignedInCheckout(app)
        // The address is saved and the basket fetched before the view model is built.
        runBlocking { checkout.saveAddress("Casa", true); basketRepository.fetchBasket("") }
        val addresses = AddressRepository(
            AddressDataSource(
                retrofit.create(CustomerAddressApi::class.java), retrofit.create(PostalCodeApi::class.java),
                retrofit.create(AddressUpdateApi::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
            ), session
        )
        val viewModel = c.checkoutViewModel(addresses)
        awaitMain { (basketRepository.basketStateFlow.value?.data as Basket?)?.shippingMethod != null }
        assertEquals(listOf("estandar"), viewModel.shippingMethods.data!!.map { it.shippingMethodId })
        assertEquals("estandar", (basketRepository.basketStateFlow.value!!.data as Basket).shippingMethod!!.shippingMethodId)
    }

    /** Runs [block] against the seed as [change] makes it. */
    private fun withSeed(change: (String) -> String, block: () -> Unit) {
        // The seed is read from stubs/server/seed.json relative to the working directory, and the
        // changed copy goes to a temp file that is deleted when the JVM exits.
        val file = File.createTempFile("seed", ".json").apply { writeText(change(File("stubs/server/seed.json").readText())); deleteOnExit() }
        // The property is set before the reset. finally clears it and resets again, so later tests
        // run against the file seed even if block fails.
        System.setProperty("valnodor.stub.seed", file.path)
        try {
            StubServer.reset()
            block()
        } finally {
            System.clearProperty("valnodor.stub.seed")
            StubServer.reset()
        }
    }

    /** Runs [block] against a seed whose settings list [features]. */
    private fun withFeatures(vararg features: String, block: () -> Unit) = withSeed({
        // Replaces the seed's enabledFeatures list with the given names, quoted and joined by
        // comma and space: withFeatures("OneStepEnabled") yields "enabledFeatures":
        // ["OneStepEnabled"], and no names give an empty list.
        it.replace(Regex("\"enabledFeatures\": \\[[^\\]]*]"), "\"enabledFeatures\": [" + features.joinToString { f -> "\"" + f + "\"" } + "]")
    }, block)

    @Test
    fun pickupStoreIsChosenWhenItHoldsTheProducts() = withSeed({ it }) {
        c = SignedInCheckout(app)
        runBlocking { checkout.saveAddress("Casa", true) }
        val addresses = AddressRepository(
            AddressDataSource(
                retrofit.create(CustomerAddressApi::class.java), retrofit.create(PostalCodeApi::class.java),
                retrofit.create(AddressUpdateApi::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
            ), session
        )
        val viewModel = c.shippingViewModel(addresses)
        awaitMain { viewModel.shippingOptions != null && !viewModel.updateState.value.loading }
        val store = viewModel.shippingOptions!!.stores.first()
        assertTrue(store.available)
        // The callback is only for a store that cannot take the order, so here it fails the test.
        viewModel.selectStore(store) { throw AssertionError("available store") }
        awaitMain { viewModel.basket?.clickAndCollectStore?.id == store.id && !viewModel.updateState.value.loading }
        assertTrue(viewModel.canContinue.value)
        // The placed order names its pickup store.
        val placed = runBlocking {
            // OXXO cash is added with a null amount, then the order is placed on the basket with
            // the pickup store.
            checkout.addPaymentInstrument(OxxoPaymentMethodInput("OXXO_CASH"), null)
            checkout.createOrder().data as Order
        }
        assertEquals(store.id, placed.clickAndCollectStore!!.id)
    }

    @Test
    fun pickupStoreThatCantHoldTheProductsOpensTheUnavailableCase() = withSeed({ it }) {
        c = SignedInCheckout(app)
        runBlocking { checkout.saveAddress("Casa", true) }
        // More units than a store holds: no store can take the order.
        runBlocking {
            val item = (basketRepository.fetchBasket("").data as Basket).products.filterIsInstance<BasketItem>().single()
            // Quantity 6 is set on the single line before the view model loads the stores.
            basketRepository.updateItemQuantity(item.itemId, 6)
        }
        val addresses = AddressRepository(
            AddressDataSource(
                retrofit.create(CustomerAddressApi::class.java), retrofit.create(PostalCodeApi::class.java),
                retrofit.create(AddressUpdateApi::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
            ), session
        )
        val viewModel = c.shippingViewModel(addresses)
        awaitMain { viewModel.shippingOptions?.stores?.none { it.available } == true }
        var unavailable: ClickAndCollectStore? = null
        // The store is handed to the callback when it cannot be taken, and at least one of its
        // items must be unavailable.
        viewModel.selectStore(viewModel.shippingOptions!!.stores.first()) { unavailable = it }
        assertTrue(unavailable!!.items!!.any { !it.isAvailable })
    }

    @Test
    fun continueGoesToTheOneStepCheckoutOnlyWhenTheSettingsChooseIt() {
        // The seed lists MultiStepEnabled.
        assertFalse(runBlocking { basketRepository.shouldUseOneStepCheckout() })
        // Each case builds a new repository inside its block, after the seed change: both features
        // give false, OneStepEnabled alone gives true, and no features give false.
        withFeatures("OneStepEnabled", "MultiStepEnabled") { assertFalse(runBlocking { c.basketRepository().shouldUseOneStepCheckout() }) }
        withFeatures("OneStepEnabled") { assertTrue(runBlocking { c.basketRepository().shouldUseOneStepCheckout() }) }
        withFeatures() { assertFalse(runBlocking { c.basketRepository().shouldUseOneStepCheckout() }) }
    }
}
