/*
 * Packs the address form's submit check into a no-argument function that a button can call: invoke
 * runs handleSubmit, which reads and writes the compose states of the form's postal-code field to
 * choose between the two callbacks.
 */
package app.address

import address.form.AddressFormState
import androidx.compose.runtime.MutableState as MutableState2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import validation.AddressItem

/**
 * Shows the errors of every field on submit. A valid postal code field goes to [onValid].
 * Otherwise its errors are rebuilt, and [onInvalid] runs when that leaves none.
 */
class AddAddressScreenSubmitHandler(
    val state: AddressFormState,
    val onValid: (AddressFormState) -> Unit,
    val onInvalid: (AddressFormState) -> Unit
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleSubmit",
    "AddAddressScreen\$handleSubmit(Llatam/valnodor/modules/address/components/AddressFormState;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;)V",
    0
), Function0<Any?> {

    override fun invoke(): Any? = handleSubmit()

    fun handleSubmit() {
        val fields = state.fields
        val postal = state.postalCodeField
        val errorsState = postal.errorsState as MutableState2<List<String>>

        // Every field is marked focused before any branch, so the early return below still leaves
        // them marked.
        fields.forEach { it.setFocused(true) }
        (postal.showErrorsState as MutableState2<Boolean>).value = true

        if (postal.isValid()) {
            onValid(state)
        } else {
            // If any field has errors, neither callback runs and the postal code's stored errors
            // stay unchanged.
            if (fields.any { it.getErrors().isNotEmpty() }) return

            val unconfirmedError = postal.unconfirmedError as String
            val mainErrors = (postal.rules as List<AddressItem>)
                .filterNot { it.isValid(postal.text()) }
                .map { it.errorMessage() }

            // The stored errors are replaced by the messages of only the rules that fail the
            // current text, so messages left from an earlier check are dropped.
            errorsState.value = mainErrors

            // The unconfirmed message is added when the text differs from the last confirmed one;
            // the membership check stops a repeated submit from listing it twice.
            if ((postal.confirmedTextState as MutableState2<String>).value != postal.text() &&
                unconfirmedError !in postal.errors()
            ) {
                errorsState.value = postal.errors() + unconfirmedError
            }

            // This branch runs with isValid false, and onInvalid runs only if the errors read back
            // after the rebuild are empty.
            if (postal.errors().isEmpty()) {
                onInvalid(state)
            }
        }
    }
}
