package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.preferences.protobuf.r1_2
import animation.Animatable
import animation.Animations
import benefits.BenefitStatus
import callbacks.DialogContainerRestart
import callbacks.DisposeCallback
import callbacks.RecomposeCallback
import callbacks.ResultRestart
import callbacks.SizeChangedCallback
import callbacks.TransformCallback
import cardlayout.Cards
import cards.CardContent
import cardscopes.ClickableCardRestart
import chips.Chips
import colors.Colors
import comparators.SortComparator
import containers.ContentSurfaceRestart
import content.ContentBlock
import content.TitledContent
import coroutines.Scope
import dialogactions.DismissAction
import dialogactions.ZoomGesture
import dialogprops.DialogSettings
import dialogs.AppDialogs
import dimens.Dimens
import effects.ResultEffect
import errors.Errors
import gallery.GalleryDialogRestart
import gallery.PanPredicate
import geometry.OffsetBox
import gestures.DoubleTapHandler
import handlerimpl.DefaultResultHandler
import handlers.ResultHandler
import icons.Icons
import images.Images
import kotlin.coroutines.EmptyCoroutineContext
import lambda.ComposableLambda
import lambda.ComposableLambdas
import latam.valnodor.R
import layout.Arrangements
import layout.BoxPolicies
import layout.ContentPadding
import layout.RowPolicies
import managers.ResultManager
import measure.ContentScales
import measure.MeasurePolicy
import model.BenefitType
import model.OptionItem
import model.ProductSection
import model.ResultState
import node.NodeOps
import options.OptionsResponse
import pager.PagerStates
import palette.Palette
import pointer.PointerInput
import policies.EmptyBoxPolicy
import remoteimages.AsyncImages
import remoteimages.ResourceImage
import resources.Painters
import resources.Strings
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.Effects
import runtime.RuntimeFunctions
import runtime.State
import scopes.BenefitRowRestart
import scopes.DialogRestart
import spacing.Spacers
import surfacecontent.SurfaceContent
import surfaces.Surfaces
import texts.TextStyles
import texts.Texts
import transform.TransformState
import ui.Alignments
import ui.BaseModifier
import ui.Modifier
import ui.ModifierMaterializer
import ui.VerticalAlignment
import unit.SizeValue
import unnamed.ComposeHelpers
import updatecontent.UpdateDialogContent
import updates.UpdateDialogRestart
import windows.Dialogs

// The members of UiHelpers that wait (see README, ui kit), moved here from UiHelpersApp.kt as members of its
// companion (UiHelpers.X(...) reads as before).


// Keeps the options that have a code and a title and are not hidden, sorted.
fun UiHelpers.Companion.toVisibleOptions(response: OptionsResponse): List<OptionItem> {
    // Options missing a code or title are dropped. A null hidden counts as visible, and a
    // null selected becomes false.
    val items = response.items().mapNotNull { option ->
        if (option.code != null && option.title != null && option.hidden != true) {
            OptionItem(
                option.code,
                option.title,
                option.selected ?: false,
                option.hidden != true,
                option.detail,
                option.extra,
            )
        } else {
            null
        }
    }
    return items.sortedWith(SortComparator(14))
}

