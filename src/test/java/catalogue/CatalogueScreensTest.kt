package catalogue

import androidx.compose.ui.semantics.SemanticsProperties
import home.wishlistDelegate
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import android.content.Context
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import api.bazaarvoice.BazaarvoiceClient
import app.account3.AccountSettingsStore
import app.account3.LocalDataSource
import app.ads.AdsSessionRepository
import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.BrazeEcommerceLogger
import app.analytics3.VtexAnalyticsRepository
import app.analytics4.ConstructorTracker
import app.analytics5.ImpressionTracker
import app.auth2.DefaultInterceptor
import app.beacon.BeaconClient
import app.beacon.ProductListApi
import app.location.DisclosureAnswerReader
import app.loyalty.createRetrofitService
import app.navigation4.Screen
import app.review.ReviewApi
import app.review.ReviewRepository
import app.reviews.ui.ProductNavParams
import app.reviews.ui.ReviewFormViewModel
import app.reviews.ui.ReviewListViewModel
import app.reviews.ui.reviewsScreen
import app.reviews.ui.submitReviewScreen
import ads.GetAdsShowcaseUseCase
import auth2.AuthRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import app.auth2.SalesforceExceptionsRepository
import app.brands.ActionHandler
import app.brands.BrandRepository
import app.brands.BrandService
import app.core.RequestWrapper
import app.product.ui.ShowcaseViewModel
import appsettings.SettingsApi
import appsettings.SettingsDataSource
import appsettings.SettingsRepository
import promotion.PromotionClickRepository
import search.SearchViewModel2
import shop.api.HighlightContentsService
import listing.SearchResultScreen
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import app.navigation5.DialogDismissAction
import app.navigation5.NavigationCallback
import search.SearchResultsScreen
import search.SearchViewModel
import search2.SearchRepository
import shop.model.Reviews
import shop.model.SortOption
import showcase.ShowcaseUseCase
import stubs.server.StubServer
import wishlist.WishlistDelegate

