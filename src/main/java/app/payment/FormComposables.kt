/*
 * Builds the payment screen's card, installment and voucher UI as composable functions that write
 * straight to a composer. Each function follows the same pattern. It opens a restart group and
 * packs whether each parameter changed into three-bit slots of a dirty word. It runs its body only
 * when some slot is not marked unchanged, and it stores a restart block so that the group can be
 * re-run on its own. Saved cards are listed by SavedCardsList as CreditCardItem entries, and each
 * entry remembers a SavedCardFormState that its selection callback receives. A new card is laid
 * out by CardFormFields from CardNumberField, SecurityCodeField and InstallmentsField.
 * VoucherInput owns the dialog visibility state that drives VoucherSection, and submitVoucher
 * accepts a code only when it is non-empty and has no errors.
 */
package app.payment

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.r1_2
import brands.BrandIcons
import buttons.ButtonStyles
import buttons.Buttons
import cardform.CardFormState
import checkout.CardFormRestart
import app.account.ComposableContent
import checkout.ErrorContent
import checkout.InstallmentsContent
import checkout.SavedCardsListRestart
import checkout.SecurityCodeContent
import checks.Preconditions
import components.Components
import composition.ComposableLambda
import composition.ComposableLambdas
import dialogs.Dialogs
import form.FieldState
import formui.FormFields
import formui.Strings
import graphics.ColorValues
import graphics.Shapes
import helpers.ComposeHelpers
import imaging.ImageSpec
import kotlin.collections.CollectionsKt
import kotlin.collections.h_2
import kotlin.collections.i_2
import latam.valnodor.R
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import layout.RowScopeImpl
import loading.LoadableState
import model.CardBrand
import model.InstallmentOption
import model.PaymentSelection
import model.SavedCard
import modifiers.ModifierExtensions
import node.NodeOperations
import outlined.Outlined
import runtime.ComposeOps
import runtime.ComposerConstants
import runtime.ComputedValue
import runtime.Effects
import runtime.MutableValue
import runtime.ObservableValue
import runtime.UiComposer
import runtime.UiComposerImpl
import screens.ScreenRestart
import shared.CallbackPair
import shared.CallbackWithArg
import shared.ComposableBlock
import shared.RecomposeLambda
import shared.RestartLambda
import shared.StateToggle
import spacing.Spacers
import text.TextAlignment
import theme.Colors
import theme.Tints
import typography.BodyStyles
import typography.Texts
import typography.TitleStyles
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers
import ui.UiModifier
import units.Dimension
import validation.LengthValidator
import validation.RequiredValidator
import validation.Validator
import widgets.Widgets

// Composable lambda singletons used as content of the fields.
@JvmField
val paymentFormContent: ComposableLambda = ComposableLambda(false, -926610961, ComposableContent(9))

/**
 * A top-level singleton, so CardFormFields passes the same lambda instance as the holder name
 * field's content on every recomposition.
 */
@JvmField
val holderNameContent: ComposableLambda = ComposableLambda(false, 88618762, ComposableContent(10))

/**
 * A top-level singleton content lambda built like the others, with its own key and content index.
 */
@JvmField
val expirationFormContent: ComposableLambda = ComposableLambda(false, 787652032, ComposableContent(11))

/**
 * The content of the additional field that CardFormFields shows when additionalFieldProvided is
 * false. Because it is a singleton, the instance never changes between compositions.
 */
@JvmField
val additionalFieldContent: ComposableLambda = ComposableLambda(false, 670301020, ComposableContent(12))

/**
 * The loading content that CreditCardsSection passes along with its error and cards contents. It
 * is built from a ComposableBlock rather than a ComposableContent.
 */
@JvmField
val savedCardsLoadingContent: ComposableLambda = ComposableLambda(false, 2022455883, ComposableBlock(8))

/**
 * A single selectable saved credit card.
 *
 * Its security code and installment fields are built from the brand's security code length and
 * from the current [selection].
 */