fun UiHelpers.Companion.UpdatePromptDialog(
    showDialog: Boolean,
    isForcedUpdate: Boolean,
    onRequestUpdate: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1708704452)
    // Each parameter gets a 3-bit slot in dirty: 4 shifted by 3*slot marks it changed and
    // 2 shifted by 3*slot marks it the same. For example, onDismiss in slot 3 gives 2048
    // or 1024. Any bits the caller already set in changed are kept.
    val dirty = changed or
        (if (composerImpl.changed(showDialog)) 4 else 2) or
        (if (composerImpl.changed(isForcedUpdate)) 32 else 16) or
        (if (composerImpl.changedInstance(onRequestUpdate)) 256 else 128) or
        (if (composerImpl.changedInstance(onDismiss)) 2048 else 1024) or
        // The modifier slot is fixed at 0x6000, which includes its "same" bit, so a new
        // modifier alone never forces this body to run.
        0x6000
    val resultModifier: Modifier
    // The body runs unless bit 0 is clear and every parameter slot carries only its "same"
    // bit (2 shifted by 3 per slot, so 0x2492 for five slots). Any slot holding 4
    // (changed) clears that slot's "same" bit and forces execution.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        // A forced update gets no dismiss action, so the dialog can only be left through
        // the content's own buttons.
        val dismissAction = if (isForcedUpdate) null else onDismiss
        val title = Strings.stringResource(composerImpl, R.string.app_update_title)
        val content = ComposableLambdas.rememberComposableLambda(
            587899990,
            UpdateDialogContent(isForcedUpdate, onRequestUpdate, onDismiss),
            composerImpl,
        )
        val baseModifier = BaseModifier.INSTANCE
        // Slot 0 (showDialog) is shifted into the callee's slot 1, so appDialog sees the
        // same change state for it.
        AppDialogs.appDialog(
            title,
            showDialog,
            dismissAction,
            baseModifier,
            false,
            null,
            null,
            content,
            composerImpl,
            ((dirty shl 3) and 0x70) or 0xc00c00,
            112,
        )
        resultModifier = baseModifier
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block stores the original changed value, not dirty, so a restarted
        // call redoes its own comparisons.
        scope.block = UpdateDialogRestart(showDialog, isForcedUpdate, onRequestUpdate, onDismiss, resultModifier, changed)
    }
}

fun UiHelpers.Companion.ContentSurface(
    modifier: Modifier,
    elevation: Boolean,
    tonal: Boolean,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-888384842)
    // Bits 1, 2 and 4 of default mark modifier, elevation and tonal as not supplied. A
    // defaulted slot is marked 6, so it is never compared.
    val modifierDefault = default and 1
    var dirty: Int
    var resultModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val elevationDefault = default and 2
    if (elevationDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(elevation)) 32 else 16)
    }
    val tonalDefault = default and 4
    if (tonalDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(tonal)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
    }
    var elevationValue = elevation
    var tonalValue = tonal
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        // Defaulted values are substituted here, inside the executing branch. The restart
        // block gets the substituted values together with the original default mask.
        if (modifierDefault != 0) {
            resultModifier = BaseModifier.INSTANCE
        }
        if (elevationDefault != 0) {
            elevationValue = false
        }
        if (tonalDefault != 0) {
            tonalValue = false
        }
        val shadowElevation = Dimens.surfaceElevation
        Surfaces.surface(
            androidx.compose.foundation.layout.c_2.c(resultModifier, 1.0f),
            null,
            0L,
            0L,
            0.0f,
            shadowElevation,
            ComposableLambdas.rememberComposableLambda(
                -814578287,
                SurfaceContent(elevationValue, tonalValue, content),
                composerImpl,
            ),
            composerImpl,
            12779520,
            94,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ContentSurfaceRestart(resultModifier, elevationValue, tonalValue, content, changed, default)
    }
}

fun UiHelpers.Companion.ClickableContainer(
    onDismiss: () -> Unit,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(808248647)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(onDismiss)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(BaseModifier.INSTANCE)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 256 else 128)
    }
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        // True only when slot 0 holds exactly 4, that is when the caller or the comparison
        // above reported a new onDismiss. Only then is the remembered DismissAction
        // rebuilt.
        val onDismissChanged = (dirty and 0xe) == 4
        // Remembered values come back in the order they were stored, so the sequence of
        // rememberedValue calls must stay the same on every pass through this function.
        var dismissAction = composerImpl.rememberedValue()
        if (onDismissChanged || dismissAction === ComposerCompanion.empty) {
            dismissAction = DismissAction(11, onDismiss)
            composerImpl.updateRememberedValue(dismissAction)
        }
        Dialogs.dialog(
            dismissAction as Function0<*>,
            DialogSettings(3),
            ComposableLambdas.rememberComposableLambda(
                -1707780002,
                ContentBlock(content, onDismiss),
                composerImpl,
            ),
            composerImpl,
            432,
            0,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = DialogContainerRestart(onDismiss, content, changed)
    }
}

