/*
 * Packs a GiftCardFormState and a submit callback into a no-argument function reference whose
 * invoke forwards both to PaymentComposables.handleSubmit, so the pair travels as one action.
 */
package app.checkout2

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class HandleSubmitReference(
    val presenter: GiftCardFormState,
    val onSubmit: (GiftCardFormState, (Any?) -> Unit) -> Unit,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleSubmit",
    "PaymentGiftCardBottomSheet\$handleSubmit(Llatam/shop/modules/checkout/onestep/components/GiftCardFormState;Lkotlin/jvm/functions/Function2;)V",
    0
), () -> Unit {
    override fun invoke() {
        PaymentComposables.handleSubmit(presenter, onSubmit)
    }
}
