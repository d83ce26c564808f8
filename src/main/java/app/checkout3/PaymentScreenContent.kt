/*
 * Builds the payment section of the checkout screen as a composable body called with a scroll
 * scope. An optional row for choosing the method comes first. Below it sits the content for the
 * selected method, or a voucher notice instead, and then an optional voucher message. Every branch
 * opens a replace group and closes it with one end call, so the group structure stays balanced
 * whichever path runs. Callbacks handed to children are kept in the composer's remembered slots
 * and rebuilt only when their inputs change.
 */
package app.checkout3

import android.content.Context
import app.basket.BasketComposables
import app.common.SectionSpacer
import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.ComposerCompanion
import app.compose.ComposerImpl
import app.compose.MutableState
import app.layout.Arrangement
import app.layout.ScrollScope
import app.layout.rowMeasurePolicy
import app.loyalty.paddedModifier
import app.node.ComposeUiNodeOps
import app.payment.CardInputState
import app.payment.OxxoInstructions
import app.payment.PayPalInstructions
import app.payment.PlaceholderSection
import app.payment.SavedCardsSection
import app.scroll.UiState
import app.snackbar.SnackbarController
import unnamed.ComposeSupport
import app.ui.Alignment
import app.ui.Modifier
import app.ui.materializeModifier
import app.widgets.SectionDivider
import app.widgets.stringResource
import latam.valnodor.R
import shop.model.CreditCard
import shop.model.CreditCardInput
import shop.model.PaymentMethod
import shop.model.PaymentOption

