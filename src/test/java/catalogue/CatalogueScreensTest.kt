/*
 * Renders the two review screens directly, each with a view model built by hand over the stub
 * server, without the app's nav graph. Each test builds a ReviewRepository on a BazaarvoiceClient
 * whose two interceptors pass requests through unchanged, and hands its view model to the screen.
 * It then drives the screen through test tags and texts. awaitMain alternates running the main
 * looper and letting compose settle, so view-model results reach both the state the test reads and
 * the drawn nodes.
 */
package catalogue

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import api.bazaarvoice.BazaarvoiceClient
import app.review.ReviewApi
import app.review.ReviewRepository
import app.reviews.ui.ProductNavParams
import app.reviews.ui.ReviewFormViewModel
import app.reviews.ui.ReviewListViewModel
import app.reviews.ui.reviewsScreen
import app.reviews.ui.submitReviewScreen
import okhttp3.Interceptor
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
import shop.model.Reviews
import shop.model.SortOption
import stubs.server.StubServer

/** The catalogue's review screens as the nav graph draws them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatalogueScreensTest {
    /**
     * Order 0 makes this rule the outer one, so it is set up before the compose rule and torn down
     * after it.
     */
    @get:Rule(order = 0)
    val host = app.ui.kit.ComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the whole class and not reset here, so both tests share whatever
            // the server holds.
            StubServer.startAndConfigure()
        }
    }

    /** Runs the main looper, where the view models' coroutines resume, until [done]. */
    private fun awaitMain(done: () -> Boolean) {
        // At most 400 rounds with 20 ms of sleep each, roughly eight seconds of sleeping. The
        // looper runs first so coroutines resume, then compose idles so their state is drawn, and
        // only then is done checked.
        repeat(400) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(20)
        }
        // One last check after the rounds run out, failing with "timed out".
        assertTrue("timed out", done())
    }

    // Job: the reviews list's sort button opens the original sort sheet; the order chosen there and applied reloads the list in it.
    @Test
    fun theReviewsSortSheetOrdersTheList() {
        val pass = Interceptor { it.proceed(it.request()) }
        val list = ReviewListViewModel(ReviewRepository(BazaarvoiceClient(pass, pass).api.create(ReviewApi::class.java)), "P1001")
        compose.setContent { reviewsScreen(ProductNavParams("P1001", "Lunaria", "Sérum", null), {}, {}, viewModel = list) }
        awaitMain { list.reviewsState.data != null }
        // The state object is kept so the wait below can tell a reloaded state from this first one
        // by identity.
        val before = list.reviewsState
        compose.onNodeWithTag("reviews_sort").performClick()
        compose.onNodeWithText("Menor calificación").performClick()
        compose.onNodeWithText("Aplicar").performClick()
        // Waits for a new state that holds data and for the sheet to be gone, which is when no
        // "Aplicar" node is left.
        awaitMain { list.reviewsState !== before && list.reviewsState.data != null && compose.onAllNodesWithText("Aplicar").fetchSemanticsNodes().isEmpty() }
        assertEquals(SortOption.LOWER_TO_HIGHER, list.sortOrder.value)
        val ratings = (list.reviewsState.data as Reviews).reviews.map { (it as shop.model.Review).rating.rating }
        assertEquals(ratings.sorted(), ratings)
        // With all ratings equal, any order would pass the sorted check above, so at least two
        // different ratings are required.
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
        // Submitting the empty form must not start sending; isSubmitting stays false and the
        // required-field message appears.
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

        // Appends to "Corta", giving "Corta: la textura es ligera.", after which the send is
        // expected to succeed.
        compose.onNodeWithTag("review_description").performScrollTo().performTextInput(": la textura es ligera.")
        compose.onNodeWithTag("review_submit").performScrollTo().performClick()
        awaitMain { submitted }
        // Searches P1007's reviews for "textura", a word only the appended description holds, and
        // expects exactly one match.
        val found = kotlinx.coroutines.runBlocking { repository.getReviews("P1007", 1, 10, SortOption.MOST_RECENT, "textura") }.data as Reviews
        assertEquals(1, found.totalReviews)
    }
}
