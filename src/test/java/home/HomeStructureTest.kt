/*
 * Calls HomeRepository.fetchHome through a plain Retrofit service with a Gson converter, with no
 * interceptors or DI. The first test checks that the stub server's slots come back in order as
 * typed component classes, and that banner, showcase, ads and text slots keep their redirects, ids
 * and text. The second points the service at a local port where the request fails, and expects a
 * result with an error and no data instead of an exception.
 */
package home

import app.home.HomeRepository
import app.response.HomeService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import shop.model.AdsShowcasesSlot
import shop.model.BannersSlot
import shop.model.BrandsSlot
import shop.model.CategoriesSlot
import shop.model.ComponentItem
import shop.model.HomeStructure
import shop.model.NavigationTarget
import shop.model.QuickLinkSlot
import shop.model.ShowcasesSlot
import shop.model.TextSlot
import stubs.server.StubServer

/** The home structure from the stub server, its slots mapped to the home's components and redirects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeStructureTest {

    companion object {
        /**
         * Runs once before either test, so both share one stub server.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.startAndConfigure()
        }
    }

    /**
     * Builds a new Retrofit instance for each base URL. The second test's literal ends in a slash,
     * as Retrofit needs for a base URL with a path.
     */
    private fun service(url: String): HomeService = Retrofit.Builder().baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create()).build().create(HomeService::class.java)

    @Test
    fun homeSlotsBecomeComponentsWithTheirRedirects() = runBlocking {
        val result = HomeRepository(service(System.getProperty("valnodor.api.url")!!)).fetchHome()
        // Each slot is cast to ComponentItem, so any slot the mapping did not turn into a
        // component makes the cast throw and fails the test.
        @Suppress("UNCHECKED_CAST")
        val slots = ((result.data as HomeStructure).slots as List<Any>).map { it as ComponentItem }
        // Comparing KClass lists checks both the order and the exact class of all seven slots.
        assertEquals(
            listOf(BannersSlot::class, QuickLinkSlot::class, CategoriesSlot::class, ShowcasesSlot::class,
                BrandsSlot::class, AdsShowcasesSlot::class, TextSlot::class),
            slots.map { it::class },
        )
        val hero = (slots[0] as BannersSlot).banners
        assertEquals(NavigationTarget.LANDING_PAGE, hero[0].redirect!!.type)
        assertEquals("temporada", hero[0].redirect!!.params.landingPageId)
        // The second hero banner redirects to product search rather than to a landing page.
        assertEquals(NavigationTarget.PRODUCT_SEARCH, hero[1].redirect!!.type)
        assertEquals("best-sellers", (slots[3] as ShowcasesSlot).showcaseId)
        assertEquals("home-ads", (slots[5] as AdsShowcasesSlot).adsId)
        // The backslash escapes Kotlin's string template, so the dollar sign is literal text.
        assertEquals("Envío gratis en compras desde \$999", (slots[6] as TextSlot).description)
    }

    @Test
    fun unreachableBackendIsAnErrorResult() = runBlocking {
        // Nothing answers at this address, so the call fails at the connection stage.
        val result = HomeRepository(service("http://127.0.0.1:9/")).fetchHome()
        assertNull(result.data)
        // The repository turns the failure into a result with error set, so fetchHome returns
        // normally instead of throwing.
        assertNotNull(result.error)
    }
}
