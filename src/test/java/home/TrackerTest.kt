/*
 * Builds an AnalyticsTracker by hand from real repositories over a Robolectric application, feeds
 * it events and polls until the recorded outputs appear. Constructor calls are read from
 * ConstructorIo.trackedEvents and beacon hits from StubServer. AppsFlyer calls come from a shadow
 * that appends to a list in the companion object, so each test clears its recorder first.
 */
package home

import app.ads.AdsSessionRepository
import app.analytics2.AddToCartEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.AnalyticsVtexEvent
import app.analytics2.BeginCheckoutEventParams
import app.analytics2.BrazeEcommerceLogger
import app.analytics2.ItemEventParams
import app.analytics3.VtexAnalyticsRepository
import app.analytics4.ConstructorTracker
import app.account3.AccountSettingsStore
import app.beacon.BeaconClient
import app.location.DisclosureAnswerReader
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import io.constructor.core.ConstructorIo
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import stubs.server.StubServer

/** AnalyticsTracker.track: a tracked event reaches Constructor, an ads event reaches the beacon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackerTest {

    /**
     * The server starts once for the class. The event list lives here because JUnit makes a new
     * instance per test, and the shadow writes to it without a reference to any instance.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.startAndConfigure()
        }

        val appsFlyerEvents = mutableListOf<Pair<String, Map<String, Any>?>>()
    }

    /** The AppsFlyer SDK's logEvent, recording what the app hands it. */
    @Implements(className = "com.appsflyer.internal.AFa1eSDK", isInAndroidSdk = false)
    class RecordingAppsFlyer {
        @Implementation
        fun logEvent(context: android.content.Context, name: String, values: Map<String, Any>?) {
            appsFlyerEvents += name to values
        }
    }

    private fun tracker(): AnalyticsTracker {
        val context = RuntimeEnvironment.getApplication()
        // initializeApp throws if a default app already exists, so it runs only when none does.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build(),
            )
        }
        val consent = PrivacyConsentRepository(PrivacyConsentLocalDataSource())
        // One Braze logger fills two of the tracker's constructor parameters. Consent is shared by
        // the logger, the Constructor tracker and the tracker itself.
        val braze = BrazeEcommerceLogger(context, consent, DisclosureAnswerReader(AccountSettingsStore(context)))
        return AnalyticsTracker(
            VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository()), AnalyticsHolder(), AnalyticsTracker2(context),
            ConstructorTracker(consent, context), braze, braze, consent, context,
        )
    }

    @Test
    fun addToCartAndPurchaseReachConstructorAndAdsEventReachesTheBeacon() {
        val tracker = tracker()
        // Both recorders are emptied so the wait below counts only this test's events.
        ConstructorIo.trackedEvents.clear()
        StubServer.reset()
        val item = ItemEventParams(
            itemName = "Labial Mate", itemId = "P1010", discount = null, quantity = 1, itemCategory = null,
            itemVariant = "P1010-01", itemListName = null, price = 259.0, itemBrand = "Lunaria",
            slotConfigDescription = null, slotId = null,
        )
        tracker.track(AnalyticsEvent(AnalyticsEvent2.ADD_TO_CART, AddToCartEventParams(value = 259.0, items = listOf(item))))
        tracker.track(AnalyticsEvent(AnalyticsEvent2.PURCHASE, app.analytics2.PurchaseEventParams(value = 259.0, items = listOf(item),
            transactionId = "O1001", shipping = null, discount = null, tax = null, coupon = null, paymentType = null)))
        tracker.track(AnalyticsVtexEvent(System.getProperty("valnodor.beacon.url") + "click?ad=P1010-01"))
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5000 ms, idling the main looper every 20 ms, until two Constructor
        // events and a beacon hit arrive. On timeout the loop simply ends and the assertions fail.
        while ((ConstructorIo.trackedEvents.size < 2 || StubServer.beaconEvents().isEmpty()) && System.currentTimeMillis() < deadline) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // The conversion names the item's section; the purchase its order.
        assertEquals(listOf("conversion", "purchase"), ConstructorIo.trackedEvents.map { it.first }.sorted())
        // The values are positional: the sixth recorded value of the conversion and the third of
        // the purchase.
        assertEquals("Products", ConstructorIo.trackedEvents.first { it.first == "conversion" }.second[5])
        assertEquals("O1001", ConstructorIo.trackedEvents.first { it.first == "purchase" }.second[2])
        // single also asserts exactly one beacon hit, whose path is the part of the ads URL before
        // the query.
        assertEquals("click", StubServer.beaconEvents().single()["path"])
    }

    /**
     * Instrumenting com.appsflyer lets Robolectric apply RecordingAppsFlyer to that library's
     * class, for this test only.
     */
    @Test
    @Config(instrumentedPackages = ["com.appsflyer"], shadows = [RecordingAppsFlyer::class])
    fun beginCheckoutReachesAppsFlyerWithItsCurrencyValueAndItems() {
        appsFlyerEvents.clear()
        val item = ItemEventParams(
            itemName = "Labial Mate", itemId = "P1010", discount = null, quantity = 1, itemCategory = null,
            itemVariant = "P1010-01", itemListName = null, price = 259.0, itemBrand = "Lunaria",
            slotConfigDescription = null, slotId = null,
        )
        tracker().track(AnalyticsEvent(AnalyticsEvent2.BEGIN_CHECKOUT, BeginCheckoutEventParams(value = 259.0, items = arrayListOf(item), coupon = null)))
        // The tracker hands AppsFlyer the event from its own coroutine.
        val deadline = System.currentTimeMillis() + 5000
        // This loop only sleeps; unlike the first test, it does not idle the main looper.
        while (appsFlyerEvents.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val (name, values) = appsFlyerEvents.single()
        assertEquals("af_initiated_checkout", name)
        // Expects MXN as currency, 259.0 as price and the item's itemId, not its variant, as the
        // single content id.
        assertEquals(mapOf("af_currency" to "MXN", "af_price" to 259.0, "af_content_id" to listOf("P1010")), values)
    }
}
