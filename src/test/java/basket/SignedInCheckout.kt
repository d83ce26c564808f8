/*
 * Builds a signed-in customer's checkout against the test server. The init block takes a token
 * from a passed Authentication or from a credentials login, and adds that token to every request.
 * When it logged in itself, it also writes a stored session, then wires the session, basket store,
 * basket repository and checkout repository and starts a basket with one product. The extension
 * and top-level functions build the basket, payment, one-step payment, shipping and checkout view
 * models over those same repositories. Each extension registers its view model in viewModels and
 * its service scopes in scopes, so close must run after the test to clear them.
 */
package basket

import android.app.Application
import address.AddressDataSource
import address.AddressRepository
import address.AddressUpdateApi
import address.CustomerAddressApi
import address.PostalCodeApi
import app.account3.AccountSettingsStore
import app.ads.AdsSessionRepository
import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.BrazeEcommerceLogger
import app.analytics3.VtexAnalyticsRepository
import app.analytics5.ImpressionTracker
import app.basket3.BasketApi2
import app.basket3.BasketHttpClient
import app.basket3.FreeShippingRepository
import app.beacon.BeaconClient
import app.beacon.ProductListApi
import app.checkout.LoyaltyChecker
import app.checkout.api.PayPalController
import app.basket2.ShippingViewModel
import app.basket2.CheckoutViewModel as OneStepPaymentViewModel
import app.basket2.AddressConflictCheck
import app.adapters.DelegatingAdapter
import app.format.PhoneFormatter
import app.account2.AccountRepository
import app.account2.AccountHttpDataSource
import app.account2.CustomerApi as AccountCustomerApi
import app.checkout3.CheckoutHolder
import app.checkout3.CheckoutViewModel as PaymentViewModel
import checkout.CheckoutViewModel
import app.feedback.CheckoutUseCase
import app.payment.CreditCardRepository
import app.giftwrap.GiftWrapRepository
import app.location.DisclosureAnswerReader
import app.loyalty.IsNewLoyaltyEnabledUseCase
import app.membership.LoyaltyMembershipRepository
import app.membership.LoyaltyMenuApi
import app.membership.MembershipStateHolder
import checkout.BasketViewModel2
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import menu.MenuLocalDataSource
import promotion.PromotionClickRepository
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
class SignedInCheckout(val app: Application, signedIn: shop.model.Authentication? = null) {
    /** The view models a test made through this checkout and their services' scopes, ended with the test ([close]). */
    val viewModels = androidx.lifecycle.ViewModelStore()
    /**
     * Filled by the view-model factories below. close cancels the Job of each scope, and the safe
     * call skips a scope whose context has no Job.
     */
    val scopes = mutableListOf<kotlinx.coroutines.CoroutineScope>()

    /** Ends what the test started here: a purchase's loyalty refresh and analytics calls stop with the test's server. */
    fun close() {
        // Clearing the store calls onCleared on every view model registered through the factories,
        // which ends their viewModelScope work before the service scopes are cancelled.
        viewModels.clear()
        // The list is not emptied, so a second close cancels the same jobs again, which is a no-op
        // for a Job already cancelled.
        scopes.forEach { it.coroutineContext[kotlinx.coroutines.Job]?.cancel() }
    }
    /**
     * Shared by every factory below, so each service they create sends the same token header.
     */
    val retrofit: Retrofit
    /**
     * Basket endpoints behind the wrapper that holds basketRepository. They are used here to
     * create the basket and add its product, and every basket repository this class makes is given
     * them.
     */
    val gateway: ApiGateway
    /**
     * Reads the session from the same LocalDataSource that init writes to, so it is created only
     * after that write.
     */
    val session: AuthRepository
    /**
     * Holds the device's current basket reference. newBasket saves into it, and both the basket
     * repository and the checkout repository read it.
     */
    val store: BasketRepository2
    val basketRepository: BasketRepository
    val checkout: CheckoutRepository

