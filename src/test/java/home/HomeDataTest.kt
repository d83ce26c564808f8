/*
 * Loads settings, deep links and landing pages through Gson Retrofit services from the stub
 * server. The server starts once for the class, and each test builds its own Retrofit through
 * retrofit(). Settings go through SettingsRepository, whose second read within the cache window
 * must return the identical result object. Deep links resolve by handle to typed targets, and the
 * landing page is fetched by id.
 */
package home

import app.deeplinks.DeeplinkApi
import app.deeplinks.DeeplinkRepository
import app.deeplinks.DeeplinkType
import appsettings.FeatureFlag2
import appsettings.SettingsApi
import appsettings.SettingsDataSource
import appsettings.SettingsRepository
import kotlinx.coroutines.runBlocking
import landing.page.LandingPageService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import shop.model.AppSettings
import stubs.server.StubServer

/** Settings, deep links and landing pages, loaded through the app's services from the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeDataTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.startAndConfigure()
        }

        /**
         * Builds a new Retrofit on each call against the valnodor.api.url base; the !! fails if
         * the property is missing.
         */
        private fun retrofit(): Retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("valnodor.api.url")!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Test
    fun settingsLoadTheEnabledFeaturesAndAreCached() {
        val repository = SettingsRepository(SettingsDataSource(retrofit().create(SettingsApi::class.java)))
        val first = repository.getSettings()
        val settings = first.data as AppSettings
        assertTrue(settings.enabledFeatures!!.contains(FeatureFlag2.ENABLE_CLICK_AND_COLLECT))
        // Stub values: required version 300 and an available-to-sell threshold of 3.
        assertEquals(300, settings.appVersions!!.required)
        assertEquals(3, settings.availableToSellThreshold)
        // Within the hour the cached result is served as is.
        assertSame(first, repository.getSettings())
    }

    @Test
    fun settingsFailureIsAnErrorResult() {
        // Points the client at a local port the test expects to refuse connections.
        val down = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        val result = SettingsRepository(SettingsDataSource(down.create(SettingsApi::class.java))).getSettings()
        // The failure comes back as a result with null data and an error rather than as an
        // exception.
        assertNull(result.data)
        assertNotNull(result.error)
    }

    @Test
    fun deeplinkHandleResolvesToItsTarget() = runBlocking {
        val repository = DeeplinkRepository(retrofit().create(DeeplinkApi::class.java))
        // single() asserts each known handle resolves to exactly one target.
        val brand = repository.resolveDeeplink("lunaria").deeplinks.single()
        assertEquals(DeeplinkType.BRAND, brand.type)
        val category = repository.resolveDeeplink("maquillaje").deeplinks.single()
        assertEquals(DeeplinkType.CATEGORY, category.type)
        // An unknown handle gives an empty list, not an error.
        assertTrue(repository.resolveDeeplink("no-existe").deeplinks.isEmpty())
    }

    @Test
    fun landingPageLoadsById() = runBlocking {
        // The !! fails if the service returns null. The stub page has three slots, and the third
        // shows the new-arrivals showcase.
        val page = retrofit().create(LandingPageService::class.java).fetchLandingPage("temporada")!!
        assertEquals("Temporada de otoño", page.title)
        assertEquals(3, page.slots.size)
        assertEquals("new-arrivals", page.slots[2].showcaseId)
    }
}
