/*
 * Builds HomeViewModel by hand against a stub HTTP server, wiring each repository and tracker as
 * the app's DI would, and tests it both directly and through composables set with the compose
 * rule. The viewModel helper creates Retrofit clients for the URL in the valnodor.api.url
 * property. It can optionally log in first and add the session's tokens as headers. It also sets
 * up a request wrapper that reaches the basket and auth repositories through providers. Tests then
 * poll awaitMain until the model's flows carry data, and assert on state, navigation, redirects,
 * beacon events and consent counters.
 */
package home

import address.AddressDataSource
import address.AddressRepository
import address.AddressUpdateApi
import address.CustomerAddressApi
import address.PostalCodeApi
import ads.AdBanner
import app.account2.AuthApi
import app.account2.CustomerHttpDataSource
import app.account2.CustomerService
import app.account3.AccountSettingsStore
import app.account3.LocalDataSource
import app.membership.LoyaltyMembershipRepository
import app.membership.LoyaltyMenuApi
import app.membership.MembershipStateHolder
import menu.MenuLocalDataSource
import androidx.compose.ui.test.onNodeWithContentDescription
import app.ads.AdsService
import app.ads.AdsSessionRepository
import app.ads.GetAdsSlotUseCase
import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.BrazeEcommerceLogger
import app.analytics3.VtexAnalyticsRepository
import app.analytics4.ConstructorTracker
import app.analytics5.ImpressionTracker
import app.auth2.DefaultInterceptor
import app.basket3.ApiGateway
import app.basket3.BasketApi
import app.basket3.BasketRepository
import app.basket3.BasketRepository2
import app.beacon.BeaconClient
import app.beacon.ProductListApi
import app.checkout.LoyaltyChecker
import app.consent.ConsentHolder
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.brands.ActionHandler
import app.brands.BrandRepository
import app.brands.BrandService
import search2.SearchRepository
import shop.model.Brand
import com.zentatix.lib.consent.TCConsent
import app.deeplinks.DeeplinkApi
import app.deeplinks.DeeplinkRepository
import app.home.HomeRepository
import app.home.HomeScreen
import app.home.HomeViewModel
import app.navigation4.Screen
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.onFirst
import app.home.HomeContent
import app.analytics2.SelectContentEventParams
import app.analytics2.AnalyticsEvent
import shop.model.YouTubeSlot
import app.home.ComponentItemContent
import auth2.LoginRequest
import app.account2.loginCall
import kotlinx.coroutines.runBlocking
import shop.model.Authentication
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollToNode
import shop.model.Showcase
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import org.junit.Rule
import app.location.DisclosureAnswerReader
import app.loyalty.createRetrofitService
import app.response.HomeService
import appsettings.SettingsApi
import appsettings.SettingsDataSource
import appsettings.SettingsRepository
import auth2.AuthRepository
import auth2.AuthRepository2
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import promotion.PromotionClickRepository
import retrofit2.Retrofit
import shop.model.AdsShowcasesSlot
import shop.model.BannersSlot
import shop.model.HomeStructure
import shop.model.NavigationTarget
import shop.model.Redirect2
import shop.model.RedirectParams
import showcase.ShowcaseRepository
import app.result.TaggedDelegate
import app.showcase.ServiceHolder
import stubs.server.StubServer
import wishlist.WishlistDelegate

