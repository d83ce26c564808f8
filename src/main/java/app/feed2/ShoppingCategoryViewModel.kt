package app.feed2

import app.analytics2.AnalyticsTracker
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category.CategoryRepository
import app.brands.BrandRepository
import app.deeplinks.DeeplinkRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import shop.model.Category
import promotion.PromotionClickRepository
import app.scroll.BannerType
import app.scroll.UiState
import com.bumptech.glide.c_2
import shop.model.PromotionParams

class ShoppingCategoryViewModel(
    val categoryRepository: CategoryRepository,
    val brandRepository: BrandRepository,
    val promotionClickRepository: PromotionClickRepository,
    val deeplinkRepository: DeeplinkRepository,
    val analyticsService: AnalyticsTracker,
) : ViewModel() {
    val selectedIndex: MutableIntState = mutableIntStateOf(0)

    val bannerState: MutableState<UiState> = mutableStateOf(UiState(null, null, false))

    val categoriesState: MutableState<UiState> = mutableStateOf(UiState(null, null, false))

    val listState: MutableState<UiState> = mutableStateOf(UiState(null, null, false))

    /** The brands tab's list (LoadScreenData's kind 0). */
    val productsState: MutableState<UiState> = mutableStateOf(UiState(null, null, false))

    val selectedCategory: MutableState<Category?> = mutableStateOf(null)

    /**
     * Buffered, so send returns without waiting for a collector until the buffer fills;
     * receiveAsFlow delivers each event to only one collector.
     */
    val eventChannel: Channel<Any> = Channel(Channel.BUFFERED)

    val events: Flow<Any> = eventChannel.receiveAsFlow()

    init {
        // These loads run concurrently; launch order does not fix the order they finish in.
        viewModelScope.launch { LoadScreenData(1, this@ShoppingCategoryViewModel)() }
        viewModelScope.launch { LoadScreenData(0, this@ShoppingCategoryViewModel)() }
    }

    fun currentListState(): UiState = listState.value

    /** The search bar's (false) or the scan button's (true) select_content event. */
    fun clickEvent(from_barcode: Boolean) = c_2.N(from_barcode)

    /**
     * The promotion a category button stands for, in the shopping tab's menu at [index] (the
     * category is the creative; CategoryClickHandler keeps it and sends its event).
     */
    fun promotionParams(item: Category, bannerType: BannerType, index: Int): PromotionParams? =
        PromotionParams(item.name, bannerType.name.lowercase(), "shopping", item.id, item.name, index, null, null)

    /** The select_promotion event of a promotion tapped. */
    fun promotionEvent(params: PromotionParams) = c_2.O(params)

    fun getListState(): UiState = listState.value

    /** Loads the subcategories of [categoryId] into listState (the subcategories screen). */
    fun loadSubcategories(categoryId: String) {
        viewModelScope.launch { CategoryCoroutine(0, this@ShoppingCategoryViewModel, categoryId).invokeSuspend() }
    }

    /**
     * Handles a selected category and sends the matching navigation event through the channel.
     */
    fun onCategoryClick(category: Category) {
        val isRoot = category.hasChildren
        val hasTarget = category.alternativeUrl
        // A category with children is handled first, whatever its target value holds.
        if (isRoot) {
            viewModelScope.launch { CategoryClickCoroutine(0, category, this@ShoppingCategoryViewModel).invokeSuspend() }
            return
        }
        if (!hasTarget.isNullOrEmpty()) {
            if (hasTarget.split(";").first() == "url") {
                // The address to open follows the first ";" of the target value ("url;<address>")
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
                val children = category.categories.orEmpty().filterIsInstance<Category>()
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