fun CreditCardItem(
    onSelect: Function1<*, *>,
    brand: String,
    lastDigits: String,
    isSelected: Boolean,
    cardBrands: List<*>?,
    installmentOptionsState: LoadableState,
    modifier: UiModifier?,
    selection: PaymentSelection?,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    // Starts as the caller's selection and is set to null inside the body when the defaults mask
    // marks selection as omitted. The restart block receives this value, so an omitted selection
    // stays null on restart.
    var currentSelection = selection
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1376244062)
    // Each parameter owns a three-bit slot in dirty: onSelect bits 1–3, brand 4–6, lastDigits 7–9,
    // isSelected 10–12, cardBrands 13–15, installmentOptionsState 16–18, modifier 19–21 and
    // selection 22–24. A slot the caller already filled in changed is kept. An empty slot gets 4
    // when the composer reports a change and 2 otherwise, shifted into place, so brand adds 32 or
    // 16.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(onSelect)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(brand)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(lastDigits)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(isSelected)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(cardBrands)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(installmentOptionsState)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 1048576 else 524288)
    }
    // Bit 0x80 of defaults marks selection as omitted. Its slot is then forced to 12582912
    // (0xC00000) without asking the composer.
    val selectionDefault = defaults and 0x80
    var selectionFlags = 12582912
    if (selectionDefault == 0) {
        if ((changed and 0xc00000) == 0) {
            // Bit 0x1000000 of changed decides whether selection is compared through changed or
            // through changedInstance.
            val selectionChanged = if ((changed and 0x1000000) == 0) {
                composerImpl.changed(selection)
            } else {
                composerImpl.changedInstance(selection)
            }
            selectionFlags = if (selectionChanged) 8388608 else 4194304
            dirty = dirty or selectionFlags
        }
    } else {
        dirty = dirty or selectionFlags
    }
    // The mask 0x492493 keeps bit 0 plus the low bit of every slot. The condition is false only
    // when bit 0 is clear and each slot has that low bit set (2, 16, 128 …), that is, when dirty
    // masks to exactly 0x492492 because every parameter reported no change.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x492493) != 4793490)) {
        if (selectionDefault != 0) {
            currentSelection = null
        }
        // Takes the first CardBrand whose name equals brand. A null cardBrands list or no match
        // leaves brandConfig null, and the security code length then falls back to 3.
        val brandConfig = cardBrands?.firstOrNull { (it as CardBrand).name == brand } as CardBrand?
        val securityCodeLength = brandConfig?.securityCodeLength ?: 3
        // The options are null while the loadable state has no data yet.
        val installmentOptions = installmentOptionsState.data as List<*>?
        val shifted = dirty shr 15
        val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
        // The form state is rebuilt when selection's slot says it changed, when the slot is
        // undetermined and the composer sees a new currentSelection, or when installmentOptions
        // changed. Otherwise the remembered SavedCardFormState and its field instances survive
        // recomposition.
        val invalid = ((((shifted and 0x380) xor 0x180) > 256 && composerImpl.changed(currentSelection)) ||
            (shifted and 0x180) == 256) or composerImpl.changed(installmentOptions)
        // Each rememberedValue call reads this group's next slot. The three remembered values here
        // (form state, effect, click callback) therefore depend on staying in this order.
        var cached = composerImpl.rememberedValue()
        val empty = ComposerConstants.EMPTY
        if (invalid || cached === empty) {
            // A single required validator instance is shared by the security code field and the
            // installments field.
            val requiredMessage = context.getString(R.string.validator_required_error_message)
            val requiredValidator = RequiredValidator(requiredMessage, 0)
            // Preselects the option matching the selection. For example, a selection with
            // installments 3 picks the option whose count is 3. No selection, null installments or
            // no matching count leaves selectedOption null and the field value "".
            val selectedOption = installmentOptions?.firstOrNull {
                val option = it as InstallmentOption
                val installments = currentSelection?.installments
                installments != null && option.count == installments.toInt()
            } as InstallmentOption?
            val codeMessage = context.getString(R.string.validator_credit_card_security_code_error_message)
            // The security code is checked by the required validator first and then by a
            // LengthValidator built with securityCodeLength, which is 3 unless the brand supplies
            // another length.
            val codeValidators = i_2.i(
                arrayOf<Validator>(requiredValidator, LengthValidator(codeMessage, securityCodeLength, 0)),
            )
            // With no selection or no stored code, the field starts from an empty string.
            val securityCode = currentSelection?.securityCode ?: ""
            val securityCodeField = FieldState(securityCode, 4, codeValidators)
            val installmentValidators = h_2.c(requiredValidator)
            val installmentValue = selectedOption?.value ?: ""
            val installmentsField = FieldState(installmentValue, 4, installmentValidators)
            // Bundles both fields with the options list they were built from, so a later change to
            // the options rebuilds all three together.
            cached = SavedCardFormState(securityCodeField, installmentsField, installmentOptions)
            composerImpl.updateRememberedValue(cached)
        }
        val formState = cached as SavedCardFormState
        // Holds onSelect's slot. A value of 4 means the composer found a new onSelect instance.
        val onSelectFlags = dirty and 0xe
        // The effect block is rebuilt when isSelected's slot is 2048 (changed), when onSelect
        // changed or when the form state instance changed. This keeps the effect from holding an
        // old callback or an old form state.
        val effectInvalid = ((dirty and 0x1c00) == 2048) or (onSelectFlags == 4) or composerImpl.changed(formState)
        var effect = composerImpl.rememberedValue()
        if (effectInvalid || effect === empty) {
            effect = SavedCardSelectionEffect(isSelected, onSelect, formState, null, 0)
            composerImpl.updateRememberedValue(effect)
        }
        val effectBlock = effect as Function2<*, *, *>
        // Moves isSelected's slot from bits 10–12 to bits 1–3, where selectableCard reads the
        // flags of its first argument. 0x6000 is then added for the content slot.
        val selectedFlags = (dirty shr 9) and 0xe
        // The launched effect is keyed on isSelected and formState, so it restarts whenever either
        // of them changes.
        Effects.launchedEffect(isSelected, formState, effectBlock, composerImpl)
        val onSelectUnchanged = onSelectFlags == 4
        val clickInvalid = composerImpl.changed(formState) or onSelectUnchanged
        var onClick = composerImpl.rememberedValue()
        // The click callback pairs onSelect with the current form state and is rebuilt only when
        // one of them changes, so a click always hands over the form state shown on screen.
        if (clickInvalid || onClick === empty) {
            onClick = CallbackPair(6, onSelect, formState)
            composerImpl.updateRememberedValue(onClick)
        }
        // The card's inner content is remembered under a fixed key together with brand, digits,
        // selection flag, form state, code length and options state.
        Components.selectableCard(
            isSelected,
            onClick as Function0<*>,
            androidx.compose.foundation.a_2.b(modifier, Colors.surface, Shapes.defaultShape),
            false,
            ComposableLambdas.remember(
                -50126108,
                SavedCardContent(brand, lastDigits, isSelected, formState, securityCodeLength, installmentOptionsState),
                composerImpl,
            ),
            composerImpl,
            selectedFlags or 0x6000,
            8,
        )
        // A vertical spacer follows every card.
        Spacers.vertical(48, 1, null, composerImpl, true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // When a scope is returned, its block re-invokes this function with the same arguments,
    // changed and defaults, so this item can recompose without its parent.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = SelectableCardRestart(
            onSelect, brand, lastDigits, isSelected, cardBrands, installmentOptionsState, modifier,
            currentSelection, changed, defaults,
        )
    }
}

/**
 * Row with the security code field of a saved card and, once loaded, its installments field.
 */
