/*
 * Drives ShowcaseViewModel's two-stage page load. kind 0 fetches the page structure into
 * productState, then starts one kind-1 run of this same class per showcase slot. Each of those
 * runs fills showcaseCache under its showcase id.
 */
package app.product.ui

import app.ui.ViewModelBlock
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shop.model.AppResult
import shop.model.ShowcasesSlot

class LoadShowcasesLambda(
    val viewModel: ShowcaseViewModel,
    val id: String,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // 0 loads the page structure, anything else the products of one showcase
            0 -> {
                viewModel.productState.value = AppResult(loading = true)
                viewModel.productState.value = viewModel.productListRepository.getPage(id)
                val homeStructure = viewModel.productState.value.data
                val showcases = homeStructure?.slots?.filterIsInstance<ShowcasesSlot>() ?: emptyList()
                for (showcasesSlot in showcases) {
                    val showcaseId = showcasesSlot.showcaseId
                    // Children go on viewModelScope rather than the passed scope, so they run
                    // concurrently and the ViewModelBlock launch below does not wait for them. A
                    // page with no data yields no slots.
                    viewModel.viewModelScope.launch(block = LoadShowcasesLambda(viewModel, showcaseId, 1))
                }
                viewModel.viewModelScope.launch(block = ViewModelBlock(viewModel, null, 7))
            }
            else -> {
                viewModel.showcaseCache[id] = AppResult(loading = true)
                val result = viewModel.showcaseUseCase.getShowcaseProducts(id)
                // The entry is rebuilt with loading false, so it leaves the loading state whatever
                // the use case returned. Repeated ids overwrite the same entry.
                viewModel.showcaseCache[id] = AppResult(result.data, result.error, false)
            }
        }
    }
}
