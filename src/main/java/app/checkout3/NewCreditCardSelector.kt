/*
 * Stores the card input state it receives in the shared form state, then calls the confirm
 * callback.
 */
package app.checkout3

import androidx.compose.runtime.MutableState
import app.payment.CardInputState

class NewCreditCardSelector(
    val onConfirm: () -> Unit,
    val formState: MutableState<CardInputState?>,
) : (CardInputState) -> Unit {
    override fun invoke(p1: CardInputState) {
        formState.value = p1
        onConfirm()
    }
}
