/*
 * Handles a press of the basket's checkout button. It first checks the shipping form and the block
 * check. It then either runs the onInvalid callback, or hands a finished payment (or null) to a
 * SwitchLambda built from the delivery state and shipping view model. For a new card, it instead
 * marks the checkout busy and passes the card on to an async step. The payment comes from matching
 * the checkout's selected method type against the loaded payment methods; when no methods are
 * loaded or none matches, onReady receives null.
 */
package app.basket2

import androidx.lifecycle.p0_2
import androidx.lifecycle.z0_2
import app.rules.checkMerchantItemSelection
import app.text.SwitchLambda
import shop.model.Basket
import shop.model.CardDetails
import shop.model.CardPayment
import shop.model.OxxoPayment
import shop.model.PaymentMethod
import shop.model.PaymentType
import shop.model.PixPayment
import shop.model.SavedCard
import wn.h0_2

/**
 * Serves as a plain () -> Unit click handler. All inputs are fixed at construction, so a different
 * isPrepaid or callback needs a new instance. BasketContent passes its PayPal choice as isPrepaid
 * and its payment action as onInvalid.
 */
class BasketCheckoutAction(
    val viewModel: ShippingViewModel,
    val isBlocked: () -> Boolean,
    val isPrepaid: Boolean,
    val onInvalid: () -> Unit,
    val state: AuthenticatorAttachment,
    val uiState: CheckoutViewModel,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val checkout = uiState
        // Read once and reused both to test and to set the busy flag in the new-card path.
        val busyState = checkout.isBusy
        val delivery = state
        val shipping = viewModel
        // Receives the final payment. Null is passed for merchant item selections, for method
        // types other than PIX, OXXO_CASH and CREDIT_CARD, and when no method matches.
        val onReady = SwitchLambda(2, delivery, shipping)
        // validateShippingForm runs on every press. isBlocked is only consulted when the form is
        // valid, because && stops at the first false operand.
        if (shipping.validateShippingForm() && !isBlocked()) {
            // When true (PayPal chosen, per BasketContent), only onInvalid runs and no payment is
            // built here.
            if (isPrepaid) {
                onInvalid()
            } else {
                val basket = delivery.basket().data as Basket?
                if (!(basket != null && checkMerchantItemSelection(basket))) {
                    // Kept as a function reference so that delivery is validated only when the
                    // new-card path needs it.
                    val isDeliveryValid: () -> Boolean = delivery::validateDelivery
                    val methods = checkout.paymentState().paymentMethods.data as List<PaymentMethod>?
                    val pendingCard = PendingCardPayment
                    val invalid = InvalidPayment
                    // Resolves to PaymentReady, invalid or pendingCard. Each return@run ends the
                    // search early, and falling out of all the ifs yields PaymentReady(null).
                    val step: Any = run {
                        if (methods != null) {
                            // The first loaded method whose type equals the selected type wins, so
                            // duplicate types resolve to the earliest entry.
                            val method = methods.firstOrNull { it.type == checkout.paymentState().selectedMethod }
                            if (method != null) {
                                val methodId = method.id
                                return@run when (method.type) {
                                    PaymentType.PIX -> PaymentReady(PixPayment(methodId))
                                    PaymentType.OXXO_CASH -> PaymentReady(OxxoPayment(methodId))
                                    PaymentType.CREDIT_CARD -> {
                                        // A new card qualifies only if it exists and its brand is
                                        // supported. Otherwise control falls through to invalid.
                                        if (checkout.paymentState().isNewCardSelected) {
                                            val newCard = checkout.paymentState().newCard
                                            if (newCard != null && checkout.isCardSupported(newCard.brand)) {
                                                return@run pendingCard
                                            }
                                        } else {
                                            val cards = checkout.paymentState().savedCards.data as List<SavedCard>?
                                            if (cards != null) {
                                                // The saved card is matched by selectedCardId. A
                                                // missing list, a missing card or an unsupported
                                                // brand all end in invalid, which makes the press do
                                                // nothing.
                                                val card = cards.firstOrNull {
                                                    it.id == checkout.paymentState().selectedCardId
                                                }
                                                if (card != null) {
                                                    val brand = card.brand
                                                    if (checkout.isCardSupported(brand)) {
                                                        // Built from the method id, the saved card's
                                                        // reference and brand, the entered security code,
                                                        // and the installment count. The count is null when
                                                        // selectedInstallment() returns null.
                                                        return@run PaymentReady(
                                                            CardPayment(
                                                                methodId,
                                                                CardDetails(
                                                                    card.reference,
                                                                    checkout.paymentState().securityCode,
                                                                    brand,
                                                                    checkout.paymentState().selectedInstallment()?.count,
                                                                ),
                                                            ),
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        invalid
                                    }
                                    else -> PaymentReady(null)
                                }
                            }
                        }
                        PaymentReady(null)
                    }
                    when (step) {
                        is PaymentReady -> onReady.invoke(step.payment)
                        invalid -> {}
                        pendingCard -> {
                            // Only the new-card path checks delivery validity and the busy flag. A
                            // press while the checkout is busy is therefore ignored.
                            if (isDeliveryValid() && !(busyState.value as Boolean)) {
                                val newCard = checkout.paymentState().newCard
                                if (newCard != null) {
                                    val cardMethods = checkout.paymentState().paymentMethods.data as List<PaymentMethod>?
                                    if (cardMethods != null) {
                                        // The first CREDIT_CARD method is used here, independent
                                        // of which method matched the selection earlier.
                                        val cardMethod = cardMethods.firstOrNull { it.type == PaymentType.CREDIT_CARD }
                                        if (cardMethod != null) {
                                            // Set before the async call so that the busy check
                                            // above rejects repeated presses.
                                            busyState.value = true
                                            // p0_2 receives the checkout, the new card, onReady
                                            // and the card method, and is passed to h0_2.q
                                            // together with z0_2.j(checkout).
                                            h0_2.q(
                                                z0_2.j(checkout), null, null,
                                                p0_2(checkout, newCard, onReady, cardMethod, null, 17), 3
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // Merchant item selections bypass payment entirely.
                    onReady.invoke(null)
                }
            }
        }
    }
}
