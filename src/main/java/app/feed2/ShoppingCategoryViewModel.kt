package app.feed2

import app.analytics2.AnalyticsTracker
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import banner.BannerRepository
import app.category.CategoryRepository
import common.ViewModelCoroutine
import app.brands.BrandRepository
import app.deeplinks.DeeplinkRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import shop.model.Category
import promotion.PromotionClickRepository
import app.ui5.UiHelpers
import app.scroll.UiState

class ShoppingCategoryViewModel(
    val categoryRepository: CategoryRepository,
    val brandRepository: BrandRepository,
    val bannerRepository: BannerRepository,
    val promotionClickRepository: PromotionClickRepository,
    val deeplinkRepository: DeeplinkRepository,
    val analyticsService: AnalyticsTracker,
) : ViewModel() {
    val selectedIndex: MutableIntState = mutableIntStateOf(0)

    val bannerState: MutableState<UiState> = mutableStateOf(UiState(null, null, false))

    val categoriesState: MutableState<UiState> = mutableStateOf(UiState(null, null, false))

    val listState: MutableState<UiState> = mutableStateOf(UiState(null, null, false))

    val selectedCategory: MutableState<Category?> = mutableStateOf(null)

    /**
     * Buffered, so send returns without waiting for a collector until the buffer fills;
     * receiveAsFlow delivers each event to only one collector.
     */
    val eventChannel: Channel<Any> = Channel(Channel.BUFFERED)

    val events: Flow<Any> = eventChannel.receiveAsFlow()

    init {
        // These three loads run concurrently; launch order does not fix the order they finish in.
        viewModelScope.launch { ExtensionOutput(this@ShoppingCategoryViewModel, null, 1).invokeSuspend() }
        viewModelScope.launch { ExtensionOutput(this@ShoppingCategoryViewModel, null, 0).invokeSuspend() }
        viewModelScope.launch { ViewModelCoroutine(this@ShoppingCategoryViewModel, null, 2).invokeSuspend() }
    }

    fun currentListState(): UiState = listState.value

    /**
     * Handles a selected category and sends the matching navigation event through the channel.
     */
    fun setCategory(category: Category) {
        val isRoot = category.hasChildren
        val hasTarget = category.targetValue
        // A category with children is handled first, whatever its target value holds.
        if (isRoot) {
            viewModelScope.launch { CategoryClickCoroutine(0, category, this@ShoppingCategoryViewModel).invokeSuspend() }
            return
        }
        if (!hasTarget.isNullOrEmpty()) {
            if (UiHelpers.isUrlSource(category)) {
                // The category id follows the first ";" of the target value
                val catId = hasTarget.split(";").getOrNull(1)
                if (!catId.isNullOrEmpty()) {
                    viewModelScope.launch { CategoryCoroutine(1, this@ShoppingCategoryViewModel, catId).invokeSuspend() }
                    return
                }
            }
            viewModelScope.launch { CategoryClickCoroutine(1, category, this@ShoppingCategoryViewModel).invokeSuspend() }
            return
        }
        // Reached only for a category with no children and an empty or null target value.
        viewModelScope.launch { CategoryClickCoroutine(2, category, this@ShoppingCategoryViewModel).invokeSuspend() }
    }

    companion object {
        /**
         * Searches the category tree depth-first for the category with the given id.
         */
        @JvmStatic
        fun findCategory(categoryId: String, categories: List<Category>): Category? {
            // Each node is checked before its children, so with repeated ids the first match in
            // pre-order wins.
            for (category in categories) {
                if (category.id == categoryId) {
                    return category
                }
                // Null child lists are treated as empty; recursion depth equals the tree depth.
                val children = category.categories.orEmpty()
                val result = findCategory(
                    categoryId,
                    children,
                )
                if (result != null) {
                    return result
                }
            }
            // Returns null for an empty list or when no id matches.
            return null
        }
    }
}
