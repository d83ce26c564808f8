/*
 * Loads the authorized card brands into cardsState: it is set to loading first, then to the error
 * or to the data, which falls back to an empty list when the result carries none;
 * collectBannerState suspends while collecting the basket state flow.
 */
package app.basket2

import shop.model.AppResult

internal suspend fun CheckoutViewModel.refreshBanner() {
        setState(currentState.copy(cardsState = AppResult(loading = true)))
        val result = creditCardRepository.fetchAuthorizedBrand()
        val error = result.error
        if (error != null) {
            setState(currentState.copy(
                cardsState = AppResult(error = error)
            ))
        } else {
            setState(currentState.copy(
                cardsState = AppResult(data = result.data ?: emptyList<Any>())
            ))
        }
}

internal suspend fun CheckoutViewModel.collectBannerState() {
        basketRepository.basketStateFlow.collect { state ->
        }
}
