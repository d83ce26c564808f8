/*
 * Runs suspend bodies whose behaviour hinges on the constructor flag: it is passed to the
 * free-shipping load, decides whether installment errors are stored or ignored, and picks the
 * panel's target scale.
 */
package checkout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import app.basket2.InstallmentsViewModel
import shop.model.AppResult

/**
 * Coroutine bodies that load basket and installment state and animate a panel's scale.
 */
class LoadCoroutine(private val flag: Boolean) {

    suspend fun loadBasketState(callback: ActionCallback) {
        callback.basketRepository.loadBasket()
        // Runs only after loadBasket returns, since the calls suspend one after the other.
        callback.couponState.value = callback.freeShippingRepository.loadFreeShipping(flag)
    }

    // When flag is set, an error leaves the current state untouched.
    suspend fun recalculateCheckout(viewModel: InstallmentsViewModel, code: String) {
        val result = viewModel.installmentsUseCase.getInstallments(code)
        val error = result.error
        viewModel.setState(
            if (error != null && flag) {
                viewModel.getState()
            } else if (error != null) {
                viewModel.getState().copy(checkoutResultState = AppResult(error = result.error))
            } else {
                // A successful result with null data is stored as an empty list, so the success
                // branch never stores null data.
                val installments = result.data ?: emptyList()
                viewModel.getState().copy(checkoutResultState = AppResult(data = installments))
            }
        )
    }

    suspend fun animatePanel(panel: Animatable<Float, AnimationVector1D>, spec: AnimationSpec<Float>) {
        // Flag true animates to full size, false to 0.8.
        val scale = if (flag) 1.0f else 0.8f
        panel.animateTo(scale, spec)
    }
}