    /**
     * The order of steps is needed. The token comes before the client, the client before Retrofit,
     * Retrofit before the gateway, the stored session before the repositories that read it, and
     * newBasket comes last.
     */
    init {
        // With no Authentication passed, the test owns the server and starts it reset. When one is
        // passed, the server's state is left as it is.
        if (signedIn == null) {
            StubServer.startAndConfigure()
            StubServer.reset()
        }
        // Read from a system property the test setup must set. The login URL is this value plus a
        // relative path, so it has to end with a slash.
        val base = System.getProperty("valnodor.api.url")
        // Credentials login: an empty JSON body with HTTP Basic credentials. The token comes back
        // in the response's Authorization header, not in its body, and the !! fails the setup if
        // that header is absent.
        val login = Request.Builder().url(base + "customers/auth?type=credentials").post("{}".toRequestBody(null))
            .header("Authorization", "Basic " + Base64.getEncoder().encodeToString("ana.lopez@example.com:Valnodor#2025".toByteArray()))
        // Signed in on the app already (its DI's session), her token is that one.
        val token = signedIn?.token ?: OkHttpClient().newCall(login.build()).execute().use { it.header("Authorization")!! }
        // Rebuilds each outgoing request with the token in the sfcc_authentication_token header,
        // so no service needs to add it itself.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("sfcc_authentication_token", token).build())
        }.build()
        retrofit = createRetrofitService(base, client)
        // Its error mapping holds the basket repository as the app's DI gives it (a basket the server no
        // longer knows, asked for by a view model still loading when its test ends, drops the cached one).
        val wrapper = RequestWrapper(
            RequestWrapper(4, javax.inject.Provider { basketRepository }, null), SalesforceExceptionsRepository()
        )
        // The Provider inside wrapper reads basketRepository when it is called, not when it is
        // built. That is what lets the wrapper and this gateway exist before that field is
        // assigned further down.
        gateway = ApiGateway(retrofit.create(BasketApi::class.java), wrapper)
        // One LocalDataSource backs both the session and the basket store, so what init writes
        // here is what both of them read.
        val storage = LocalDataSource(app)
        // Only a self-made login writes a session. A passed Authentication relies on the session
        // already on the device. runBlocking waits for the write before the repositories below are
        // built, and customer C0001 matches the id newBasket saves with the basket.
        if (signedIn == null) runBlocking {
            storage.write("key:auth", """{"customerId":"C0001","loggedUser":{"id":"C0001","email":"ana.lopez@example.com","isBeautyClubMember":true},"token":"t","gatewayToken":"g","tokenExpiration":0}""")
        }
        session = AuthRepository(storage)
        store = BasketRepository2(storage)
        // Built through the same factory that tests can call. Each call makes a new repository
        // with its own settings read.
        basketRepository = basketRepository()
        // Given the shared store and basketRepository, so saveAddress and setShippingMethod act on
        // the basket that newBasket made current.
        checkout = CheckoutRepository(
            retrofit.create(CheckoutApi::class.java), PaymentService(retrofit.create(PaymentInstrumentService::class.java), wrapper), wrapper, store, basketRepository
        )
        // Runs last because it needs gateway, store and basketRepository all assigned.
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
        // If the result's data is null or not a BasketResponse, the cast throws, and a null
        // basketId fails the !!; either way setup stops here.
        val created = gateway.createNewBasket().data as BasketResponse
        // One unit of variant P1012-01. The response is not checked, so a failed add only shows
        // when the basket is read later.
        gateway.addProduct(AddProductParams(created.basketId!!, "P1012-01", 1, null))
        // Saving the id with customer C0001 makes this basket the device's current one for every
        // repository that reads store.
        store.saveBasket(BasketInfo(created.basketId!!, "C0001"))
        // Dropping the cached state keeps a previous basket's state from being seen once this
        // basket replaces it.
        basketRepository.basketStateFlow.value = null
    }

    /** The basket with Ana's address and the standard shipping, ready for payment. */
    fun shippedBasket() = runBlocking {
        // Address first, then the shipping method, both on the current basket. Neither result is
        // checked, and the block returns setShippingMethod's result.
        checkout.saveAddress("Casa", true)
        checkout.setShippingMethod("estandar")
    }
}

