/*
 * Refreshes the checkout payment options and reconciles the current payment selection with them;
 * two helpers for text selection and location disclosure sit alongside. loadCheckoutOrder marks
 * the options as loading and fetches them. On failure it stores only the error. On success it
 * stores the options and any credit-card cards, starts refreshBanner in recalcJob when a
 * credit-card option exists and, if refreshCards is set, checks the selection against the new
 * options.
 */
package app.basket2

import androidx.lifecycle.viewModelScope
import app.location2.BackgroundPermissionTracker
import app.ui.HandleMode
import clip.toEntry
import kotlinx.coroutines.launch
import navigation.NavigationHost
import range.rangeOf
import shop.model.AppResult
import shop.model.PaymentMethod
import textselect.selectedText

internal suspend fun CheckoutViewModel.loadCheckoutOrder(refreshCards: Boolean) {
        setState(currentState.copy(checkoutOptions = AppResult(loading = true)))
        val optionsResult = paymentOptionsUseCase.getPaymentOptions()
        val optionsError = optionsResult.error
        if (optionsError == null) {
                val options = optionsResult.data?.options ?: emptyList()
                // Only the first credit-card option counts: its cards go into state, and whether
                // it exists decides if the banner is refreshed.
                val creditCardOption = options.firstOrNull { it.type == PaymentMethod.CREDIT_CARD }
                val hasCards = creditCardOption != null
                // Cancelling here, even when there are no cards, keeps an older refreshBanner run
                // from overwriting the empty cardsState set next.
                recalcJob?.cancel()
                setState(currentState.copy(
                    checkoutOptions = AppResult(data = options),
                    cards = creditCardOption?.cards,
                    cardsState = if (hasCards) AppResult(loading = true) else AppResult()
                ))
                if (hasCards) {
                    recalcJob?.cancel()
                    // recalcJob holds at most one banner refresh, since any earlier job is
                    // cancelled first.
                    recalcJob = viewModelScope.launch { refreshBanner() }
                }

                if (refreshCards) {
                    val selectedType = currentState.selectedType
                    if (selectedType != null) {
                        // A selection still on offer is kept: a saved card goes through
                        // requestAddressUpdate, and a new card reuses the cards list for
                        // creditCards.
                        if (options.any { it.type == selectedType }) {
                            val selectedId = currentState.selectedSavedCardId
                            if (selectedId != null) {
                                requestAddressUpdate(selectedId, false)
                            } else if (currentState.selectedNewCard) {
                                // Cancelled so that a pending load cannot replace the creditCards
                                // value set here.
                                loadJob?.cancel()
                                setState(currentState.copy(
                                    creditCards = AppResult(data = currentState.cards ?: emptyList())
                                ))
                            }
                        } else {
                            loadJob?.cancel()
                            // The selected type is no longer offered, so the selection state is
                            // reset and creditCards emptied.
                            setState(emptyState(currentState).copy(creditCards = AppResult()))
                        }
                    }
                }
        } else {
                setState(currentState.copy(
                    checkoutOptions = AppResult(error = optionsError)
                ))
        }
}

// Copies the selection and, if requested, collapses it to its end.
internal suspend fun NavigationHost.syncNavigation(animate: Boolean) {
        // Nothing is selected, so neither the clipboard nor the value changes.
        if (currentValue.selection.collapsed) return
        clipboard?.setEntry(toEntry(selectedText(currentValue)))
        if (animate) {
            val end = currentValue.selection.end
            val newValue = NavigationHost.createValue(currentValue.text, rangeOf(end, end))
            onValueChange(newValue)
            // Kept equal to the collapsed selection just passed to onValueChange.
            previousSelection = newValue.selection
            handleState = HandleMode.None
        }
}

internal fun BackgroundPermissionTracker.recordDisclosureAnswer(accepted: Boolean) {
        val answer = if (accepted) "accepted" else "declined"
        // Stored as "accepted" or "declined"; SharedPreferences apply() writes in the background
        // without reporting failure.
        answerReader.settingsStore.preferences.edit().putString("backgroundLocationDisclosureAnswer", answer).apply()
}
