/*
 * Composable content with two layouts chosen by kind. One is the address form footer: a tagged
 * submit button, a 48 spacer and a secondary cancel button. The other is an installments picker
 * filled from a result's list. The two public constructors fix kind and what target and action
 * hold, so the casts in invoke line up with them. Either branch skips to its group end when the
 * composer says the body need not run.
 */
package app.address

import app.compose.ComposerImpl
import app.content.PickerFieldItem
import app.content.PickerFieldsKt
import buttons.ButtonStyle
import buttons.Buttons
import app.util6.AppUtils
import latam.valnodor.R
import resources.Strings
import shop.model.AppResult
import shop.model.BasketInstallment
import ui.EmptyModifier

/**
 * Kind 0 keeps onSubmit in target and onCancel in action; kind 1 keeps the installments result in
 * target and onSelect in action.
 */
class FooterAndInstallmentsLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val text: String,
    @JvmField val enabled: Boolean,
    @JvmField val target: Any?,
    @JvmField val action: Function<*>
) : Function3<Any?, Any?, Any?, Any?> {

    constructor(text: String, onSubmit: Function0<Any?>, enabled: Boolean, onCancel: Function0<Any?>)
            : this(0, text, enabled, onSubmit, onCancel)

    constructor(installments: AppResult, text: String, onSelect: Function1<Any?, Any?>, enabled: Boolean)
            : this(1, text, enabled, installments, onSelect)

    override fun invoke(s: Any?, c: Any?, i: Any?): Any? {
        when (kind) {
            0 -> {
                val onSubmit = target as Function0<Any?>
                val onCancel = action as Function0<Any?>
                val flags = i as Int
                val composer = c as ComposerImpl
                // The second argument is false only when bits 0 and 4 of flags are 16 alone; for
                // flags 16 it is false, for 17 or 0 it is true, and shouldExecute also gets bit 0.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Only the submit button gets a tagged modifier; the cancel button passes null
                    // and its label is a string resource, not text.
                    val paddedModifier = androidx.compose.ui.platform.a_2.a(EmptyModifier.INSTANCE, "address_form_submit_button")
                    Buttons.AppButton(
                        text, onSubmit, paddedModifier, null, false, null, true, false, false, enabled, null, false,
                        null, false, false, 0, null, composer, 1573248, 0, 130488
                    )
                    AppUtils.spacer(48, 1, null, composer, true)
                    val btn1Label = Strings.stringResource(composer, R.string.add_address_screen_cancel_button)
                    Buttons.AppButton(
                        btn1Label, onCancel, null, null, false, ButtonStyle.SECONDARY, true, false, false, false, null,
                        false, null, false, false, 0, null, composer, 1769472, 0, 130972
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val installments = target as AppResult
                val onSelect = action as Function1<Any?, Any?>
                val flags = i as Int
                val composer = c as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Null data becomes an empty list, so the picker still renders with no
                    // options; every element must be a BasketInstallment or the cast fails.
                    val items = (installments.data as List<*>?) ?: emptyList<Any?>()
                    val displayItems = items.map { item ->
                        val res = item as BasketInstallment
                        PickerFieldItem(res.label, res.value)
                    }
                    // The placeholder is read from resources on each composition of this branch,
                    // while text and enabled come from the constructor.
                    val placeholder = Strings.stringResource(composer, R.string.credit_card_form_fields_installments_placeholder)
                    PickerFieldsKt.PickerField(text, displayItems, onSelect, null, false, placeholder, enabled, composer, 0, 24)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
