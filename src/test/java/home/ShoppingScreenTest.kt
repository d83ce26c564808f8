package home

// Waits for the catalogue's app/category/CategoryRepository.kt and app/brands/BrandRepository.kt in the build and the
// stub server's categories/(id,id,...) lookup (README, home): move to src/test/java/home then. It passed with both
// stood in locally.

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.compose.navigation
import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.BrazeEcommerceLogger
import app.analytics3.VtexAnalyticsRepository
import app.analytics4.ConstructorTracker
import app.account3.AccountSettingsStore
import app.ads.AdsSessionRepository
import app.beacon.BeaconClient
import app.brands.ActionHandler
import app.brands.BrandRepository
import app.brands.BrandService
import app.category.CategoryApi
import app.category.CategoryRepository
import app.auth2.SalesforceExceptionsRepository
import app.core.RequestWrapper
import app.deeplinks.DeeplinkApi
import app.deeplinks.DeeplinkRepository
import app.feed2.ShoppingCategoryViewModel
import app.feed2.ShoppingScreen
import app.feed2.SubcategoryScreen
import app.location.DisclosureAnswerReader
import app.navigation4.Screen
import appsettings.SettingsApi
import appsettings.SettingsDataSource
import appsettings.SettingsRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.Assert.assertEquals
import org.junit.Rule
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
import retrofit2.converter.gson.GsonConverterFactory
import search2.SearchRepository
import stubs.server.StubServer

/** The shopping tab (shopping_screen) and its subcategories (subcategories_screen) as the nav graph draws them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingScreenTest {
    @get:Rule(order = 0)
    val host = app.ui.kit.ComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private fun viewModel(): ShoppingCategoryViewModel {
        StubServer.startAndConfigure()
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        }
        val retrofit = Retrofit.Builder().baseUrl(System.getProperty("valnodor.api.url")!!)
            .addConverterFactory(GsonConverterFactory.create()).build()
        val consent = PrivacyConsentRepository(PrivacyConsentLocalDataSource())
        val constructor = ConstructorTracker(consent, app)
        val braze = BrazeEcommerceLogger(app, consent, DisclosureAnswerReader(AccountSettingsStore(app)))
        val tracker = AnalyticsTracker(VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository()), AnalyticsHolder(),
            AnalyticsTracker2(app), constructor, braze, braze, consent, app)
        val settings = SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java)))
        return ShoppingCategoryViewModel(
            CategoryRepository(ActionHandler(retrofit.create(CategoryApi::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())), SearchRepository(constructor), settings),
            BrandRepository(ActionHandler(retrofit.create(BrandService::class.java), RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())), SearchRepository(constructor), settings),
            PromotionClickRepository(), DeeplinkRepository(retrofit.create(DeeplinkApi::class.java)), tracker,
        )
    }

    private fun awaitMain(done: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    // Job: the shopping tab shows the category tree; a category with children opens its subcategories, whose
    // "view all" opens the category's results; a brand opens its results.
    @Test
    fun aCategoryOpensItsSubcategoriesAndABrandItsResults() {
        val shopping = viewModel()
        val subcategories = viewModel()
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            // The tab's graph, as the app's nav graph nests it: a brand opens its results from inside it.
            NavHost(nav, startDestination = "shopping_graph") { navigation(startDestination = Screen.Shopping.route, route = "shopping_graph") {
                composable(Screen.Shopping.route) { ShoppingScreen(nav, shopping) }
                composable(Screen.Subcategories.route, listOf("categoryId", "categoryName", "sortBy", "alternativeUrl")
                    .map { navArgument(it) { type = NavType.StringType; nullable = true } }) {
                    val args = it.arguments!!
                    SubcategoryScreen(nav, args.getString("categoryId"), args.getString("categoryName"), args.getString("sortBy"),
                        args.getString("alternativeUrl"), subcategories)
                }
                for (screen in listOf(Screen.CategoryResult, Screen.BrandResult)) {
                    val names = Regex("\\{(\\w+)\\}").findAll(screen.route).map { it.groupValues[1] }.toList()
                    composable(screen.route, names.map { navArgument(it) { type = NavType.StringType; nullable = true } }) {}
                }
            } }
        }
        awaitMain { shopping.categoriesState.value.data != null }
        compose.onNodeWithText("Maquillaje").performClick()
        awaitMain { nav.currentDestination?.route == Screen.Subcategories.route && subcategories.getListState().data != null }
        // The category button's tap kept it as the menu's promotion.
        assertEquals("maquillaje", shopping.promotionClickRepository.getActivePromotion()?.promotionId)
        compose.onNodeWithText("Rostro").assertExists()
        compose.onNodeWithText("Ver todo").performClick()
        awaitMain { nav.currentDestination?.route == Screen.CategoryResult.route }
        assertEquals("maquillaje", nav.currentBackStackEntry?.arguments?.getString("categoryId"))

        compose.runOnUiThread { nav.popBackStack(Screen.Shopping.route, false) }
        compose.onNodeWithText("Marcas").performClick()
        awaitMain { shopping.productsState.value.data != null }
        // The brand list's letter index scrolls to the letter's brands.
        compose.onNodeWithTag("chip_row").onChildren().filterToOne(hasText("O")).performClick()
        compose.onNodeWithText("Orvani").assertIsDisplayed()
        compose.onNodeWithTag("chip_row").onChildren().filterToOne(hasText("L")).performClick()
        compose.onNodeWithText("Lunaria").performClick()
        awaitMain { nav.currentDestination?.route == Screen.BrandResult.route }
        assertEquals("Lunaria", nav.currentBackStackEntry?.arguments?.getString("brandName"))
    }
}
