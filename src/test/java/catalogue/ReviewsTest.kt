/*
 * Drives product reviews through the repository built in setUp over the Bazaarvoice client and
 * ReviewApi. setUp makes Main unconfined, then starts and resets the stub server before each test.
 * The list test goes through ReviewListViewModel and polls its state, because loadReviews returns
 * before the data arrives. The submit test calls the suspending repository methods directly inside
 * runBlocking.
 */
package catalogue

import api.bazaarvoice.BazaarvoiceClient
import api.bazaarvoice.CountryCodeInterceptor
import app.auth2.DefaultInterceptor
import app.review.ReviewApi
import app.review.ReviewRepository
import app.reviews.ui.ReviewListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.model.ProductRating
import shop.model.Reviews
import shop.model.SortOption
import shop.model.SubmitReviewInput
import stubs.server.StubServer

/** Product reviews through the reviews client, repository and list view model, against the stub server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReviewsTest {

    /**
     * Rebuilt in every setUp, so no client state carries over between tests.
     */
    private lateinit var repository: ReviewRepository

    @Before
    fun setUp() {
        // With Unconfined, coroutines the view model launches on Main run right away on the test
        // thread; tearDown restores Main.
        Dispatchers.setMain(Dispatchers.Unconfined)
        StubServer.startAndConfigure()
        // Resetting after start gives each test the seeded review data, without reviews submitted
        // by earlier tests.
        StubServer.reset()
        // The reviews client with the interceptors the app's DI gives it.
        repository = ReviewRepository(BazaarvoiceClient(DefaultInterceptor(), CountryCodeInterceptor()).api.create(ReviewApi::class.java))
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun listWithStatistics() {
        val vm = ReviewListViewModel(repository, "P1001")
        vm.loadReviews()
        // Polls every 20 ms for up to 5 seconds until the state has data or an error. If it times
        // out, the cast below throws and the test fails.
        val deadline = System.currentTimeMillis() + 5000
        while (vm.reviewsState.data == null && vm.reviewsState.error == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val reviews = vm.reviewsState.data as Reviews
        assertEquals(2, reviews.totalReviews)
        assertNotNull(reviews.statistics)
        // The product is expected to hold two reviews, all on a single page.
        assertEquals(false, reviews.hasNextPage)
    }

    @Test
    fun submitThenFoundBySearchAndRejectedWhenTooShort() = runBlocking {
        val input = SubmitReviewInput(
            ProductRating.FOUR, "Muy buena", "La textura es ligera y dura todo el día.", true,
            ProductRating.FIVE, "Lucia", null, "lucia@example.com", true,
        )
        assertNull(repository.submitReview("P1007", input).error)
        // The search text "textura" comes from the submitted description, so the first page of 10,
        // newest first, holds exactly that review.
        val found = repository.getReviews("P1007", 1, 10, SortOption.MOST_RECENT, "textura").data as Reviews
        assertEquals(listOf("Muy buena"), found.reviews.map { (it as shop.model.Review).title })

        // Same input with a much shorter description; the rejection shows up as a non-empty
        // details list on the result's error, not as a thrown exception.
        val rejected = repository.submitReview("P1007", input.copy(description = "Corta"))
        assertTrue(rejected.error?.details?.isNotEmpty() == true)
    }
}
