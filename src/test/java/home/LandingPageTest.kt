package home

import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.BrazeEcommerceLogger
import app.analytics3.VtexAnalyticsRepository
import app.analytics4.ConstructorTracker
import app.analytics5.ImpressionTracker
import app.account3.AccountSettingsStore
import app.ads.AdsSessionRepository
import app.beacon.BeaconClient
import app.contract.LandingPageRepository
import app.home.LandingViewModel
import app.home.loadLandingPage
import app.location.DisclosureAnswerReader
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.runBlocking
import landing.page.LandingPageService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import promotion.PromotionClickRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import shop.model.BannersSlot
import shop.model.LandingPage
import shop.model.ShowcasesSlot
import shop.model.TextSlot
import showcase.ShowcaseUseCase
import stubs.server.StubServer

/** Landing pages (landing_page_home_screen / landing_page_shopping_screen): a page loads by its id; an unknown id keeps the tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LandingPageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.startAndConfigure()
        }
    }

    private fun viewModel(): LandingViewModel {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        }
        val retrofit = Retrofit.Builder().baseUrl(System.getProperty("valnodor.api.url")!!)
            .addConverterFactory(GsonConverterFactory.create()).build()
        val consent = PrivacyConsentRepository(PrivacyConsentLocalDataSource())
        val braze = BrazeEcommerceLogger(app, consent, DisclosureAnswerReader(AccountSettingsStore(app)))
        val tracker = AnalyticsTracker(VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository()), AnalyticsHolder(),
            AnalyticsTracker2(app), ConstructorTracker(consent, app), braze, braze, consent, app)
        return LandingViewModel(LandingPageRepository(retrofit.create(LandingPageService::class.java)), PromotionClickRepository(),
            ShowcaseUseCase(), ImpressionTracker(tracker), ImpressionTracker(tracker), tracker)
    }

    @Test
    fun landingPageLoadsByIdAndAnUnknownIdKeepsTheTab() = runBlocking {
        val viewModel = viewModel()
        loadLandingPage(viewModel, "temporada")
        val page = viewModel.uiState.value.data as LandingPage
        assertEquals("Temporada de otoño", page.title)
        val slots: List<Any?> = page.slots
        assertEquals(listOf(BannersSlot::class, TextSlot::class, ShowcasesSlot::class), slots.map { it!!::class })
        assertEquals("temporada", viewModel.selectedTab.value)

        loadLandingPage(viewModel, "no-existe")
        assertNull(viewModel.uiState.value.data)
        assertNotNull(viewModel.uiState.value.error)
        assertEquals("temporada", viewModel.selectedTab.value)
    }
}
