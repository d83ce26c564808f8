/*
 * Holds the Compose state for an add-card form: a selected option, a form state seeded from the
 * basket's current installments, and a submission state. It also exposes two derived views of that
 * state for the screen. Creating the view model immediately launches two loads in viewModelScope,
 * so they start before any screen callback reaches it.
 */
package app.checkout3

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket3.BasketRepository
import app.scroll.UiState
import app.compose.ComposeUtils
import coroutines.CoroutineLauncher
import appsettings.SettingsRepository
import shop.model.Basket
import app.feedback.CheckoutUseCase

class AddCardViewModel(
    val settingsRepository: SettingsRepository,
    val getCheckoutPaymentOptionsUseCase: CheckoutUseCase,
    val installmentsUseCase: CheckoutUseCase,
    basketRepository: BasketRepository
) : ViewModel() {

    val selectedOption = ComposeUtils.mutableState<Any?>(null)
    /**
     * The basket flow's value is read once, at construction. A null flow value or null data seeds
     * UiState(null), and later basket emissions do not update this state.
     */
    val formState = ComposeUtils.mutableState(
        UiState((basketRepository.basketStateFlow.value?.data as Basket?)?.installments)
    )
    val submissionState = ComposeUtils.mutableState<Any?>(null)

    /** The card brands the form takes ([selectedOption]) under the name the screen reads. */
    @Suppress("UNCHECKED_CAST")
    val installments: State<List<*>?> get() = selectedOption as State<List<*>?>

    /** Whether the installments of the number typed could not be read. */
    val installmentsState: State<Boolean?> = derivedStateOf { formState.value.error != null }

    init {
        CoroutineLauncher.launch(viewModelScope, null, null, { loadDefaultCards() }, 3)
        CoroutineLauncher.launch(viewModelScope, null, null, { loadInstallments() }, 3)
    }
}