fun UiHelpers.Companion.LoyaltyBenefitRow(
    type: BenefitType,
    label: String,
    benefitType: BenefitStatus?,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-910597246)
    // type and benefitType are compared by ordinal, and a null benefitType is compared as
    // -1. The modifier slot is fixed at 0xc00.
    val dirty = changed or
        (if (composerImpl.changed(type.ordinal)) 4 else 2) or
        (if (composerImpl.changed(label)) 32 else 16) or
        (if (composerImpl.changed(benefitType?.ordinal ?: -1)) 256 else 128) or
        0xc00
    val resultModifier: Modifier
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val verticalAlignment = Alignments.verticalCenter
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, composerImpl, 48)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap()
        val baseModifier = BaseModifier.INSTANCE
        val materialized = ModifierMaterializer.materialize(baseModifier, composerImpl)
        val factory = NodeOps.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        RuntimeFunctions.updateNode(rowPolicy, NodeOps.setMeasurePolicy, composerImpl)
        RuntimeFunctions.updateNode(localMap, NodeOps.setLocalMap, composerImpl)
        val setKeyHash = NodeOps.setCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        RuntimeFunctions.updateNode(materialized, NodeOps.setModifier, composerImpl)
        r1_2.d(null, type, null, composerImpl, (dirty shl 3) and 0x70, 5)
        Spacers.spacer(48, 1, null, composerImpl, true)
        if (!(1.0f > 0.0)) {
            Errors.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        Texts.text(
            label,
            LayoutWeightElement(1.0f, true),
            false,
            TextStyles.body,
            false,
            composerImpl,
            ((dirty shr 3) and 0xe) or 0xc00,
            20,
        )
        Spacers.spacer(48, 1, null, composerImpl, true)
        // The null case still opens and closes an empty group with its own key. The group
        // structure then stays the same whether or not a status is shown.
        if (benefitType == null) {
            composerImpl.startReplaceGroup(1054680856)
            composerImpl.endGroup(false)
        } else {
            // Each status gets its own group key, so switching between CURRENT, LOCKED and
            // PREVIOUS replaces the trailing content instead of reusing it.
            composerImpl.startReplaceGroup(1054680857)
            when (benefitType) {
                BenefitStatus.CURRENT -> {
                    composerImpl.startReplaceGroup(-1425397719)
                    Chips.badge(
                        Strings.stringResource(composerImpl, R.string.loyalty_benefit_header_current),
                        null,
                        Colors.accent,
                        false,
                        null,
                        0,
                        false,
                        0L,
                        composerImpl,
                        384,
                        506,
                    )
                    composerImpl.endGroup(false)
                }
                BenefitStatus.LOCKED -> {
                    composerImpl.startReplaceGroup(-1425390901)
                    Icons.icon(R.drawable.ic_lock, null, 0L, false, false, null, null, null, composerImpl, 6, 254)
                    composerImpl.endGroup(false)
                }
                BenefitStatus.PREVIOUS -> {
                    composerImpl.startReplaceGroup(-1425387833)
                    Icons.icon(
                        R.drawable.ic_circled_check,
                        null,
                        Palette.iconTint,
                        false,
                        false,
                        null,
                        null,
                        null,
                        composerImpl,
                        390,
                        250,
                    )
                    composerImpl.endGroup(false)
                }
                else -> {
                    // The group is closed before throwing, so the open-group count stays
                    // balanced up to the throw.
                    composerImpl.startReplaceGroup(-1425399475)
                    composerImpl.endGroup(false)
                    throw NoWhenBranchMatchedException()
                }
            }
            // The trailing spacer appears only when a status is shown.
            Spacers.spacer(48, 1, null, composerImpl, true)
            composerImpl.endGroup(false)
        }
        composerImpl.endGroup(true)
        resultModifier = baseModifier
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = BenefitRowRestart(type, label, benefitType, resultModifier, changed, 27)
    }
}

