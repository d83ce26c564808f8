/*
 * Packs many small UI callbacks into one two-argument function object: the integer id picks which
 * body runs, and the fields first and second hold that body's inputs, cast to the types it
 * expects. Most ids just pass first and second to one rendering call, with p1 as the composer.
 * Eight others (0, 4, 14, 15, 18, 20, 23, 27) read p2 as change bits. When those bits allow, they
 * emit layout nodes and children themselves; otherwise they skip to the group end. Id 26 is
 * different: it reads p1 as a menu scope and p2 as a context, and fills a text context menu from a
 * selection manager. Each id must be paired with values of exactly the types its branch casts to,
 * and every call returns Unit.
 */
package app.navigation

import app.account.AccountComposables
import account.AccountPreferencesState
import app.account.AccountScreens
import app.account.AccountSettingsViewModel
import account.AccountState
import account.AddressViewModel
import app.account.ProfileFormFields
import actions.EmptyState
import actions.TextActionItem
import addresses.AddressValidation
import analytics.AddToCartEventData
import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.layout.LayoutWeightElement
import badges.StoreBadges
import app.basket.CheckoutStep
import app.basket.CheckoutSteps
import app.basket2.DeliverySectionUiState
import callbacks.ActionLambda
import cards.CardContainers
import cart.AddToCartViews
import checkout.CheckoutState
import checkout.CheckoutViews
import common.CommonViews
import compose.Composer
import app.compose.ComposerEmpty
import compose.ComposerImpl
import compose.ComposeUtils
import composition.KeyHashes
import containers.Containers
import contextmenu.ContextMenuItems
import delivery.DeliveryDetails
import delivery.DeliveryViews
import dimensions.Dimension
import grids.GridState
import images.SessionResource
import images.SessionViews
import labels.Labels
import lambdas.ComposableLambda
import lambdas.ComposableLambdaKt
import latam.valnodor.R
import layout.Arrangement
import layout.BoxPolicy
import layout.ColumnPolicy
import layout.RowPolicy
import layouts.DimensionBoxes
import lists.ItemsLambda
import material.MaterialText
import media.MediaViews
import menus.MenuScope
import model.PaymentMethod
import shop.model.ProductStamp
import modifiers.Modifiers
import app.ui.actions.ComposeNodeSetters
import pickers.OptionPickers
import platform.BrandsRecompose
import player.PlayerState
import preconditions.Checks
import resources.StringResources
import app.reviews.ui.ReviewFormFields
import reviews.ReviewViews
import richtext.AnnotatedText
import richtext.TextRange
import richtext.TextRanges
import selection.ClassificationResult
import selection.RemoteActions
import selection.SelectionLocals
import selection.SelectionManager
import app.ui3.SessionCloser
import shapes.Shapes
import app.flow.ContentLambda
import shared.MenuLambda
import spacing.Spacers
import stamps.StampViews
import stores.StoreInfo
import summary.SummaryViews
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.callbacks.SwitchCallback
import ui.Alignment
import ui.ComposedModifier
import ui.EmptyModifier
import ui.Modifier

/**
 * The id and both values are fixed at construction and exposed as plain fields, and each call to
 * invoke reads them again. The same instance can therefore be invoked many times with different
 * composers or menus.
 */
