package app.brand

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the brand list to the first item of the clicked index letter.
internal class BrandIndexClickHandler(
    private val scope: CoroutineScope,
    private val itemIndexMap: Map<String, Int>,
    private val brandListState: LazyListState
) : (String) -> Unit {
    override fun invoke(char: String) {
        scope.launch {
            // A letter with no entry in the map is ignored, and the list does not scroll.
            val targetIndex = itemIndexMap[char] ?: return@launch
            // This jumps straight to the item without animation.
            brandListState.scrollToItem(targetIndex)
        }
    }
}
