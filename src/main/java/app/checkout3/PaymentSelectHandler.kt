/*
 * Acts as a two-argument callback with two modes chosen by constructor. In kind 0 it stores a card
 * input state in the form state, then passes the card to the tap callback. In kind 1 it treats its
 * first argument as a composer and renders instructions for the stored method and text. The
 * untyped fields are cast according to kind.
 */
package app.checkout3

import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.MutableState
import app.checkout2.PaymentMethodsSection
import app.payment.CardInputState
import shop.model.CreditCard
import shop.model.PaymentMethod

class PaymentSelectHandler : (Any?, Any?) -> Unit {
    constructor(onTap: (CreditCard) -> Unit, formState: MutableState<CardInputState?>) {
        kind = 0
        this.firstArg = onTap
        this.secondArg = formState
    }
    /**
     * The third parameter is not stored.
     */
    constructor(method: PaymentMethod, text: String, unused: Int) {
        kind = 1
        this.firstArg = method
        this.secondArg = text
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // Any kind other than 0 takes the instructions branch.
        if (kind == 0) {
            val card = p1 as CreditCard
            val state = p2 as CardInputState
            (secondArg as MutableState<CardInputState?>).value = state
            (firstArg as (CreditCard) -> Unit).invoke(card)
        } else {
            val composer = p1 as Composer
            PaymentMethodsSection.paymentMethodInstructions(
                firstArg as PaymentMethod,
                secondArg as String,
                composer,
                ComposeUtils.changedBits(0x1)
            )
        }
    }

    val kind: Int
    val firstArg: Any
    val secondArg: Any
}