/** The home screen's view model as the app builds it: the home structure, its slots and the ads slot from the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeScreenTest {
    /**
     * Lower order is the outer rule, so ComposeHost is applied before the compose rule starts and
     * is torn down after it.
     */
    @get:Rule(order = 0)
    val host = app.ui.kit.ComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Both are assigned only inside viewModel(). Reading either before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tracker: AnalyticsTracker
    /**
     * After a log-in, viewModel() replaces this with an authenticated client, so every service
     * created after that step sends the session's headers.
     */
    private lateinit var retrofit: Retrofit

    companion object {
        /**
         * As a JvmStatic companion function, this runs once before any test of the class, so all
         * tests share one stub server.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.startAndConfigure()
        }
    }

    private fun viewModel(signedIn: Boolean = false): HomeViewModel {
        val app = RuntimeEnvironment.getApplication()
        // Firebase refuses a second default app, so it is initialised only when none is registered
        // in this process.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        }
        // The !! turns a missing property into an immediate NullPointerException instead of a
        // client with no host.
        retrofit = createRetrofitService(System.getProperty("valnodor.api.url")!!,
            OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build())
        val storage = LocalDataSource(app)
        val session = AuthRepository(storage)
        // A signed-in customer's token goes with the wishlist's requests, as the app's authenticated client sends it.
        val login = if (!signedIn) null else runBlocking {
            // HTTP Basic form: the user and password are joined by a colon and Base64-encoded
            // after "Basic ".
            val basic = "Basic " + java.util.Base64.getEncoder().encodeToString("ana.lopez@example.com:Valnodor#2025".toByteArray())
            (RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository()).execute { retrofit.create(auth2.AuthApi::class.java).loginCall(LoginRequest("credentials"), basic, "") }
                .data as Authentication).also { session.saveAuth(it) }
        }
        // A signed-in customer's calls carry the session's tokens, as the app's authenticated client sends them.
        login?.let { auth -> retrofit = createRetrofitService(System.getProperty("valnodor.api.url")!!, OkHttpClient.Builder()
            .addInterceptor(DefaultInterceptor())
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("sfcc_authentication_token", auth.token)
                .header("gateway_authentication_token", auth.gatewayToken).build()) }
            .build()) }
        // This client adds only the sfcc token, and only when signed in. A guest's product-list
        // requests carry no token header from it, and the gateway token is never added here.
        val productLists = createRetrofitService(System.getProperty("valnodor.api.url")!!, OkHttpClient.Builder()
            .addInterceptor(DefaultInterceptor())
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder()
                .apply { login?.let { header("sfcc_authentication_token", it.token) } }.build()) }
            .build()).create(ProductListApi::class.java)
        // The wrapper's error mapper clears the basket's cache and the session on their codes, as the DI joins it.
        lateinit var auth: AuthRepository2
        // The wrapper is built before auth and basket yet needs them, so both are lateinit locals.
        // The Providers read them only when the wrapper calls get(). A call before both
        // assignments below would throw.
        lateinit var basket: BasketRepository
        val wrapper = RequestWrapper(RequestWrapper(javax.inject.Provider { basket }, javax.inject.Provider { auth }),
            SalesforceExceptionsRepository())
        val consent = PrivacyConsentRepository(PrivacyConsentLocalDataSource())
        val constructor = ConstructorTracker(consent, app)
        // Assigning auth here completes the cycle that the wrapper's provider refers to.
        auth = AuthRepository2(wrapper, session, retrofit.create(AuthApi::class.java),
            CustomerHttpDataSource(retrofit.create(CustomerService::class.java), session), constructor, retrofit.create(auth2.AuthApi::class.java), retrofit.create(auth2.CustomerApi::class.java))
        val settings = SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java)))
        basket = BasketRepository(ApiGateway(retrofit.create(BasketApi::class.java), wrapper),
            BasketRepository2(storage), auth, session, settings, app)
        val address = AddressRepository(AddressDataSource(retrofit.create(CustomerAddressApi::class.java),
            retrofit.create(PostalCodeApi::class.java), retrofit.create(AddressUpdateApi::class.java), wrapper), session)
        val braze = BrazeEcommerceLogger(app, consent, DisclosureAnswerReader(AccountSettingsStore(app)))
        val appsFlyer = AnalyticsTracker2(app)
        // braze fills two of the tracker's parameters, so both use one logger instance.
        tracker = AnalyticsTracker(VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository()), AnalyticsHolder(),
            appsFlyer, constructor, braze, braze, consent, app)
        // This is a separate data source from the one built inside auth, used only by the
        // membership holder.
        val customers = CustomerHttpDataSource(retrofit.create(CustomerService::class.java), session)
        val loyalty = MembershipStateHolder(customers, MenuLocalDataSource(retrofit.create(LoyaltyMenuApi::class.java)), tracker,
            auth, session, LoyaltyMembershipRepository(storage), constructor)
        // Arguments follow HomeViewModel's constructor order. The two ImpressionTracker objects
        // wrap the same tracker but are distinct instances.
        return HomeViewModel(
            HomeRepository(retrofit.create(HomeService::class.java)), basket, address, TaggedDelegate(ShowcaseRepository(ServiceHolder(constructor))),
            GetAdsSlotUseCase(retrofit.create(AdsService::class.java), AdsSessionRepository()),
            BrandRepository(ActionHandler(retrofit.create(BrandService::class.java), wrapper), SearchRepository(constructor), settings),
            auth, session, loyalty,
            LoyaltyChecker(settings, 0), PromotionClickRepository(), ImpressionTracker(tracker), ImpressionTracker(tracker),
            ConsentHolder(), consent, appsFlyer, tracker, DeeplinkRepository(retrofit.create(DeeplinkApi::class.java)),
            wishlistDelegate(productLists, session),
        )
    }

    /**
     * Idles the main looper before each check so posted work runs first. It sleeps 20 ms after
     * each miss. At 3000 tries that is about 60,000 ms of sleep plus looper work, after which it
     * throws.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(3000) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    // Job: the home screen's view model loads the home structure, its ads slot and (for its brands slot) the
    // brands; a banner keeps its redirect.
    @Test
    fun homeLoadsItsSlotsAndTheAdsSlot() {
        val viewModel = viewModel()
        // The null-safe comparison treats a missing ads entry as not loaded, since null == false
        // is false. Both ads and brands must finish, because they load separately.
        awaitMain { viewModel.adsShowcaseStates["home-ads"]?.loading == false && viewModel.brandsState.value.data != null }
        assertTrue((viewModel.brandsState.value.data as List<*>).filterIsInstance<Brand>().any { it.name == "Lunaria" })
        val home = viewModel.getHomeState().data as HomeStructure
        assertFalse(viewModel.getHomeState().loading)
        // single() fails the test if the structure holds no ads slot or more than one.
        val ads = home.slots.filterIsInstance<AdsShowcasesSlot>().single()
        // Ads states are keyed by each slot's adsId, so the id read from the structure must name a
        // loaded entry; otherwise !! fails.
        assertNotNull(viewModel.adsShowcaseStates[ads.adsId]!!.data)
        val banner = home.slots.filterIsInstance<BannersSlot>().first().banners[0]
        assertEquals(NavigationTarget.LANDING_PAGE, banner.redirect!!.type)
        assertEquals("temporada", banner.redirect!!.params.landingPageId)
    }

    // Job: ads on the home: a sponsored product's tap sends its click to the ads beacon, then opens the product in
    // the home tab.
    @Test
    fun aSponsoredProductTapReachesTheBeaconAndOpensTheProduct() {
        // Resets the stub server that every test of this class shares.
        StubServer.reset()
        val home = viewModel()
        var openedProduct: String? = null
        // The product destination only records its productId argument. The test can therefore see
        // where the tap navigated without composing a product screen.
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = Screen.Home.route) {
                composable(Screen.Home.route) { HomeScreen(nav, home) }
                composable(Screen.HomeProduct.route, listOf(navArgument("productId") { type = NavType.StringType })) {
                    openedProduct = it.arguments?.getString("productId")
                }
            }
        }
        // waitForIdle inside each poll lets composition catch up with what the looper ran.
        awaitMain { compose.waitForIdle(); home.adsShowcaseStates["home-ads"]?.data != null }
        val ad = (home.adsShowcaseStates["home-ads"]!!.data as List<*>).filterIsInstance<Showcase>().single().products.first()
        // For an ad id X, the matcher finds the image inside the node tagged product_X.
        val card = hasTestTag("product_card_image") and hasAnyAncestor(hasTestTag("product_${ad.id}"))
        // The sponsored section is scrolled into view by its heading before its card is clicked.
        compose.onNodeWithTag("home_screen").performScrollToNode(hasText("Patrocinados"))
        // The card's image has no size here (nothing loads it), so its click is its semantics action.
        compose.onAllNodes(card).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // The ad's impressions may reach the beacon after its click: the click is among the events.
        awaitMain { compose.waitForIdle(); openedProduct != null && StubServer.beaconEvents().any { it["path"] == "click" } }
        // The id from the navigation argument must equal the ad product's id.
        assertEquals(ad.id, openedProduct)
    }

    // Job: a slot's tap redirects, through the home's sections: a category of the categories' pager and a quick link
    // hand their redirect over.
    @Test
    fun aCategoryAndAQuickLinkOpenTheirRedirects() {
        val home = viewModel()
        val opened = mutableListOf<Redirect2>()
        // No navigation here: each redirect is appended so the test can compare the exact
        // sequence.
        compose.setContent { HomeContent(home, onRedirect = { opened += it }) }
        awaitMain { compose.waitForIdle(); home.getHomeState().data != null }
        // Each label is scrolled into view before its click, since the home list does not show it
        // at first.
        compose.onNodeWithTag("home_screen").performScrollToNode(hasText("Rostro"))
        compose.onNodeWithText("Rostro").performClick()
        compose.onNodeWithTag("home_screen").performScrollToNode(hasText("Maquillaje"))
        compose.onNodeWithText("Maquillaje").performClick()
        // Exactly two redirects in tap order. A duplicated or missed callback changes the list.
        assertEquals(listOf(
            Redirect2(NavigationTarget.PRODUCT_SEARCH, RedirectParams(categoryId = "rostro")),
            Redirect2(NavigationTarget.PRODUCT_SEARCH, RedirectParams(categoryId = "maquillaje")),
        ), opened)
    }

    // Job: pull to refresh: however often the home reloads, it adds no collector of the session's changes.
    @Test
    fun refreshingTheHomeAddsNoSessionCollector() {
        val home = viewModel()
        val session = home.authenticationLocalDataSource.authStateFlow
        awaitMain { home.brandsState.value.data != null }
        // The baseline is taken after the first load, so collectors that load starts are already
        // counted.
        val collectors = session.subscriptionCount.value
        // refresh suspends, so each call runs to completion in runBlocking. If each refresh left a
        // new collector, the count would rise by two.
        repeat(2) { runBlocking { home.refresh() } }
        // Idling lets any collector launched during refresh subscribe before the count is read
        // again.
        ShadowLooper.idleMainLooper()
        assertEquals(collectors, session.subscriptionCount.value)
    }

    // Job: the consent prompt's buttons: its showing and the answer go to the consent SDK and the prompt closes.
    @Test
    fun theConsentPromptsAcceptGoesToTheConsentSdk() {
        val home = viewModel()
        // Set before composition, the prompt shows on the first frame.
        home.showPrivacyPrompt.value = true
        // The SDK is reached through getInstance, so its counter is read as a baseline and the
        // assertion counts only this showing.
        val seen = TCConsent.getInstance().bannerViews
        compose.setContent { HomeContent(home, onRedirect = {}) }
        compose.waitForIdle()
        assertEquals(seen + 1, TCConsent.getInstance().bannerViews)
        compose.onNodeWithText("Aceptar todo").performClick()
        compose.waitForIdle()
        assertEquals(true, TCConsent.getInstance().allAccepted)
        // After the answer the prompt's button must be gone, meaning the prompt closed.
        compose.onNodeWithText("Aceptar todo").assertDoesNotExist()
    }

    // Job: the home's loyalty step: a signed-in member's level and her spend against the next level's goal show
    // under the buttons.
    @Test
    fun aSignedInMembersLoyaltyLevelShows() {
        StubServer.reset()
        val home = viewModel(signedIn = true)
        compose.setContent { HomeContent(home, onRedirect = {}) }
        // homeContent's value is cast to UiState; the screen counts as ready once its data is
        // non-null.
        awaitMain { compose.waitForIdle(); (home.homeContent.value as app.scroll.UiState).data != null }
        // The level is matched by content description, and the two amounts as formatted text.
        compose.onNodeWithContentDescription("VIB").assertExists()
        compose.onNodeWithText("$6,400").assertExists()
        compose.onNodeWithText("$15,000").assertExists()
    }

    // Job: wishlist toggles from the home's cards: a signed-in customer adds a showcase product, then removes it.
    @Test
    fun aCardsWishlistToggleAddsThenRemovesTheProduct() {
        StubServer.reset()
        val home = viewModel(signedIn = true)
        compose.setContent { HomeContent(home, onRedirect = {}) }
        // best-sellers is the showcase id the home structure gives its showcases slot, as
        // HomeStructureTest checks.
        awaitMain { compose.waitForIdle(); home.showcaseStates["best-sellers"]?.data != null }
        val product = (home.showcaseStates["best-sellers"]!!.data as List<*>).filterIsInstance<Showcase>().first().products.first()
        val toggle = hasTestTag("product_card_wishlist") and hasAnyAncestor(hasTestTag("product_${product.id}"))
        compose.onNodeWithTag("home_screen").performScrollToNode(toggle)
        compose.onAllNodes(toggle).onFirst().performClick()
        // The add goes through the product-list API, so the test polls until the view model
        // reports the product.
        awaitMain { compose.waitForIdle(); home.isInWishlist(product.id) }
        // The same toggle clicked again must remove the product, and the poll waits for the state
        // to flip back.
        compose.onAllNodes(toggle).onFirst().performClick()
        awaitMain { compose.waitForIdle(); !home.isInWishlist(product.id) }
    }

    // Job: a video slot's tap is the slot's select_content with the video (the code's SwitchLambda kind 20).
    @Test
    fun aVideosTapIsItsSelectContent() {
        val events = mutableListOf<Any>()
        compose.setContent {
            // Apart from the slot, every argument is a no-op, an empty map, null or false, except
            // the eighth lambda, which collects analytics events.
            ComponentItemContent(
                YouTubeSlot("v-otono"), {}, null, {}, emptyMap(), emptyMap(), emptyMap(), { events += it }, {}, {}, {}, {}, {},
                { _, _, _ -> }, { _, _, _ -> }, {}, {}, {}, {}, null, false,
            )
        }
        compose.onNodeWithText("v-otono").performClick()
        // single() fails if the tap emitted no event or several. The cast fails unless the params
        // are SelectContentEventParams.
        val params = (events.single() as AnalyticsEvent).params as SelectContentEventParams
        assertEquals("youtube", params.contentType)
        assertEquals("v-otono", params.itemId)
    }
}