/** The catalogue's entry screens as the nav graph draws them, against the stub server and the search SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatalogueScreensTest {
    @get:Rule(order = 0)
    val host = app.ui.kit.ComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.startAndConfigure()
        }
    }

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** Runs the main looper, where the view models' coroutines resume, until [done]. */
    private fun awaitMain(done: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private var navController: androidx.navigation.NavHostController? = null

    private fun waitForTag(tag: String) = awaitMain { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    // Job: a term typed on the search screen shows its suggestions; a popular search chosen opens its results, paged from the search SDK.
    @Test
    fun aPopularSearchOpensItsResults() {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        }
        val retrofit = createRetrofitService(System.getProperty("valnodor.api.url")!!, OkHttpClient.Builder().addInterceptor(DefaultInterceptor()).build())
        val session = AuthRepository(LocalDataSource(context))
        val consent = PrivacyConsentRepository(PrivacyConsentLocalDataSource())
        val constructor = ConstructorTracker(consent, context)
        val braze = BrazeEcommerceLogger(context, consent, DisclosureAnswerReader(AccountSettingsStore(context)))
        val tracker = AnalyticsTracker(VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository()), AnalyticsHolder(),
            AnalyticsTracker2(context), constructor, braze, braze, consent, context)
        val wishlist = { wishlistDelegate(retrofit.create(ProductListApi::class.java), session) }
        val search = SearchViewModel(SearchRepository(constructor), ShowcaseUseCase(), ImpressionTracker(tracker), GetAdsShowcaseUseCase(), tracker, wishlist())
        val settings = SettingsRepository(SettingsDataSource(retrofit.create(SettingsApi::class.java)))
        val wrapper = RequestWrapper(RequestWrapper(4, null, null), SalesforceExceptionsRepository())
        val showcases = ShowcaseViewModel(retrofit.create(HighlightContentsService::class.java),
            BrandRepository(ActionHandler(retrofit.create(BrandService::class.java), wrapper), SearchRepository(constructor), settings),
            ShowcaseUseCase(), tracker, PromotionClickRepository(), ImpressionTracker(tracker), ImpressionTracker(tracker), wishlist())
        val results = SearchViewModel2(SearchRepository(constructor), tracker, ImpressionTracker(tracker))
        compose.setContent {
            val nav = rememberNavController()
            val scope = rememberCoroutineScope()
            val snackbar = remember { SnackbarController(SnackbarHostState(), scope) }
            CompositionLocalProvider(LocalSnackbarController provides snackbar) {
            NavHost(nav, startDestination = Screen.Search.route) {
                composable(Screen.Search.route) {
                    // The search route's content (ComposableRouteBuilder 6) over the test's view model.
                    SearchResultsScreen(DialogDismissAction(nav, 9), DialogDismissAction(nav, 10), NavigationCallback(nav, 27),
                        NavigationCallback(nav, 28), DialogDismissAction(nav, 11), viewModel = search)
                }
                composable(Screen.SearchResult.route, listOf("searchedText", "sortBy", "highlightContent").map { name ->
                    navArgument(name) { type = NavType.StringType; nullable = true }
                }) { entry ->
                    val arguments = entry.arguments
                    SearchResultScreen(nav, arguments?.getString("searchedText"), arguments?.getString("sortBy"),
                        arguments?.getString("highlightContent"), results, showcases)
                }
                composable(Screen.Product.route) { }
            }
            }
            navController = nav
        }
        // The original search screen: a typed term (3+ characters) shows its suggested terms; cleared, the popular searches.
        compose.onNodeWithTag("search_field").performTextInput("base")
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // the debounce
        awaitMain { listOf("suggestion", "product_card_image").any { compose.onAllNodesWithTag(it).fetchSemanticsNodes().isNotEmpty() } }
        compose.onNodeWithTag("search_field").performTextClearance()
        awaitMain { (search.popularSearchesState.value.data as List<*>?)?.isNotEmpty() == true }
        compose.onNodeWithText((search.popularSearchesState.value.data as List<*>).first() as String).performClick()
        awaitMain { compose.onAllNodes(hasTestTag("product_card_image") and hasAnyAncestor(hasTestTag("listing_screen"))).fetchSemanticsNodes().isNotEmpty() }
        val term = results.query
        assertEquals((search.popularSearchesState.value.data as List<*>).first(), term)
        compose.onNodeWithTag("listing_screen").assertExists()
        // A filter chosen from the sheet that the listing screen's filter bar opens narrows the results to its count.
        val page = { results.uiState.data as shop.model.Paginated<*> }
        val before = page().total
        compose.onAllNodes(SemanticsMatcher("filter bar chip") { node ->
            node.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("filter_bar_") == true
        }).onFirst().performClick()
        waitForTag("filter_sheet")
        // The code's sort and filter sheet: its brand chip opens the brands' sheet, a brand ticked there is applied.
        compose.onNodeWithTag("plp_brand_filter_button").performClick()
        awaitMain { compose.onAllNodesWithTag("plp_filter_brand_option", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        val option = compose.onAllNodesWithTag("plp_filter_brand_option", useUnmergedTree = true)
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
            .first { Regex("\\((\\d+)\\)$").find(it)!!.groupValues[1].toInt() < before }
        val amount = Regex("\\((\\d+)\\)$").find(option)!!.groupValues[1].toInt()
        compose.onNode(hasText(option) and hasClickAction()).performClick()
        compose.onNodeWithTag("plp_filter_apply_button").performClick()
        awaitMain { !results.uiState.loading && page().total == amount }
        assertTrue(results.chosenFilters.isNotEmpty())
        // The bar's "clear" drops the filter: the whole count again.
        compose.onNodeWithTag("filter_clear_chip").performClick()
        awaitMain { !results.uiState.loading && page().total == before }
        assertTrue(results.chosenFilters.isEmpty())
        // The product cell: its price, and a tap on its picture opens the product.
        compose.onAllNodesWithTag("product_card_price", useUnmergedTree = true).onFirst().assertExists()
        compose.onAllNodesWithTag("product_card_image").onFirst().performClick()
        awaitMain { navController?.currentDestination?.route == Screen.Product.route }
    }

    // Job: the reviews list's sort button opens the original sort sheet; the order chosen there and applied reloads the list in it.
    @Test
    fun theReviewsSortSheetOrdersTheList() {
        val pass = Interceptor { it.proceed(it.request()) }
        val list = ReviewListViewModel(ReviewRepository(BazaarvoiceClient(pass, pass).api.create(ReviewApi::class.java)), "P1001")
        compose.setContent { reviewsScreen(ProductNavParams("P1001", "Lunaria", "Sérum", null), {}, {}, viewModel = list) }
        awaitMain { list.reviewsState.data != null }
        val before = list.reviewsState
        compose.onNodeWithTag("reviews_sort").performClick()
        compose.onNodeWithText("Menor calificación").performClick()
        compose.onNodeWithText("Aplicar").performClick()
        awaitMain { list.reviewsState !== before && list.reviewsState.data != null && compose.onAllNodesWithText("Aplicar").fetchSemanticsNodes().isEmpty() }
        assertEquals(SortOption.LOWER_TO_HIGHER, list.sortOrder.value)
        val ratings = (list.reviewsState.data as Reviews).reviews.map { (it as shop.model.Review).rating.rating }
        assertEquals(ratings.sorted(), ratings)
        assertTrue(ratings.distinct().size > 1)
    }

    // Job and rules: the review form checks its fields before sending (nothing is sent while one is wrong); the
    // backend's refusal is shown; an accepted review goes back.
    @Test
    fun theReviewFormChecksItsFieldsThenSends() {
        val pass = Interceptor { it.proceed(it.request()) }
        val repository = ReviewRepository(BazaarvoiceClient(pass, pass).api.create(ReviewApi::class.java))
        val form = ReviewFormViewModel(repository)
        var submitted = false
        compose.setContent {
            submitReviewScreen(ProductNavParams("P1007", "Lunaria", "Sérum", null), { submitted = true }, viewModel = form)
        }
        compose.onNodeWithTag("review_submit").performScrollTo().performClick()
        compose.waitForIdle()
        assertFalse(form.isSubmitting.value)
        compose.onAllNodesWithText("Este campo es obligatorio", useUnmergedTree = true).onFirst().assertExists()

        compose.onNodeWithTag("review_rating:4").performScrollTo().performClick()
        compose.onNodeWithTag("review_quality:5").performScrollTo().performClick()
        compose.onNodeWithTag("review_title").performScrollTo().performTextInput("Muy buena")
        compose.onNodeWithTag("review_description").performScrollTo().performTextInput("Corta")
        compose.onNodeWithTag("review_nickname").performScrollTo().performTextInput("Lucia")
        compose.onNodeWithTag("review_email").performScrollTo().performTextInput("lucia@")
        compose.onNodeWithTag("review_terms").performScrollTo().performClick()
        compose.onNodeWithTag("review_submit").performScrollTo().performClick()
        compose.onNodeWithText("Ingresa un correo electrónico válido", useUnmergedTree = true).assertExists()

        compose.onNodeWithTag("review_email").performScrollTo().performTextInput("example.com")
        compose.onNodeWithTag("review_submit").performScrollTo().performClick()
        awaitMain { form.formState.value.error != null }
        assertFalse(submitted)

        compose.onNodeWithTag("review_description").performScrollTo().performTextInput(": la textura es ligera.")
        compose.onNodeWithTag("review_submit").performScrollTo().performClick()
        awaitMain { submitted }
        val found = kotlinx.coroutines.runBlocking { repository.getReviews("P1007", 1, 10, SortOption.MOST_RECENT, "textura") }.data as Reviews
        assertEquals(1, found.totalReviews)
    }
}
