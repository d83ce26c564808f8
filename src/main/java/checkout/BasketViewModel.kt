/*
 * Exposes the repository's basket value as Compose state that is recomputed whenever
 * `cartRepository.basket` changes; subclasses may override it.
 */
package checkout

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.lifecycle.ViewModel
import app.basket3.BasketRepository
import shop.model.AppResult

open class BasketViewModel(
    basketRepository: BasketRepository
) : ViewModel() {

    val cartRepository: BasketRepository = basketRepository

    open val basketState: State<AppResult?> = derivedStateOf { cartRepository.basket.value }
}
