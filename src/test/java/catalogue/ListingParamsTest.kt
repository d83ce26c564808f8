/*
 * Checks the query map that SearchParamsBuilder.buildSearchParams produces for listing pages. Each
 * test builds its ShoppingFilterParams through the params helper and sets only the fields it
 * varies. The tests compare keys and values, so they pin down which refine_N number each
 * refinement gets. Switching an exclusion flag off drops its refine and shifts the numbers of
 * every refine after it.
 */
package catalogue

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search2.SearchParamsBuilder
import shop.model.FilterAttribute
import shop.model.ListingSortOrder
import shop.model.ProductCustomFilter
import shop.model.ShoppingFilterParams

/** The product_search query that category and brand listings send (paging, sort, refinements). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListingParamsTest {

    /**
     * Fills the ShoppingFilterParams constructor by position with defaults: start 0, best-seller
     * sort, and no category, brands, prices or custom filters. The third argument is always an
     * empty list here.
     */
    private fun params(
        start: Int = 0,
        sortBy: ListingSortOrder = ListingSortOrder.BEST_SELLER_DESC,
        categoryId: String? = null,
        brandIds: List<String>? = null,
        minPrice: String? = null,
        maxPrice: String? = null,
        customFilters: List<ProductCustomFilter> = emptyList(),
    ) = ShoppingFilterParams(minPrice, maxPrice, emptyList(), sortBy, start, categoryId, brandIds, customFilters)

    @Test
    fun brandListingPageRefinementsAreNumberedInOrder() {
        // A brand listing with both exclusions on and every refinement set, so all seven refine
        // slots are used.
        val query = SearchParamsBuilder.buildSearchParams(
            filterBrand = "NARS",
            filterParams = params(
                start = 36,
                sortBy = ListingSortOrder.PRICE_ASC,
                minPrice = "12999",
                maxPrice = "25000",
                customFilters = listOf(
                    ProductCustomFilter(FilterAttribute.SPF, "30"),
                    ProductCustomFilter(FilterAttribute.SPF, "50"),
                    ProductCustomFilter(null, "dropped"),
                ),
            ),
            excludeOutOfSales = true,
            excludeWebExclusive = true,
        )
        // Map equality ignores insertion order, so this checks each key and value rather than the
        // order. The prices go in as cents: "12999" becomes 129.99 and "25000" becomes 250.00.
        // Both SPF filters merge into one c_attr22 refine with their values joined by "|". The
        // filter with a null attribute produces no refine. Count is 18 even though nothing passes
        // it.
        assertEquals(
            linkedMapOf(
                "start" to "36",
                "count" to "18",
                "expand" to "availability,prices,images,variations",
                "sort" to "priceAsc",
                "refine_1" to "htype=master|product|set",
                "refine_2" to "c_excludeFromSearch=false",
                "refine_3" to "c_keepOutOfSales=false",
                "refine_4" to "c_brand=NARS",
                "refine_5" to "price=(129.99..250.00)",
                "refine_6" to "c_isWebExclusive=false",
                "refine_7" to "c_attr22=30|50",
            ),
            query,
        )
    }

    @Test
    fun chosenCategoryWinsOverBrandsAndHalfAPriceRangeIsIgnored() {
        val query = SearchParamsBuilder.buildSearchParams(
            filterCategory = "maquillaje",
            filterParams = params(categoryId = "labios", brandIds = listOf("a", "b"), minPrice = "100"),
            excludeOutOfSales = false,
            excludeWebExclusive = false,
        )
        // With excludeOutOfSales false there is no c_keepOutOfSales refine, so the numbers close
        // up and filterCategory takes refine_3. The chosen categoryId follows as refine_4, and the
        // brand ids add nothing.
        assertEquals("cgid=maquillaje", query["refine_3"])
        assertEquals("cgid=labios", query["refine_4"])
        // Only minPrice is set, so there is no price refine, and with excludeWebExclusive false
        // nothing takes refine_5.
        assertFalse(query.containsKey("refine_5"))
        // Each remaining sort order maps to its own API string, including the capitalised
        // "DiscountDesc".
        assertEquals(
            listOf("bestSellerDesc", "creationDesc", "DiscountDesc", "priceDesc"),
            listOf(
                ListingSortOrder.BEST_SELLER_DESC, ListingSortOrder.CREATION_DESC,
                ListingSortOrder.DISCOUNT_DESC, ListingSortOrder.PRICE_DESC,
            ).map { SearchParamsBuilder.buildSearchParams(filterParams = params(sortBy = it), excludeOutOfSales = false, excludeWebExclusive = false)["sort"] },
        )
    }
}
