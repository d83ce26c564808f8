package catalogue

import android.content.Intent
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import app.account2.AuthApi
import app.account2.loginCall
import app.account3.LocalDataSource
import app.auth2.DefaultInterceptor
import app.auth2.SalesforceExceptionsRepository
import app.beacon.ProductListApi
import app.core.RequestWrapper
import app.loyalty.createRetrofitService
import auth2.AuthRepository
import auth2.LoginRequest
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import shop.model.Authentication
import wishlist.WishlistAction
import wishlist.WishlistDelegate
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation4.NavGraphLambda
import app.navigation4.Screen
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import latam.valnodor.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * Catalogue routes drawn by the app's nav graph in its activity, with their view models from the app's DI, against the
 * stub server. The app's root asks Koin for a view model and Koin starts anew with each test's application, so each
 * class below holds one test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class CatalogueRouteHost {
    @get:Rule(order = 0)
    val servers = object : ExternalResource() {
        override fun before() {
            StubServer.startAndConfigure()
            StubServer.reset()
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "latam.valnodor.firebaseinitprovider")
            Robolectric.setupContentProvider(FacebookInitProvider::class.java, "latam.valnodor.FacebookInitProvider")
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /** The snackbar the routes show their messages in. */
    protected val snackbarHost = SnackbarHostState()

    /** Hosts the nav graph and opens [route]. */
    protected fun open(route: String): NavHostController {
        lateinit var navController: NavHostController
        compose.activity.setContent {
            val nav = rememberNavController()
            navController = nav
            val scope = rememberCoroutineScope()
            val snackbar = remember { SnackbarController(snackbarHost, scope) }
            CompositionLocalProvider(LocalSnackbarController provides snackbar) {
                NavHost(nav, startDestination = "home_graph") { NavGraphLambda(nav, compose.activity, 0).invoke(this) }
            }
        }
        compose.runOnIdle { navController.navigate(route) }
        return navController
    }
}

@RunWith(RobolectricTestRunner::class)
class CatalogueRoutesTest : CatalogueRouteHost() {
    // Job: a store of the list (the code's storeDetails) is called (the dialer with its number) and opened in maps (its
    // coordinates and name).
    @Test
    fun aStoreIsCalledAndOpenedInMaps() {
        open(Screen.Stores.route)
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Cómo llegar").fetchSemanticsNodes().isNotEmpty() }
        val started = shadowOf(compose.activity)

        val phone = SemanticsMatcher("a phone number") { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.matches(Regex("\\d{10}")) }
        }
        compose.onAllNodes(phone).onFirst().performScrollTo().performClick()
        val dial = started.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(dial.data.toString(), dial.data.toString().matches(Regex("tel:\\d{10}")))

        compose.onAllNodesWithText("Cómo llegar").onFirst().performScrollTo().performClick()
        val maps = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertTrue(maps.data.toString(), maps.data.toString().startsWith("http://maps.google.com/maps?q=loc:"))
        assertTrue(maps.data.toString(), maps.data.toString().contains("(Valnodor "))
    }
}

