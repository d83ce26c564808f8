/*
 * Deletes the card held in cardState by passing it to onDelete and then clearing that state, and
 * always hides the confirmation by setting confirmVisible to false, even when no card was held.
 */
package app.account

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import shop.model.CreditCard

class ConfirmDeleteClickHandler(
    val cardState: MutableState<CreditCard?>,
    val onDelete: (CreditCard) -> Unit,
    val confirmVisible: MutableState<Boolean>,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleConfirmDeleteClick",
    "CreditCardListScreen\$handleConfirmDeleteClick(Landroidx/compose/runtime/MutableState;Lkotlin/jvm/functions/Function1;Landroidx/compose/runtime/MutableState;)V",
    0,
), () -> Any? {

    override fun invoke() {
        cardState.value?.let {
            onDelete(it)
            cardState.value = null
        }
        confirmVisible.value = false
    }
}