fun InstallmentFieldsSection(
    state: SavedCardFormState,
    securityCodeLength: Int,
    installmentOptionsState: LoadableState,
    modifier: UiModifier?,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1021193362)
    // Slots: state at bits 1–3, securityCodeLength at 4–6 and installmentOptionsState at 7–9. The
    // modifier slot is fixed at 0xc00 instead of being compared.
    val dirty = changed or (if (composerImpl.changed(state)) 4 else 2) or
        (if (composerImpl.changedInt(securityCodeLength)) 32 else 16) or
        (if (composerImpl.changedInstance(installmentOptionsState)) 256 else 128) or 0xc00
    // The body runs unless bit 0 is clear and all four slots carry their low bit (2, 16, 128,
    // 1024). That case is the only one where dirty masked by 0x493 equals 1170.
    val currentModifier: UiModifier?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        // Emits a row layout node. After startReusableNode, the node is created on insertion or
        // reused otherwise. The measure policy, composition locals, key hash and materialized
        // modifier are then set on it, in that order, before children are emitted. The key hash is
        // written only on insertion or when the stored hash differs. The node is closed by the
        // end(true) after the children.
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.top, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val emptyModifier = EmptyModifier.INSTANCE
        val materialized = Modifiers.materialize(emptyModifier, composerImpl)
        val factory = NodeOperations.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeOps.set(rowPolicy, NodeOperations.setMeasurePolicy, composerImpl)
        ComposeOps.set(localMap, NodeOperations.setLocalMap, composerImpl)
        val setKeyHash = NodeOperations.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Outlined.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ComposeOps.set(materialized, NodeOperations.setModifier, composerImpl)
        val securityCodeField = state.securityCode
        val label = Strings.stringResource(composerImpl, R.string.credit_card_form_fields_security_code_small_label)
        val rowScope = RowScopeImpl.INSTANCE
        // The security code takes weight 1.0 and the installments field or loading indicator takes
        // 1.7, so free width splits 1:1.7. For example, 270 px of free width becomes 100 px and
        // 170 px.
        FormFields.formField(
            securityCodeField,
            rowScope.weight(emptyModifier, 1.0f),
            label,
            null,
            null,
            null,
            ComposableLambdas.remember(-131796700, SecurityCodeFieldContent(securityCodeLength), composerImpl),
            composerImpl,
            1572864,
            56,
        )
        // There are three outcomes. A non-empty option list shows a spacer and InstallmentsField.
        // An empty or missing list while loading shows a spacer and a loading indicator at the
        // same weight. Anything else adds nothing. Each outcome has its own replace-group key, so
        // switching between them drops the other outcome's slots.
        val options = installmentOptionsState.data as Collection<*>?
        if (options != null && !options.isEmpty()) {
            composerImpl.startReplaceGroup(-1236817216)
            Spacers.horizontal(48, 1, null, composerImpl, true)
            InstallmentsField(
                state.installments,
                installmentOptionsState.data as List<*>,
                rowScope.weight(emptyModifier, 1.7f),
                composerImpl,
                0,
                0,
            )
            // end(false) closes a replace group, not a node.
            composerImpl.end(false)
        } else {
            if (installmentOptionsState.isLoading) {
                composerImpl.startReplaceGroup(-1236513695)
                Spacers.horizontal(48, 1, null, composerImpl, true)
                Widgets.loadingIndicator(0, 0, rowScope.weight(emptyModifier, 1.7f), composerImpl)
            } else {
                composerImpl.startReplaceGroup(-1240568340)
            }
            composerImpl.end(false)
        }
        // end(true) closes the row node opened above.
        composerImpl.end(true)
        currentModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block receives the empty modifier after the body ran, or the caller's
        // modifier when the body was skipped.
        scope.block = RestartLambda(state, securityCodeLength, installmentOptionsState, currentModifier, changed)
    }
}

/**
 * Fields of a new credit card: number, holder name, expiration, security code, installments and,
 * when [additionalFieldProvided] is `false`, the additional field.
 */
fun CardFormFields(
    state: CardFormState,
    installmentOptions: List<*>?,
    additionalFieldProvided: Boolean?,
    isLoadingInstallments: Boolean,
    onNumberBlur: Function1<*, *>,
    modifier: UiModifier?,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1980227686)
    // Slots: state 1–3, installmentOptions 4–6, additionalFieldProvided 7–9, isLoadingInstallments
    // 10–12 and onNumberBlur 13–15. The modifier slot is fixed at 0x30000.
    val dirty = changed or (if (composerImpl.changed(state)) 4 else 2) or
        (if (composerImpl.changedInstance(installmentOptions)) 32 else 16) or
        (if (composerImpl.changed(additionalFieldProvided)) 256 else 128) or
        (if (composerImpl.changedBoolean(isLoadingInstallments)) 2048 else 1024) or
        (if (composerImpl.changedInstance(onNumberBlur)) 16384 else 8192) or 0x30000
    val currentModifier: UiModifier?
    if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        // Emits a top-arranged, start-aligned column using the same node setup sequence as the
        // rows in this file.
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val emptyModifier = EmptyModifier.INSTANCE
        val materialized = Modifiers.materialize(emptyModifier, composerImpl)
        val factory = NodeOperations.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeOps.set(columnPolicy, NodeOperations.setMeasurePolicy, composerImpl)
        ComposeOps.set(localMap, NodeOperations.setLocalMap, composerImpl)
        val setKeyHash = NodeOperations.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Outlined.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ComposeOps.set(materialized, NodeOperations.setModifier, composerImpl)
        // stateFlags is state's slot, which stays at bits 1–3 for children that take the state as
        // their first argument.
        val stateFlags = dirty and 0xe
        // Shifting right by 9 and masking with 0x70 moves onNumberBlur's slot from bits 13–15 to
        // bits 4–6, CardNumberField's second slot.
        CardNumberField(state, onNumberBlur, null, composerImpl, ((dirty shr 9) and 0x70) or stateFlags)
        Spacers.vertical(0, 3, null, composerImpl, false)
        FormFields.formField(
            state.holderName,
            null,
            Strings.stringResource(composerImpl, R.string.credit_card_form_fields_name_label),
            null,
            null,
            null,
            holderNameContent,
            composerImpl,
            1572864,
            58,
        )
        // Each field is separated by the same vertical spacer.
        Spacers.vertical(0, 3, null, composerImpl, false)
        ExpirationFields.expirationField(state.expiration, null, composerImpl, 0)
        Spacers.vertical(0, 3, null, composerImpl, false)
        SecurityCodeField(state, null, composerImpl, stateFlags)
        Spacers.vertical(0, 3, null, composerImpl, false)
        // Loading takes priority over options: while loading, only the indicator shows even if
        // options exist. When options are null and nothing is loading, no installments row
        // appears.
        if (isLoadingInstallments) {
            composerImpl.startReplaceGroup(-1540987226)
            Widgets.loadingIndicator(0, 1, null, composerImpl)
            Spacers.vertical(0, 3, null, composerImpl, false)
            composerImpl.end(false)
        } else {
            if (installmentOptions != null) {
                composerImpl.startReplaceGroup(-1540882043)
                // dirty and 0x70 passes installmentOptions' slot in the same position. defaults 4
                // marks the modifier as omitted, so InstallmentsField falls back to EmptyModifier.
                InstallmentsField(state.installments, installmentOptions, null, composerImpl, dirty and 0x70, 4)
                Spacers.vertical(0, 3, null, composerImpl, false)
            } else {
                composerImpl.startReplaceGroup(-1543383898)
            }
            composerImpl.end(false)
        }
        // Only an explicit false shows the additional field. Both null and true hide it.
        if (additionalFieldProvided == false) {
            composerImpl.startReplaceGroup(-1540636182)
            FormFields.formField(
                state.additional, null, null, null, null, null, additionalFieldContent, composerImpl, 1572864, 62,
            )
        } else {
            // An empty replace group that uses the same key as the empty installments branch
            // above.
            composerImpl.startReplaceGroup(-1543383898)
        }
        composerImpl.end(false)
        composerImpl.end(true)
        currentModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = CardFormRestart(
            state, installmentOptions, additionalFieldProvided, isLoadingInstallments, onNumberBlur,
            currentModifier, changed,
        )
    }
}

