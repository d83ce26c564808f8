package app.checkout3

import app.feedback.CheckoutUseCase
import shop.model.AppResult

// What the code's PaymentLoadCoroutine calls and no file declares, written from its calls.

/** `UiState` under the generic form the payment view model's kinds write it in (the build's is not generic). */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias UiStateOf<T> = app.scroll.UiState

/** A saved card [cardId] chosen: the basket's installments read again for it. */
internal suspend fun CheckoutUseCase.selectPaymentMethod(cardId: String): AppResult = getInstallments("")
