/*
 * Packs the arguments of one of five composable calls into one function object that the composer
 * can invoke again later with a composer and a changed mask. Each secondary constructor fixes the
 * variant number and maps its typed parameters onto the shared untyped fields. invoke switches on
 * that number and casts the fields back. Variants 0, 2, 3 and the fallback re-enter another
 * composable (option list, filled button, outlined button, input row) with their stored masks.
 * Variant 1 builds the coupon row inline: a row node holding an icon and a weighted title and
 * caption column, a text button bound to a remembered click reference, and a coupon sheet whose
 * visibility is read from a ValueState.
 */
package app.product.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.alignment.InputOptions
import app.border.BorderSpec
import app.button.ButtonVariants
import app.button.TextButtons
import app.catalog.CouponOffer
import app.common.StateActionLambda
import app.composable.ComposableContent
import app.compose.ComposeUtils
import app.compose.ComposerEmpty
import app.compose.NodeComposer
import app.compose.NodeComposerImpl
import app.compose.ValueState
import app.coupons.CouponClickReference
import app.coupons.CouponComposables
import app.forms.FieldState
import app.foundation.Arrangements
import app.foundation.ColumnLayout
import app.foundation.RowLayout
import app.graphics.ShapeSpec
import app.inputs.InputComposables
import app.internal.Preconditions
import app.material.ButtonColorSet
import app.material.MaterialButtons
import app.modifier.Alignments
import app.modifier.LayoutModifier
import app.modifier.ModifierCompanion
import app.modifier.ModifierMaterializer
import app.res.StringResources
import app.sizing.SizeModifiers
import app.typography.PrimaryTextStyle
import app.typography.SecondaryTextStyle
import app.actions.TextComponents
import app.ui.actions.ComposeNodeSetters
import app.ui5.UiHelpers
import app.util4.MiscUtils
import app.widgets.OutlinedButtons
import kotlin.reflect.KFunction
import latam.valnodor.R
import unnamed.ComposeSupport

/**
 * Composable body shared by several call sites; [variant] selects which one runs.
 * For most variants [flagsOrLabel] and [defaultsOrDescription] carry the caller's
 * changed and default flags, for variant 1 they are string resource ids.
 */