/** The basket route's view model as the app's DI builds it (ServiceProvider kind 7), over the test's repositories. */
fun basketViewModel(app: Application, retrofit: Retrofit, basketRepository: BasketRepository, session: AuthRepository, store: BasketRepository2): BasketViewModel2 {
    // Built with null providers, unlike the gateway's wrapper in SignedInCheckout, which is given
    // basketRepository.
    val wrapper = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
    // getApps guards the one-time setup, because a second initializeApp for the default app in one
    // process throws.
    if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
        .setApplicationId("1:1:android:1").setProjectId("valnodor-test").setApiKey("test").build())
    val consent = PrivacyConsentRepository(PrivacyConsentLocalDataSource())
    val constructor = ConstructorTracker(consent, app)
    val customers = CustomerHttpDataSource(retrofit.create(CustomerService::class.java), session)
    // The single Braze logger is passed twice to AnalyticsTracker, filling two of its parameters.
    val braze = BrazeEcommerceLogger(app, consent, DisclosureAnswerReader(AccountSettingsStore(app)))
    val tracker = AnalyticsTracker(VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository()), AnalyticsHolder(),
        AnalyticsTracker2(app), constructor, braze, braze, consent, app)
    // The loyalty holder gets its own AuthRepository2 over the plain wrapper, sharing only session
    // with the test's basket repository.
    val loyalty = MembershipStateHolder(customers, MenuLocalDataSource(retrofit.create(LoyaltyMenuApi::class.java)), tracker,
        AuthRepository2(wrapper, session, retrofit.create(AuthApi::class.java), customers, constructor,
            retrofit.create(auth2.AuthApi::class.java), retrofit.create(auth2.CustomerApi::class.java)), session, LoyaltyMembershipRepository(LocalDataSource(app)), constructor)
    val loyaltyChecker = LoyaltyChecker(SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java))), 0)
    // One FreeShippingRepository fills two constructor slots, and basketRepository fills five, so
    // those slots share state.
    val freeShipping = FreeShippingRepository(BasketHttpClient(retrofit.create(BasketApi2::class.java)))
    // Unlike the extensions below, this view model is not registered in a ViewModelStore and no
    // scope of its is collected, so the caller has to end its work.
    return BasketViewModel2(
        basketRepository, freeShipping, basketRepository,
        AddressRepository(AddressDataSource(retrofit.create(CustomerAddressApi::class.java), retrofit.create(PostalCodeApi::class.java),
            retrofit.create(AddressUpdateApi::class.java), wrapper), session),
        freeShipping,
        CheckoutRepository(retrofit.create(CheckoutApi::class.java), PaymentService(retrofit.create(PaymentInstrumentService::class.java), wrapper), wrapper, store),
        loyalty, loyaltyChecker, IsNewLoyaltyEnabledUseCase(loyaltyChecker), PromotionClickRepository(),
        retrofit.create(GiftWrapRepository::class.java), ImpressionTracker(tracker), basketRepository, tracker, session,
        basketRepository, home.wishlistDelegate(retrofit.create(ProductListApi::class.java), session),
    )
}

/**
 * The payment route's view model (the code's app.checkout3.CheckoutViewModel) as the app's DI builds it (ServiceProvider
 * kind 66), over the test's repositories, its basket and options loaded as the screen's start loads them.
 */
