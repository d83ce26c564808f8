/*
 * Authorizes the payment of a placed order by turning the customer's chosen payment input into an
 * authorization body and sending it with the order and payment ids. The answer comes back as the
 * updated order. CheckoutRepository.authorizePayment calls authorizeOrder through requestExecutor.
 */
package app.payment

import app.basket3.toPaymentMethodCode
import app.checkout.api.AuthorizationPaymentCardBody
import app.checkout.api.AuthorizePaymentBody
import app.checkout.api.PaymentInstrumentService
import app.core.RequestWrapper
import app.order.toOrder
import shop.model.CreditCardPaymentMethodInput
import shop.model.CustomerCreditCardPaymentMethodInput
import shop.model.Order
import shop.model.OrderAuthorizationInput

/**
 * Authorizes the payment of a placed order with the payment input the customer chose: a new card
 * sends its data (and whether to save it), a saved card its token and security code, PayPal its token.
 */
class PaymentService internal constructor(
    internal val api: PaymentInstrumentService,
    val requestExecutor: RequestWrapper,
) {
    suspend fun authorizeOrder(input: OrderAuthorizationInput): Order {
        val method = input.paymentMethod
        // Every kind of input takes its payment method code from its action the same way.
        val code = method.action.toPaymentMethodCode().name
        // A new card sends its full data and whether to save it. A saved card sends only its
        // brand, security code and token. Any other input sends just the amount and the code.
        val body = when (method) {
            is CreditCardPaymentMethodInput -> with(method.paymentCard) {
                // An empty token goes out as null, so a new card that has no token sends none.
                AuthorizePaymentBody(
                    amount = input.amount,
                    paymentMethodId = code,
                    createCustomerPaymentInstrument = shouldSaveCard,
                    paymentCard = AuthorizationPaymentCardBody(
                        cardType = brand,
                        securityCode = cvv,
                        creditCardToken = creditCardToken.takeIf { it.isNotEmpty() },
                        holder = holder,
                        number = number,
                        expirationMonth = expirationMonth,
                        expirationYear = expirationYear,
                    ),
                    cInstallmentNumber = installments,
                )
            }
            is CustomerCreditCardPaymentMethodInput -> with(method.customerCreditCard) {
                AuthorizePaymentBody(
                    amount = input.amount,
                    paymentMethodId = code,
                    paymentCard = AuthorizationPaymentCardBody(cardType = brand, securityCode = cvv, creditCardToken = creditCardToken),
                    cInstallmentNumber = installments,
                )
            }
            else -> AuthorizePaymentBody(amount = input.amount, paymentMethodId = code)
        }
        // The PayPal token goes along for every kind of input. A null response fails the non-null
        // assertion and throws instead of returning an order.
        return api.updatePaymentInstrument(input.orderId, input.paymentId, body, input.payPalToken)!!.toOrder()
    }
}