/**
 * Shows the installment choice as a labelled form field whose content lists installmentOptions.
 * Slots are state 1–3, installmentOptions 4–6 and modifier 7–9. Bit 4 of defaults marks the
 * modifier as omitted.
 */
fun InstallmentsField(
    state: FieldState,
    installmentOptions: List<*>,
    modifier: UiModifier?,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1098995582)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(installmentOptions)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    // An omitted modifier forces its slot to 0x180 instead of being compared, so it cannot by
    // itself cause the body to run.
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    val currentModifier: UiModifier?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        currentModifier = if (modifierDefault != 0) {
            EmptyModifier.INSTANCE
        } else {
            modifier
        }
        FormFields.formField(
            state,
            currentModifier,
            Strings.stringResource(composerImpl, R.string.credit_card_form_fields_installments_label),
            null,
            null,
            null,
            ComposableLambdas.remember(-1267599084, InstallmentsContent(installmentOptions, 1), composerImpl),
            composerImpl,
            (dirty and 0xe) or 0x180000 or ((dirty shr 3) and 0x70),
            56,
        )
    } else {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = InstallmentsFieldRestart(state, installmentOptions, currentModifier, changed, defaults)
    }
}

/**
 * Card number field. Its errors are shown once the field is touched; the maximum length comes
 * from the detected brand.
 */
fun CardNumberField(
    state: CardFormState,
    onBlur: Function1<*, *>,
    modifier: UiModifier?,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-449905410)
    val stateDirty = if ((changed and 6) == 0) {
        changed or (if (composerImpl.changed(state)) 4 else 2)
    } else {
        changed
    }
    // onBlur fills the slot at bits 4–6, and the modifier slot is fixed at 0x180.
    val dirty = (if ((changed and 0x30) == 0) {
        stateDirty or (if (composerImpl.changedInstance(onBlur)) 32 else 16)
    } else {
        stateDirty
    }) or 0x180
    val currentModifier: UiModifier?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val numberField = state.number.field as FieldState
        // Errors are collected only once the number field is touched. An untouched invalid number
        // shows no errors.
        val showErrors = numberField.touched.getValue() as Boolean
        var numberLength: Int? = null
        val errors: ArrayList<Any?>?
        if (showErrors) {
            val numberState = state.number
            val remoteError = numberState.remoteError as ObservableValue
            // Messages are added in order: local validator errors first, then the remote error
            // when its string is non-empty, then the unsupported-brand message when the field has
            // text and the brand is not supported. For example, a touched field with one validator
            // error and a non-empty remote error yields two messages, and an empty field never
            // gets the brand message.
            val messages = ArrayList<Any?>()
            val field = numberState.field as FieldState
            messages.addAll(field.errors())
            if ((remoteError.getValue() as String).length > 0) {
                messages.add(remoteError.getValue() as String)
            }
            if (field.value().length > 0 &&
                !((numberState.isBrandSupported as ObservableValue).getValue() as Boolean)
            ) {
                messages.add(numberState.unsupportedBrandMessage as String)
            }
            // An empty list becomes null, so the field is not shown in an error state.
            errors = if (messages.isEmpty()) null else messages
        } else {
            errors = null
        }
        // numberLength comes from the detected brand's numberLengths through CollectionsKt.W. It
        // stays null when no brand is detected or the brand has no lengths, and is passed to the
        // field content.
        val brand = state.detectedBrand()
        if (brand != null) {
            val lengths = brand.numberLengths
            if (lengths != null) {
                numberLength = CollectionsKt.W(lengths) as Int?
            }
        }
        val label = Strings.stringResource(composerImpl, R.string.credit_card_form_fields_number_label)
        // The content is remembered under a fixed key with the field, the state, the computed
        // errors, numberLength and onBlur.
        val content = ComposableLambdas.remember(
            -555661752,
            CardNumberContent(numberField, state, errors, numberLength, onBlur, 0),
            composerImpl,
        )
        val emptyModifier = EmptyModifier.INSTANCE
        FormFields.validatedFormField(
            true, emptyModifier, errors, null, label, null, null, content, composerImpl,
            ((dirty shr 3) and 0x70) or 0xc00006, 104,
        )
        currentModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = RestartLambda(state, onBlur, currentModifier, changed, 4)
    }
}

/**
 * Saved credit cards (with their loading and error states) followed by the button to add a new card.
 */