/** The app's analytics service as its DI builds it (the ads' beacon, Firebase, AppsFlyer, Constructor.io, Braze). */
fun analyticsTracker(app: Application, beacon: VtexAnalyticsRepository = VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository())): AnalyticsTracker {
    // The same one-time Firebase guard as in basketViewModel, so either function may be called
    // first.
    if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
        .setApplicationId("1:1:android:1").setProjectId("valnodor-test").setApiKey("test").build())
    val consent = PrivacyConsentRepository(PrivacyConsentLocalDataSource())
    val braze = BrazeEcommerceLogger(app, consent, DisclosureAnswerReader(AccountSettingsStore(app)))
    // beacon is a parameter so that paymentViewModel can hand the same VtexAnalyticsRepository to
    // the view model as well.
    return AnalyticsTracker(beacon, AnalyticsHolder(), AnalyticsTracker2(app), ConstructorTracker(consent, app), braze, braze, consent, app)
}

/**
 * The same holder instance goes to the view model and to its PayPalController. Passing one in lets
 * the test read it.
 */
fun SignedInCheckout.paymentViewModel(holder: CheckoutHolder = CheckoutHolder()): PaymentViewModel {
    val wrapper = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
    val constructor = ConstructorTracker(PrivacyConsentRepository(PrivacyConsentLocalDataSource()), app)
    val customers = CustomerHttpDataSource(retrofit.create(CustomerService::class.java), session)
    // Kept in a variable so that one beacon repository is given both to the tracker and directly
    // to the view model.
    val beacon = VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository())
    val tracker = analyticsTracker(app, beacon)
    val loyalty = MembershipStateHolder(customers, MenuLocalDataSource(retrofit.create(LoyaltyMenuApi::class.java)), tracker,
        AuthRepository2(wrapper, session, retrofit.create(AuthApi::class.java), customers, constructor,
            retrofit.create(auth2.AuthApi::class.java), retrofit.create(auth2.CustomerApi::class.java)), session, LoyaltyMembershipRepository(LocalDataSource(app)), constructor)
    val settings = SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java)))
    val loyaltyChecker = LoyaltyChecker(settings, 0)
    // One CheckoutUseCase fills four constructor parameters, and checkout and basketRepository
    // fill two each, so the view model's parts share one basket.
    val useCase = CheckoutUseCase(basketRepository, checkout)
    return PaymentViewModel(
        useCase, CreditCardRepository(retrofit.create(payment2.PaymentInstrumentApi::class.java), session, wrapper),
        useCase, checkout, checkout, basketRepository, PromotionClickRepository(), useCase, basketRepository, tracker, beacon,
        loyaltyChecker, IsNewLoyaltyEnabledUseCase(loyaltyChecker), loyalty, holder, PayPalController(holder),
        settings, useCase, session,
    ).also { viewModel ->
        scopes += listOf(loyalty.scope, tracker.scope)
        // Registers the view model, already built, in viewModels so close clears it. The factory
        // ignores modelClass and returns that instance, hence the unchecked cast. The key adds the
        // store's size, e.g. "payment0" then "payment1", so a second payment view model is stored
        // rather than replaced by the first.
        androidx.lifecycle.ViewModelProvider(viewModels, object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>) = viewModel as T
        })["payment" + viewModels.keys().size, PaymentViewModel::class.java]
        // Loaded only after registration. The one-step, shipping and checkout factories do not
        // call load.
        viewModel.load()
    }
}

/** The one-step checkout's payment view model (app.basket2.CheckoutViewModel) as the app's DI builds it (ServiceProvider kind 93). */
fun SignedInCheckout.oneStepPaymentViewModel(holder: CheckoutHolder = CheckoutHolder()): OneStepPaymentViewModel {
    // No loyalty holder here, so only the tracker's scope is collected for close.
    val wrapper = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
    val tracker = analyticsTracker(app)
    return OneStepPaymentViewModel(
        CheckoutUseCase(basketRepository, checkout), CreditCardRepository(retrofit.create(payment2.PaymentInstrumentApi::class.java), session, wrapper),
        checkout, checkout, basketRepository, PromotionClickRepository(), tracker, holder,
    ).also { viewModel ->
        scopes += tracker.scope
        // Registered like paymentViewModel, keyed "oneStepPayment" plus the store size. The size
        // counts view models of every kind, so after one payment view model the key is
        // "oneStepPayment1".
        androidx.lifecycle.ViewModelProvider(viewModels, object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>) = viewModel as T
        })["oneStepPayment" + viewModels.keys().size, OneStepPaymentViewModel::class.java]
    }
}