class PaymentScreenContent(
    val showVoucherMessage: Boolean,
    val paymentMethods: List<PaymentOption>,
    val selectedMethod: PaymentOption?,
    val paymentState: CreditCard?,
    val cardFormState: UiState<*>,
    val onAddCard: () -> Unit,
    val onCardSelected: (CreditCard) -> Unit,
    val onEditAddress: () -> Unit,
    val selectedAddress: CreditCardInput?,
    val isEditable: Boolean,
    val onSelectNewCard: () -> Unit,
    val voucherState: UiState<*>,
    val enabled: Boolean,
    val paymentViewModel: SnackbarController,
    val appContext: Context,
    val onPaymentError: (String) -> Unit,
    val showProgress: Boolean,
    val voucherMessage: String?,
    val onVoucherSelected: (String) -> Unit,
    val formState: MutableState<CardInputState?>,
) : (ScrollScope, Composer, Int) -> Unit {
    /**
     * Each startReplaceGroup below must be paired with end(false), and the row node's
     * startReusableNode with end(true). Dropping one of them unbalances the composition.
     */
    override fun invoke(scope: ScrollScope, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // shouldExecute decides from the changed bits whether the body runs. If it does not, the
        // whole group is skipped at the bottom.
        if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            SectionSpacer(0, 3, null, composerImpl, false)
            val modifier = Modifier
            // The selector row appears only when no voucher message is shown and there are at
            // least two methods. With one method, or with the voucher message on, the else branch
            // opens an empty group instead.
            if (!showVoucherMessage && paymentMethods.size > 1) {
                composerImpl.startReplaceGroup(-1449201730)
                // Full-width row node holding the payment method selector
                val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                // The row lays out its children from the start edge and centres them vertically.
                val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composerImpl, 6)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = materializeModifier(rowModifier, composerImpl)
                val factory = ComposeUiNodeOps.Constructor
                composerImpl.startReusableNode()
                // A node is created on first insertion and reused on later recompositions.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposeUtils.setNodeProperty(measurePolicy, ComposeUiNodeOps.SetMeasurePolicy, composerImpl)
                ComposeUtils.setNodeProperty(localMap, ComposeUiNodeOps.SetResolvedCompositionLocals, composerImpl)
                val setKeyHash = ComposeUiNodeOps.SetCompositeKeyHash
                // The composite key hash is pushed to the node only when the node is new or the
                // hash differs from the remembered one, which avoids redundant updates.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    composerImpl.updateRememberedValue(keyHash)
                    composerImpl.apply(keyHash, setKeyHash)
                }
                ComposeUtils.setNodeProperty(materialized, ComposeUiNodeOps.SetModifier, composerImpl)
                // The selector gets the type of the selected method, which may be null, and
                // reports choices through onVoucherSelected.
                BasketComposables.PaymentMethodSelector(
                    selectedType = selectedMethod?.type,
                    methods = paymentMethods,
                    onSelected = onVoucherSelected,
                    modifier = null,
                    composer = composerImpl,
                    changed = 0
                )
                // The true argument closes the node opened by startReusableNode.
                composerImpl.end(true)
                SectionSpacer(0, 3, null, composerImpl, false)
                SectionDivider(0, 1, null, composerImpl)
                SectionSpacer(0, 3, null, composerImpl, false)
                // This closes the selector's replace group after the spacer, divider and spacer
                // that follow the row.
                composerImpl.end(false)
            } else {
                // An empty group keeps the group count the same as in the selector branch.
                composerImpl.startReplaceGroup(-1460960464)
                composerImpl.end(false)
            }

            // Method content is drawn only while no voucher message is shown. The else branch
            // shows the voucher text in its place.
            if (!showVoucherMessage) {
                composerImpl.startReplaceGroup(-1448683534)
                val selectedType = selectedMethod?.type
                val empty = ComposerCompanion.Empty
                // A null selected method falls through to the empty else group.
                when (selectedType) {
                    PaymentMethod.CREDIT_CARD -> {
                        composerImpl.startReplaceGroup(-1448619550)
                        // The saved cards come from the first credit card option in the list. If
                        // there is none, null is passed as saveForLaterOptions.
                        val cardForm = paymentMethods.firstOrNull { it.type == PaymentMethod.CREDIT_CARD }
                        val cards = cardForm?.cards
                        val cardModifier = paddedModifier(modifier, false)
                        // The handler is rebuilt only when onCardSelected is a different instance
                        // or the slot is still empty. Otherwise the remembered one is reused.
                        val selectChanged = composerImpl.changedInstance(onCardSelected)
                        var onSelect = composerImpl.rememberedValue()
                        if (selectChanged || onSelect === empty) {
                            onSelect = PaymentSelectHandler(onCardSelected, formState)
                            composerImpl.updateRememberedValue(onSelect)
                        }
                        val newCardChanged = composerImpl.changedInstance(onSelectNewCard)
                        // This reads the next remembered slot. The order of the two remember
                        // blocks has to stay fixed so each one reads its own slot.
                        var onNewCard = composerImpl.rememberedValue()
                        if (newCardChanged || onNewCard === empty) {
                            onNewCard = NewCreditCardSelector(onSelectNewCard, formState)
                            composerImpl.updateRememberedValue(onNewCard)
                        }
                        // The remembered handlers are cast to the function types the section
                        // expects. The section's installmentsState receives voucherState.
                        SavedCardsSection(
                            selectedCard = paymentState,
                            cardState = cardFormState,
                            onAdd = onAddCard,
                            onSelect = onSelect as (CreditCard, CardInputState) -> Unit,
                            onEditAddress = onEditAddress,
                            selectedAddress = selectedAddress,
                            isEditable = isEditable,
                            onSelectNewCard = onNewCard as (CardInputState) -> Unit,
                            saveForLaterOptions = cards,
                            installmentsState = voucherState,
                            enabled = enabled,
                            modifier = cardModifier,
                            composer = composerImpl,
                            changed = 0
                        )
                        composerImpl.end(false)
                    }
                    PaymentMethod.OXXO -> {
                        composerImpl.startReplaceGroup(-1447605819)
                        OxxoInstructions(0, paddedModifier(modifier, false), composerImpl, enabled)
                        composerImpl.end(false)
                    }
                    PaymentMethod.PAYPAL -> {
                        composerImpl.startReplaceGroup(-1447419261)
                        val buttonModifier = paddedModifier(modifier, false)
                        // The non-short-circuit or makes all four checks run on every pass, so the
                        // sequence of checks is the same each time even when the first one already
                        // reports a change.
                        val actionChanged = composerImpl.changed(selectedMethod) or
                            composerImpl.changed(paymentViewModel) or
                            composerImpl.changed(appContext) or
                            composerImpl.changedInstance(onPaymentError)
                        var onClick = composerImpl.rememberedValue()
                        if (actionChanged || onClick === empty) {
                            // The handler is built from the current method, controller, context,
                            // error callback and form state, then stored for later passes.
                            val action = PaymentActionHandler(selectedMethod, paymentViewModel, appContext, onPaymentError, formState, 0)
                            composerImpl.updateRememberedValue(action)
                            onClick = action
                        }
                        // The button receives the remembered click handler together with the
                        // progress and enabled flags.
                        PayPalInstructions(0, buttonModifier, onClick as () -> Unit, composerImpl, showProgress, enabled)
                        composerImpl.end(false)
                    }
                    PaymentMethod.BANK_TRANSFER -> {
                        composerImpl.startReplaceGroup(-1155060640)
                        PlaceholderSection(paddedModifier(modifier, false), composerImpl, 0)
                        composerImpl.end(false)
                    }
                    else -> {
                        composerImpl.startReplaceGroup(-1447071410)
                        composerImpl.end(false)
                    }
                }
                // This closes the outer method-content group opened before the when.
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-1447033962)
                // The voucher notice is a fixed string resource shown in place of any method
                // content.
                ComposeSupport.ShowVoucherMessageText(
                    stringResource(composerImpl, R.string.payment_screen_voucher_message),
                    paddedModifier(modifier, false),
                    false,
                    null,
                    0.0f,
                    composerImpl,
                    0,
                    28
                )
                composerImpl.end(false)
            }

            SectionSpacer(0, 3, null, composerImpl, false)
            // Only a non-null, non-empty message is drawn. An empty string takes the else branch,
            // just as null does.
            if (voucherMessage != null && voucherMessage.length != 0) {
                composerImpl.startReplaceGroup(-1446786923)
                com.bumptech.glide.f_2.f(
                    voucherMessage,
                    paddedModifier(modifier, false),
                    null,
                    composerImpl,
                    0,
                    4
                )
            } else {
                // This reuses the empty group key from the selector's else branch, so either path
                // here ends at the single end call below.
                composerImpl.startReplaceGroup(-1460960464)
            }
            composerImpl.end(false)
        } else {
            // When the body is not executed, the composer skips to the end of this group and keeps
            // the earlier output.
            composerImpl.skipToGroupEnd()
        }
    }
}
