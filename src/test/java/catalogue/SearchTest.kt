/*
 * Exercises the search calls made through ConstructorIo against the stub server. setUp resets the
 * server and reinitialises ConstructorIo before each test, so no results or counts leak between
 * tests. Fetch lambdas are run through safeApiCall, which returns a data-or-error result. The
 * results page test feeds raw search output through the app's mappers to products, facets, the
 * category tree and sort options. The debounce test uses Debounce alone, with no network.
 */
package catalogue

import app.catalog.filter.toFacet
import app.catalog.filter.toFilterGroups
import app.catalog.filter.toProduct
import app.catalog.filter.toSortOption
import app.result.safeApiCall
import app.search2.ProductRecommendationsFetchLambda
import app.search2.RecommendationsFetchLambda
import app.search2.SearchSuggestionsFetchLambda
import debounce.Debounce
import io.constructor.core.ConstructorIo
import io.constructor.core.ConstructorIoConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shop.model.Autocomplete
import shop.model.FilterType
import shop.model.SelectionMode
import shop.model.SortOption3
import shop.model.ProductSearch
import stubs.server.StubServer

/** Search through the Constructor.io stand-in: autocomplete, popular searches, recommendations, debounce. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchTest {

    @Before
    fun setUp() {
        StubServer.startAndConfigure()
        StubServer.reset()
        // The autocomplete counts cap products at 2 and suggestions at 3, the upper bounds the
        // autocomplete test asserts.
        ConstructorIo.init(
            RuntimeEnvironment.getApplication(),
            ConstructorIoConfig("key_placeholder", "ac.cnstrc.com",
                autocompleteResultCount = mapOf("Products" to 2, "Search Suggestions" to 3)),
        )
    }

    @Test
    fun autocompleteGivesTermsAndProducts() = runBlocking {
        // safeApiCall runs the lambda and wraps its outcome, so a failure appears in result.error
        // instead of being thrown.
        val result = safeApiCall(SearchSuggestionsFetchLambda(ConstructorIo, "base"))
        assertNull(result.error)
        val autocomplete = result.data as Autocomplete
        assertTrue(autocomplete.searchSuggestions.isNotEmpty())
        assertTrue(autocomplete.searchSuggestions.size <= 3)
        val products = autocomplete.productSuggestions.map { it as ProductSearch }
        assertTrue(products.isNotEmpty() && products.size <= 2)
        // Every product suggestion must carry a positive price and a non-empty name.
        assertTrue(products.all { it.price > 0f && it.name.isNotEmpty() })
    }

    @Test
    fun popularSearchesAndSimilarProducts() = runBlocking {
        val popular = safeApiCall(RecommendationsFetchLambda(ConstructorIo)).data as List<*>
        // The stub serves six popular searches.
        assertEquals(6, popular.size)
        val similar = safeApiCall(ProductRecommendationsFetchLambda(ConstructorIo, "P1001")).data as List<*>
        // Recommendations for P1001 must not include P1001 itself.
        assertTrue(similar.none { (it as ProductSearch).masterId == "P1001" })
    }

    @Test
    fun debounceRunsOnlyTheLastTerm() = runBlocking {
        val seen = mutableListOf<Any?>()
        // Runs in the runBlocking scope with a 50 ms wait; each call restarts the wait, so three
        // quick calls fire the action once with the last term. The 200 ms delay leaves time for
        // that single run.
        val debounced = Debounce.create(this, { _, term -> seen.add(term) }, 50L)
        debounced("lab"); debounced("labi"); debounced("labial")
        delay(200)
        assertEquals(listOf<Any?>("labial"), seen)
    }

    // Results page of a term with a brand and a price filter: facet sections, the category tree, sort options.
    @Test
    fun resultsFacetsGroupsAndSort() = runBlocking {
        // Page 1 with 18 per page, filtered to brand LUNARIA and price 100 to 600. The !! fails
        // the test if the response is null.
        val page = ConstructorIo.getSearchResultsCRT("base", facets = listOf("brand" to listOf("LUNARIA"), "price" to listOf("100-600")),
            page = 1, perPage = 18).response!!
        // toProduct can return null, and mapNotNull drops those results.
        val products = page.results.orEmpty().mapNotNull { toProduct(it) }
        assertTrue(products.isNotEmpty())
        // The brand check ignores case, and the price must fall in the inclusive range 100 to 600.
        assertTrue(products.all { it.brand.equals("lunaria", ignoreCase = true) && it.price in 100f..600f })

        val sections = page.facets.orEmpty().mapNotNull { toFacet(it) }
        val brand = sections.single { it.type == FilterType.BRAND }
        assertEquals(SelectionMode.MULTIPLE, brand.filterSelectionType)
        // Only children with a list entry count; of those, just LUNARIA must come back selected.
        assertEquals(listOf("LUNARIA"), brand.children.mapNotNull { it.list }.filter { it.isSelected }.map { it.id })
        val price = sections.single { it.type == FilterType.PRICE }
        // The price facet has a single child whose range reports the applied bounds 100 and 600
        // from "100-600".
        val range = price.children.single().range!!
        assertEquals(100f, range.appliedMinimum)
        assertEquals(600f, range.appliedMaximum)
        assertTrue(range.isSelected)

        val tree = toFilterGroups(page.groups)!!
        assertEquals(FilterType.CATEGORY, tree.type)
        assertTrue(tree.children.isNotEmpty())

        val sorts = page.filterSortOptions.orEmpty().mapNotNull { toSortOption(it) }
        // No sort was requested, so relevance is the only selected option.
        assertEquals(listOf(SortOption3.RELEVANCE), sorts.filter { it.isSelected }.map { it.value })
    }
}
