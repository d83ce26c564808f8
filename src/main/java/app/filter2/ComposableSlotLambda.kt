/*
 * Packs many small function bodies into one Function2 whose kind, fixed at construction, picks the
 * branch of invoke. Most kinds are composable bodies: p1 is cast to Composer and p2 to the Int of
 * changed flags, and the branch either emits UI through the composer or skips to the end of its
 * group. Several branches build layout nodes by hand in a fixed order: start a reusable node,
 * create or reuse it, set the measure policy, local map, key hash and modifier, emit the children,
 * then end the group. The remaining kinds return values read from p2, or from a SizedElement in p1
 * with p2 as its Int argument.
 */
package app.filter2

import androidx.datastore.preferences.protobuf.r1_2
import app.checkout2.CheckoutScreenComposables
import app.checkout2.PaymentComposables
import app.common.ComposeUtilities
import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.ComposerImpl
import app.host.Host
import app.images.AppUtils
import app.loyalty.paddedModifier
import app.util4.MiscUtils
import app.shop.ui.StoreScreens
import app.storehours.ui.autocompleteNoResults
import app.storehours.ui.listNoResults
import app.ui.actions.ComposeNodeSetters
import app.model.IconSizes
import app.ui.theme.ColorTokens
import app.util.BrushFactory
import icons.AppIcons
import layout.Arrangement
import layout.ColumnLayout
import layout.RowLayout
import material.AnchorState
import material.SheetDefaults
import measure.SizedElement
import shop.model.OrderPaymentMethod
import shop.model.PaymentMethod
import text.FieldState
import ui.Alignment
import ui.ComposedModifier
import ui.Modifier2
import units.Dimension
import unnamed.ComposeSupport

/**
 * Shared body for several composable slot lambdas and size lambdas; [kind] selects the body.
 */