@Suppress("LongParameterList")
fun UiHelpers.Companion.ClickableCard(
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    contentPadding: ContentPadding?,
    verticalAlignment: VerticalAlignment?,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-2040519699)
    // Slot 0 is compared only when the caller left its bits at 0. A caller that already
    // knows the state passes 2, 4 or 6 in those bits.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(selected)) 4 else 2) or changed
    } else {
        changed
    }
    val enabledDefault = default and 2
    if (enabledDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(enabled)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128)
    }
    // The modifier slot is forced to 0xc00, so only the other parameters can force
    // execution.
    var dirtyWithPadding = dirty or 0xc00
    val paddingDefault = default and 0x10
    var paddingValue = contentPadding
    if (paddingDefault != 0) {
        // A defaulted padding marks both the modifier and padding slots as settled (0xc00
        // | 0x6000), so contentPadding is never compared.
        dirtyWithPadding = dirty or 0x6c00
    } else if ((changed and 0x6000) == 0) {
        dirtyWithPadding = dirtyWithPadding or (if (composerImpl.changed(contentPadding)) 16384 else 8192)
    }
    val alignmentDefault = default and 0x20
    var alignmentValue = verticalAlignment
    if (alignmentDefault != 0) {
        dirtyWithPadding = dirtyWithPadding or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirtyWithPadding = dirtyWithPadding or (if (composerImpl.changed(verticalAlignment)) 131072 else 65536)
    }
    val finalDirty = if ((0x180000 and changed) == 0) {
        dirtyWithPadding or (if (composerImpl.changedInstance(content)) 1048576 else 524288)
    } else {
        dirtyWithPadding
    }
    var enabledValue = enabled
    val resultModifier: Modifier
    // Seven slots are checked here: 0x92492 is the "same" bit of slots 0 to 6. Content is
    // slot 6, at 524288 for same and 1048576 for changed.
    if (composerImpl.shouldExecute(finalDirty and 1, (0x92493 and finalDirty) != 599186)) {
        // Defaults are resolved only when the body runs: enabled becomes true, padding
        // becomes null and alignment becomes vertical center. The restart block then
        // receives the resolved values.
        if (enabledDefault != 0) {
            enabledValue = true
        }
        paddingValue = if (paddingDefault != 0) null else paddingValue
        if (alignmentDefault != 0) {
            alignmentValue = Alignments.verticalCenter
        }
        val cardContent = ComposableLambdas.rememberComposableLambda(
            902748813,
            CardContent(alignmentValue, selected, enabledValue, onClick, content),
            composerImpl,
        )
        val baseModifier = BaseModifier.INSTANCE
        // This carries each argument's change state into card's slots: modifier 3→0,
        // onClick 2→1, enabled 1→2, padding 4→8. For example, onClick's 256 becomes 32
        // after the shift right by 3.
        Cards.card(
            baseModifier,
            onClick,
            enabledValue,
            false,
            false,
            null,
            null,
            null,
            paddingValue,
            cardContent,
            composerImpl,
            ((finalDirty shr 9) and 0xe) or 0x30000c00 or ((finalDirty shr 3) and 0x70) or
                ((finalDirty shl 3) and 0x380) or ((finalDirty shl 12) and 0xe000000),
            240,
        )
        resultModifier = baseModifier
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ClickableCardRestart(
            selected,
            enabledValue,
            onClick,
            resultModifier,
            paddingValue,
            alignmentValue,
            content,
            changed,
            default,
        )
    }
}

fun UiHelpers.Companion.ScannerContainer(
    modifier: Modifier,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1854833411)
    // Only modifier is compared. The content slot (bit 4) is set only if the caller passes
    // 16 for it in changed. Otherwise the mask test fails and the body runs on every call.
    val dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        var policyValue = composerImpl.rememberedValue()
        // The box measure policy is stored once, on first composition, and reused
        // afterwards.
        if (policyValue === ComposerCompanion.empty) {
            policyValue = EmptyBoxPolicy.INSTANCE
            composerImpl.updateRememberedValue(policyValue)
        }
        val measurePolicy = policyValue as MeasurePolicy
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = ModifierMaterializer.materialize(modifier, composerImpl)
        val factory = NodeOps.nodeFactory
        composerImpl.startReusableNode()
        // A new node is created while inserting. On recomposition the existing node is
        // reused, and the updates below apply only to values that differ.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        RuntimeFunctions.updateNode(measurePolicy, NodeOps.setMeasurePolicy, composerImpl)
        RuntimeFunctions.updateNode(localMap, NodeOps.setLocalMap, composerImpl)
        val setKeyHash = NodeOps.setCompositeKeyHash
        // The key hash is written when the node is new or the stored hash differs. This
        // keeps the node's saved state tied to its position.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        RuntimeFunctions.updateNode(materialized, NodeOps.setModifier, composerImpl)
        com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(6, content, composerImpl, true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ContentBlock(modifier, content, changed, 25)
    }
}