/**
 * The shipping route's view model (the code's app.basket2.ShippingViewModel) as the app's DI builds it (ServiceProvider
 * kind 91), over the test's repositories.
 */
fun SignedInCheckout.shippingViewModel(addresses: AddressRepository): ShippingViewModel {
    // A new settings repository for this view model, shared by its loyalty checker and both
    // feature-flag use cases.
    val settings = SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java)))
    val wrapper = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
    // Built only for UpdateUserUseCase; its account data source goes through the plain wrapper.
    val accounts = AccountRepository(
        AccountHttpDataSource(retrofit.create(AccountCustomerApi::class.java), wrapper, null),
        CustomerHttpDataSource(retrofit.create(CustomerService::class.java), session), session,
    )
    // A fresh tracker for each view model, whose scope is added to scopes below.
    val tracker = analyticsTracker(app)
    return ShippingViewModel(
        basketRepository, addresses, checkout, billing.CardRangeUtils(), AddressConflictCheck(addresses),
        DelegatingAdapter(checkout), usecase.ResolveSelectedShippingMethodUseCase(), LoyaltyChecker(settings, 0),
        usecase.FeatureFlagUseCase(settings, appsettings.FeatureFlag2.UNKNOWN),
        usecase.FeatureFlagUseCase(settings, appsettings.FeatureFlag2.WHATSAPP_SUBSCRIPTION),
        usecases.UpdateUserUseCase(accounts), session, PhoneFormatter(app), tracker, PromotionClickRepository(),
    ).also { viewModel ->
        // Its loads stop with the test (close), not in the next one's basket.
        scopes += tracker.scope
        // Keyed "shipping" plus the current store size, as in paymentViewModel.
        androidx.lifecycle.ViewModelProvider(viewModels, object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>) = viewModel as T
        })["shipping" + viewModels.keys().size, ShippingViewModel::class.java]
    }
}

/** The shipping step's view model (the code's checkout.CheckoutViewModel) as the app's DI builds it (ServiceProvider kind 92). */
fun SignedInCheckout.checkoutViewModel(addresses: AddressRepository): CheckoutViewModel {
    val settings = SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java)))
    val wrapper = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
    val accounts = AccountRepository(
        AccountHttpDataSource(retrofit.create(AccountCustomerApi::class.java), wrapper, null),
        CustomerHttpDataSource(retrofit.create(CustomerService::class.java), session), session,
    )
    val tracker = analyticsTracker(app)
    // This checker is shared with IsNewLoyaltyEnabledUseCase, while a second LoyaltyChecker over
    // the same settings fills a later parameter.
    val loyaltyChecker = LoyaltyChecker(settings, 0)
    return CheckoutViewModel(
        addresses, checkout, loyaltyChecker, IsNewLoyaltyEnabledUseCase(loyaltyChecker), PromotionClickRepository(),
        DelegatingAdapter(checkout), AddressConflictCheck(addresses),
        usecase.FeatureFlagUseCase(settings, appsettings.FeatureFlag2.WHATSAPP_SUBSCRIPTION), tracker,
        usecases.UpdateUserUseCase(accounts), session, PhoneFormatter(app), LoyaltyChecker(settings, 0), basketRepository,
    ).also { viewModel ->
        scopes += tracker.scope
        // Keyed "checkout" plus the current store size, so repeated calls in one test keep each
        // instance.
        androidx.lifecycle.ViewModelProvider(viewModels, object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>) = viewModel as T
        })["checkout" + viewModels.keys().size, CheckoutViewModel::class.java]
    }
}
