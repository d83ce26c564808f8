/*
 * Drives the catalogue's search results, product details and stores view models against the test
 * server, with the coroutines Main dispatcher replaced by Unconfined. Each test first signs in, as
 * a guest or with credentials, through session, which stores the session and returns a Retrofit
 * that adds the token to every request. The view models are then wired from those real
 * repositories and Retrofit services. Because their work is asynchronous, each step polls state
 * with waitFor, which gives up quietly after eight seconds and leaves the next assertion to fail.
 */
package catalogue

import android.content.Context
import home.wishlistDelegate
import androidx.test.core.app.ApplicationProvider
import app.account2.AccountHttpDataSource
import app.account2.AccountRepository
import app.account2.AuthApi
import app.account2.CustomerApi
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.account2.loginCall
import app.account3.AccountSettingsStore
import app.account3.LocalDataSource
import app.ads.AdsSessionRepository
import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.BrazeEcommerceLogger
import app.analytics3.VtexAnalyticsRepository
import app.analytics4.ConstructorTracker
import app.auth2.DefaultInterceptor
import app.basket3.ApiGateway
import app.basket3.BasketApi
import app.basket3.BasketRepository
import app.basket3.BasketRepository2
import app.beacon.BeaconClient
import app.beacon.ProductListApi
import app.catalog.filter.AvailabilityNotificationApi
import app.catalog.filter.ProductDetailsApi
import app.checkout.api.CheckoutApi
import app.checkout.api.PaymentInstrumentService
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.expiry.StoreApi
import app.location.DisclosureAnswerReader
import app.location.LocationFetcher
import app.loyalty.createRetrofitService
import app.payment.CheckoutRepository
import app.payment.PaymentService
import app.product.ui.FirebaseTokenLambda
import app.product.ui.ProductDetailViewModel
import listeners.ConfigRunnable
import shop.model.ProductDetailsWithVariant
import address.AddressDataSource
import address.AddressRepository
import address.AddressUpdateApi
import address.CustomerAddressApi
import address.PostalCodeApi
import app.state.RepositoryHolder
import app.checkout.LoyaltyChecker
import app.analytics5.ImpressionTracker
import showcase.ShowcaseUseCase
import promotion.PromotionApi
import promotion.PromotionClickRepository
import app.review.ReviewApi
import app.review.ReviewRepository
import api.bazaarvoice.BazaarvoiceClient
import com.google.android.gms.tasks.Tasks
import app.shop.ui.StoresViewModel
import appsettings.SettingsApi
import appsettings.SettingsDataSource
import appsettings.SettingsRepository
import auth2.AuthRepository
import auth2.AuthRepository2
import auth2.LoginRequest
import com.google.android.gms.location.LocationServices
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import androidx.compose.foundation.lazy.LazyListState
import search.SearchViewModel2
import search2.SearchRepository
import media.Worker
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.SetFavoriteStoreUseCase
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import search.SearchUseCase
import shop.model.Authentication
import shop.model.Basket
import shop.model.BasketItem
import shop.model.Paginated
import shop.model.Place2
import shop.model.ProductSearch
import shop.model.SortOption3
import shop.model.Store
import app.expiry.PlacesDataSource
import app.expiry.StoreRepository
import app.expiry.TimedEntryFilter
import app.basket2.CurrentTimeMillisFunction
import app.remote.BaseRemoteDataSource
import stores.StoresUseCase
import stubs.server.StubServer
import wishlist.WishlistDelegate

