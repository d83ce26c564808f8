/*
 * After a pickup store choice, reloads brand results (variant 0) or category results for key when
 * getBrandFilter accepts the result, then calls onDone; a null result instead cancels the pending
 * chip sheet.
 */
package app.feed2

import latam.valnodor.modules.shopping.ShoppingResultViewModel
import androidx.compose.foundation.lazy.LazyListState
import search.PickupStoreResult

class ResultLoadCoroutine(
    val variant: Int,
    val result: PickupStoreResult?,
    val viewModel: ShoppingResultViewModel,
    val key: String,
    val listState: LazyListState,
    val onDone: () -> Unit,
) {
    suspend fun invokeSuspend() {
        if (result != null) {
            // When getBrandFilter returns false, nothing reloads, but onDone still runs.
            if (viewModel.getBrandFilter(result)) {
                when (variant) {
                    0 -> viewModel.loadBrandProducts(key, listState)
                    else -> viewModel.loadCategoryProducts(key, listState)
                }
            }
            onDone.invoke()
        } else {
            viewModel.chipResolver.cancelPendingSheet()
        }
    }
}
