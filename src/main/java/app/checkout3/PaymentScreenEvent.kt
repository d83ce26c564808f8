package app.checkout3

import shop.model.CreditCardInput

/** What the payment screen tells its view model. Missing altogether; written from its caller (PaymentScreenKt). */
sealed class PaymentScreenEvent {
    /** The screen entered composition. */
    object OnPaymentScreenStarted : PaymentScreenEvent()

    /** The card the add card screen handed back, or null once it is gone. */
    class OnAsyncCardReceived(val card: CreditCardInput?) : PaymentScreenEvent()

    /** The basket's products the screen was opened with. */
    class OnProductsLoaded(val products: List<BasketProduct>?) : PaymentScreenEvent()
}