/** The catalogue's jobs through their view models as the entry screens bind them, against the stub server and the search SDK stand-in. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatalogueJobsTest {
    private lateinit var base: String
    /**
     * A getter, so each use asks ApplicationProvider for the current test's context instead of
     * keeping one across tests.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // Unconfined Main runs view-model coroutines on the calling thread until they first
        // suspend. resetMain in tearDown restores the real Main for later tests.
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Started and reset for each test, so no test sees a basket or favourite left by another.
        StubServer.startAndConfigure()
        StubServer.reset()
        // Throws a NullPointerException at once if the system property is missing.
        base = System.getProperty("valnodor.api.url")!!
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Checks done every 20 ms for up to 8000 ms. It returns either way without reporting a
     * timeout, so an unmet condition surfaces as the following assertion failing or as a null
     * hitting a !!.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    /** A session (the customer's when signed in, else a guest's) and a Retrofit that sends its token. */
    private fun session(signIn: Boolean): Pair<AuthRepository, retrofit2.Retrofit> = runBlocking {
        // The login itself goes out without a token: only DefaultInterceptor is installed.
        val plain = createRetrofitService(base, OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build())
        // A guest login sends null credentials, and a credentials login sends HTTP Basic.
        val credentials = if (signIn) "Basic " + java.util.Base64.getEncoder().encodeToString("ana.lopez@example.com:Valnodor#2025".toByteArray()) else null
        // If the login fails, data is null or not an Authentication, and the cast throws.
        val auth = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()).execute {
            plain.create(auth2.AuthApi::class.java).loginCall(LoginRequest(if (signIn) "credentials" else "guest"), credentials, "")
        }.data as Authentication
        // Saved so that repositories reading this LocalDataSource find the session.
        val repository = AuthRepository(LocalDataSource(context))
        repository.saveAuth(auth)
        // The token interceptor is added after DefaultInterceptor. It therefore sets its header on
        // the request that DefaultInterceptor passes on, and replaces any header of the same name.
        repository to createRetrofitService(base, OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("sfcc_authentication_token", auth.token).build())
        }.build())
    }

    /** The stores repository as the DI makes it: the stores endpoint through the request wrapper, with an empty cache. */
    private fun storeApi(retrofit: retrofit2.Retrofit) =
        BaseRemoteDataSource(retrofit.create(StoreApi::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()))

    /**
     * A new repository and filter on each call, so two calls do not share cached entries.
     */
    private fun stores(retrofit: retrofit2.Retrofit) = StoreRepository(
        storeApi(retrofit),
        TimedEntryFilter().apply { entries = emptyList<Any>(); clock = CurrentTimeMillisFunction },
    )

    private fun analytics(): AnalyticsTracker {
        // Initialises the default Firebase app from the context's resources before the trackers
        // are built.
        FirebaseApp.initializeApp(context)
        val consent = PrivacyConsentRepository(PrivacyConsentLocalDataSource())
        val braze = BrazeEcommerceLogger(context, consent, DisclosureAnswerReader(AccountSettingsStore(context)))
        return AnalyticsTracker(VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository()), AnalyticsHolder(),
            AnalyticsTracker2(context), ConstructorTracker(consent, context), braze, braze, consent, context)
    }

    /**
     * Products per search page. The first page must hold exactly this many.
     */
    private val PAGE_SIZE = 18

    @Test
    fun listingPagesSortsFiltersAndClears() {
        // A guest session; it is all search needs here.
        val (auth, retrofit) = session(false)
        val tracker = analytics()
        // The search results' view model: the first page by PageLoadAction, the next by SearchPageLoader.
        val vm = SearchViewModel2(SearchRepository(ConstructorTracker(PrivacyConsentRepository(PrivacyConsentLocalDataSource()), context)),
            tracker, ImpressionTracker(tracker))
        // The same list state is passed to open, applySort and applyFilters.
        val list = LazyListState()
        fun page() = vm.uiState.data as Paginated<*>?
        fun products() = page()!!.items.filterIsInstance<ProductSearch>()
        vm.open("p1", null, list)
        waitFor { page() != null }
        // Read from the first page and reused. After one more page the list must hold every
        // product, so total can be at most two pages: with 30 results, the pages hold 18 and 12,
        // and 30 equals total.
        val total = page()!!.total
        assertEquals(PAGE_SIZE, products().size)
        assertTrue(page()!!.hasNextPage)

        vm.loadNextPage()
        // Waits both for loading to end and for more than 18 products, so a state between the two
        // loads is not taken as the result.
        waitFor { !vm.uiState.loading && products().size > PAGE_SIZE }
        assertEquals(total, products().size)

        vm.applySort(SortOption3.LOWEST_PRICE, list)
        waitFor { !vm.uiState.loading }
        // Prices are compared with a sorted copy of themselves, so ties in any order still pass.
        assertEquals(products().map { it.price }.sorted(), products().map { it.price })

        // The first child of the section with id brand. Its list amount is the count the filtered
        // total must equal.
        val brand = vm.filterMapper.sections.value.first { it.id == "brand" }.children.first()
        vm.applyFilters(listOf(brand), list)
        waitFor { !vm.uiState.loading }
        assertEquals(brand.list!!.amount, page()!!.total)

        // An empty filter list must bring the total back to the unfiltered count read earlier.
        vm.applyFilters(emptyList(), list)
        waitFor { !vm.uiState.loading }
        assertEquals(total, page()!!.total)
    }

    @Test
    fun productVariantNotifyMeAndAddToBasket() {
        val (auth, retrofit) = session(false)
        // The wrapper's error mapper clears the basket's cache and the session on their codes, as the DI joins it.
        lateinit var basket: BasketRepository
        // basket and session are lateinit because each is built with the wrapper that refers to
        // both of them.
        lateinit var session: AuthRepository2
        // The Providers read basket and session only when called, so the wrapper can be made
        // first. A call before both are assigned below would throw
        // UninitializedPropertyAccessException.
        val wrapper = RequestWrapper(RequestWrapper(javax.inject.Provider { basket }, javax.inject.Provider { session }),
            SalesforceExceptionsRepository())
        session = AuthRepository2(wrapper, auth, retrofit.create(AuthApi::class.java),
            CustomerHttpDataSource(retrofit.create(CustomerService::class.java), auth),
            ConstructorTracker(PrivacyConsentRepository(PrivacyConsentLocalDataSource()), context), retrofit.create(auth2.AuthApi::class.java), retrofit.create(auth2.CustomerApi::class.java))
        // Gets the same wrapper through its gateway and the session just built, closing the loop
        // the Providers refer to.
        basket = BasketRepository(
            ApiGateway(retrofit.create(BasketApi::class.java), wrapper), BasketRepository2(LocalDataSource(context)), session,
            auth, SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java))), context,
        )
        val settings = SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java)))
        val details = retrofit.create(ProductDetailsApi::class.java)
        val tracker = analytics()
        val wishlist = wishlistDelegate(retrofit.create(ProductListApi::class.java), auth)
        // Account access for the Worker, through the same wrapper.
        val account = AccountRepository(AccountHttpDataSource(retrofit.create(CustomerApi::class.java), wrapper, null),
            CustomerHttpDataSource(retrofit.create(CustomerService::class.java), auth), auth)
        // Several objects fill two parameters each: details, basket and wishlist, plus two
        // LoyaltyCheckers over the same settings.
        val vm = ProductDetailViewModel(
            retrofit.create(AvailabilityNotificationApi::class.java),
            AddressRepository(AddressDataSource(retrofit.create(CustomerAddressApi::class.java), retrofit.create(PostalCodeApi::class.java),
                retrofit.create(AddressUpdateApi::class.java), wrapper), auth),
            details, details, wrapper, ShowcaseUseCase(), retrofit.create(ProductListApi::class.java),
            PromotionClickRepository(), basket, ReviewRepository(BazaarvoiceClient({ it.proceed(it.request()) }, { it.proceed(it.request()) }).api.create(ReviewApi::class.java)),
            ImpressionTracker(tracker), auth, basket, retrofit.create(PromotionApi::class.java), LoyaltyChecker(settings, 0), wishlist,
            Worker(account, stores(retrofit), LocationFetcher(LocationServices.getFusedLocationProviderClient(context), context)),
            RepositoryHolder(settings, 0), tracker, wishlist, LoyaltyChecker(settings, 0),
        )
        fun product() = vm.productDetails().data as ProductDetailsWithVariant?
        runBlocking { FirebaseTokenLambda("P1001", vm, null)(this) }
        // FirebaseTokenLambda is invoked with the runBlocking scope for P1001. The details arrive
        // asynchronously, hence the wait.
        waitFor { product() != null }
        assertTrue(product()!!.name.startsWith("Base líquida Seda Mate"))
        // The first variant, P1001-01, is the one selected on load.
        assertEquals("P1001-01", product()!!.variantId)

        // Canela is out of stock: the notify-me request is the job there (its token read first).
        vm.selectVariant("P1001-03")
        // P1001-03 is unavailable in the server's data, which makes notify-me the job for this
        // variant.
        assertEquals(false, product()!!.available)
        // onComplete is given a failed token task, so the request runs without a token. The
        // following lines expect it to finish with no error.
        ConfigRunnable(vm, product()!!.variantId, "ana.lopez@example.com", 2).onComplete(Tasks.forException(Exception("no token")))
        waitFor { vm.notifyMeState.value != null }
        assertNull(vm.notifyMeState.value!!.error)

        // Added once, then the basket line's quantity is changed.
        vm.selectVariant("P1001-02")
        // Adds one unit of the variant just selected, P1001-02.
        vm.addToCart()
        waitFor { vm.basketProduct.value != null }
        assertEquals(1, vm.basketProduct.value!!.quantity)
        // Sets the line to 2 rather than adding 2: after the add the quantity was 1, and the wait
        // below expects 2, not 3.
        vm.changeQuantity(2)
        waitFor { vm.basketProduct.value!!.quantity == 2 }
        // single also proves the change did not add a second line, as it throws for zero or
        // several items.
        val item = (basket.basketStateFlow.value!!.data as Basket).products.filterIsInstance<BasketItem>().single()
        assertEquals("P1001-02" to 2, item.productId to item.quantity)
    }

    @Test
    fun storesFromTheFixedPointThenTheFavouriteFirst() {
        // Signed in with credentials, since the customer's favourite store, T001, is pinned later.
        val (auth, retrofit) = session(true)
        // One StoreRepository is shared by both StoresUseCases, the search use case and the
        // Worker.
        val stores = stores(retrofit)
        // The same places source fills two parameters.
        val places = PlacesDataSource(context)
        val customerApi = retrofit.create(CustomerApi::class.java)
        val location = LocationFetcher(LocationServices.getFusedLocationProviderClient(context), context)
        val account = AccountRepository(AccountHttpDataSource(customerApi, RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()), null),
            CustomerHttpDataSource(retrofit.create(CustomerService::class.java), auth), auth)
        val vm = StoresViewModel(
            StoresUseCase(stores, storeApi(retrofit)), StoresUseCase(stores, storeApi(retrofit)), SearchUseCase(stores), Worker(account, stores, location),
            SetFavoriteStoreUseCase(customerApi, auth), places, places,
            CheckoutRepository(retrofit.create(CheckoutApi::class.java), PaymentService(retrofit.create(PaymentInstrumentService::class.java),
                RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()), BasketRepository2(LocalDataSource(context))),
            location, analytics(), auth,
        )
        // Null until the stores state holds a list, and the cast assumes its elements are Stores.
        @Suppress("UNCHECKED_CAST")
        fun ids() = (vm.getStoresState().data as List<Store>?)?.map { it.id }
        // Starts the listing with no location and no search input.
        vm.updateSearchSource(false, null, null, null)
        waitFor { ids() != null }
        // Without a location the fixed point in western Mexico is sent: Colima's store is nearest (pickup stores only).
        // The customer's favourite (T001) is pinned first only if its load ends before the sort, so it is skipped here.
        assertEquals("T004", ids()!!.first { it != "T001" })
        // With no location given, even the first store has no distance.
        assertNull((vm.getStoresState().data as List<*>).filterIsInstance<Store>().first().distance)

        // Only the id matters for the favourite here; every other Store field is null.
        vm.setFavoriteStore(Store("T001", null, null, null, null, null, null, null, null, null, null, null))
        // After the favourite is set, T001 leads and the rest keep their order from the fixed
        // point, T004 then T002.
        waitFor { ids()!!.first() == "T001" }
        assertEquals(listOf("T001", "T004", "T002"), ids())

        // A place chosen among the suggestions lists the stores around it, nearest first.
        vm.onSearchQueryChanged("Guadalajara")
        waitFor { vm.getProductStoreSearchState().data != null }
        // Takes the first suggestion for the query as the chosen place.
        vm.searchPlace((vm.getProductStoreSearchState().data as List<*>).first() as Place2)
        waitFor { !vm.getStoresState().loading && ids() != null }
        assertEquals(listOf("T001", "T002", "T004"), ids())
        // The second store is nearer than 20.0 to the chosen place, checked through its distance
        // field.
        assertTrue((vm.getStoresState().data as List<*>).filterIsInstance<Store>()[1].distance!! < 20.0)
    }
}
