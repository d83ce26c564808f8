/*
 * Loads either the showcases or the reviews of one product into the matching state on
 * ProductDetailViewModel, choosing by kind.
 */
package app.product.ui

import kotlinx.coroutines.CoroutineScope
import shop.model.AppResult
import shop.model.SortOption

class LoadProductLambda(
    val viewModel: ProductDetailViewModel,
    val productId: String,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // 0 loads the product's showcases, anything else its reviews
            0 -> {
                val showcasesState = viewModel.showcasesState
                // Setting loading before the suspending call lets observers show progress. The
                // returned AppResult then replaces it whole, error included.
                showcasesState.value = AppResult(loading = true)
                showcasesState.value = viewModel.showcaseUseCase.getProductShowcases(productId)
            }
            else -> {
                val reviewsState = viewModel.reviewsState
                reviewsState.value = AppResult(loading = true)
                // Reviews are requested sorted by SortOption.MOST_USEFUL with fixed other
                // arguments, so each call repeats the same request.
                reviewsState.value = viewModel.reviewsRepository.getReviews(
                    productId,
                    1,
                    1,
                    SortOption.MOST_USEFUL,
                    "",
                )
            }
        }
    }
}