fun CreditCardsSection(
    selectedCard: SavedCard?,
    savedCardsState: LoadableState,
    onSavedCardsErrorClick: () -> Unit,
    onSelectSavedCreditCard: Function2<*, *, *>,
    onAddNewCartClick: () -> Unit,
    selection: PaymentSelection?,
    isNewCardSelected: Boolean,
    onSelectNewCreditCard: Function1<*, *>,
    cardBrands: List<*>?,
    installmentOptionsState: LoadableState,
    isProcessing: Boolean,
    modifier: UiModifier,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-842070490)
    // dirty holds ten slots, from selectedCard at bits 1–3 up to installmentOptionsState at 28–30.
    // isProcessing and modifier do not fit, so they go into dirtyHigh at bits 1–3 and 4–6.
    val selectedDirty = changed or (if (composerImpl.changed(selectedCard)) 4 else 2)
    val dirty = selectedDirty or (if (composerImpl.changedInstance(savedCardsState)) 32 else 16) or
        (if (composerImpl.changedInstance(onSavedCardsErrorClick)) 256 else 128) or
        (if (composerImpl.changedInstance(onSelectSavedCreditCard)) 2048 else 1024) or
        (if (composerImpl.changedInstance(onAddNewCartClick)) 16384 else 8192) or
        (if (composerImpl.changed(selection)) 131072 else 65536) or
        (if (composerImpl.changedBoolean(isNewCardSelected)) 1048576 else 524288) or
        (if (composerImpl.changedInstance(onSelectNewCreditCard)) 8388608 else 4194304) or
        (if (composerImpl.changedInstance(cardBrands)) 67108864 else 33554432) or
        (if (composerImpl.changedInstance(installmentOptionsState)) 536870912 else 268435456)
    // dirtyHigh follows the same 4-changed, 2-unchanged convention. Its bit 0 is never set.
    val dirtyHigh = (if (!composerImpl.changedBoolean(isProcessing)) 2 else 4) or
        (if (composerImpl.changed(modifier)) 32 else 16)
    // The body is skipped only when bit 0 of dirty is clear and both words show every slot
    // unchanged: 0x12492492 for dirty and 0x12 for dirtyHigh.
    if (composerImpl.shouldExecute(
            dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirtyHigh and 0x13) != 18,
        )
    ) {
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        // Unlike the other containers in this file, this column materializes the caller's
        // modifier.
        val materialized = Modifiers.materialize(modifier, composerImpl)
        val factory = NodeOperations.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeOps.set(columnPolicy, NodeOperations.setMeasurePolicy, composerImpl)
        ComposeOps.set(localMap, NodeOperations.setLocalMap, composerImpl)
        val setKeyHash = NodeOperations.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Outlined.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ComposeOps.set(materialized, NodeOperations.setModifier, composerImpl)
        // Three flags describe savedCardsState: data present, loading, and error present. They are
        // passed together with the loading, error and cards contents. The error content carries
        // onSavedCardsErrorClick.
        val hasCards = savedCardsState.data != null
        val isLoading = savedCardsState.isLoading
        val hasError = savedCardsState.error != null
        val errorContent = ComposableLambdas.remember(1363389802, ErrorContent(2, onSavedCardsErrorClick), composerImpl)
        // The cards content captures every value needed to draw the saved cards and the new-card
        // choice, so any of them changing produces a new lambda.
        val cardsContent = ComposableLambdas.remember(
            45257640,
            SavedCardsContent(
                isProcessing, savedCardsState, selection, isNewCardSelected, selectedCard, onSelectSavedCreditCard,
                cardBrands, installmentOptionsState, onSelectNewCreditCard,
            ),
            composerImpl,
        )
        r1_2.c(hasCards, isLoading, hasError, savedCardsLoadingContent, errorContent, null, cardsContent, composerImpl,
            1600512, 32)
        Spacers.vertical(48, 1, null, composerImpl, true)
        // Shifting right by 9 and masking with 0x70 moves onAddNewCartClick's slot from bits 13–15
        // to bits 4–6, the slot of the button's second argument, its click handler.
        Buttons.button(
            Strings.stringResource(composerImpl, R.string.credit_card_section_add_card),
            onAddNewCartClick,
            androidx.compose.ui.platform.a_2.a(EmptyModifier.INSTANCE, "payment_add_card_button"),
            null,
            false,
            ButtonStyles.link,
            true,
            false,
            false,
            false,
            null,
            false,
            null,
            false,
            false,
            0,
            null,
            composerImpl,
            ((dirty shr 9) and 0x70) or 0x1b0180,
            0,
            130968,
        )
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = PaymentCardsRestart(
            selectedCard, savedCardsState, onSavedCardsErrorClick, onSelectSavedCreditCard, onAddNewCartClick,
            selection, isNewCardSelected, onSelectNewCreditCard, cardBrands, installmentOptionsState, isProcessing,
            modifier, changed,
        )
    }
}

/**
 * Security code field of a new card; its errors are shown only when enabled and not empty.
 */
fun SecurityCodeField(
    state: CardFormState,
    modifier: UiModifier?,
    composer: UiComposer,
    changed: Int,
) {
    var currentModifier = modifier
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1897104397)
    // state uses bits 1–3, and the modifier slot is fixed at 0x30.
    val dirty = (if ((changed and 6) == 0) {
        (if (composerImpl.changed(state)) 4 else 2) or changed
    } else {
        changed
    }) or 0x30
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val securityCode = state.securityCode
        val errors = securityCode.errors as ComputedValue
        // Errors show only when showErrors is true and the computed error list is non-empty. For
        // example, showErrors true with an empty list gives null, and so does showErrors false
        // with two errors.
        val visibleErrors = if ((securityCode.showErrors as ObservableValue).getValue() as Boolean &&
            !(errors.getValue() as List<*>).isEmpty()
        ) {
            errors.getValue() as List<*>
        } else {
            null
        }
        val label = Strings.stringResource(composerImpl, R.string.credit_card_form_fields_security_code_label)
        val caption = Strings.stringResource(composerImpl, R.string.credit_card_form_fields_security_code_caption)
        // The content is remembered with both the security code field and the whole form state.
        val content = ComposableLambdas.remember(-449733955, SecurityCodeContent(1, securityCode, state), composerImpl)
        val emptyModifier = EmptyModifier.INSTANCE
        FormFields.validatedFormField(
            true, emptyModifier, visibleErrors, null, label, caption, null, content, composerImpl,
            (dirty and 0x70) or 0xc00006, 72,
        )
        currentModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block re-invokes the function with the same state and changed value,
        // together with the modifier resolved above.
        scope.block = RecomposeLambda(state, currentModifier, changed, 2)
    }
}

/**
 * A horizontally centered column with an illustration, the instruction text and spacers around
 * them. Its only input is the modifier, whose slot is bits 1–3.
 */
fun OxxoInstructions(modifier: UiModifier, composer: UiComposer, changed: Int) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(711118655)
    val dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(
            Arrangements.top, Alignments.centerHorizontally, composerImpl, 48,
        )
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = Modifiers.materialize(modifier, composerImpl)
        val factory = NodeOperations.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeOps.set(columnPolicy, NodeOperations.setMeasurePolicy, composerImpl)
        ComposeOps.set(localMap, NodeOperations.setLocalMap, composerImpl)
        val setKeyHash = NodeOperations.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Outlined.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ComposeOps.set(materialized, NodeOperations.setModifier, composerImpl)
        Spacers.vertical(0, 3, null, composerImpl, false)
        // The image is sized through an ImageSpec built with Dimension(200).
        Widgets.image(
            R.drawable.ic_self_checkout_digital, null, null, ImageSpec(Dimension(200), null, 2), null, null, null,
            composerImpl, 54, 244,
        )
        Spacers.vertical(0, 3, null, composerImpl, false)
        // Two spacers in a row give twice the gap between the image and the text.
        Spacers.vertical(0, 3, null, composerImpl, false)
        Texts.text(
            Strings.stringResource(composerImpl, R.string.oxxo_instructions_text), null, false, null, null,
            TextAlignment(3), 0, false, composerImpl, 0, 446,
        )
        Spacers.vertical(0, 3, null, composerImpl, false)
        // Closes the column node.
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ScreenRestart(modifier, changed, 1)
    }
}

/**
 * Emits no UI on either path: it opens a restart group, checks whether to skip, and closes the
 * group. The restart block re-invokes it with hasSelectedInstallmentOption, modifier and changed.
 */
fun PlaceholderSection(
    changed: Int,
    modifier: UiModifier?,
    composer: UiComposer,
    hasSelectedInstallmentOption: Boolean,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1906208071)
    val forceFlag = changed and 1
    // Bit 0 of changed is passed as both arguments. The group end is skipped only when
    // shouldExecute returns false, and the executing path adds nothing.
    if (!composerImpl.shouldExecute(forceFlag, forceFlag != 0)) {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = EmptySectionRestart(hasSelectedInstallmentOption, modifier, changed, 0)
    }
}