fun UiHelpers.Companion.ObserveResult(
    enabled: Boolean,
    onResult: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-438821676)
    val dirty = (if (composerImpl.changed(enabled)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(onResult)) 32 else 16)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val context = composerImpl.consume(LocalContext) as Context
        val empty = ComposerCompanion.empty
        var handlerValue = composerImpl.rememberedValue()
        if (handlerValue === empty) {
            handlerValue = DefaultResultHandler()
            composerImpl.updateRememberedValue(handlerValue)
        }
        val handler = handlerValue as ResultHandler
        // The shared ResultManager is created on first use. The null check is outside the
        // lock.
        if (ResultManager.instance == null) {
            synchronized(ResultManager.Companion) {
                ResultManager.instance = ResultManager()
            }
        }
        val manager = ResultManager.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        // (dirty and 0xe) == 4 means enabled itself was reported changed. A new context,
        // manager or handler also rebuilds the effect.
        val keysChanged = ((dirty and 0xe) == 4) or
            composerImpl.changedInstance(context) or
            composerImpl.changedInstance(manager) or
            composerImpl.changedInstance(handler)
        val onResultBits = dirty and 0x70
        // onResultBits == 32 means the onResult slot holds "changed". A new onResult
        // rebuilds the effect even when nothing else moved.
        val effectChanged = (onResultBits == 32) or keysChanged
        var effect = composerImpl.rememberedValue()
        if (effectChanged || effect === empty) {
            effect = ResultEffect(enabled, context, manager, handler, onResult, null)
            composerImpl.updateRememberedValue(effect)
        }
        // The effect is keyed on enabled, so it restarts when enabled flips, not when only
        // the effect object is replaced.
        Effects.launchedEffect(enabled, effect as Function2<*, *, *>, composerImpl)
        // The dispose callback is rebuilt only for a new manager, handler or onResult.
        // enabled and context do not affect it.
        val disposeChanged = composerImpl.changedInstance(manager) or
            composerImpl.changedInstance(handler) or
            (onResultBits == 32)
        var dispose = composerImpl.rememberedValue()
        if (disposeChanged || dispose === empty) {
            dispose = DisposeCallback(manager, handler, onResult, 22)
            composerImpl.updateRememberedValue(dispose)
        }
        // Keyed on Unit, so this effect runs on entering composition and its dispose runs
        // on leaving it.
        Effects.disposableEffect(Unit, dispose as Function1<*, *>, composerImpl)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ResultRestart(enabled, onResult, changed, 1)
    }
}

