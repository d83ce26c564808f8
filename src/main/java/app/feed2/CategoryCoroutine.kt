/*
 * Runs one category action: variant 0 fetches the subcategories of categoryId into listState, and
 * any other variant sends a redirect to an external address.
 */
package app.feed2

import app.category.CategoryFetchLambda
import shop.model.AppResult
import shop.model.NavigationTarget
import shop.model.Redirect2
import shop.model.RedirectParams
import app.core.TaggedDispatcher
import app.scroll.UiState

class CategoryCoroutine(
    val variant: Int,
    val viewModel: ShoppingCategoryViewModel,
    val categoryId: String,
) {
    suspend fun invokeSuspend(): Unit {
        when (variant) {
            0 -> {
                // The copy keeps the current data and error while marking the list as loading.
                viewModel.listState.value = viewModel.currentListState().copy(loading = true)
                val repository = viewModel.categoryRepository
                val dataSource = repository.httpDataSource
                // Runs on the payload's dispatcher; the result then replaces listState with
                // loading cleared.
                val result = (dataSource.payload as TaggedDispatcher).runOnDispatcher(
                    CategoryFetchLambda(dataSource, categoryId, 2),
                ) as AppResult
                viewModel.listState.value = UiState(result.data, result.error, false)
            }
            else -> {
                // Here categoryId holds the address that onCategoryClick takes from a
                // "url;<address>" target.
                val navigation = Redirect2(
                    NavigationTarget.EXTERNAL_URL,
                    RedirectParams(externalUrl = categoryId),
                )
                viewModel.eventChannel.send(ToRedirect(navigation))
            }
        }
    }
}