class ComposeLambda(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the id last and ignores the third int, so (a, b, 0, 5) builds the same object as the
     * primary constructor given (5, a, b).
     */
    constructor(first: Any?, second: Any?, unused: Int, id: Int) : this(id, first, second)

    /**
     * Stores richText in first and text in second, the order that id 18 reads them back. Either
     * may be null, and id 18 then leaves out that label.
     */
    constructor(text: String?, richText: AnnotatedText?) : this(18, richText, text)

    /**
     * Shortcut for id 15: content is drawn inside the box and onClose backs the close button.
     */
    constructor(content: ComposableLambda, onClose: Function0<*>) : this(15, content, onClose)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any id outside 0 through 27, including negative ones, falls to the else branch, which
        // renders a payment method summary.
        when (id) {
            0 -> {
                val label = first as Function2<Any?, Any?, Any?>?
                val text = second as String
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // Passes bit 0 of changed together with a flag that is false only when the low two
                // bits equal 2. For example, changed 2 gives (2 and 3) == 2, so the flag is false,
                // while 0, 1 or 3 give true. When shouldExecute declines, the else branch skips to
                // the group end and nothing new is emitted.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The two branches open replace groups with different keys, so switching
                    // between a null and a non-null label replaces that part of the composition
                    // instead of updating it in place.
                    if (label == null) {
                        composer.startReplaceGroup(687637669)
                        // With no label slot given, the plain string is drawn using the theme's
                        // body text style.
                        MaterialText.text(
                            text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                            TextStyles.current.body, composer, 0, 0, 131070
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(687725616)
                        label.invoke(composer, 0)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Like most ids below, this passes first and second to a single view function along
            // with the composer from p1. p2 is not read, and a fixed value from updateChangedFlags
            // is passed instead.
            1 -> {
                MediaViews.mediaPlayer(
                    first as PlayerState,
                    second as Modifier,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            2 -> {
                AccountScreens.accountSettings(
                    first as Modifier,
                    second as AccountSettingsViewModel,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            3 -> {
                AccountScreens.addressList(
                    first as Modifier,
                    second as AddressViewModel,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            4 -> {
                val modifier = first as Modifier
                val switchCallback = second as SwitchCallback
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The card's content is a composable lambda wrapping switchCallback. It is
                    // created through the composer under a fixed key, so switchCallback reaches
                    // the card only through ContentLambda.
                    CardContainers.card(
                        modifier, null, false, null,
                        ComposableLambdaKt.composableLambda(-1085141101, ContentLambda(switchCallback, 1), composer),
                        composer, 24576, 14
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                AccountScreens.accountPreferences(
                    first as Modifier,
                    second as AccountPreferencesState,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            6 -> {
                AccountComposables.accountOverview(
                    first as Modifier,
                    second as AccountState,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            7 -> {
                AccountComposables.profileForm(
                    first as ProfileFormFields,
                    second as Modifier,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            8 -> {
                AddToCartViews.addToCartContent(
                    first as AddToCartEventData,
                    second as Modifier,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            9 -> {
                DimensionBoxes.sizedBox(
                    first as Modifier,
                    second as Dimension,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(49)
                )
            }
            10 -> {
                StampViews.stamp(
                    first as ProductStamp,
                    second as Modifier,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            11 -> {
                ReviewViews.reviewForm(
                    first as ReviewFormFields,
                    second as Modifier,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            12 -> {
                SessionViews.sessionContent(
                    first as SessionCloser,
                    second as EmptyState,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            13 -> {
                val resource = first as SessionResource
                val drawable = second as Drawable
                // Here the resource object renders itself, taking the drawable as its input,
                // rather than being passed to a static view function.
                resource.content(drawable, p1 as Composer, ComposeUtils.updateChangedFlags(49))
            }
            14 -> {
                val gridState = first as GridState
                val items = second as List<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The item list reaches the rendered content only through ItemsLambda, which
                    // is created with the composer under a fixed key. gridState is passed straight
                    // through.
                    com.bumptech.glide.f_2.c(
                        gridState, androidx.compose.foundation.layout.c_2.c, null, null, 0.0f, null,
                        null, false, null, null, null,
                        ComposableLambdaKt.composableLambda(2128737649, ItemsLambda(items, 0), composer),
                        composer, 48, 16380
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                val content = first as ComposableLambda
                val onClose = second as Function0<Unit>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The same rectangle shape is used twice to build the box modifier, once with
                    // the fill modifier and once with the background colour token.
                    val fillMax = androidx.compose.foundation.layout.c_2.c
                    val shape = Shapes.rectangle
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        com.bumptech.glide.f_2.j(fillMax, shape),
                        ColorTokens.background,
                        shape
                    )
                    // Measure policy, locals, key hash and the materialized modifier are all
                    // gathered before the node starts, because each is written onto the node right
                    // after it is created or reused.
                    val measurePolicy = BoxPolicy.boxMeasurePolicy(Alignment.topStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifier.materialize(boxModifier, composer)
                    val factory = ComposeNodeSetters.constructor
                    // Emit the box layout node
                    composer.startReusableNode()
                    // On first composition a new node is built from factory. On recomposition the
                    // node already at this position is reused, and the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, ComposeNodeSetters.setLocals, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    // The key hash is written when inserting, or when the remembered value differs
                    // from the current hash; otherwise the write is skipped.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(materialized, ComposeNodeSetters.setModifier, composer)
                    // Content is emitted inside the box before the close button, so the button
                    // becomes the box's last child.
                    content.invoke(composer, 0)
                    val tint = ColorTokens.iconTint
                    val closeLabel = StringResources.stringResource(composer, R.string.dialog_close_button)
                    val topEnd = Alignment.topEnd
                    val closeModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.b_2.a.a(EmptyModifier.INSTANCE, topEnd),
                        16
                    )
                    // A new ActionLambda wrapping onClose is stored only on the first run (the
                    // slot still holds the empty marker) or when onClose has changed. Otherwise
                    // iconButton receives the same remembered instance on every recomposition.
                    val onCloseChanged = composer.changed(onClose)
                    var onClick = composer.rememberedValue()
                    if (onCloseChanged || onClick === ComposerEmpty.VALUE) {
                        onClick = ActionLambda(10, onClose)
                        composer.updateRememberedValue(onClick)
                    }
                    CommonViews.iconButton(
                        R.drawable.ic_close, closeModifier, tint, false, false, closeLabel,
                        onClick as Function0<Unit>, null, composer, 390, 152
                    )
                    // Passing true closes the box node opened by startReusableNode. It must pair
                    // with that call or the group nesting falls out of step.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                CheckoutViews.checkoutContent(
                    first as Function0<Unit>,
                    second as CheckoutState,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            17 -> {
                CommonViews.richText(
                    first as AnnotatedText,
                    second as Modifier,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            18 -> {
                // second is the plain string and first the rich text, matching the two-argument
                // constructor.
                val text = second as String?
                val richText = first as AnnotatedText?
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Uses the same node-emitting sequence as id 15, but for a column built from
                    // Modifiers.fillWidth, Arrangement.top and Alignment.start.
                    val columnModifier = Modifiers.fillWidth(EmptyModifier.INSTANCE, false)
                    val columnPolicy = ColumnPolicy.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifier.materialize(columnModifier, composer)
                    val factory = ComposeNodeSetters.constructor
                    // Emit the column layout node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(columnPolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(locals, ComposeNodeSetters.setLocals, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(materialized, ComposeNodeSetters.setModifier, composer)
                    // Identical spacers are placed before and after the labels.
                    Spacers.columnSpacer(0, 3, null, composer, false)
                    // A group is opened even when text is null, with a key of its own, so the
                    // group sequence stays aligned whether or not the label is shown. The endGroup
                    // below closes whichever group was opened.
                    if (text == null) {
                        composer.startReplaceGroup(-208048027)
                    } else {
                        composer.startReplaceGroup(-208048026)
                        Labels.label(text, null, false, null, null, null, 0, false, composer, 0, 510)
                    }
                    composer.endGroup(false)
                    // The rich label follows the same rule: an empty keyed group when null, and
                    // the label inside a different keyed group otherwise.
                    if (richText == null) {
                        composer.startReplaceGroup(-208005371)
                    } else {
                        composer.startReplaceGroup(-208005370)
                        Labels.richLabel(richText, null, null, 0, composer, 0, 254)
                    }
                    composer.endGroup(false)
                    Spacers.columnSpacer(0, 3, null, composer, false)
                    // Closes the column node started above.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                OptionPickers.optionList(
                    first as ArrayList<Any?>,
                    second as Function1<Any?, Unit>,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            20 -> {
                val iconRes = first as Int?
                val onClick = second as Function0<Unit>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // A null icon id produces only an empty group and no button.
                    if (iconRes != null) {
                        composer.startReplaceGroup(1298231689)
                        CommonViews.iconButton(iconRes, null, 0L, true, false, null, onClick, null, composer, 3072, 182)
                    } else {
                        composer.startReplaceGroup(1297072692)
                    }
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                CheckoutSteps.stepIndicator(
                    first as CheckoutStep,
                    second as Modifier,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(7)
                )
            }
            22 -> {
                DeliveryViews.deliveryDetails(
                    first as Modifier,
                    second as DeliveryDetails,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            23 -> {
                val iconRes = first as Int?
                val text = second as String
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val columnModifier = Modifiers.fillWidth(EmptyModifier.INSTANCE, false)
                    val columnPolicy = ColumnPolicy.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifier.materialize(columnModifier, composer)
                    val factory = ComposeNodeSetters.constructor
                    // Emit the column layout node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposeUtils.set(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = ComposeNodeSetters.setLocals
                    ComposeUtils.set(locals, setLocals, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeSetters.setModifier
                    ComposeUtils.set(materialized, setModifier, composer)
                    Spacers.columnSpacer(0, 3, null, composer, false)
                    // With an icon, the label sits in a row after the icon and a spacer. Without
                    // one, the label goes straight into the column.
                    if (iconRes != null) {
                        composer.startReplaceGroup(321712841)
                        val rowAlignment = Alignment.centerVertically
                        val rowPolicy = RowPolicy.rowMeasurePolicy(Arrangement.start, rowAlignment, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash.hashCode()
                        val rowLocals = composer.currentLocals()
                        val rowModifier = ComposedModifier.materialize(EmptyModifier.INSTANCE, composer)
                        // Emit the row layout node
                        composer.startReusableNode()
                        if (composer.inserting) {
                            // The row reuses the column's node factory and the same setters, and
                            // hashes its own compound key.
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposeUtils.set(rowPolicy, setMeasurePolicy, composer)
                        ComposeUtils.set(rowLocals, setLocals, composer)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            KeyHashes.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        ComposeUtils.set(rowModifier, setModifier, composer)
                        CommonViews.iconButton(
                            iconRes, null, ColorTokens.iconTint, false, false, null, null, null,
                            composer, 384, 250
                        )
                        Spacers.rowSpacer(48, 1, null, composer, true)
                        if (!(1.0f > 0.0)) {
                            Checks.fail("invalid weight; must be greater than zero")
                        }
                        // The layout weight of 1 inside the row lets the label take the width left
                        // over after the icon and spacer.
                        Labels.label(
                            text, LayoutWeightElement(1.0f, true), false, null, null, null, 0, false,
                            composer, 0, 508
                        )
                        // The first call closes the row node and the second closes the replace
                        // group opened for the icon branch, the reverse of the order they were
                        // opened.
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(321989392)
                        Labels.label(text, null, false, null, null, null, 0, false, composer, 0, 510)
                        composer.endGroup(false)
                    }
                    Spacers.columnSpacer(0, 3, null, composer, false)
                    // Closes the column node once the trailing spacer is in place.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            24 -> {
                StoreBadges.storeBadge(
                    first as Modifier,
                    second as StoreInfo,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
            }
            25 -> {
                Containers.container(
                    first as Modifier,
                    second as ComposableLambda,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(49)
                )
            }
            26 -> {
                // Builds the text context menu, adding text classification actions when available
                val selectionManager = first as SelectionManager
                val brands = second as BrandsRecompose
                val menu = p1 as MenuScope
                val context = p2 as Context
                // In this branch p1 and p2 are a menu scope and an Android context, not a composer
                // and change bits.
                val enabled = selectionManager.enabledState.value as Boolean
                val richText = selectionManager.currentText()
                // text stays null when the manager has no current text, and a null text rules out
                // the classification path below.
                val text: String? = if (richText != null) {
                    richText.text
                } else {
                    null
                }
                val selection = selectionManager.selection
                // The selection packs the start offset in the high 32 bits and the end offset in
                // the low 32 bits. Each is mapped through offsetMapping and the pair is packed
                // again. For example, packed (4 shl 32) or 10 yields start 4 and end 10 before
                // mapping.
                val mappedRange: TextRange? = if (selection != null) {
                    val packed = selection.packed
                    val mapping = selectionManager.offsetMapping
                    val range = TextRanges.pack(
                        mapping.map((packed shr 32).toInt()),
                        mapping.map((packed and 0xffffffffL).toInt())
                    )
                    TextRange(range)
                } else {
                    null
                }
                val classifierCache = selectionManager.classifier
                // Built up front so that every path below adds the same base items through it.
                val fallbackItems = MenuLambda(selectionManager, brands, context, 27)
                val classifierLocal = SelectionLocals.classifierLocal
                var classification: TextClassification? = null
                // Classification is tried only on SDK 28 or newer, and only when text, a mapped
                // range and a classifier cache are all present. Otherwise the menu gets the base
                // items, plus text items when both text and a range exist.
                if (Build.VERSION.SDK_INT >= 28 && text != null && mappedRange != null && classifierCache != null) {
                    val rangeValue = mappedRange.packed
                    val textClassifier = classifierCache.textClassifier
                    val lock = classifierCache.lock
                    // tryLock does not wait. If another thread holds the lock, classification
                    // stays null and only the base items are used on this pass.
                    if (lock.tryLock()) {
                        // The cached result is used only when both its range and its text equal
                        // the current ones. A result left from an earlier selection or text yields
                        // null.
                        val cached = classifierCache.cached.value as ClassificationResult?
                        classification =
                            if (cached != null && TextRange.rangesEqual(rangeValue, cached.range) && text == cached.text) {
                                cached.classification
                            } else {
                                null
                            }
                        lock.unlock(null)
                    }
                    if (classification == null) {
                        fallbackItems.invoke(menu)
                    } else {
                        // With actions, the first one (index 0) is added before the base items.
                        // Without actions, a single item with index -1 is added, but only if the
                        // classification has an icon or label and also an intent or click
                        // listener.
                        if (!classification.actions.isEmpty()) {
                            val item = TextActionItem(textClassifier, classification, 0)
                            menu.items.addItem(item)
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            val item = TextActionItem(textClassifier, classification, -1)
                            menu.items.addItem(item)
                        }
                        // The base items come after the primary item. The loop then adds actions
                        // from index 1 on, so index 0 is not added twice, yet requireAction is
                        // still called for every action. With no actions the loop does nothing.
                        fallbackItems.invoke(menu)
                        val actions: List<RemoteAction> = classification.actions
                        val size = actions.size
                        var index = 0
                        while (index < size) {
                            RemoteActions.requireAction(actions[index])
                            if (index > 0) {
                                val item = TextActionItem(textClassifier, classification, index)
                                menu.items.addItem(item)
                            }
                            index++
                        }
                    }
                    // On both paths, text items are added last, after any classification and base
                    // items.
                    ContextMenuItems.addTextItems(menu, context, enabled, text, mappedRange.packed)
                } else {
                    fallbackItems.invoke(menu)
                    if (text != null && mappedRange != null) {
                        ContextMenuItems.addTextItems(menu, context, enabled, text, mappedRange.packed)
                    }
                }
            }
            27 -> {
                val deliveryState = first as DeliverySectionUiState
                val onAddAddress = second as Function0<Unit>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val title = StringResources.stringResource(composer, R.string.osc_address_billing_title)
                    val emptyText = StringResources.stringResource(composer, R.string.osc_address_empty)
                    val address = deliveryState.address()
                    // With no address, the state's own error resource is used, which may itself be
                    // null. A valid address shows no error, and an invalid one shows
                    // address_item_invalid.
                    val errorRes: Number? = if (address == null) {
                        deliveryState.errorMessageRes
                    } else if (AddressValidation.isValid(address)) {
                        null
                    } else {
                        R.string.address_item_invalid
                    }
                    var errorText: String? = null
                    // The error string is resolved through the composer inside a keyed group whose
                    // key depends on whether an error exists. When there is none, errorText stays
                    // null.
                    if (errorRes == null) {
                        composer.startReplaceGroup(70927054)
                    } else {
                        composer.startReplaceGroup(70927055)
                        errorText = StringResources.stringResource(composer, errorRes.toInt())
                    }
                    composer.endGroup(false)
                    SummaryViews.summaryCard(
                        R.drawable.ic_page, title, null, null, emptyText, errorText,
                        StringResources.stringResource(composer, R.string.osc_address_add_button),
                        onAddAddress, composer, 6, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                SummaryViews.paymentMethodSummary(
                    first as PaymentMethod,
                    second as Modifier,
                    p1 as Composer,
                    ComposeUtils.updateChangedFlags(7)
                )
            }
        }
        // Every id returns Unit. Output happens only as a side effect on the composer or on the
        // menu.
        return Unit
    }
}
