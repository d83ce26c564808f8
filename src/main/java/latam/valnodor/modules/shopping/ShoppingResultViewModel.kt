package latam.valnodor.modules.shopping

import app.analytics2.AnalyticsTracker as AnalyticsService
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.analytics2.ListingType
import app.brands.BrandRepository
import app.category.CategoryRepository
import app.chip.FilterChipItem
import app.scroll.UiState as AddressUiState
import com.bumptech.glide.c_2
import filter.FilterMatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ProductSearchResult
import search.PickupStoreFilterState
import search.PickupStoreResult
import shop.model.FilterType
import shop.model.GroupingKey as SearchType
import shop.model.ListingSortOrder as SortOption
import shop.model.ProductSearch
import shop.model.SearchFilter as FilterItem
import shop.model.ShoppingFilterParams as ShoppingResultState
import shop.model.SortOption3
import ui.ResultCallback
import usecase.SearchUseCase

/**
 * Holds filter and paging state for brand and category results. Both searches read the same
 * ShoppingResultState.
 */
class ShoppingResultViewModel(
    searchProductsByBrandUseCase: SearchUseCase,
    searchProductByCategoryUseCase: SearchUseCase,
    private val brandRepository: BrandRepository,
    private val categoryRepository: CategoryRepository,
    val analyticsService: AnalyticsService,
) : ViewModel() {

    val searchByBrandUseCase = searchProductsByBrandUseCase
    val searchByCategoryUseCase = searchProductByCategoryUseCase

    /**
     * Value that query returns to when applyFilter is called with null.
     */
    var defaultQuery: String? = null

    fun getSearchState(): ShoppingResultState = searchState.value

    val brandSearchState = mutableStateOf(
        AddressUiState()
    )
    val categorySearchState = mutableStateOf(
        AddressUiState()
    )

    var lastBrandId: String? = null
    private var brandLoadJob: Job? = null
    var lastCategoryId: String? = null
    private var categoryLoadJob: Job? = null

    /**
     * Pages start at 1. The page value is read when a load starts.
     */
    val brandPage = mutableIntStateOf(1)
    var lastBrandPage = 1
    val categoryPage = mutableIntStateOf(1)
    var lastCategoryPage = 1

    private val searchState = mutableStateOf(
        ShoppingResultState(
            null,
            null,
            arrayListOf(),
            SortOption.BEST_SELLER_DESC,
            0,
            null,
            arrayListOf(),
            arrayListOf()
        )
    )
    val searchQuery = mutableStateOf<String?>(null)
    val pendingSearch = mutableStateOf<String?>(null)

    /**
     * Toggles one filter value in the shared search state, then calls search. Search gets item
     * only for a category in CATEGORY mode that matched an item with an id. In every other case it
     * gets null.
     */
    fun applyFilter(item: String?, searchType: SearchType, search: (String?) -> (Unit)) {
        // Null clears the brand, price and discount filters and restores defaultQuery. The sort
        // option is kept.
        if (item == null) {
            getSearchState().categoryId = defaultQuery
            getSearchState().brandIds = arrayListOf()
            getSearchState().minPrice = null
            getSearchState().maxPrice = null
            getSearchState().discountIds = arrayListOf()
            search(null)
            return
        }
        var term: String? = item

        val list = if (searchType == SearchType.CATEGORY) {
            (categorySearchState.value.data as ProductSearchResult?)?.options
        } else {
            (brandSearchState.value.data as ProductSearchResult?)?.options
        }

        // Primera opción con algún elemento que coincida; guarda el último elemento encontrado
        var filterItem: FilterItem? = null
        // any stops at the first match, so filterItem is the first matching item of the first
        // option that has one. With no match, filterOption is null and the else branch runs.
        val filterOption = list?.firstOrNull { option ->
            option.children.any {
                val match = FilterMatcher.findMatch(item, it)
                if (match != null) {
                    filterItem = match
                }
                match != null
            }
        }
        when (filterOption?.type) {
            FilterType.BRAND -> {
                // Selecting a brand that is already listed removes it, so a second tap undoes the
                // first. If brandIds is null, nothing is stored.
                val index = getSearchState().brandIds?.indexOf(item) ?: -1
                if (index != -1) {
                    getSearchState().brandIds = getSearchState().brandIds?.minus(item)
                } else {
                    getSearchState().brandIds = getSearchState().brandIds?.plus(item)
                }
                term = null
            }

            FilterType.CATEGORY -> {
                // Si el modo no es CATEGORY, la categoría seleccionada va al campo QUERY
                if (searchType == SearchType.CATEGORY) {
                    filterItem?.list?.id?.let {
                        setSearchQuery(it)
                    } ?: run { term = null }
                } else {
                    val currentId = getSearchState().categoryId
                    // Tapping the category already held in query clears it. An empty query never
                    // counts as a selection.
                    getSearchState().categoryId =
                        if (currentId != null &&
                            currentId.isNotEmpty() && currentId == term
                        ) {
                            null
                        } else {
                            item
                        }
                    term = null

                }
            }

            FilterType.PRICE -> {
                // Expects "(min..max)": "(100..500)" gives min "100" and max "500". Without "..",
                // split[1] throws. Prices stay strings.
                val split = item.split("..")
                val min = split[0].replace("(", "")
                val max = split[1].replace(")", "")
                // Picking the same range again clears both bounds.
                if (getSearchState().minPrice == min && getSearchState().maxPrice == max) {
                    getSearchState().minPrice = null
                    getSearchState().maxPrice = null
                } else {
                    getSearchState().minPrice = min
                    getSearchState().maxPrice = max
                }
                term = null
            }

            FilterType.DISCOUNT -> {
                val index = getSearchState().discountIds.indexOf(item)
                if (index != -1) {
                    getSearchState().discountIds = getSearchState().discountIds.minus(item)
                } else {
                    getSearchState().discountIds = getSearchState().discountIds.plus(item)
                }
                term = null
            }

            else -> {
                term = null
            }
        }

        search(term)

    }

    fun loadBrandProducts(brandId: String, textToReplace: String, callback: ResultCallback?) {
        brandLoadJob?.cancel()
        brandLoadJob = viewModelScope.launch {
            lastBrandId = brandId
            // Shows loading before the first emission. Each later emission replaces the state and
            // is also passed to callback.
            brandSearchState.value = AddressUiState(null, null, true)
            searchByBrandUseCase(brandId, textToReplace, getSearchState(), brandPage.intValue, products.value).collect { result ->
                brandSearchState.value = AddressUiState(result.data, result.error, result.loading)
                callback?.invoke(result)
            }
        }
    }

    fun loadCategoryProducts(categoryName: String?, callback: ResultCallback?) {
        categoryLoadJob?.cancel()
        categoryLoadJob = viewModelScope.launch {
            lastCategoryId = categoryName
            categorySearchState.value = AddressUiState(null, null, true)
            searchByCategoryUseCase(categoryName, null, getSearchState(), categoryPage.intValue, products.value).collect { result ->
                categorySearchState.value = AddressUiState(result.data, result.error, result.loading)
                callback?.invoke(result)
            }
        }
    }

    fun setSearchQuery(it: String?) {
        searchQuery.value = it
    }

    // What the result screens' handlers in app/feed2 read and call (the class named there
    // ShoppingResultViewModel, SfShoppingResultViewModel and CategoryViewModel), written from
    // those calls.

    /** The sort the sort chips chose; a load copies it into the search state's order. */
    val sortOption = mutableStateOf(SortOption3.RELEVANCE)

    /** The filter chips applied (the sort-and-filter sheet's price range and specifications). */
    internal val products = mutableStateOf<List<FilterChipItem<*>>>(emptyList())

    /** Whether a filter is applied (the filter bar's clear button shows). */
    val hasResults = mutableStateOf(false)

    /** The pickup-store chip's state. */
    val chipResolver = PickupStoreFilterState(null)

    /** The list's name (the brand's or category's), as its product taps report it. */
    val listName = mutableStateOf<String?>(null)

    /** The banner the list was opened from, if any. */
    val selectedBanner = mutableStateOf<String?>(null)

    /** Opens the brand [brandId] (shown as [textToReplace]) from its first page. */
    fun loadProducts(brandId: String, textToReplace: String, listState: LazyListState) {
        listName.value = textToReplace
        brandPage.intValue = 1
        lastBrandPage = 1
        viewModelScope.launch { listState.scrollToItem(0) }
        loadBrandProducts(brandId, textToReplace, null)
    }

    /** Opens the category [categoryId] (none: the one opened last) from its first page. */
    fun selectCategory(categoryId: String?, listState: LazyListState) {
        categoryPage.intValue = 1
        lastCategoryPage = 1
        viewModelScope.launch { listState.scrollToItem(0) }
        loadCategoryProducts(categoryId ?: lastCategoryId, null)
    }

    /** Reloads the brand [selectedKey] in the sort chosen. */
    fun loadBrandProducts(selectedKey: String, listState: LazyListState) {
        getSearchState().sortBy = sortOrder(sortOption.value)
        loadProducts(selectedKey, listName.value ?: selectedKey, listState)
    }

    /** Reloads the category [selectedKey] in the sort chosen. */
    fun loadCategoryProducts(selectedKey: String, listState: LazyListState) {
        getSearchState().sortBy = sortOrder(sortOption.value)
        selectCategory(selectedKey, listState)
    }

    /** Reloads the brand [selectedKey] with the filter chips given (none: those applied). */
    internal fun onBrandProductsLoaded(propertiesToFilter: List<FilterChipItem<*>>?, selectedKey: String, listState: LazyListState) {
        propertiesToFilter?.let { products.value = it }
        hasResults.value = products.value.isNotEmpty()
        loadBrandProducts(selectedKey, listState)
    }

    /** Reloads the category [selectedKey] with the filter chips given (none: those applied). */
    internal fun onCategoryProductsLoaded(propertiesToFilter: List<FilterChipItem<*>>?, selectedKey: String, listState: LazyListState) {
        propertiesToFilter?.let { products.value = it }
        hasResults.value = products.value.isNotEmpty()
        loadCategoryProducts(selectedKey, listState)
    }

    /**
     * Sets the values chosen for a grouping (the brands, or the one category), then hands
     * [callback] the category chosen (null for brands or none), which reloads.
     */
    fun applyFilter(values: List<String>, groupingKey: SearchType, callback: (Any?) -> Any?) {
        when (groupingKey) {
            SearchType.BRAND -> getSearchState().brandIds = values
            SearchType.CATEGORY -> getSearchState().categoryId = values.firstOrNull()
        }
        hasResults.value = values.isNotEmpty()
        callback(if (groupingKey == SearchType.CATEGORY) values.firstOrNull() else null)
    }

    /** Whether the pickup-store chip took the store list's [result] (then the list reloads). */
    fun getBrandFilter(result: PickupStoreResult): Boolean = chipResolver.consumeResult(result) != null

    /** The select_item event of a product tapped in the list. */
    fun productEvent(
        product: ProductSearch,
        bannerTitle: String,
        listingType: ListingType,
        showcaseId: String?,
        itemListId: String?,
        listName: String?,
        listId: String?,
        listPosition: Int?,
    ): AnalyticsEvent = c_2.M(product, bannerTitle, listingType, null, itemListId, showcaseId, listName, listId, listPosition)

    private fun sortOrder(sort: SortOption3): SortOption = when (sort) {
        SortOption3.RELEVANCE -> SortOption.BEST_SELLER_DESC
        SortOption3.LOWEST_PRICE -> SortOption.PRICE_ASC
        SortOption3.BIGGEST_PRICE -> SortOption.PRICE_DESC
        SortOption3.BIGGEST_DISCOUNT_RATE -> SortOption.DISCOUNT_DESC
        SortOption3.NEW -> SortOption.CREATION_DESC
    }
}
