/*
 * Renders the payment voucher bottom sheet body and its voucher text field from one class, with
 * kind picking the branch. Kind 0 emits a column that holds spacers, a form field for
 * sheet.voucher and a confirm button. The form field's content is a nested instance with kind 1,
 * which lands in the else branch and draws a text field from the FormFieldContentParams in p1.
 * Each branch keeps one callback built from the sheet and the two callbacks, rebuilding it only
 * when an input changes. The button's callback is a VoucherConfirmReference.
 */
package app.checkout2

import app.button.ButtonVariants
import button.Buttons
import components.FormFields
import components.Strings
import app.formfield.FormFieldContentParams
import latam.valnodor.R
import modifiers.ScreenModifiers
import spacing.Spacers
import app.format2.TextFields

class PaymentVoucherSheetLambda(
    val sheet: PaymentVoucherFormState,
    val onVoucherEntered: (String) -> Unit,
    val onSubmitted: () -> Unit,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val flags = p3 as Int
                val composer = p2 as q2.u_2
                // The second argument is true unless the 0x11 bits of flags equal 16: flags 16
                // gives false, while flags 0 or 17 give true; flags and 1 passes only the low bit.
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    val columnModifier = ScreenModifiers.screenModifier(d3.p_2.a, false)
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = d3.a_2.c(columnModifier, composer)
                    val constructor = c4.k_2.b
                    // Emits the column node and applies its policy, locals and modifier
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(columnPolicy, c4.k_2.f, composer)
                    q2.c_2.p(locals, c4.k_2.e, composer)
                    val setKeyHash = c4.k_2.g
                    // The key hash is passed on only when composer.S is set or the value read back
                    // by composer.O() differs from it, so with S false and an equal hash the call
                    // is skipped.
                    if (composer.S || composer.O() != keyHash) {
                        unnamed.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, composer)
                    Spacers.verticalSpacer(0, 3, null, composer, false)
                    val state = sheet
                    // The content slot is a new instance of this class with kind 1, so it runs the
                    // else branch below with the same sheet and callbacks.
                    FormFields.formField(
                        state.voucher, null, null, null, null, null,
                        y2.g_2.d(288714147, PaymentVoucherSheetLambda(state, onVoucherEntered, onSubmitted, 1), composer),
                        composer, 1572864, 62,
                    )
                    Spacers.verticalSpacer(0, 3, null, composer, false)
                    val label = Strings.stringResource(composer, R.string.payment_screen_bottomsheet_button_label)
                    // Kotlin's or on Booleans does not short-circuit, so composer.f runs on all
                    // three inputs every time.
                    val inputsChanged = composer.f(state) or composer.f(onVoucherEntered) or composer.f(onSubmitted)
                    var onConfirm = composer.O()
                    // A new VoucherConfirmReference is made and stored through l0 only when an
                    // input changed or the read-back value equals q2.p_2.a; otherwise the stored
                    // instance is reused as onConfirm.
                    if (inputsChanged || onConfirm == q2.p_2.a) {
                        onConfirm = VoucherConfirmReference(state, onVoucherEntered, onSubmitted)
                        composer.l0(onConfirm)
                    }
                    Buttons.button(
                        label, onConfirm as Function0<*>, null, null, false, ButtonVariants.confirm, true, false, false,
                        false, null, false, null, false, false, 0, null, composer, 1769472, 0, 130972,
                    )
                    // Matches the e0 call that opened the column.
                    composer.p(true)
                } else {
                    composer.U()
                }
                Unit
            }
            else -> {
                val params = p1 as FormFieldContentParams
                var flags = p3 as Int
                val composer = p2 as q2.u_2
                // When neither bit of mask 6 is set, 4 or 2 is added depending on
                // composer.f(params): flags 0 with f false becomes 2, and since 2 and 0x13 is 2,
                // not 18, the test below is true.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(params)) 4 else 2)
                }
                if (composer.R(flags and 1, (flags and 0x13) != 18)) {
                    val value = params.value
                    val isError = params.isError
                    val onValueChange = params.onValueChange
                    val onFocusChanged = params.onFocusChanged
                    val placeholder = Strings.stringResource(composer, R.string.payment_screen_bottomsheet_placeholder)
                    val keyboardOptions = a2.s1_2(0, 0, 7, 119)
                    val state = sheet
                    val inputsChanged = composer.f(state) or composer.f(onVoucherEntered) or composer.f(onSubmitted)
                    var onDone = composer.O()
                    // Same caching as the confirm button: a2.n is called again only when the sheet
                    // or a callback changed or the read-back value is q2.p_2.a.
                    if (inputsChanged || onDone == q2.p_2.a) {
                        onDone = a2.n(state, onVoucherEntered, onSubmitted, 28)
                        composer.l0(onDone)
                    }
                    TextFields.textField(
                        value, onValueChange, null, false, isError, placeholder, null, null, null, null, null, null,
                        null, onFocusChanged, null, null, keyboardOptions, a2.r1_2(onDone as Function1<*, *>, null, 62),
                        null, null, false, false, composer, 0, 12582912, 0, 7978956,
                    )
                } else {
                    composer.U()
                }
                Unit
            }
        }
    }
}