/**
 * Row with the brand icon, brand name, masked last digits and, when [onDelete] is given, a delete icon.
 */
fun SavedCardItem(
    brand: String,
    lastDigits: String,
    modifier: UiModifier?,
    onDelete: Function0<*>?,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1514204083)
    // Slots: brand 1–3 and lastDigits 4–6. The modifier slot is fixed at 0x180, and onDelete uses
    // bits 10–12.
    val baseDirty = changed or (if (composerImpl.changed(brand)) 4 else 2) or
        (if (composerImpl.changed(lastDigits)) 32 else 16)
    val withModifier = baseDirty or 0x180
    val onDeleteDefault = defaults and 8
    val dirty: Int
    var currentOnDelete: Function0<*>?
    if (onDeleteDefault != 0) {
        dirty = baseDirty or 0xd80
        currentOnDelete = onDelete
    } else {
        currentOnDelete = onDelete
        dirty = withModifier or (if (composerImpl.changedInstance(onDelete)) 2048 else 1024)
    }
    val currentModifier: UiModifier?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        if (onDeleteDefault != 0) {
            currentOnDelete = null
        }
        val centerVertically = Alignments.centerVertically
        // A row whose children are centered vertically.
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composerImpl, 48)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val emptyModifier = EmptyModifier.INSTANCE
        val materialized = Modifiers.materialize(emptyModifier, composerImpl)
        val factory = NodeOperations.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = NodeOperations.setMeasurePolicy
        ComposeOps.set(rowPolicy, setMeasurePolicy, composerImpl)
        val setLocalMap = NodeOperations.setLocalMap
        ComposeOps.set(localMap, setLocalMap, composerImpl)
        val setKeyHash = NodeOperations.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Outlined.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = NodeOperations.setModifier
        ComposeOps.set(materialized, setModifier, composerImpl)
        // The leading icon is chosen by BrandIcons.iconFor from the brand string.
        Components.icon(
            BrandIcons.iconFor(brand), null, ColorValues.unspecified, false, false, null, null, null, composerImpl,
            384, 250,
        )
        Spacers.horizontal(0, 3, null, composerImpl, false)
        // The weight is the constant 1.0, so this check always passes.
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // A weight of 1.0 with fill set to true makes the text column take the width left between
        // the brand icon and the optional delete icon.
        val element = LayoutWeightElement(1.0f, true)
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
        val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
        val columnLocalMap = composerImpl.currentLocalMap()
        val columnModifier = Modifiers.materialize(element, composerImpl)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeOps.set(columnPolicy, setMeasurePolicy, composerImpl)
        ComposeOps.set(columnLocalMap, setLocalMap, composerImpl)
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            Outlined.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        ComposeOps.set(columnModifier, setModifier, composerImpl)
        Texts.text(brand, null, false, null, null, null, 0, false, composerImpl, dirty and 0xe, 510)
        // Masks the number. For example, lastDigits "1234" is shown as "****1234".
        Texts.text(
            Outlined.concat("****", lastDigits), null, true, null, null, null, 0, false, composerImpl, 384, 506,
        )
        // Closes the text column node.
        composerImpl.end(true)
        // The two branches use keys one apart, so adding or removing onDelete switches groups
        // instead of reusing the other branch's slots.
        if (currentOnDelete == null) {
            composerImpl.startReplaceGroup(-1428994786)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(-1428994785)
            Spacers.horizontal(0, 3, null, composerImpl, false)
            val description = Strings.stringResource(composerImpl, R.string.saved_credit_card_delete_description)
            // Shifting left by 9 and masking with 0x380000 moves onDelete's slot from bits 10–12
            // to bits 19–21, where the icon reads its click argument.
            Components.icon(
                R.drawable.ic_delete, null, Tints.delete, false, false, description, currentOnDelete, null,
                composerImpl, ((dirty shl 9) and 0x380000) or 0x186, 154,
            )
            composerImpl.end(false)
        }
        // Closes the row node.
        composerImpl.end(true)
        currentModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = SavedCardRowRestart(brand, lastDigits, currentModifier, currentOnDelete, changed, defaults)
    }
}

/**
 * A list of the saved credit cards.
 *
 * @param selectedCard            The selected card, if any.
 * @param onSelect                Callback invoked when a card is selected.
 * @param cards                   The saved cards.
 * @param cardBrands              The known card brands.
 * @param installmentOptionsState The state of the installment options.
 */
fun SavedCardsList(
    selectedCard: SavedCard?,
    onSelect: Function2<*, *, *>,
    cards: List<SavedCard>,
    cardBrands: List<*>?,
    installmentOptionsState: LoadableState,
    modifier: UiModifier?,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1223485993)
    // Slots: selectedCard 1–3, onSelect 4–6, cards 7–9, cardBrands 10–12 and
    // installmentOptionsState 13–15. The modifier slot is fixed at 0x30000.
    val dirty = changed or (if (composerImpl.changed(selectedCard)) 4 else 2) or
        (if (composerImpl.changedInstance(onSelect)) 32 else 16) or
        (if (composerImpl.changedInstance(cards)) 256 else 128) or
        (if (composerImpl.changedInstance(cardBrands)) 2048 else 1024) or
        (if (composerImpl.changedInstance(installmentOptionsState)) 16384 else 8192) or 0x30000
    val currentModifier: UiModifier?
    if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val emptyModifier = EmptyModifier.INSTANCE
        val materialized = Modifiers.materialize(emptyModifier, composerImpl)
        val factory = NodeOperations.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeOps.set(columnPolicy, NodeOperations.setMeasurePolicy, composerImpl)
        ComposeOps.set(localMap, NodeOperations.setLocalMap, composerImpl)
        val setKeyHash = NodeOperations.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Outlined.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ComposeOps.set(materialized, NodeOperations.setModifier, composerImpl)
        // The loop runs inside one replace group. Each iteration's remembered callback takes the
        // next slot, so callbacks are matched to cards by position. changed(card) rebuilds a
        // callback when a different card ends up at that position.
        composerImpl.startReplaceGroup(-397035587)
        for (card in cards) {
            // A null selectedCard selects nothing. Any cards sharing the selected id would all be
            // marked selected.
            val isSelected = selectedCard?.id == card.id
            val brand = card.brand
            val lastDigits = card.lastDigits
            // The cell modifier carries one of two strings, depending on whether this card is the
            // selected one.
            val cardModifier = androidx.compose.ui.platform.a_2.a(
                emptyModifier,
                if (isSelected) "payment_credit_card_cell_selected" else "payment_credit_card_cell",
            )
            // (dirty and 0x70) == 32 means onSelect changed, and the per-card callback must then
            // wrap the new instance.
            val invalid = ((dirty and 0x70) == 32) or composerImpl.changed(card)
            var onCardSelect = composerImpl.rememberedValue()
            if (invalid || onCardSelect === ComposerConstants.EMPTY) {
                onCardSelect = CallbackWithArg(8, onSelect, card)
                composerImpl.updateRememberedValue(onCardSelect)
            }
            // Shifting left by 3 and masking with 0x7e000 moves the cardBrands and
            // installmentOptionsState slots (bits 10–15) to bits 13–18, their positions in
            // CreditCardItem. defaults 128 marks selection as omitted, so every item gets a null
            // selection.
            CreditCardItem(
                onCardSelect as Function1<*, *>, brand, lastDigits, isSelected, cardBrands,
                installmentOptionsState, cardModifier, null, composerImpl, (dirty shl 3) and 0x7e000, 128,
            )
        }
        composerImpl.end(false)
        composerImpl.end(true)
        currentModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = SavedCardsListRestart(
            selectedCard, onSelect, cards, cardBrands, installmentOptionsState, currentModifier, changed, 1,
        )
    }
}

