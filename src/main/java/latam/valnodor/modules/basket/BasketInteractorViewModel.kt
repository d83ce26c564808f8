/*
 * Base basket view model whose basketState is a Compose derived state computed by basketContent
 * from this view model.
 */
package latam.valnodor.modules.basket

import androidx.compose.runtime.derivedStateOf
import androidx.lifecycle.ViewModel
import basketactions.basketContent
import basketdata.BasketRepository

open class BasketInteractorViewModel(
    val basketRepository: BasketRepository
) : ViewModel() {
    val basketState = derivedStateOf { basketContent(this) }
}
