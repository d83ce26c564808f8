/*
 * Tests SearchViewModel end to end against the stub server, with Main unconfined so its coroutines
 * start on the test thread. viewModel() wires the view model to the trackers, repositories and
 * wishlist delegate it needs. Firebase is initialised first, and the API base URL is read from a
 * system property. Results arrive asynchronously, so the tests poll with waitFor or sleep before
 * reading the state flows. Terms of two letters must leave the autocomplete data empty.
 */
package catalogue

import android.content.Context
import home.wishlistDelegate
import androidx.test.core.app.ApplicationProvider
import app.account3.LocalDataSource
import app.ads.AdsSessionRepository
import app.analytics2.AnalyticsHolder
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker2
import app.analytics2.BrazeEcommerceLogger
import app.analytics3.VtexAnalyticsRepository
import app.analytics4.ConstructorTracker
import app.analytics5.ImpressionTracker
import app.account3.AccountSettingsStore
import app.beacon.BeaconClient
import app.beacon.ProductListApi
import app.location.DisclosureAnswerReader
import app.loyalty.createRetrofitService
import ads.GetAdsShowcaseUseCase
import auth2.AuthRepository
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import privacy.consent.PrivacyConsentLocalDataSource
import privacy.consent.PrivacyConsentRepository
import search.SearchViewModel
import search2.SearchRepository
import shop.model.Autocomplete
import showcase.ShowcaseUseCase
import stubs.server.StubServer
import wishlist.WishlistDelegate

/** Job: the search screen's view model types a term, waits out the debounce and shows suggestions. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchViewModelTest {

    @Before
    fun setUp() {
        // Unconfined Main makes the view model's state changes happen within the call that
        // triggers them, so loading can be read right after onSearchChange.
        Dispatchers.setMain(Dispatchers.Unconfined)
        StubServer.startAndConfigure()
        StubServer.reset()
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Builds a fresh view model and collaborators on each call. braze fills two separate
     * parameters of AnalyticsTracker, and the product-list API goes through a plain OkHttpClient
     * with no added headers.
     */
    private fun viewModel(): SearchViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(context)
        val consent = PrivacyConsentRepository(PrivacyConsentLocalDataSource())
        val constructor = ConstructorTracker(consent, context)
        val braze = BrazeEcommerceLogger(context, consent, DisclosureAnswerReader(AccountSettingsStore(context)))
        val analytics = AnalyticsTracker(VtexAnalyticsRepository(BeaconClient(), AdsSessionRepository()), AnalyticsHolder(),
            AnalyticsTracker2(context), constructor, braze, braze, consent, context)
        // The !! fails fast if the valnodor.api.url property is not set.
        val api = createRetrofitService(System.getProperty("valnodor.api.url")!!, OkHttpClient()).create(ProductListApi::class.java)
        return SearchViewModel(SearchRepository(constructor), ShowcaseUseCase(), ImpressionTracker(analytics),
            GetAdsShowcaseUseCase(), analytics, wishlistDelegate(api, AuthRepository(LocalDataSource(context))))
    }

    /**
     * Polls every 20 ms for up to 5 seconds and returns quietly on timeout, so the assertion or
     * cast that follows reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun typedTermShowsSuggestionsAndShortTermClears() {
        val vm = viewModel()
        // No call asks for popular searches, so creating the view model starts that load; the stub
        // returns six.
        waitFor { vm.popularSearchesState.value.data != null }
        assertEquals(6, (vm.popularSearchesState.value.data as List<*>).size)

        // A two-letter term gives no suggestions.
        vm.onSearchChange("ba")
        assertNull(vm.autocompleteState.value.data)
        vm.onSearchChange("base")
        // loading is set as soon as "base" is typed, before the debounced lookup runs.
        assertTrue(vm.autocompleteState.value.loading)
        waitFor { vm.autocompleteState.value.data != null || vm.autocompleteState.value.error != null }
        val autocomplete = vm.autocompleteState.value.data as Autocomplete
        assertTrue(autocomplete.productSuggestions.isNotEmpty())

        // Going back to two letters clears suggestions that were already shown.
        vm.onSearchChange("ba")
        assertNull(vm.autocompleteState.value.data)
    }

    // A term cut below three characters before the debounce ends: its lookup shows no suggestions.
    @Test
    fun aTermCutShortBeforeTheDebounceShowsNoSuggestions() {
        val vm = viewModel()
        vm.onSearchChange("base")
        vm.onSearchChange("ba")
        // Waits 1.5 s so any lookup started for "base" has time to land before the check that
        // nothing was shown.
        Thread.sleep(1500)
        assertNull(vm.autocompleteState.value.data)
    }
}