/**
 * Dialog with the voucher input.
 *
 * @param isVisible          Whether the dialog is shown.
 * @param onAddVoucher       Callback that is invoked when the voucher is submitted.
 * @param onRemoveVoucherTap Callback that closes the dialog.
 * @param modifier           The modifier of the dialog.
 * @param voucherState       The voucher state; a remembered one is used when it is a default.
 */
fun VoucherSection(
    isVisible: Boolean,
    onAddVoucher: (String) -> Unit,
    onRemoveVoucherTap: () -> Unit,
    modifier: UiModifier?,
    voucherState: VoucherState?,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(724776228)
    // Slots: isVisible 1–3, onAddVoucher 4–6 and onRemoveVoucherTap 7–9. The modifier slot is
    // fixed at 0xc00, and voucherState's slot at 13–15 gets 0x2000 when the caller left it empty.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedBoolean(isVisible)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onAddVoucher)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onRemoveVoucherTap)) 256 else 128)
    }
    var withDefaults = dirty or 0xc00
    if ((changed and 0x6000) == 0) {
        withDefaults = dirty or 0x2c00
    }
    // The body is skipped only when bit 0 is clear and the slots for isVisible, onAddVoucher,
    // onRemoveVoucherTap, modifier and voucherState all carry their low bit, which is the case
    // where the mask 0x2493 gives 9362.
    val currentState: VoucherState?
    val currentModifier: UiModifier?
    if (composerImpl.shouldExecute(withDefaults and 1, (withDefaults and 0x2493) != 9362)) {
        // Default values are resolved between startDefaults and endDefaults.
        composerImpl.startDefaults()
        val resolved: Int
        // When bit 0 of changed is set and the defaults are still valid, the caller's modifier and
        // voucherState are kept. Otherwise the modifier becomes EmptyModifier and the state is the
        // remembered VoucherState, created once around a new FieldState and reused afterwards.
        // Both paths clear voucherState's slot bits (0xe000).
        if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            currentModifier = modifier
            resolved = withDefaults and 0xe000.inv()
            currentState = voucherState
        } else {
            var remembered = composerImpl.rememberedValue()
            if (remembered === ComposerConstants.EMPTY) {
                remembered = VoucherState(FieldState(null, 7, null))
                composerImpl.updateRememberedValue(remembered)
            }
            currentState = remembered as VoucherState
            resolved = withDefaults and 0xe000.inv()
            currentModifier = EmptyModifier.INSTANCE
        }
        composerImpl.endDefaults()
        // Shifting resolved left by 3 moves isVisible to bits 4–6. onRemoveVoucherTap (bits 7–9)
        // and the modifier (bits 10–12) stay in place, matching the dialog's second, third and
        // fourth arguments.
        Dialogs.dialog(
            Strings.stringResource(composerImpl, R.string.payment_screen_voucher),
            isVisible,
            onRemoveVoucherTap,
            currentModifier,
            false,
            null,
            null,
            ComposableLambdas.remember(
                1385561526,
                VoucherDialogContent(currentState, onAddVoucher, onRemoveVoucherTap, 0),
                composerImpl,
            ),
            composerImpl,
            ((resolved shl 3) and 0x70) or 0xc00000 or (resolved and 0x380) or (resolved and 0x1c00),
            112,
        )
    } else {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
        currentState = voucherState
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = VoucherDialogRestart(
            isVisible, onAddVoucher, onRemoveVoucherTap, currentModifier, currentState, changed, 0,
        )
    }
}

/**
 * It submits the voucher form: the code is passed on and the dialog closed only when the code is
 * not empty and has no errors.
 *
 * @param voucherState       The voucher state.
 * @param onAddVoucher       Callback that is invoked when the voucher is submitted.
 * @param onRemoveVoucherTap Callback that closes the dialog.
 */
fun submitVoucher(
    voucherState: VoucherState,
    onAddVoucher: (String) -> Unit,
    onRemoveVoucherTap: () -> Unit,
) {
    // The field is marked touched before validation, so its errors become visible even when the
    // submit is rejected.
    voucherState.code.setTouched(true)
    val code = voucherState.code
    // An empty code or any validator error returns early: no callback runs and the dialog stays
    // open. For example, an empty value returns here even when the error list is empty.
    if (code.value().length == 0 || !code.errors().isEmpty()) {
        return
    }
    // The code is handed over before the close callback runs.
    onAddVoucher(code.value())
    onRemoveVoucherTap()
}

/**
 * Voucher row: shows the applied voucher with a delete icon, or a link that opens the voucher dialog.
 */
