package home

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.feed2.ShoppingCategoryViewModel
import app.home.HomeViewModel
import app.home.LandingViewModel
import app.home.loadLandingPage
import app.navigation4.Screen
import kotlinx.coroutines.runBlocking
import latam.valnodor.SignedInStart
import latam.valnodor.modules.shopping.ShoppingResultViewModel
import model.ProductSearchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shop.model.BannersSlot
import shop.model.LandingPage
import shop.model.ShowcasesSlot
import shop.model.SortOption3
import shop.model.TextSlot

/**
 * Landing pages and the shopping tab's results reached as the user reaches them: the app's root composable in
 * MainActivity (its graph, its DI), its controller held to read the shown screen's view model. Koin starts anew with
 * each test's application: one test a class.
 */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
abstract class ReachedFromStart : SignedInStart() {
    fun awaitMain(done: () -> Boolean) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    fun tap(text: String) {
        awaitMain { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(text)).onFirst().performClick()
    }

    /** The view model of type T of the shown screen (or of [route]'s), once the screen has made it. */
    inline fun <reified T> viewModel(route: String? = null): T? =
        (if (route == null) navController.currentBackStackEntry!! else navController.getBackStackEntry(route)).viewModelStore
            .let { store -> store.keys().map { store[it] }.filterIsInstance<T>().singleOrNull() }
}

@RunWith(RobolectricTestRunner::class)
class LandingPageFromHomeTest : ReachedFromStart() {
    // Job: a home banner's redirect opens its landing page (landing_page_home_screen), which loads by the id in its
    // route; an unknown id keeps the tab.
    @Test
    fun aHomeBannerOpensItsLandingPage() {
        startApp()
        tap("Temporada de otoño")
        awaitMain {
            navController.currentDestination?.route == Screen.LandingPageHome.route &&
                viewModel<LandingViewModel>()?.showcaseResults["new-arrivals"]?.data != null
        }
        // The tap kept the banner's promotion, which a basket add carries for the next half hour.
        val promotion = viewModel<HomeViewModel>(Screen.Home.route)!!.promotionClickRepository.getActivePromotion()!!
        assertEquals("banner-otono.png", promotion.creativeName)
        assertEquals("main_banner", promotion.creativeSlot)
        assertEquals(0, promotion.promotionPosition)
        val landing = viewModel<LandingViewModel>()!!
        val page = landing.uiState.value.data as LandingPage
        assertEquals("Temporada de otoño", page.title)
        val slots: List<Any?> = page.slots
        assertEquals(listOf(BannersSlot::class, TextSlot::class, ShowcasesSlot::class), slots.map { it!!::class })
        assertEquals("temporada", landing.selectedTab.value)
        compose.waitForIdle()
        for (text in listOf("Descubre los tonos cálidos de la temporada.", "Te puede interesar")) {
            compose.onNode(hasText(text) and hasAnyAncestor(hasTestTag("landing_page_screen"))).assertExists()
        }

        runBlocking { loadLandingPage(landing, "no-existe") }
        assertNull(landing.uiState.value.data)
        assertNotNull(landing.uiState.value.error)
        assertEquals("temporada", landing.selectedTab.value)
    }
}

@RunWith(RobolectricTestRunner::class)
class ShoppingResultsFromTabTest : ReachedFromStart() {
    private fun page(state: ShoppingResultViewModel.() -> Any?) = viewModel<ShoppingResultViewModel>()?.state() as ProductSearchResult?

    // Job: the shopping tab shows the category tree; a category with children opens its subcategories, whose "view
    // all" opens the category's results, where a brand chosen in the filter bar narrows them to its count; a brand of
    // the tab's brands opens its results, which a sort chip reorders.
    @Test
    fun theTabsCategoriesAndBrandsOpenTheirResults() {
        startApp()
        tap("Comprar")
        awaitMain { navController.currentDestination?.route == Screen.Shopping.route }
        tap("Maquillaje")
        awaitMain {
            navController.currentDestination?.route == Screen.Subcategories.route &&
                viewModel<ShoppingCategoryViewModel>()?.getListState()?.data != null
        }
        // The category button's tap kept it as the menu's promotion.
        assertEquals("maquillaje", viewModel<ShoppingCategoryViewModel>(Screen.Shopping.route)!!
            .promotionClickRepository.getActivePromotion()?.promotionId)
        compose.onNode(hasText("Rostro")).assertExists()
        tap("Ver todo")
        awaitMain {
            navController.currentDestination?.route == Screen.CategoryResult.route &&
                page { categorySearchState.value.data }?.items?.isNotEmpty() == true
        }
        assertEquals("maquillaje", navController.currentBackStackEntry?.arguments?.getString("categoryId"))
        val before = page { categorySearchState.value.data }!!.total
        compose.onNodeWithTag("filter_bar_brand").performClick()
        compose.onNode(hasAnyAncestor(hasTestTag("filter_values")) and hasText("Lunaria", substring = true)).performClick()
        awaitMain {
            viewModel<ShoppingResultViewModel>()!!.categorySearchState.value.loading == false && page { categorySearchState.value.data }?.total != before
        }
        val lunaria = page { categorySearchState.value.data }!!
        assertTrue(lunaria.total in 1 until before)
        assertTrue(lunaria.items.all { it.brand.equals("Lunaria", ignoreCase = true) })
        compose.onAllNodes(hasTestTag("product_card_image")).onFirst().assertExists()

        repeat(2) { compose.activity.onBackPressedDispatcher.onBackPressed() }
        awaitMain { navController.currentDestination?.route == Screen.Shopping.route }
        tap("Marcas")
        awaitMain { viewModel<ShoppingCategoryViewModel>()!!.productsState.value.data != null }
        // The brand list's letter index scrolls to the letter's brands.
        compose.onNodeWithTag("chip_row").onChildren().filterToOne(hasText("O")).performClick()
        compose.onNode(hasText("Orvani")).assertIsDisplayed()
        compose.onNodeWithTag("chip_row").onChildren().filterToOne(hasText("L")).performClick()
        tap("Lunaria")
        awaitMain {
            navController.currentDestination?.route == Screen.BrandResult.route &&
                page { brandSearchState.value.data }?.items?.isNotEmpty() == true
        }
        assertEquals("Lunaria", navController.currentBackStackEntry?.arguments?.getString("brandName"))
        assertTrue(page { brandSearchState.value.data }!!.items.all { it.brand.equals("Lunaria", ignoreCase = true) })
        compose.onNodeWithTag("shopping_result_screen").assertExists()

        compose.onNode(hasText("Menor precio") and hasAnyAncestor(hasTestTag("shopping_result_screen"))).performClick()
        awaitMain {
            viewModel<ShoppingResultViewModel>()!!.sortOption.value == SortOption3.LOWEST_PRICE &&
                !viewModel<ShoppingResultViewModel>()!!.brandSearchState.value.loading
        }
        val prices = page { brandSearchState.value.data }!!.items.map { it.price }
        assertEquals(prices.sorted(), prices)
    }
}