@RunWith(RobolectricTestRunner::class)
class SelectStoreRouteTest : CatalogueRouteHost() {
    // Job: on a product's select-store route (the graph's original content, ComposableRouteBuilder 9) the store tapped
    // and confirmed goes back to the screen below as its result.
    @Test
    fun aChosenStoreGoesBackAsTheResult() {
        val nav = open("select_store?productId=P1001&basketId=null&storeSelectedId=null")
        val below = compose.runOnIdle { nav.previousBackStackEntry!! }
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("store_T002", true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("store_select").assertIsNotEnabled()

        compose.onNodeWithTag("store_T002", true).performScrollTo().performClick()
        compose.onNodeWithTag("store_select").performClick()
        compose.waitForIdle()
        assertEquals("T002", below.savedStateHandle.get<String>("storeSelectedId"))
        assertEquals(Screen.Home.route, compose.runOnIdle { nav.currentDestination?.route })

        // A sold-out product can be picked up nowhere: its route lists no store.
        compose.runOnIdle { nav.navigate("select_store?productId=P1017&basketId=null&storeSelectedId=null") }
        compose.waitUntil(60_000) { compose.onAllNodesWithText("No encontramos tiendas cerca").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithTag("store_T002", true).assertCountEquals(0)
    }
}

@RunWith(RobolectricTestRunner::class)
class ProductRouteTest : CatalogueRouteHost() {
    // Job: the product route (its content the original ProductDetailContent) shows its reviews' summary, its variants by
    // name (a chosen one's stock) and the products like it; added to the basket, the snackbar says so; a guest's heart asks for the log-in.
    @Test
    fun aProductIsAddedAndAGuestsHeartAsksForTheLogIn() {
        val nav = open("product_screen?productId=P1001&searchTerm=null")
        compose.waitUntil(60_000) {
            listOf("pdp_add_to_cart_button", "product_rating").all {
                compose.onAllNodesWithTag(it).fetchSemanticsNodes().isNotEmpty()
            } && compose.onAllNodesWithText("Productos similares").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithTag("product_rating").assertTextEquals("4.0 (2)")
        // The original variant row's cards name the variants (the product's variation attributes), not their ids; a
        // sold-out one says so.
        compose.onNodeWithText("Marfil").assertExists()
        compose.onAllNodesWithText("P1001-01").assertCountEquals(0)
        compose.onNodeWithText("Agotado").assertExists()
        // A variant chosen (the row scrolls sideways inside the page, below the pictures: its card is tapped through its
        // click action): its stock (the footer's "notify me" for one sold out, which opens the form), under the
        // product's name, not another variant's.
        compose.onNodeWithText("Canela").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Producto agotado").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Avísame").performScrollTo().performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("notify_submit").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Base líquida Seda Mate").assertExists()
        compose.onNodeWithText("Arena").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("pdp_add_to_cart_button").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag("pdp_add_to_cart_button").performScrollTo().performClick()
        // The basket's requests answer on the main looper.
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper()
            snackbarHost.currentSnackbarData?.visuals?.message == "Producto agregado a tu bolsa"
        }

        // The content's wish-list button (the original ProductDetailContent; the snackbar may lie over it: its click action).
        compose.onNodeWithText("Agregar a favoritos").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(Screen.Login.route, compose.runOnIdle { nav.currentDestination?.route })
    }
}

@RunWith(RobolectricTestRunner::class)
class ZenlerixRouteTest : CatalogueRouteHost() {
    // Job: a collection's route lists its products (the original ZenlerixScreenViewModel); a filter value confirmed in
    // the sheet narrows them to its count; a product's tap opens it.
    @Test
    fun aCollectionIsFilteredAndAProductOpened() {
        val nav = open("zenlerix_screen?zenlerixKey=group_id&zenlerixValue=maquillaje&sortBy=null&highlightContent=null")
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("product_card_image").fetchSemanticsNodes().isNotEmpty() }
        val count = Regex("^(\\d+) productos?$")
        val total = compose.onAllNodes(hasText("producto", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .firstNotNullOf { node -> count.find(node.config[SemanticsProperties.Text].joinToString())?.groupValues?.get(1)?.toInt() }
        compose.onAllNodes(SemanticsMatcher("filter bar chip") { node ->
            node.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("filter_bar_") == true
        }).onFirst().performClick()
        // The bar's chip opens the code's sort and filter sheet; its brand chip opens the brands' sheet.
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("filter_sheet").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("plp_brand_filter_button").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("plp_filter_brand_option", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        val counts = compose.onAllNodesWithTag("plp_filter_brand_option", useUnmergedTree = true)
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
        val option = counts.first { Regex("\\((\\d+)\\)$").find(it)!!.groupValues[1].toInt() < total }
        val amount = Regex("\\((\\d+)\\)$").find(option)!!.groupValues[1].toInt()
        compose.onNode(hasText(option) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithTag("plp_filter_apply_button").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(60_000) {
            compose.onAllNodesWithText("$amount productos", useUnmergedTree = true)
                .fetchSemanticsNodes().isNotEmpty()
        }

        compose.onAllNodesWithTag("product_card_image").onFirst().performClick()
        // The collection is the home tab's: its product opens in that tab.
        assertEquals(Screen.HomeProduct.route, compose.runOnIdle { nav.currentDestination?.route })
        // Left, the collection's route keeps its arguments: no second view model loads a collection without them.
        val collection = compose.runOnIdle { nav.previousBackStackEntry!! }
        assertEquals(1, collection.viewModelStore.keys().count { "zenlerix" in it })
    }
}

@RunWith(RobolectricTestRunner::class)
class ListingNextPageRouteTest : CatalogueRouteHost() {
    // Job: a listing (the code's BrandsRoute) brings its next page once its list, full from the first page, is scrolled
    // to its end.
    @Test
    fun theListBringsTheNextPageAtItsEnd() {
        val nav = open("search_result_screen?searchedText=p1&sortBy=null&highlightContent=null")
        fun items() = compose.runOnIdle {
            val store = nav.currentBackStackEntry!!.viewModelStore
            ((store.keys().map { store[it] }.filterIsInstance<search.SearchViewModel2>().single().uiState.data as shop.model.Paginated<*>?)?.items?.size ?: 0)
        }
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("product_card_image").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(18, items())
        compose.waitUntil(60_000) {
            compose.onNodeWithTag("listing_screen").performTouchInput { swipeUp() }
            items() > 18
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class StoreMapRouteTest : CatalogueRouteHost() {
    // Job: the stores tab's map loads its stores through its own view model (the map view draws them as markers, so the
    // test reads them where the markers are made from); its location button without the permission asks for it the
    // first time, and opens the app's settings once asked with no rationale to show.
    @Test
    fun theMapTabLoadsTheStoresAndItsLocationButtonAsksForThePermission() {
        val nav = open(Screen.Stores.route)
        val idle = { shadowOf(android.os.Looper.getMainLooper()).idle() }
        compose.waitUntil(60_000) { idle(); compose.onAllNodesWithText("Cómo llegar").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("MAPA").performClick()
        compose.waitUntil(60_000) { idle(); compose.onAllNodesWithTag("stores_map").fetchSemanticsNodes().isNotEmpty() }

        val entry = compose.runOnIdle { nav.currentBackStackEntry!! }
        val map = androidx.lifecycle.ViewModelProvider(entry, object : androidx.lifecycle.ViewModelProvider.Factory {})[app.shop.ui.StoreViewModel::class.java]
        // The stores come back on the main thread: its looper is run while waiting.
        compose.waitUntil(60_000) { idle(); map.currentMapState().stores.isNotEmpty() }
        assertTrue(map.currentMapState().stores.all { it.name!!.startsWith("Valnodor ") && it.coordinates != null })

        compose.onNodeWithText("Mi ubicación").performClick()
        assertEquals(listOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(compose.activity).lastRequestedPermission?.requestedPermissions?.toList())
        compose.onNodeWithText("Mi ubicación").performClick()
        val settings = shadowOf(compose.activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
    }
}

@RunWith(RobolectricTestRunner::class)
class StoreMapLocationRouteTest : CatalogueRouteHost() {
    // Job: the map's location work once the permission is held: the device's location off is told of; on, with no location
    // known yet, the error is.
    @Test
    fun theLocationButtonTellsOfTheLocationOffOrUnknown() {
        shadowOf(compose.activity.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = compose.activity.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(locationManager).setLocationEnabled(false)
        open(Screen.Stores.route)
        compose.waitUntil(60_000) { compose.onAllNodesWithText("MAPA").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("MAPA").performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Mi ubicación").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Mi ubicación").performClick()
        compose.waitUntil(60_000) { snackbarHost.currentSnackbarData?.visuals?.message == "Tu ubicación está desactivada" }
        assertEquals("Activar", snackbarHost.currentSnackbarData?.visuals?.actionLabel)
        compose.runOnIdle { snackbarHost.currentSnackbarData?.dismiss() }

        shadowOf(locationManager).setLocationEnabled(true)
        compose.onNodeWithText("Mi ubicación").performClick()
        compose.waitUntil(60_000) { snackbarHost.currentSnackbarData?.visuals?.message == "No pudimos obtener tu ubicación" }
    }
}

@RunWith(RobolectricTestRunner::class)
class ProductReviewsButtonRouteTest : CatalogueRouteHost() {
    // Job: the product page's reviews button (the code's DeferredAction kind 0): a product with reviews opens their
    // list, one without opens the form for its first review.
    @Test
    fun theReviewsButtonOpensTheListOrTheFirstReviewsForm() {
        val nav = open("product_screen?productId=P1001&searchTerm=null")
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("product_rating").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("product_reviews").performScrollTo().performClick()
        assertEquals(Screen.ProductReviews.route, compose.runOnIdle { nav.currentDestination?.route })

        compose.runOnIdle { nav.navigate("product_screen?productId=P1002&searchTerm=null") }
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("product_reviews").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("product_reviews").performScrollTo().performClick()
        assertEquals(Screen.SubmitReview.route, compose.runOnIdle { nav.currentDestination?.route })
    }
}

@RunWith(RobolectricTestRunner::class)
class ClickAndCollectUnavailableRouteTest : CatalogueRouteHost() {
    // Job: the click-and-collect unavailable route (the graph's original content, NavGraphContent 27, over the code's
    // StoreScreens.UnavailableScreen and its app.shop.ui.CheckoutViewModel) lists the chosen store's products that it
    // lacks and those it has; continued with a store, it goes on to shipping (no one-step checkout is below).
    @Test
    fun theStoresMissingProductsAreListedAndContinueGoesOn() {
        val nav = open(Screen.Stores.route)
        val products = listOf(
            shop.model.ClickAndCollectProduct("P1", "Labial mate", "Marca A", null, null, false, 0),
            shop.model.ClickAndCollectProduct("P2", "Rímel", "Marca B", null, null, true, 3),
        )
        val store = shop.model.ClickAndCollectStore("T002", "Valnodor Centro", null, null, null, null, null, null, null, null, false, products)
        compose.runOnIdle {
            nav.currentBackStackEntry!!.savedStateHandle.apply {
                set("storeSelected", store)
                set("unavailableProducts", products)
                set("shippingMethodId", "HOME_DELIVERY")
            }
            nav.navigate(Screen.BasketClickAndCollectUnavailable.route)
        }
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Labial mate").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Rímel").assertExists()
        compose.onNodeWithText("Elegir otra tienda").assertExists()

        compose.onNodeWithText("Continuar").performClick()
        compose.waitUntil(60_000) { compose.runOnIdle { nav.currentDestination?.route } == Screen.Shipping.route }
    }
}

@RunWith(RobolectricTestRunner::class)
class ReviewsRouteTest : CatalogueRouteHost() {
    // Job: a product's reviews route: the sort sheet's order applied reloads the list in it; "write a review" opens the
    // form, whose review, once its fields pass, is sent and found among the product's reviews.
    @Test
    fun theReviewsAreSortedAndAReviewIsWritten() {
        val params = app.reviews.ui.ProductNavParams("P1001", "Lunaria", "Base líquida Seda Mate", null).toJson2()
        val nav = open("product_reviews_screen?params=$params")
        fun list() = compose.runOnIdle { nav.currentBackStackEntry!!.viewModelStore }
            .let { store -> store.keys().map { store[it] }.filterIsInstance<app.reviews.ui.ReviewListViewModel>().single() }
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithTag("reviews_sort").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("reviews_sort").performClick()
        compose.onNodeWithText("Menor calificación").performClick()
        compose.onNodeWithText("Aplicar").performClick()
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper()
            list().sortOrder.value == shop.model.SortOption.LOWER_TO_HIGHER && list().reviewsState.data != null && !list().reviewsState.loading
        }
        val ratings = (list().reviewsState.data as shop.model.Reviews).reviews.map { (it as shop.model.Review).rating.rating }
        assertEquals(ratings.sorted(), ratings)

        compose.onNodeWithText(compose.activity.getString(latam.valnodor.R.string.product_reviews_screen_write_review)).performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithTag("review_submit").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("review_rating:4").performScrollTo().performClick()
        compose.onNodeWithTag("review_quality:5").performScrollTo().performClick()
        listOf("review_title" to "Muy buena", "review_description" to "Cubre bien: la textura es ligera.", "review_nickname" to "Lucia",
            "review_email" to "lucia@example.com").forEach { (tag, text) -> compose.onNodeWithTag(tag).performScrollTo().performTextInput(text) }
        compose.onNodeWithTag("review_terms").performScrollTo().performClick()
        compose.onNodeWithTag("review_submit").performScrollTo().performClick()
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.runOnIdle { nav.currentDestination?.route } != Screen.SubmitReview.route }
        val pass = okhttp3.Interceptor { it.proceed(it.request()) }
        val reviews = app.review.ReviewRepository(api.bazaarvoice.BazaarvoiceClient(pass, pass).api.create(app.review.ReviewApi::class.java))
        val found = runBlocking { reviews.getReviews("P1001", 1, 10, shop.model.SortOption.MOST_RECENT, "textura") }.data as shop.model.Reviews
        assertEquals(1, found.totalReviews)
    }
}
