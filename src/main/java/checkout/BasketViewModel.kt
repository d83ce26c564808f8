package checkout

import androidx.compose.runtime.derivedStateOf
import androidx.lifecycle.ViewModel
import app.basket3.BasketRepository

open class BasketViewModel(
    basketRepository: BasketRepository
) : ViewModel() {

    val cartRepository: BasketRepository = basketRepository

    /**
     * Recomputes only when snapshot state read inside it changes.
     */
    val basketState = derivedStateOf { cartRepository.basket.value }
}
