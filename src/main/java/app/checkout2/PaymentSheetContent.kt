/*
 * Composable body of the payment step. A padded outer column wraps an inner column that shows a
 * numbered title, an optional notice, the summary row and an optional applied-payments section.
 * Unless isMethodListHidden is set, the payment option list follows, and a closing spacer comes
 * last. The option list is handed to androidx.datastore.preferences.protobuf.r1_2.c together with
 * loading, error, empty and list content, where the list content is a PaymentMethodListContent
 * built from this object's callbacks. uiState is read once into state, and every conditional part
 * is driven by its fields.
 */
package app.checkout2

import actions.ErrorContentLambda
import app.basket2.PaymentSectionUiState
import compose.ComposeUtilities
import latam.valnodor.R
import shop.model.PaymentOption
import modifiers.ModifierExtensions
import outlines.Outlines
import resources.ResourceStrings
import app.model.Dimens
import titles.SectionTitles

/**
 * Callbacks are only forwarded. onItemSelected and onEditClick go to PaymentSummaryRow, and
 * onRemove through onSelectAddress go to AppliedPaymentsSection. onPayNow goes to the error
 * content. onPromoChange through onRetryLoad, plus showDivider, become PaymentMethodListContent's
 * arguments in order, under that class's own parameter names.
 */
class PaymentSheetContent(
    val uiState: PaymentSectionUiState,
    val onItemSelected: (String?) -> Unit,
    val onEditClick: () -> Unit,
    val onRemove: () -> Unit,
    val onSubmit: (String?, String?) -> Unit,
    val onDismiss: () -> Unit,
    val onCouponChange: (String) -> Unit,
    val onAddCard: () -> Unit,
    val onSelectAddress: () -> Unit,
    val onPayNow: () -> Unit,
    val onPromoChange: (String) -> Unit,
    val onClearCoupon: () -> Unit,
    val onShowTerms: () -> Unit,
    val onClose: () -> Unit,
    val onCardChange: (String) -> Unit,
    val onCvvChange: (String) -> Unit,
    val onOpenSheet: () -> Unit,
    val onLoadMore: (PaymentOption) -> Unit,
    val onRetryLoad: () -> Unit,
    val showDivider: Boolean
) : Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as q2.q_2
        val changed = o1 as Int
        // As in PaymentMethodListContent, a changed value whose low two bits equal 2 makes
        // shouldRun false; if R returns false, U is called and nothing is drawn.
        val shouldRun = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as q2.u_2
        if (composerImpl.R(flags, shouldRun)) {
            // Outer column with top padding
            val topSpacing = Dimens.sectionSpacing
            val modifier = d3.p_2.a
            // topSpacing goes in the second of the four padding slots, and the other three are 0.
            val padded = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, topSpacing, 0.0f, 0.0f, 13)
            val arrangement = r1.j_2.c
            val alignment = d3.c_2.m
            val columnPolicy = r1.t_2.a(arrangement, alignment, composerImpl, 0)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = d3.a_2.c(padded, composerImpl)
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

            // Inner column with the title, notice, summary and applied payments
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
            // The title text is the fixed prefix "3. " joined with the
            // checkout_progress_tracker_payment string resource.
            SectionTitles.SectionTitle(
                0, 6, null,
                Outlines.concat("3. ", ResourceStrings.load(composerImpl, R.string.checkout_progress_tracker_payment)),
                null, composerImpl
            )
            ComposeUtilities.spacer(0, 3, null, composerImpl, false)
            val state = this.uiState
            val message = state.noticeMessage
            val applied = state.appliedPayments
            // A notice is drawn only for a non-null, non-empty noticeMessage, and then gets its
            // own spacer; an empty string shows nothing.
            if (message != null && message.length != 0) {
                composerImpl.a0(-1278567820)
                com.bumptech.glide.f_2.f(state.noticeMessage, null, null, composerImpl, 0, 6)
                ComposeUtilities.spacer(0, 3, null, composerImpl, false)
            } else {
                composerImpl.a0(-1284508505)
            }
            composerImpl.p(false)
            PaymentComposables.PaymentSummaryRow(state.summaryTitle, state.summaryInfo.label, onItemSelected, onEditClick, null, composerImpl, 0)
            // Applied payments need showAppliedPayments plus at least one of showManageSection, a
            // non-empty list or hasPendingPayment. For example, showAppliedPayments true with the
            // other three false or empty skips the section.
            if (state.showAppliedPayments && (state.showManageSection || !applied.isEmpty() || state.hasPendingPayment)) {
                composerImpl.a0(-1278100774)
                val iterator = applied.iterator()
                var paid = 0.0
                // paid sums every applied amount as a Double before one conversion to Float:
                // amounts 10.5 and 4.5 give 15.0, and an empty list gives 0.0.
                while (iterator.hasNext()) {
                    paid += iterator.next().amount.toDouble()
                }
                PaymentComposables.AppliedPaymentsSection(
                    applied, paid.toFloat(), state.totalPrice, state.willCoverPortion, state.showManageSection,
                    state.remainingToPay, onRemove, onSubmit, onDismiss, onCouponChange, onAddCard, onSelectAddress,
                    null, composerImpl, 0
                )
            } else {
                composerImpl.a0(-1284508505)
            }
            composerImpl.p(false)
            composerImpl.p(true)
            if (!state.isMethodListHidden) {
                composerImpl.a0(1033575140)
                val options = state.paymentOptions
                val optionList = options.items as List<PaymentOption>?
                val hasOptions = optionList != null
                androidx.datastore.preferences.protobuf.r1_2.c(
                    hasOptions,
                    options.isLoading,
                    options.error != null,
                    PaymentComposables.loadingContent,
                    y2.g_2.d(-706996208, ErrorContentLambda(9, onPayNow), composerImpl),
                    PaymentComposables.emptyContent,
                    y2.g_2.d(
                        2035970254,
                        PaymentMethodListContent(
                            optionList, state, onPromoChange, onClearCoupon, onShowTerms, onClose,
                            onCardChange, onCvvChange, onOpenSheet, onLoadMore, onRetryLoad, showDivider
                        ),
                        composerImpl
                    ),
                    composerImpl,
                    1797120,
                    0
                )
            } else {
                composerImpl.a0(1026182353)
            }
            composerImpl.p(false)
            // The spacer is drawn after the option list whether or not that list is hidden.
            ComposeUtilities.spacer(48, 1, null, composerImpl, true)
            composerImpl.p(true)
        } else {
            composerImpl.U()
        }
        return Unit
    }
}
