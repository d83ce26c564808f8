package app.checkout3

import kotlin.jvm.internal.FunctionReferenceImpl

// A bound function reference of no argument (in no file; written from its one caller, the payment content's body in
// PaymentScreenLambda): type 1 reads the saved cards again, type 2 chooses the new card in place of a saved one.
class PaymentFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val type: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        val vm = receiver as CheckoutViewModel
        when (type) {
            1 -> vm.getCrediCardBrand()
            else -> vm.selectSavedCard(null)
        }
        return Unit
    }
}
