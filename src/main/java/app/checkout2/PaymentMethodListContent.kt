/*
 * Composable body that lists payment options. An outer column holds an inner column with one
 * PaymentMethodRow and a spacer for each option whose type is not CREDIT_CARD. After that inner
 * column comes a single CreditCardSection and spacer, drawn only when at least one CREDIT_CARD
 * option exists. Both columns are built by the same sequence of calls, sharing the factory and
 * setter values read once from c4.k_2. Each row's click action is kept through composerImpl and
 * rebuilt only under the check in the row loop.
 */
package app.checkout2

import app.basket2.PaymentSectionUiState
import compose.ComposeUtilities
import model.CardPaymentMethod
import shop.model.PaymentOption
import modifiers.ModifierExtensions
import outlines.Outlines
import selection.OptionClickLambda

/**
 * The callbacks are passed through unchanged: onExpand builds each row's click action, onBack and
 * isReadOnly go to every row, and the other seven go to CreditCardSection.
 */
class PaymentMethodListContent(
    val paymentMethods: List<PaymentOption>?,
    val state: PaymentSectionUiState,
    val onSelect: (String) -> Unit,
    val onAddNew: () -> Unit,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    val onSetDefault: (String) -> Unit,
    val onRemove: (String) -> Unit,
    val onPayWith: () -> Unit,
    val onExpand: (PaymentOption) -> Unit,
    val onBack: () -> Unit,
    val isReadOnly: Boolean
) : Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as q2.q_2
        val changed = o1 as Int
        // Only the low two bits of changed decide shouldRun: 2 gives false, while 0, 1 or 3 give
        // true; when R returns false the whole body is skipped and U is called instead.
        val shouldRun = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as q2.u_2
        if (composerImpl.R(flags, shouldRun)) {
            // Outer column
            val arrangement = r1.j_2.c
            val alignment = d3.c_2.m
            val columnPolicy = r1.t_2.a(arrangement, alignment, composerImpl, 0)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val modifier = d3.p_2.a
            val materialized = d3.a_2.c(modifier, composerImpl)
            val factory = c4.k_2.b
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.o0()
            }
            val setPolicy = c4.k_2.f
            q2.c_2.p(columnPolicy, setPolicy, composerImpl)
            val setLocals = c4.k_2.e
            q2.c_2.p(localMap, setLocals, composerImpl)
            val setKeyHash = c4.k_2.g
            if (composerImpl.S || composerImpl.O() != keyHash) {
                Outlines.setKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = c4.k_2.d
            q2.c_2.p(materialized, setModifier, composerImpl)

            // Inner column listing every option except credit cards
            val innerModifier = ModifierExtensions.withSemantics(modifier, false)
            val innerPolicy = r1.t_2.a(arrangement, alignment, composerImpl, 0)
            val innerKeyHash = composerImpl.T.hashCode()
            val innerLocalMap = composerImpl.l()
            val innerMaterialized = d3.a_2.c(innerModifier, composerImpl)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.o0()
            }
            q2.c_2.p(innerPolicy, setPolicy, composerImpl)
            q2.c_2.p(innerLocalMap, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.O() != innerKeyHash) {
                Outlines.setKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            q2.c_2.p(innerMaterialized, setModifier, composerImpl)
            composerImpl.a0(-1567397996)
            val methods = this.paymentMethods
            // A null paymentMethods is read as an empty list, so no rows are drawn and, at the
            // credit card check below, no CreditCardSection either.
            val iterable: Iterable<PaymentOption> = methods ?: emptyList()
            val otherOptions = iterable.filter { it.type != CardPaymentMethod.CREDIT_CARD }
            val uiState = this.state
            for (option in otherOptions) {
                val disabled = uiState.disabledTypes.contains(option.type)
                // A disabled type is never shown as selected: when option.type is in disabledTypes
                // and also equals selectedType, disabled is true and selected is false.
                val selected = !disabled && uiState.selectedType == option.type
                val onOptionClick = onExpand
                val invalid = composerImpl.f(onOptionClick) or composerImpl.h(option)
                var onClick = composerImpl.O()
                // A new OptionClickLambda over onExpand and this option is built and handed to l0
                // when either check is true or O() returns q2.p_2.a; otherwise the object O()
                // returned is reused as the row's click action.
                if (invalid || onClick == q2.p_2.a) {
                    onClick = OptionClickLambda(18, onOptionClick, option)
                    composerImpl.l0(onClick)
                }
                PaymentMethodRows.PaymentMethodRow(
                    option, selected, disabled, onClick as () -> Unit, onBack, isReadOnly, null, composerImpl, 0
                )
                // The spacer follows every row, including the last one.
                ComposeUtilities.spacer(48, 1, null, composerImpl, true)
            }
            composerImpl.p(false)
            composerImpl.p(true)
            val allMethods = methods ?: emptyList()
            if (allMethods.any { it.type == CardPaymentMethod.CREDIT_CARD }) {
                composerImpl.a0(1242946499)
                PaymentComposables.CreditCardSection(
                    uiState, onSelect, onAddNew, onEdit, onDelete, onSetDefault, onRemove, onPayWith,
                    null, composerImpl, 0
                )
                ComposeUtilities.spacer(48, 1, null, composerImpl, true)
            } else {
                composerImpl.a0(1233725642)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        } else {
            composerImpl.U()
        }
        return Unit
    }
}