fun VoucherInput(
    appliedVoucher: String?,
    hasError: Boolean,
    onAddVoucher: (String) -> Unit,
    onRemoveVoucherTap: () -> Unit,
    modifier: UiModifier?,
    composer: UiComposer,
    changed: Int,
) {
    // Starts as the applied voucher and is replaced with the add-voucher description string when
    // no voucher is applied.
    var description = appliedVoucher
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(2056056991)
    // Slots: appliedVoucher 1–3, hasError 4–6, onAddVoucher 7–9 and onRemoveVoucherTap 10–12. The
    // modifier slot is fixed at 0x6000.
    val dirty = changed or (if (composerImpl.changed(appliedVoucher)) 4 else 2) or
        (if (composerImpl.changedBoolean(hasError)) 32 else 16) or
        (if (composerImpl.changedInstance(onAddVoucher)) 256 else 128) or
        (if (composerImpl.changedInstance(onRemoveVoucherTap)) 2048 else 1024) or 0x6000
    val currentModifier: UiModifier?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        // The dialog visibility state is created once as false and then kept across
        // recompositions. Both dialog callbacks below operate on it.
        var remembered = composerImpl.rememberedValue()
        val empty = ComposerConstants.EMPTY
        if (remembered === empty) {
            remembered = ComposeOps.mutableStateOf(false)
            composerImpl.updateRememberedValue(remembered)
        }
        val dialogVisible = remembered as MutableValue
        if (appliedVoucher == null) {
            description = ComposeHelpers.groupString(
                composerImpl, 185821795, R.string.payment_screen_add_voucher_description, composerImpl, false,
            )
        } else {
            // When a voucher is applied, an empty replace group is opened and closed instead of
            // reading the string.
            composerImpl.startReplaceGroup(185821330)
            composerImpl.end(false)
        }
        val background = Colors.surface
        val shape = Shapes.defaultShape
        val emptyModifier = EmptyModifier.INSTANCE
        // The outer column gets the surface color and default shape as its background.
        val backgroundModifier = androidx.compose.foundation.a_2.b(emptyModifier, background, shape)
        val top = Arrangements.top
        val start = Alignments.start
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val columnModifier = Modifiers.materialize(backgroundModifier, composerImpl)
        val factory = NodeOperations.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = NodeOperations.setMeasurePolicy
        ComposeOps.set(columnPolicy, setMeasurePolicy, composerImpl)
        val setLocalMap = NodeOperations.setLocalMap
        ComposeOps.set(localMap, setLocalMap, composerImpl)
        val setKeyHash = NodeOperations.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            Outlined.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = NodeOperations.setModifier
        ComposeOps.set(columnModifier, setModifier, composerImpl)
        Spacers.vertical(48, 1, null, composerImpl, true)
        // The inner row is padded horizontally and centers its children vertically.
        val paddedModifier = ModifierExtensions.horizontalPadding(emptyModifier, false)
        val centerVertically = Alignments.centerVertically
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composerImpl, 48)
        val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
        val rowLocalMap = composerImpl.currentLocalMap()
        val rowModifier = Modifiers.materialize(paddedModifier, composerImpl)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeOps.set(rowPolicy, setMeasurePolicy, composerImpl)
        ComposeOps.set(rowLocalMap, setLocalMap, composerImpl)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            Outlined.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        ComposeOps.set(rowModifier, setModifier, composerImpl)
        Components.icon(R.drawable.ic_coupon, null, 0L, false, false, null, null, null, composerImpl, 6, 254)
        Spacers.horizontal(0, 3, null, composerImpl, false)
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // The weighted text column fills the space between the coupon icon and the trailing link
        // or delete icon.
        val element = LayoutWeightElement(1.0f, true)
        val textPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0)
        val textKeyHash = composerImpl.compoundKeyHash.hashCode()
        val textLocalMap = composerImpl.currentLocalMap()
        val textModifier = Modifiers.materialize(element, composerImpl)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeOps.set(textPolicy, setMeasurePolicy, composerImpl)
        ComposeOps.set(textLocalMap, setLocalMap, composerImpl)
        if (composerImpl.inserting || composerImpl.rememberedValue() != textKeyHash) {
            Outlined.applyKeyHash(textKeyHash, composerImpl, textKeyHash, setKeyHash)
        }
        ComposeOps.set(textModifier, setModifier, composerImpl)
        Texts.title(
            0, 384, 10, null, Strings.stringResource(composerImpl, R.string.payment_screen_voucher),
            TitleStyles.small, composerImpl,
        )
        // The body line shows the applied voucher or, when there is none, the description string.
        Texts.body(description, null, 0, false, BodyStyles.small, null, composerImpl, 196608, 94)
        // Closes the text column node.
        composerImpl.end(true)
        if (appliedVoucher == null) {
            composerImpl.startReplaceGroup(-1057361824)
            val linkLabel = Strings.stringResource(composerImpl, R.string.payment_screen_add_voucher_link_button)
            // Created once and never rebuilt, since it only refers to the remembered dialogVisible
            // state.
            var showDialog = composerImpl.rememberedValue()
            if (showDialog === empty) {
                showDialog = StateToggle(dialogVisible, 7)
                composerImpl.updateRememberedValue(showDialog)
            }
            // Shifting left by 24 and masking with 0x70000000 moves hasError's slot from bits 4–6
            // to bits 28–30, the button's flag position for its hasError argument.
            Buttons.button(
                linkLabel,
                showDialog as Function0<*>,
                null,
                null,
                false,
                ButtonStyles.link,
                false,
                false,
                false,
                hasError,
                null,
                false,
                null,
                false,
                false,
                0,
                null,
                composerImpl,
                ((dirty shl 24) and 0x70000000) or 0x30030,
                0,
                130524,
            )
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(-1057082421)
            // The delete icon calls onRemoveVoucherTap directly. Its slot moves from bits 10–12 to
            // bits 19–21 for the icon's click argument.
            Components.icon(
                R.drawable.ic_delete, null, 0L, false, false, null, onRemoveVoucherTap, null, composerImpl,
                ((dirty shl 9) and 0x380000) or 6, 190,
            )
            composerImpl.end(false)
        }
        // Reads the current visibility so that the dialog below is shown or hidden from it.
        val isDialogVisible = dialogVisible.getValue() as Boolean
        var hideDialog = composerImpl.rememberedValue()
        if (hideDialog === empty) {
            hideDialog = StateToggle(dialogVisible, 8)
            composerImpl.updateRememberedValue(hideDialog)
        }
        // The dialog receives hideDialog as its close callback instead of onRemoveVoucherTap, so
        // closing or submitting only hides the dialog. onAddVoucher's slot moves from bits 7–9 to
        // 4–6, and the close slot is fixed at 0x180.
        @Suppress("UNCHECKED_CAST")
        VoucherSection(
            isDialogVisible, onAddVoucher, hideDialog as () -> Unit, null, null, composerImpl,
            ((dirty shr 3) and 0x70) or 0x180,
        )
        // Closes the row node, which also contains the dialog call.
        composerImpl.end(true)
        Spacers.vertical(0, 3, null, composerImpl, false)
        // Closes the outer column node.
        composerImpl.end(true)
        currentModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = VoucherSectionRestart(
            appliedVoucher, hasError, onAddVoucher, onRemoveVoucherTap, currentModifier, changed, 0,
        )
    }
}
