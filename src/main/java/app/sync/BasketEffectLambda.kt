package app.sync

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation4.BasketTab
import shop.model.Basket
import shop.model.BasketItem

// Plays the basket sound.
fun playSoundEffect(viewModel: BasketViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.playSoundUseCase.h()
}

// Collects basket updates for as long as the view model's scope is active.
fun observeBasket(viewModel: BasketViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.basketRepository.basketStateFlow.collect { result ->
        val newState = result?.data as Basket?
        val oldItemCount = viewModel.uiState.value?.products?.size ?: 0
        // A null state or a null item list counts as 0 items.
        val newItemCount = newState?.products?.size ?: 0

        // Only a new, unique product counts as an added item.
        if (newItemCount > oldItemCount) {
            // This only grows when the item count rises; removals never lower it.
            viewModel.basketItemsAdded.intValue += 1
            // Each effect runs in its own coroutine, so a slow effect cannot delay the other
            // effect or the state update.
            viewModel.viewModelScope.launch(block = vibrateEffect(viewModel))
            viewModel.viewModelScope.launch(block = playSoundEffect(viewModel))
        }

        // This must come after the comparison, which reads the previous state.
        viewModel.uiState.value = newState
        // The basket tab's badge counts the units in the basket.
        viewModel.badges[BasketTab.INSTANCE.route] = newState?.products?.sumOf { (it as? BasketItem)?.quantity ?: 1 } ?: 0
    }
}

// Vibrates the device.
fun vibrateEffect(viewModel: BasketViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.vibrateUseCase.h()
}
