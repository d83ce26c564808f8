package latam.valnodor.modules.shopping

import analytics.AnalyticsService
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import brands.BrandRepository
import categories.CategoryRepository
import filter.FilterMatcher
import kotlinx.coroutines.launch
import model.FilterItem
import model.FilterType
import model.ProductSearchResult
import model.SearchType
import model.ShoppingResultState
import model.SortOption
import state.AddressUiState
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
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    private val searchByBrandUseCase = searchProductsByBrandUseCase
    private val searchByCategoryUseCase = searchProductByCategoryUseCase

    /**
     * Value that query returns to when applyFilter is called with null.
     */
    var defaultQuery: String? = null

    fun getSearchState(): ShoppingResultState = searchState.value

    val brandSearchState = mutableStateOf(
        AddressUiState<ProductSearchResult>()
    )
    val categorySearchState = mutableStateOf(
        AddressUiState<ProductSearchResult>()
    )

    var lastBrandId: String? = null
    var lastCategoryId: String? = null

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
            false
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
            getSearchState().query = defaultQuery
            getSearchState().brandIds = arrayListOf()
            getSearchState().minPrice = null
            getSearchState().maxPrice = null
            getSearchState().discountIds = arrayListOf()
            search(null)
            return
        }
        var term: String? = item

        val list = if (searchType == SearchType.CATEGORY) {
            brandSearchState.value.data?.options
        } else {
            categorySearchState.value.data?.options
        }

        // Primera opción con algún elemento que coincida; guarda el último elemento encontrado
        var filterItem: FilterItem? = null
        // any stops at the first match, so filterItem is the first matching item of the first
        // option that has one. With no match, filterOption is null and the else branch runs.
        val filterOption = list?.firstOrNull { option ->
            option.items.any {
                val match = FilterMatcher.findMatch(item, it)
                if (match != null) {
                    filterItem = match
                }
                match != null
            }
        }
        when (filterOption?.type) {
            FilterType.BRAND.rawValue -> {
                // Selecting a brand that is already listed removes it, so a second tap undoes the
                // first. If brandIds is null, nothing is stored.
                val index = getSearchState().brandIds?.indexOf(item) ?: -1
                if (index != -1) {
                    getSearchState().brandIds?.removeAt(index)
                } else {
                    getSearchState().brandIds?.add(item)
                }
                term = null
            }

            FilterType.CATEGORY.rawValue -> {
                // Si el modo no es CATEGORY, la categoría seleccionada va al campo QUERY
                if (searchType == SearchType.CATEGORY) {
                    filterItem?.value?.id?.let {
                        setSearchQuery(it)
                    } ?: run { term = null }
                } else {
                    val currentId = getSearchState().query
                    // Tapping the category already held in query clears it. An empty query never
                    // counts as a selection.
                    getSearchState().query =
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

            FilterType.PRICE.rawValue -> {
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

            FilterType.DISCOUNT.rawValue -> {
                val index = getSearchState().discountIds.indexOf(item)
                if (index != -1) {
                    getSearchState().discountIds.removeAt(index)
                } else {
                    getSearchState().discountIds.add(item)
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
        viewModelScope.launch {
            lastBrandId = brandId
            // Shows loading before the first emission. Each later emission replaces the state and
            // is also passed to callback.
            brandSearchState.value = AddressUiState(null, null, true)
            searchByBrandUseCase(brandId, textToReplace, getSearchState(), brandPage.intValue).collect { result ->
                brandSearchState.value = AddressUiState(result.data, result.error, result.isLoading)
                callback?.invoke(result)
            }
        }
    }

    fun loadCategoryProducts(categoryName: String?, callback: ResultCallback?) {
        viewModelScope.launch {
            lastCategoryId = categoryName
            categorySearchState.value = AddressUiState(null, null, true)
            searchByCategoryUseCase(categoryName, null, getSearchState(), categoryPage.intValue).collect { result ->
                categorySearchState.value = AddressUiState(result.data, result.error, result.isLoading)
                callback?.invoke(result)
            }
        }
    }

    fun setSearchQuery(it: String?) {
        searchQuery.value = it
    }
}