fun UiHelpers.Companion.ImageWithPlaceholder(
    imageUrl: String?,
    modifier: Modifier,
    placeholder: Modifier,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1501326087)
    // 0x180 fixes slot 2 (placeholder) as "same". modifier in slot 1 is never compared, so
    // unless the caller marks it with 16 the body runs on every call.
    val dirty = changed or (if (composerImpl.changed(imageUrl)) 4 else 2) or 0x180
    val resultModifier: Modifier
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val empty = ComposerCompanion.empty
        // Zoom starts at 1.0f (unscaled), and the offset and container size start at zero.
        // All three survive recomposition because they are remembered.
        var scaleValue = composerImpl.rememberedValue()
        if (scaleValue === empty) {
            scaleValue = Animations.animatable(1.0f)
            composerImpl.updateRememberedValue(scaleValue)
        }
        val scale = scaleValue as Animatable
        var offsetValue = composerImpl.rememberedValue()
        if (offsetValue === empty) {
            offsetValue = Animatable(OffsetBox(0L), Animations.offsetConverter, null, 12)
            composerImpl.updateRememberedValue(offsetValue)
        }
        val currentOffset = offsetValue as Animatable
        var sizeValue = composerImpl.rememberedValue()
        if (sizeValue === empty) {
            sizeValue = RuntimeFunctions.mutableStateOf(SizeValue(0L))
            composerImpl.updateRememberedValue(sizeValue)
        }
        val containerSize = sizeValue as State
        var scopeValue = composerImpl.rememberedValue()
        if (scopeValue === empty) {
            scopeValue = Effects.createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(scopeValue)
        }
        val coroutineScope = scopeValue as Scope
        // Zoom and double-tap handlers are rebuilt only when the scope or one of the two
        // animatables is replaced. The size state is read through the same remembered
        // object.
        val zoomChanged = composerImpl.changedInstance(coroutineScope) or
            composerImpl.changedInstance(scale) or
            composerImpl.changedInstance(currentOffset)
        var zoomValue = composerImpl.rememberedValue()
        if (zoomChanged || zoomValue === empty) {
            val zoom = ZoomGesture(coroutineScope, scale, currentOffset, containerSize, 3)
            composerImpl.updateRememberedValue(zoom)
            zoomValue = zoom
        }
        // The TransformState is created only once and reads the zoom handler through this
        // state. A rebuilt handler therefore takes effect without recreating the
        // TransformState.
        val transformation = RuntimeFunctions.rememberUpdatedState(zoomValue as Function3<*, *, *, *>, composerImpl)
        var stateValue = composerImpl.rememberedValue()
        if (stateValue === empty) {
            val onTransform = TransformCallback(transformation, 19)
            val state = TransformState(onTransform)
            composerImpl.updateRememberedValue(state)
            stateValue = state
        }
        val transformState = stateValue as TransformState
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
        var sizeChangedValue = composerImpl.rememberedValue()
        if (sizeChangedValue === empty) {
            sizeChangedValue = SizeChangedCallback(containerSize, 7)
            composerImpl.updateRememberedValue(sizeChangedValue)
        }
        // Every size change of the full-size box is written into containerSize, which the
        // zoom gesture reads.
        val sizedModifier = androidx.compose.ui.layout.a_2.e(fillMaxSize, sizeChangedValue as Function1<*, *>)
        val tapChanged = composerImpl.changedInstance(coroutineScope) or
            composerImpl.changedInstance(scale) or
            composerImpl.changedInstance(currentOffset)
        var tapValue = composerImpl.rememberedValue()
        if (tapChanged || tapValue === empty) {
            tapValue = DoubleTapHandler(coroutineScope, scale, currentOffset, 2)
            composerImpl.updateRememberedValue(tapValue)
        }
        val pointerModifier = PointerInput.pointerInput(sizedModifier, Unit, tapValue as PointerInputEventHandler)
        val scaleChanged = composerImpl.changedInstance(scale)
        var panValue = composerImpl.rememberedValue()
        if (scaleChanged || panValue === empty) {
            panValue = PanPredicate(scale, 0)
            composerImpl.updateRememberedValue(panValue)
        }
        // OffsetBox packs x in the high 32 bits and y in the low 32 bits as float bits. A
        // packed value of 0 gives x = 0.0f and y = 0.0f. Scale is applied equally to both
        // axes.
        val layerModifier = androidx.compose.ui.graphics.a_2.c(
            androidx.compose.foundation.gestures.b_2.d(pointerModifier, transformState, panValue as Function1<*, *>),
            (scale.currentValue() as Number).toFloat(),
            (scale.currentValue() as Number).toFloat(),
            0.0f,
            Float.fromBits(((currentOffset.currentValue() as OffsetBox).packedValue shr 32).toInt()),
            Float.fromBits(((currentOffset.currentValue() as OffsetBox).packedValue and 0xffffffffL).toInt()),
            0.0f,
            null,
            524260,
        )
        val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = ModifierMaterializer.materialize(layerModifier, composerImpl)
        val factory = NodeOps.nodeFactory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        RuntimeFunctions.updateNode(boxPolicy, NodeOps.setMeasurePolicy, composerImpl)
        RuntimeFunctions.updateNode(localMap, NodeOps.setLocalMap, composerImpl)
        val setKeyHash = NodeOps.setCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        RuntimeFunctions.updateNode(materialized, NodeOps.setModifier, composerImpl)
        val baseModifier = BaseModifier.INSTANCE
        // Separate replace-group keys for the URL and no-URL cases keep their remembered
        // contents from being mixed when imageUrl toggles between null and non-null.
        if (imageUrl != null) {
            composerImpl.startReplaceGroup(-2040131992)
            // The same drawable serves as both the loading placeholder and the fallback.
            val placeholderImage = ResourceImage(2131231100)
            val fallbackImage = ResourceImage(2131231100)
            AsyncImages.asyncImage(
                imageUrl,
                null,
                modifier,
                null,
                ContentScales.fit,
                null,
                placeholderImage,
                fallbackImage,
                null,
                composerImpl,
                (dirty and 0xe) or 0x61b0,
                616,
            )
            composerImpl.endGroup(false)
        } else {
            composerImpl.startReplaceGroup(-2039773911)
            Images.image(
                Painters.painterResource(composerImpl, 2131231100),
                Strings.stringResource(composerImpl, R.string.placeholders_image_not_available),
                androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f),
                null,
                null,
                0.0f,
                null,
                composerImpl,
                384,
                120,
            )
            composerImpl.endGroup(false)
        }
        composerImpl.endGroup(true)
        resultModifier = baseModifier
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = placeholder
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = RecomposeCallback(imageUrl, modifier, resultModifier, changed, 7)
    }
}