class ComposableSlotLambda(val kind: Int, unused: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * The argument is ignored and every instance built this way has kind 21, so invoke always
     * calls SummaryPlaceholder and never checks the changed flags.
     */
    constructor(ignored: Int) : this(21, 0)

    /**
     * The host is not stored; the instance gets kind 1, the body that draws a column with a
     * separator followed by a row holding the gift icon and a divider.
     */
    constructor(host: Host) : this(1, 0)

    // For composable bodies p2 holds the changed flags: bit 0 forces execution,
    // (flags and 3) != 2 means the parameters may have changed.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A kind not listed here, such as 29 or any negative value, falls through to the else
        // branch and queries minWidth. A wrong argument type for the chosen kind makes the
        // matching cast throw ClassCastException.
        when (kind) {


            0 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                // Worked values: flags 2 give 2 and 3 = 2, so skipThis is false and isSkippable is
                // 0; flags 3 give skipThis true and isSkippable 1; flags 0 give skipThis true and
                // isSkippable 0. Every composable branch except kind 21 computes this same pair.
                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                // When shouldExecute returns false nothing is emitted, and skipToGroupEnd moves
                // the composer past this group's content instead.
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    // Kind 0 emits a single icon and opens no layout node, so it has no endGroup
                    // call of its own.
                    AppIcons.drawableIcon(
                        latam.valnodor.R.drawable.ic_search,
                        null,
                        0L,
                        true,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        3078,
                        246,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            1 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    // Only the column receives the result of paddedModifier with false; the row
                    // opened further down materializes the bare Modifier2.
                    val outerModifier = Modifier2
                    val paddedOuterModifier = paddedModifier(outerModifier, false)
                    // The measure policy, compound key hash, composition context and materialized
                    // modifier are all read before the node is started, because each is applied to
                    // that node right after it is created or reused.
                    val outerCompositionLocal = ColumnLayout.measurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val outerCompositeKey2 = composer.compoundKeyHash
                    val outerCompositeKeyL = outerCompositeKey2.hashCode()
                    val outerCompositionContext2 = composer.getCompositionContext()
                    val outerComposed2 = ComposedModifier.materialize(paddedOuterModifier, composer)
                    val outerSetter = ComposeNodeSetters.nodeFactory
                    // startReusableNode must come before createNode or useNode: while inserting, a
                    // new node is made from nodeFactory; otherwise the node already at this
                    // position is reused. The setters that follow apply to whichever node that is.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(outerSetter)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(outerCompositionLocal, ComposeNodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(outerCompositionContext2, ComposeNodeSetters.setLocalMap, composer)
                    val outerSetter4 = ComposeNodeSetters.setKeyHash
                    val outerCur = composer.rememberedValue()
                    // The key hash setter runs only on first insertion or when the remembered
                    // value differs from the current hash; for example a remembered 17 against a
                    // current 17 skips the update, while 17 against 42 runs it.
                    if (composer.inserting || outerCur != outerCompositeKeyL) {
                        ComposeSupport.updateNodeWithKey(outerCompositeKeyL, composer, outerCompositeKeyL, outerSetter4)
                    }
                    ComposeUtils.set(outerComposed2, ComposeNodeSetters.setModifier, composer)

                    // The separator is the column's first child, emitted before the row node is
                    // opened.
                    ComposeUtilities.separator(0, 3, null, composer, false)

                    // The row uses start arrangement with vertical centering and passes 48 as its
                    // flags, where the column passed 0.
                    val spacerAlignment = RowLayout.measurePolicy(Arrangement.start, Alignment.centerVertically, composer, 48)
                    val spacerCompositeKey2 = composer.compoundKeyHash.hashCode()
                    val spacerCompositionContext1 = composer.getCompositionContext()
                    val spacerComposed2 = ComposedModifier.materialize(outerModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // The row reuses the column's nodeFactory and, below, its key-hash setter,
                        // so both nodes are created and configured through the same setters.
                        composer.createNode(outerSetter)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(spacerAlignment, ComposeNodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(spacerCompositionContext1, ComposeNodeSetters.setLocalMap, composer)
                    val spacerCur = composer.rememberedValue()
                    if (composer.inserting || spacerCur != spacerCompositeKey2) {
                        ComposeSupport.updateNodeWithKey(spacerCompositeKey2, composer, spacerCompositeKey2, outerSetter4)
                    }
                    ComposeUtils.set(spacerComposed2, ComposeNodeSetters.setModifier, composer)

                    // Inside the row the gift icon is tinted with ColorTokens.iconTint and then
                    // followed by the divider, so both share the one row.
                    AppIcons.drawableIcon(
                        latam.valnodor.R.drawable.ic_gift,
                        null,
                        ColorTokens.iconTint,
                        false,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        390,
                        250,
                    )
                    // The divider is the row's last child; anything emitted after the first
                    // endGroup below would belong to the column instead.
                    ComposeUtilities.divider(48, 1, null, composer, true)

                    // This closes the row node, then the column node, opened above.
                    composer.endGroup(true)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            2 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    // Kinds 2, 3, 5, 6, 7, 13 and 16 each delegate to one composable call when
                    // executing and open no node of their own.
                    StoreScreens.LoadingPlaceholders(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            3 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    listNoResults(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            4 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    val placeholderModifier3 = Modifier2
                    // Kind 4 materializes the bare Modifier2 for its column, unlike kinds 1, 17
                    // and 19, which pass it through paddedModifier first.
                    val placeholderCompositionLocal3 = ColumnLayout.measurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val placeholderCompositeKey4 = composer.compoundKeyHash
                    val placeholderCompositeKeyL1 = placeholderCompositeKey4.hashCode()
                    val placeholderCompositionContext3 = composer.getCompositionContext()
                    val placeholderComposed3 = ComposedModifier.materialize(placeholderModifier3, composer)
                    val placeholderSetter = ComposeNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(placeholderSetter)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(placeholderCompositionLocal3, ComposeNodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(placeholderCompositionContext3, ComposeNodeSetters.setLocalMap, composer)
                    val placeholderSetter4 = ComposeNodeSetters.setKeyHash
                    val placeholderCur1 = composer.rememberedValue()
                    if (composer.inserting || placeholderCur1 != placeholderCompositeKeyL1) {
                        ComposeSupport.updateNodeWithKey(placeholderCompositeKeyL1, composer, placeholderCompositeKeyL1, placeholderSetter4)
                    }
                    ComposeUtils.set(placeholderComposed3, ComposeNodeSetters.setModifier, composer)

                    // The loop is wrapped in a replace group with a fixed key, so its children
                    // form one group tied to this call site; that group is closed with
                    // endGroup(false) before the column's endGroup(true), keeping the nesting
                    // order intact.
                    composer.startReplaceGroup(-1166156285)
                    // Emits four identical SectionScaffold placeholders, each given
                    // StoreScreens.lambdaCheckIcon; the loop index is not used.
                    for (x in 0 until 4) {
                        MiscUtils.SectionScaffold(null, null, null, null, null, false, false, null, null, StoreScreens.lambdaCheckIcon, composer, 805306374, 510)
                    }
                    composer.endGroup(false)

                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            5 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    BrushFactory.shimmer(48, 5, null, null, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            6 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    autocompleteNoResults(6, null, composer, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            7 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    SheetDefaults.DragHandle(null, 0.0f, 0.0f, null, 0L, composer, 196608)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            8 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    // Kinds 8, 9 and 10 run the same body.
                    r1_2.a(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            9 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    r1_2.a(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            10 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    r1_2.a(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            11 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                // Kinds 11, 15, 18 and 20 emit nothing when they execute; they only call
                // skipToGroupEnd when shouldExecute returns false.
                if (!(composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            12 -> {
                // Kind 12 ignores p1 and returns the result of reading the FieldState's content,
                // so the caller gets a value rather than Unit.
                val fieldState = p2 as FieldState
                return fieldState.content.read()
            }


            13 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    CheckoutScreenComposables.PriceRowPlaceholder(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            14 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    val placeholderImageSize3 = IconSizes.largeIcon
                    // Kind 14 emits the product image placeholder at IconSizes.largeIcon wrapped
                    // in Dimension, with no enclosing column; kinds 17 and 19 emit the same
                    // placeholder inside a column.
                    AppUtils.ProductImagePlaceholder(null, Dimension(placeholderImageSize3), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            15 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if (!(composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            16 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    // Kind 16 always shows the error message for PaymentMethod.CREDIT_CARD; no
                    // payment method is taken from the arguments.
                    PaymentComposables.ErrorMessage(PaymentMethod.CREDIT_CARD, null, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            17 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    // Kinds 17 and 19 have identical bodies: a column built on the paddedModifier
                    // result holding one large placeholder image.
                    val m = paddedModifier(Modifier2, false)
                    val outerModifier6 = m
                    val outerCompositionLocal6 = ColumnLayout.measurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val outerCompositeKey9 = composer.compoundKeyHash
                    val outerCompositeKeyL3 = outerCompositeKey9.hashCode()
                    val outerCompositionContext8 = composer.getCompositionContext()
                    val outerComposed8 = ComposedModifier.materialize(outerModifier6, composer)
                    val outerSetter6 = ComposeNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(outerSetter6)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(outerCompositionLocal6, ComposeNodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(outerCompositionContext8, ComposeNodeSetters.setLocalMap, composer)
                    val outerSetter10 = ComposeNodeSetters.setKeyHash
                    val outerCur2 = composer.rememberedValue()
                    if (composer.inserting || outerCur2 != outerCompositeKeyL3) {
                        ComposeSupport.updateNodeWithKey(outerCompositeKeyL3, composer, outerCompositeKeyL3, outerSetter10)
                    }
                    ComposeUtils.set(outerComposed8, ComposeNodeSetters.setModifier, composer)

                    val discountImageSize1 = IconSizes.largeIcon
                    AppUtils.ProductImagePlaceholder(null, Dimension(discountImageSize1), composer, 48)

                    // A single endGroup(true) closes the column node, since no row or replace
                    // group is opened inside it.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            18 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if (!(composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            19 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if ((composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    val placeholderModifier5 = paddedModifier(Modifier2, false)
                    val placeholderModifier2 = placeholderModifier5
                    val placeholderCompositionLocal5 = ColumnLayout.measurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val placeholderCompositeKey8 = composer.compoundKeyHash
                    val placeholderCompositeKeyL4 = placeholderCompositeKey8.hashCode()
                    val placeholderCompositionContext6 = composer.getCompositionContext()
                    val placeholderComposed6 = ComposedModifier.materialize(placeholderModifier2, composer)
                    val placeholderSetter7 = ComposeNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(placeholderSetter7)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(placeholderCompositionLocal5, ComposeNodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(placeholderCompositionContext6, ComposeNodeSetters.setLocalMap, composer)
                    val placeholderSetter10 = ComposeNodeSetters.setKeyHash
                    val placeholderCur3 = composer.rememberedValue()
                    if (composer.inserting || placeholderCur3 != placeholderCompositeKeyL4) {
                        ComposeSupport.updateNodeWithKey(placeholderCompositeKeyL4, composer, placeholderCompositeKeyL4, placeholderSetter10)
                    }
                    ComposeUtils.set(placeholderComposed6, ComposeNodeSetters.setModifier, composer)

                    val placeholderImageSize5 = IconSizes.largeIcon
                    AppUtils.ProductImagePlaceholder(null, Dimension(placeholderImageSize5), composer, 48)

                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            20 -> {
                val composer = p1 as Composer

                val skipEnabled = p2 as Int

                val skipThis = (skipEnabled and 3) != 2
                val isSkippable = skipEnabled and 1
                if (!(composer as ComposerImpl).shouldExecute(isSkippable, skipThis)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }


            21 -> {
                // Kind 21 has no changed-flag check: p2 is ignored and SummaryPlaceholder receives
                // updateChangedFlags(1), so it is called on every invocation.
                CheckoutScreenComposables.SummaryPlaceholder(p1 as Composer, ComposeUtils.updateChangedFlags(1))
                return Unit
            }


            22 -> {
                // Kind 22 ignores p1 and returns the paymentMethodId of the OrderPaymentMethod in
                // p2; any other p2 type throws ClassCastException.
                val giftCard = p2 as OrderPaymentMethod
                return giftCard.paymentMethodId
            }


            23 -> {
                val element = p1 as SizedElement
                // Kinds 23 to 26 call maxHeight, minWidth, maxWidth and minHeight on the
                // SizedElement in p1 with p2 as the Int argument; for example kind 25 with p2 =
                // 100 returns element.maxWidth(100).
                return element.maxHeight(p2 as Int)
            }


            24 -> {
                val element = p1 as SizedElement
                return element.minWidth(p2 as Int)
            }


            25 -> {
                val element = p1 as SizedElement
                return element.maxWidth(p2 as Int)
            }


            26 -> {
                val element = p1 as SizedElement
                return element.minHeight(p2 as Int)
            }


            27 -> {
                val anchorState = p2 as AnchorState
                // Kind 27 ignores p1 and returns the current value of the AnchorState passed as
                // p2.
                return anchorState.current()
            }


            28 -> {
                val element = p1 as SizedElement
                // Kind 28 repeats kind 26 and queries minHeight.
                return element.minHeight(p2 as Int)
            }


            else -> {
                // Shares kind 24's minWidth query; every kind not matched above, including 29 and
                // negative values, lands here.
                val element = p1 as SizedElement
                return element.minWidth(p2 as Int)
            }
        }
    }

}
