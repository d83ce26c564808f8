/*
 * Forwards one-argument screen callbacks to view models. The type field picks the case; p1 is cast
 * to that case's argument type and the bound receiver to its view model. Type 0 targets
 * AddCardViewModel, and types 1 to 3 and every other value target CheckoutViewModel. Each case
 * either writes view-model state directly or launches a coroutine in that view model's scope.
 * invoke returns Unit in every case.
 */
package app.checkout3

import androidx.lifecycle.viewModelScope
import app.scroll.UiState
import coroutines.CoroutineLauncher
import kotlin.jvm.internal.FunctionReferenceImpl
import app.coroutines3.MultiCaseSuspendLambda
import shop.model.CreditCard
import shop.model.PaymentOption

// A bound function reference; type selects which view-model action is forwarded.
class PaymentActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val type: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val cardNumber = p1 as String
                val viewModel = receiver as AddCardViewModel
                // Below six characters, the form state is cleared without a lookup. For example,
                // "4111" resets it, while "411111" launches the coroutine with the typed text.
                if (cardNumber.length < 6) {
                    viewModel.formState.value = UiState(null)
                } else {
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        null,
                        MultiCaseSuspendLambda(viewModel, cardNumber, null, 22),
                        3
                    )
                }
            }
            1 -> {
                val newPaymentOption = p1 as PaymentOption
                val vm = receiver as CheckoutViewModel
                vm.validationState.value = newPaymentOption
            }
            2 -> {
                val card = p1 as CreditCard
                val vm = receiver as CheckoutViewModel
                // isProcessing is reset on every card selection, even when the same card is picked
                // again.
                vm.isProcessing.value = false
                val existing = vm.installmentsState.value
                // A reload is launched only when the selected card's id differs from the stored
                // one. Reselecting the same card changes nothing else.
                if (existing?.id != card.id) {
                    vm.installmentsState.value = card
                    val id = card.id
                    CoroutineLauncher.launch(vm.viewModelScope, null, null, PaymentLoadCoroutine(vm, id, 2), 3)
                }
            }
            3 -> {
                val code = p1 as String
                val vm = receiver as CheckoutViewModel
                CoroutineLauncher.launch(vm.viewModelScope, null, null, PaymentLoadCoroutine(vm, code, 0), 3)
            }
            else -> {
                val voucherId = p1 as String
                val vm = receiver as CheckoutViewModel
                CoroutineLauncher.launch(vm.viewModelScope, null, null, PaymentLoadCoroutine(vm, voucherId, 1), 3)
            }
        }
        return Unit
    }
}