fun UiHelpers.Companion.TitledDialog(
    changed: Int,
    modifier: Modifier,
    subtitle: String?,
    onDismiss: () -> Unit,
    composer: Composer,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-570563956)
    // 0x180 fixes slot 2 (onDismiss) as "same". Only subtitle, compared in slot 0, can
    // force the body to run.
    val dirty = (if (composerImpl.changed(subtitle)) 4 else 2) or changed or 0x180
    var resultModifier = modifier
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        // 438 is 6 | 48 | 384, so all three of ClickableContainer's slots are pre-marked
        // and it makes no comparisons of its own.
        ClickableContainer(
            onDismiss,
            ComposableLambdas.rememberComposableLambda(1421043972, TitledContent(subtitle, 2), composerImpl),
            composerImpl,
            438,
        )
        resultModifier = BaseModifier.INSTANCE
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = DialogRestart(subtitle, onDismiss, resultModifier, changed, 1)
    }
}

@Suppress("LongParameterList")
fun UiHelpers.Companion.ImageGalleryDialog(
    imageUrls: List<String>,
    start: Int,
    onDismiss: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(219833418)
    val dirty = (if (composerImpl.changedInstance(imageUrls)) 4 else 2) or changed or
        (if (composerImpl.changed(start)) 32 else 16) or 0xc00
    var resultModifier = modifier
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val lastIndex = imageUrls.lastIndex
        // The start page is clamped to a valid index. With 3 URLs, a start of 5 gives 2
        // and a start of -1 gives 0. An empty list clamps to 0.
        val safeStart = start.coerceIn(0, if (lastIndex < 0) 0 else lastIndex)
        val imagesChanged = composerImpl.changedInstance(imageUrls)
        var pageCount = composerImpl.rememberedValue()
        if (imagesChanged || pageCount === ComposerCompanion.empty) {
            pageCount = com.braze.location.f_2(imageUrls, 2)
            composerImpl.updateRememberedValue(pageCount)
        }
        // The remembered page-count function is rebuilt only when imageUrls is reported
        // changed. The same function is passed to the pager state on later passes.
        val pagerState = PagerStates.rememberPagerState(safeStart, pageCount as Function0<*>, composerImpl, 2)
        ClickableContainer(
            onDismiss,
            ComposableLambdas.rememberComposableLambda(
                1168680146,
                ContentBlock(14, pagerState, imageUrls),
                composerImpl,
            ),
            composerImpl,
            438,
        )
        resultModifier = BaseModifier.INSTANCE
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = GalleryDialogRestart(imageUrls, start, onDismiss, resultModifier, changed)
    }
}

fun UiHelpers.Companion.filterNonEmptySections(state: ResultState): ResultState {
    @Suppress("UNCHECKED_CAST")
    val sections = (state.data as List<ProductSection>?)
        ?.filter { it.products.isNotEmpty() }
    return ResultState(sections, state.error)
}

fun UiHelpers.Companion.filterSelectedWithDetail(list: List<OptionItem>): ArrayList<OptionItem> {
    val result = ArrayList<OptionItem>()
    // Input order is kept. Only items that are both selected and carry a detail are
    // copied.
    for (item in list) {
        if (item.selected && item.detail != null) {
            result.add(item)
        }
    }
    return result
}
