/*
 * Holds the shopping screen's data as Compose state: the category tree, the carousel banners and a
 * category detail. Each is fetched once, in its own coroutine, when the view model is created.
 * Each result is copied into a new AddressUiState, so the screen recomposes as each one arrives,
 * in whatever order the three calls finish. The selected tab index and selected category are UI
 * state that this class only stores. A companion function walks the category tree to find a node
 * by ID.
 */
package latam.valnodor.modules.shopping

import analytics.AnalyticsService
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import banners.BannerRepository
import brands.BrandRepository
import categories.CategoryRepository
import kotlinx.coroutines.launch
import model.CategoryNode
import promotions.PromotionClickRepository
import state.AddressUiState

class ShoppingScreenViewModel(
    private val categoryRepository: CategoryRepository,
    private val brandRepository: BrandRepository,
    private val bannerRepository: BannerRepository,
    private val promotionClickRepository: PromotionClickRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    /**
     * Returns the current snapshot of categoryDetailState, so a caller sees only what has loaded
     * at the time of the call.
     */
    fun getCategoryDetailState(): AddressUiState<CategoryDetail> =
        categoryDetailState.value
    val selectedCategoryTab = mutableIntStateOf(0)
    val categoryListState = mutableStateOf(
        AddressUiState<List<CategoryNode>>()
    )

    // Estado para los banners del carrusel
    val bannerState = mutableStateOf(
        AddressUiState<List<BannerModel>>()
    )

    // Estado del detalle de categoría
    val categoryDetailState = mutableStateOf(
        AddressUiState<CategoryDetail>()
    )
    val selectedCategory = mutableStateOf<String?>(null)

    companion object {
        // Helper para encontrar una categoría por ID en el árbol recursivamente
        @JvmStatic
        fun findCategoryById(categoryId: String, categories: List<CategoryNode>): CategoryNode? {
            // Depth-first and pre-order, so a node is checked before its children. With duplicate
            // IDs, the first match in that order wins. Null children are skipped, and an empty
            // list returns null.
            for (node in categories) {
                if (node.id == categoryId) return node
                node.children?.let { children ->
                    val found = findCategoryById(categoryId, children)
                    if (found != null) return found
                }
            }
            return null
        }
    }

    /**
     * No loading state is set before the calls, so each state keeps its default AddressUiState()
     * until its repository call returns.
     */
    init {
        viewModelScope.launch {
            val result = categoryRepository.getCategoryTree()
            categoryListState.value = AddressUiState(result.data, result.error, result.isLoading)
        }
        viewModelScope.launch {
            val result = bannerRepository.getBanners()
            bannerState.value = AddressUiState(result.data, result.error, result.isLoading)
        }
        viewModelScope.launch {
            val result = categoryRepository.getCategoryDetail()
            categoryDetailState.value = AddressUiState(result.data, result.error, result.isLoading)
        }
    }
}
