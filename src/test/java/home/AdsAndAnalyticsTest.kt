/*
 * Tests the ads and analytics paths against the stub server, which is started once for the class
 * and reset before each test. Sponsored products load through AdsPager and the home slot through
 * GetAdsSlotUseCase, both on a shared Gson Retrofit. Impressions are sent through
 * VtexAnalyticsRepository with the same AdsSessionRepository, so the beacon request carries that
 * session's id. The session expiry test replaces the clock with a lambda. The Constructor test
 * reads the events ConstructorIo records.
 */
package home

import app.ads.AdsPager
import app.ads.AdsService
import app.ads.AdsSessionRepository
import app.ads.GetAdsSlotUseCase
import ads.AdsSlot
import shop.model.Showcase
import app.analytics2.AddToCartEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.AnalyticsVtexEvent
import app.analytics2.ItemEventParams
import app.analytics3.VtexAnalyticsRepository
import app.analytics4.ConstructorTracker
import app.beacon.BeaconClient
import appsettings.SettingsApi
import appsettings.SettingsDataSource
import appsettings.SettingsRepository
import io.constructor.core.ConstructorIo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServer

/** Sponsored products from the ads source, their beacon events, and tracked events reaching Constructor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdsAndAnalyticsTest {

    companion object {
        /**
         * Starting once per class is enough, because reset before every test clears recorded
         * beacon events and other stub state.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.startAndConfigure()
        }
    }

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("valnodor.api.url")!!)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Before
    fun reset() = StubServer.reset()

    @Test
    fun sponsoredProductImpressionReachesTheBeaconInTheAdsSession() = runBlocking {
        val sessions = AdsSessionRepository()
        val settings = SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java)))
        val pager = AdsPager(retrofit.create(AdsService::class.java), settings, sessions)

        val products = pager.loadAds()
        // The stub serves these two sponsored variants, in this order.
        assertEquals(listOf("P1010-01", "P1014-01"), products.map { it.id })
        assertTrue(products.all { it.isAdProduct == true })

        // Sharing sessions with the pager ties the impression to the same ads session the later
        // assertions read back.
        VtexAnalyticsRepository(BeaconClient(), sessions).logEvent(AnalyticsVtexEvent(products[0].impressionUrl!!))

        // single() requires exactly one beacon event since the reset.
        val event = StubServer.beaconEvents().single()
        assertEquals("impression", event["path"])
        // The repository is shared, so this returns the existing session id, which must match both
        // the query string and the body's session_id.
        val session = sessions.getOrCreateSession()
        assertTrue(event["query"].toString().contains("session=$session"))
        assertEquals(session, (event["body"] as Map<*, *>)["session_id"])
    }

    @Test
    fun homeAdsSlotLoadsTheSponsoredShowcase() = runBlocking {
        val result = GetAdsSlotUseCase(retrofit.create(AdsService::class.java), AdsSessionRepository()).getAdsSlot("home-ads")
        val showcase = (result.data as AdsSlot).showcases.single() as Showcase
        assertEquals("Patrocinados", showcase.title)
        assertEquals("home-ads", showcase.id)
        // Each slot product is flagged as an ad, has a click URL and carries the slot id
        // "home-ads" as its showcase id.
        assertTrue(showcase.products.all { it.isAdProduct == true && it.clickUrl != null && it.showcaseId == "home-ads" })
    }

    @Test
    fun adsSessionIsKeptForFourteenDays() {
        // The clock lambda reads now. At 14 days minus 1 ms (1,209,599,999 ms) the first session
        // is still returned; at exactly 1,209,600,000 ms a new one is created.
        var now = 0L
        val sessions = AdsSessionRepository { now }
        val first = sessions.getOrCreateSession()
        now = 14L * 24 * 60 * 60 * 1000 - 1
        assertEquals(first, sessions.getOrCreateSession())
        now += 1
        assertTrue(first != sessions.getOrCreateSession())
    }

    @Test
    fun addToCartIsAConstructorConversionOfEachItem() {
        val context = RuntimeEnvironment.getApplication()
        val tracker = ConstructorTracker(PrivacyConsentRepository(PrivacyConsentLocalDataSource()), context)
        // Clearing the recorded events lets single() see only the event logged below.
        ConstructorIo.trackedEvents.clear()
        val item = ItemEventParams(
            itemName = "Labial Mate", itemId = "P1010", discount = null, quantity = 1, itemCategory = "Maquillaje",
            itemVariant = "P1010-01", itemListName = null, price = 259.0, itemBrand = "Lunaria",
            slotConfigDescription = null, slotId = null,
        )
        tracker.logEvent(AnalyticsEvent(AnalyticsEvent2.ADD_TO_CART, AddToCartEventParams(value = 259.0, items = listOf(item))))
        val (name, args) = ConstructorIo.trackedEvents.single()
        assertEquals("conversion", name)
        // An add to cart is recorded as one conversion whose first four arguments are the item
        // name, item id, variant and price.
        assertEquals(listOf("Labial Mate", "P1010", "P1010-01", 259.0), args.take(4))
    }
}