class ComposeContentLambda private constructor(
    val variant: Int,
    val flagsOrLabel: Int,
    val subject: Any?,
    val handler: Any?,
    val enabled: Boolean,
    val action: Any?,
    val target: Any?,
    val defaultsOrDescription: Int,
    val payload: Any?
) : Function2<NodeComposer, Int, Unit> {

    /**
     * Variant 1, the coupon row. Here flagsOrLabel is the button label's string resource id and
     * defaultsOrDescription is the caption's; both are resolved with stringResource inside invoke.
     * target holds the title text and payload holds the state that controls the sheet.
     */
    constructor(
        flagsOrLabel: Int,
        subject: CouponOffer?,
        handler: Function1<*, *>?,
        enabled: Boolean,
        action: Function1<*, *>?,
        target: String?,
        defaultsOrDescription: Int,
        payload: ValueState?
    ) : this(1, flagsOrLabel, subject, handler, enabled, action, target, defaultsOrDescription, payload)

    /**
     * Variant 4, which invoke reaches through its else branch. subject is kept untyped and is
     * passed through uncast as the first argument of inputRow.
     */
    constructor(
        subject: Any?,
        handler: String?,
        action: FieldState?,
        target: LayoutModifier?,
        payload: InputOptions?,
        enabled: Boolean,
        flagsOrLabel: Int,
        defaultsOrDescription: Int
    ) : this(4, flagsOrLabel, subject, handler, enabled, action, target, defaultsOrDescription, payload)

    /**
     * Variant 0, the option list. flagsOrLabel and defaultsOrDescription are the changed and
     * default masks that are forwarded to optionList.
     */
    constructor(
        subject: List<*>?,
        handler: Function1<*, *>?,
        enabled: Boolean,
        action: Function0<*>?,
        target: LayoutModifier?,
        payload: SelectorStyle?,
        flagsOrLabel: Int,
        defaultsOrDescription: Int
    ) : this(0, flagsOrLabel, subject, handler, enabled, action, target, defaultsOrDescription, payload)

    /**
     * Variant 3, the outlined button. Its parameter order (shape and border before enabled)
     * differs from the variant 2 constructor, which keeps the two overloads distinct even though
     * both take a ShapeSpec.
     */
    constructor(
        action: Function0<*>?,
        target: LayoutModifier?,
        subject: ShapeSpec?,
        handler: BorderSpec?,
        enabled: Boolean,
        payload: ComposableContent?,
        flagsOrLabel: Int,
        defaultsOrDescription: Int
    ) : this(3, flagsOrLabel, subject, handler, enabled, action, target, defaultsOrDescription, payload)

    /**
     * Variant 2, the filled button. subject carries the colour set and handler carries the shape.
     */
    constructor(
        action: Function0<*>?,
        target: LayoutModifier?,
        enabled: Boolean,
        subject: ButtonColorSet?,
        handler: ShapeSpec?,
        payload: ComposableContent?,
        flagsOrLabel: Int,
        defaultsOrDescription: Int
    ) : this(2, flagsOrLabel, subject, handler, enabled, action, target, defaultsOrDescription, payload)

    /**
     * Only variant 1 reads the changed argument. The other branches ignore it and derive their
     * masks from the stored flags instead.
     */
    override fun invoke(composer: NodeComposer, changed: Int) {
        when (variant) {
            0 -> {
                val options = subject as List<*>?
                val onSelect = handler as Function1<*, *>?
                val onDismiss = action as Function0<*>?
                val modifier = target as LayoutModifier?
                val style = payload as SelectorStyle?
                val updatedFlags = ComposeUtils.updateChangedFlags(flagsOrLabel or 1)
                ProductScreenComposables.optionList(
                    options, onSelect, enabled, onDismiss, modifier, style, composer, updatedFlags, defaultsOrDescription
                )
            }
            1 -> {
                val offer = subject as CouponOffer?
                val onClick = handler as Function1<*, *>?
                val onApply = action as Function1<*, *>?
                val title = target as String?
                val sheetState = payload as ValueState?
                val impl = composer as NodeComposerImpl
                // shouldRender receives bit 1 of changed and whether the two low bits differ from
                // 2. For changed = 2 the second argument is false; for 0 or 3 it is true. When it
                // declines, skipGroup at the end keeps the earlier output.
                if (impl.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // Row: coupon icon, then a weighted column with title and description
                    val rowModifier = SizeModifiers.fillWidth(ModifierCompanion.instance, false)
                    // The measure policy, key hash, locals and materialized modifier are all
                    // computed before startNode because the setters write them into the node right
                    // after it is created or reused.
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, Alignments.centerVertically, impl, 48)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(rowModifier, impl)
                    val factory = ComposeNodeSetters.factory
                    // This node stays open until the final endGroup(true) of the branch. The inner
                    // column's own startNode is closed by the endGroup(true) after the caption.
                    impl.startNode()
                    // While inserting, a new node is built from the shared factory. On
                    // recomposition the existing node is reused, and the set calls below rewrite
                    // its properties.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposeUtils.set(rowPolicy, setMeasurePolicy, impl)
                    val setLocals = ComposeNodeSetters.setLocals
                    ComposeUtils.set(locals, setLocals, impl)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs from the current compound key hash.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeSetters.setModifier
                    ComposeUtils.set(materialized, setModifier, impl)
                    // The coupon icon and a spacer come before the text column inside the row.
                    UiHelpers.icon(R.drawable.ic_coupon, null, 0L, false, false, null, null, null, impl, 6, 254)
                    MiscUtils.spacer(0, 3, null, impl, false)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill set to true gives the title column all row width left
                    // over by the icon and the button.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, impl, 0)
                    val columnKeyHash = impl.compoundKeyHash.hashCode()
                    val columnLocals = impl.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(weightElement, impl)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.set(columnPolicy, setMeasurePolicy, impl)
                    ComposeUtils.set(columnLocals, setLocals, impl)
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        ComposeSupport.applyKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    ComposeUtils.set(columnModifier, setModifier, impl)
                    // The title comes from target. The caption below is looked up from the
                    // resource id held in defaultsOrDescription.
                    TextComponents.bodyText(0, 384, 10, null, title, PrimaryTextStyle.DEFAULT, impl)
                    TextComponents.captionText(
                        StringResources.stringResource(impl, defaultsOrDescription), null, 0, false,
                        SecondaryTextStyle.DEFAULT, null, impl, 196608, 94
                    )
                    // Closes the column node, so the button and the sheet that follow become
                    // children of the row.
                    impl.endGroup(true)
                    val buttonLabel = StringResources.stringResource(impl, flagsOrLabel)
                    // The click reference is rebuilt when offer or onClick changed, or on first
                    // use when the slot still holds the empty marker. sheetState is not compared,
                    // so a change to it alone keeps the old reference.
                    val offerChanged = impl.changed(offer) or impl.changed(onClick)
                    var clickReference = impl.rememberedValue()
                    val empty = ComposerEmpty.marker
                    if (offerChanged || clickReference === empty) {
                        clickReference = CouponClickReference(offer, onClick, sheetState)
                        impl.updateRememberedValue(clickReference)
                    }
                    // The remembered reference is cast to a function and used as the button's
                    // click action. enabled comes straight from the constructor.
                    TextButtons.textButton(
                        buttonLabel, (clickReference as KFunction<*>) as Function0<*>, null, null, false,
                        ButtonVariants.TEXT, false, false, false, enabled, null, false, null, false, false, 0, null,
                        impl, 196608, 0, 130524
                    )
                    // sheetState must be non-null and hold a Boolean, or this line throws. Its
                    // value decides whether the coupon sheet is shown.
                    val visible = sheetState!!.value as Boolean
                    // The dismiss action is a StateActionLambda built from sheetState and 17. It
                    // is created only while the slot holds the empty marker, so later compositions
                    // reuse the first instance.
                    var dismiss = impl.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = StateActionLambda(sheetState, 17)
                        impl.updateRememberedValue(dismiss)
                    }
                    CouponComposables.couponSheet(visible, onApply, dismiss as Function0<*>, null, null, impl, 384)
                    // Closes the row node opened at the start of this branch.
                    impl.endGroup(true)
                } else {
                    impl.skipGroup()
                }
            }
            2 -> {
                val onClick = action as Function0<*>?
                val modifier = target as LayoutModifier?
                val colors = subject as ButtonColorSet?
                val shape = handler as ShapeSpec?
                val content = payload as ComposableContent?
                val updatedFlags = ComposeUtils.updateChangedFlags(flagsOrLabel or 1)
                MaterialButtons.filledButton(
                    onClick, modifier, enabled, colors, shape, content, composer, updatedFlags, defaultsOrDescription
                )
            }
            3 -> {
                val onClick = action as Function0<*>?
                val modifier = target as LayoutModifier?
                val shape = subject as ShapeSpec?
                val border = handler as BorderSpec?
                val content = payload as ComposableContent?
                val updatedFlags = ComposeUtils.updateChangedFlags(flagsOrLabel or 1)
                OutlinedButtons.outlinedButton(
                    onClick, modifier, shape, border, enabled, content, composer, updatedFlags, defaultsOrDescription
                )
            }
            else -> {
                // Fallback for variant 4 and for any other number. The value, field state,
                // modifier and options are cast back here, while subject is forwarded uncast.
                val value = handler as String?
                val fieldState = action as FieldState?
                val modifier = target as LayoutModifier?
                val options = payload as InputOptions?
                val updatedFlags = ComposeUtils.updateChangedFlags(flagsOrLabel or 1)
                InputComposables.inputRow(
                    subject, value, fieldState, modifier, options, enabled, composer, updatedFlags, defaultsOrDescription
                )
            }
        }
    }
}
