// Allows constructing LayoutWeightElement directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account

import androidx.compose.foundation.layout.LayoutWeightElement
import badge.BadgeKt
import app.basket.BasketComposables
import app.ui.carousel.CarouselItemParams
import checks.Preconditions
import app.formfield.FormFieldContentParams
import latam.valnodor.R
import layout.Arrangement
import layout.BoxKt
import layout.BoxLayout
import shop.model.BaseEntity
import shop.model.BasketInstallment
import shop.model.BasketItem
import shop.model.Promotion
import model.StoreProduct
import app.ui.actions.ComposeNodeSetters
import app.loyalty.LoyaltyKt
import app.content.PickerFieldItem
import app.content.PickerFieldKt
import app.ui.helpers.LayoutUtils
import app.ui6.TaskAwaiter
import resources.AppUtils
import app.ui.text2.AnnotatedTextRenderer
import app.compose.ComposeUtils
import app.compose.ComposerImpl
import spacing.ComposeUtilities
import app.badge.CompletedTint
import app.badge.WarningTint
import app.actions.TextComponentsKt
import ui.Alignment
import ui.ComposedModifier
import ui.EmptyModifier
import unnamed.ComposeSupport

/**
 * Composable content for several screens; [variant] selects which content is emitted
 * for the given [items].
 */
class SectionContentRenderer @JvmOverloads constructor(
    @JvmField val items: List<*>,
    @JvmField val variant: Int = 10,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Emits one of several Compose UI fragments into the composer passed as the second argument,
     * choosing the fragment by variant and drawing its data from items; only variants 0, 1 and 5
     * read the receiver, which carries form-field or carousel parameters. Each branch first uses
     * the changed bit mask to decide whether it must run or can skip its whole group. It then
     * opens layout nodes and groups on the composer and closes each with a matching end call in
     * reverse order. Variants 2, 3, 4 and the non-empty default build the same column of annotated
     * text rows. The others build pickers, a carousel item, product lists, a store availability
     * header and basket rows, and every path returns Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Any variant value other than 0 to 9, including the default 10, falls through to the else
        // branch.
        when (variant) {
            // Gender picker field
            0 -> {
                // The casts throw ClassCastException unless the receiver is
                // FormFieldContentParams, the composer argument is ComposerImpl and the changed
                // argument is an Int.
                val params = receiver as FormFieldContentParams
                val composer = composerArg as ComposerImpl
                var changed = changedArg as Int
                // Bits 1 and 2 (mask 6) are zero when the caller gave no change information for
                // params, so the composer compares params with its stored value itself: 4 marks it
                // different and 2 marks it unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(params)) 4 else 2
                }
                // Masking with 0x13 keeps bit 0, the params bits and bit 4; the result equals 18
                // only when params is unchanged (2), bit 4 is set and bit 0 is clear. For example,
                // changed 18 gives false and the group may be skipped, while 20 (params different)
                // masks to 16 and gives true.
                val parametersChanged = (changed and 0x13) != 18
                // shouldExecute also receives bit 0, so a set bit 0 makes the body run even when
                // parametersChanged is false.
                if (composer.shouldExecute(changed and 1, parametersChanged)) {
                    val value = params.value
                    val onValueChange = params.onValueChange
                    val isError = params.isError
                    val placeholder = AppUtils.getStringResource(composer, R.string.registration_form_fields_gender_placeholder)
                    // Unlike the installments variant, items is handed to PickerField as it
                    // stands, so its elements must already be of the kind PickerField takes; the
                    // placeholder string is resolved through the composer on every executed pass.
                    PickerFieldKt.PickerField(value, items, onValueChange, null, false, placeholder, isError, composer, 0, 24)
                } else {
                    // Skipping leaves the previously emitted picker and its slot table contents
                    // untouched.
                    composer.skipToGroupEnd()
                }
            }
            // Installments picker field
            1 -> {
                val params = receiver as FormFieldContentParams
                val composer = composerArg as ComposerImpl
                var changed = changedArg as Int
                // Same change detection as the gender picker: the composer compares params itself
                // when the caller left bits 1 and 2 at zero.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(params)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                if (composer.shouldExecute(changed and 1, parametersChanged)) {
                    // Each element must be a BasketInstallment or the cast throws; the
                    // PickerFieldItem list is rebuilt from label and value on every executed pass,
                    // and an empty items list yields a picker with no options.
                    val options = items.map { entry ->
                        val installment = entry as BasketInstallment
                        PickerFieldItem(installment.label, installment.value)
                    }
                    val value = params.value
                    val onValueChange = params.onValueChange
                    val isError = params.isError
                    PickerFieldKt.PickerField(
                        value, options, onValueChange, null, false,
                        AppUtils.getStringResource(composer, R.string.credit_card_form_fields_installments_placeholder), isError,
                        composer, 0, 24
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                // Variants with no receiver use only bit 0 and bit 4 of the mask: 0x11 masks to 16
                // when bit 4 is set and bit 0 is clear. For example, changed 16 allows skipping
                // and changed 17 forces a run.
                val parametersChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, parametersChanged)) {
                    // The column's modifier is the padded modifier from LoyaltyKt applied to an
                    // empty modifier; it is materialized against this composer below before being
                    // stored on the node.
                    val padded = LoyaltyKt.paddedModifier(EmptyModifier.INSTANCE, false)
                    val measurePolicy = BoxKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    // The compound key hash identifies this position in the composition; it is
                    // written to the node only when the node is new or the remembered hash
                    // differs, which avoids an update on every recomposition.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(padded, composer)
                    val nodeConstructor = ComposeNodeSetters.Constructor
                    // startReusableNode opens the node group that the final end(true) closes;
                    // createNode builds a new layout node while inserting, and useNode reuses the
                    // existing one otherwise.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // After the node exists, the setters run in a fixed order: measure policy,
                    // composition locals, key hash, then modifier.
                    ComposeUtils.set(measurePolicy, ComposeNodeSetters.SetMeasurePolicy, composer)
                    ComposeUtils.set(localMap, ComposeNodeSetters.SetCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.updateNodeWithKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(materialized, ComposeNodeSetters.SetModifier, composer)
                    // The replace group brackets the variable number of children produced by the
                    // loop; end(false) must close it before end(true) closes the column node.
                    composer.startReplaceGroup(-577092598)
                    for (entry in items) {
                        // Each element must be a BaseEntity or the cast throws; an empty list
                        // leaves the column with no children.
                        AnnotatedTextRenderer.renderItem(entry as BaseEntity, null, null, composer, 0, 6)
                    }
                    // Calls close in reverse order of opening: first the replace group, then the
                    // node.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                val parametersChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, parametersChanged)) {
                    val padded = LoyaltyKt.paddedModifier(EmptyModifier.INSTANCE, false)
                    val measurePolicy = BoxKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(padded, composer)
                    val nodeConstructor = ComposeNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, ComposeNodeSetters.SetMeasurePolicy, composer)
                    ComposeUtils.set(localMap, ComposeNodeSetters.SetCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.updateNodeWithKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(materialized, ComposeNodeSetters.SetModifier, composer)
                    // Same column as variant 2, but with its own replace group key, so the two
                    // variants' groups stay distinct in the slot table.
                    composer.startReplaceGroup(2043547489)
                    for (entry in items) {
                        AnnotatedTextRenderer.renderItem(entry as BaseEntity, null, null, composer, 0, 6)
                    }
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                val parametersChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, parametersChanged)) {
                    val padded = LoyaltyKt.paddedModifier(EmptyModifier.INSTANCE, false)
                    val measurePolicy = BoxKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(padded, composer)
                    val nodeConstructor = ComposeNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, ComposeNodeSetters.SetMeasurePolicy, composer)
                    ComposeUtils.set(localMap, ComposeNodeSetters.SetCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.updateNodeWithKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(materialized, ComposeNodeSetters.SetModifier, composer)
                    // Again the same column as variants 2 and 3, under yet another replace group
                    // key.
                    composer.startReplaceGroup(-951361718)
                    for (entry in items) {
                        AnnotatedTextRenderer.renderItem(entry as BaseEntity, null, null, composer, 0, 6)
                    }
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Promotion carousel item
            5 -> {
                // The carousel parameters supply only an index into items.
                val params = receiver as CarouselItemParams
                val composer = composerArg as ComposerImpl
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(params)) 4 else 2
                }
                val parametersChanged = (changed and 0x13) != 18
                if (composer.shouldExecute(changed and 1, parametersChanged)) {
                    val index = params.index
                    // The element at params.index must be a Promotion; an index outside 0 until
                    // items.size throws IndexOutOfBoundsException.
                    TaskAwaiter.PromotionItem(items[index] as Promotion, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Delivery unavailable details
            6 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                val parametersChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, parametersChanged)) {
                    val arrangement = Arrangement.top
                    val alignment = Alignment.start
                    // Two columns are nested here. The outer one has an empty modifier and the
                    // inner one has the padded modifier; both are top-start and share the same
                    // constructor and setter objects.
                    val outerMeasurePolicy = BoxKt.columnMeasurePolicy(arrangement, alignment, composer, 0)
                    val outerKeyHash = composer.compoundKeyHash.hashCode()
                    val outerLocalMap = composer.currentCompositionLocalMap()
                    val modifier = EmptyModifier.INSTANCE
                    val outerMaterialized = ComposedModifier.materialize(modifier, composer)
                    val nodeConstructor = ComposeNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy
                    ComposeUtils.set(outerMeasurePolicy, setMeasurePolicy, composer)
                    val setLocalMap = ComposeNodeSetters.SetCompositionLocalMap
                    ComposeUtils.set(outerLocalMap, setLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        ComposeSupport.updateNodeWithKey(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeSetters.SetModifier
                    ComposeUtils.set(outerMaterialized, setModifier, composer)
                    // The inner column's key hash, locals and modifier are read after the outer
                    // node has been opened, so they belong to the nested position.
                    val innerPadded = LoyaltyKt.paddedModifier(modifier, false)
                    val innerMeasurePolicy = BoxKt.columnMeasurePolicy(arrangement, alignment, composer, 0)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocalMap = composer.currentCompositionLocalMap()
                    val innerMaterialized = ComposedModifier.materialize(innerPadded, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(innerMeasurePolicy, setMeasurePolicy, composer)
                    ComposeUtils.set(innerLocalMap, setLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        ComposeSupport.updateNodeWithKey(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    ComposeUtils.set(innerMaterialized, setModifier, composer)
                    // The inner column holds only the unavailable-details paragraph and the
                    // divider below it.
                    TextComponentsKt.Paragraph(
                        AppUtils.getStringResource(composer, R.string.shipping_screen_delivery_unavailable_details_message),
                        null, false, null, null, null, 0, false, composer, 0, 510
                    )
                    ComposeUtilities.HorizontalDivider(0, 3, null, composer, false)
                    // This end(true) closes the inner column, so the product list and the last
                    // divider that follow become children of the outer column.
                    composer.end(true)
                    val listModifier = LoyaltyKt.paddedModifier(modifier, false)
                    // items is passed to ProductList as it stands, and the padding goes on the
                    // list's own modifier rather than on the outer column.
                    LayoutUtils.ProductList(items, listModifier, composer, 0)
                    ComposeUtilities.HorizontalDivider(0, 3, null, composer, false)
                    // Closes the outer column, which was the first node opened in this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Store availability header
            7 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                val parametersChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, parametersChanged)) {
                    // A row with start arrangement and vertically centred children holds the
                    // label, a vertical divider and the badge.
                    val measurePolicy = BoxLayout.rowMeasurePolicy(Arrangement.start, Alignment.centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(EmptyModifier.INSTANCE, composer)
                    val nodeConstructor = ComposeNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, ComposeNodeSetters.SetMeasurePolicy, composer)
                    ComposeUtils.set(localMap, ComposeNodeSetters.SetCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.updateNodeWithKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(materialized, ComposeNodeSetters.SetModifier, composer)
                    val availableProductsText = AppUtils.getStringResource(composer, R.string.click_and_collect_store_item_available_products)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weight element, with weight 1 and fill true, makes the label take the
                    // row width left over after the divider and the badge are measured.
                    TextComponentsKt.Label(availableProductsText, LayoutWeightElement(1.0f, true), 0, true, null, null, composer, 3072, 116)
                    ComposeUtilities.VerticalDivider(48, 1, null, composer, true)
                    // Each element must be a StoreProduct; only those with isAvailable set are
                    // counted.
                    val availableItems = items.filter { (it as StoreProduct).isAvailable }
                    val size = availableItems.size
                    val totalCount = items.size
                    // With 5 products of which 3 are available, size 3 differs from 5, so the
                    // warning badge is formatted with 3 and 5. An empty items list gives 0 equals
                    // 0 and shows the all-available badge.
                    if (size == totalCount) {
                        // The two branches use different replace group keys, so switching between
                        // them replaces the badge rather than reusing the other branch's slots.
                        composer.startReplaceGroup(-1325719564)
                        val badgeText = AppUtils.getStringResource(composer, R.string.click_and_collect_store_item_all_available_badge)
                        BadgeKt.Badge(badgeText, null, CompletedTint.INSTANCE, false, R.drawable.ic_check, 0, false, 0L, composer, 196992, 474)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1325380052)
                        // The format arguments are the available count and the total count, in
                        // that order.
                        val badgeText = AppUtils.formatted(
                            R.string.click_and_collect_store_item_some_available_badge,
                            arrayOf<Any>(size, totalCount), composer
                        )
                        BadgeKt.Badge(badgeText, null, WarningTint.INSTANCE, false, R.drawable.ic_alert, 0, false, 0L, composer, 196992, 474)
                        composer.end(false)
                    }
                    // Closes the row node opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Store availability product list
            8 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                val parametersChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, parametersChanged)) {
                    // This branch emits no node of its own, so the divider, the product list and
                    // the closing divider become children of whatever layout invokes this content.
                    ComposeUtilities.HorizontalDivider(48, 1, null, composer, true)
                    val listModifier = LoyaltyKt.paddedModifier(EmptyModifier.INSTANCE, false)
                    LayoutUtils.ProductList(items, listModifier, composer, 0)
                    ComposeUtilities.HorizontalDivider(0, 3, null, composer, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Basket item rows separated by dividers
            9 -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                val parametersChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, parametersChanged)) {
                    val measurePolicy = BoxKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(EmptyModifier.INSTANCE, composer)
                    val nodeConstructor = ComposeNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, ComposeNodeSetters.SetMeasurePolicy, composer)
                    ComposeUtils.set(localMap, ComposeNodeSetters.SetCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.updateNodeWithKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(materialized, ComposeNodeSetters.SetModifier, composer)
                    composer.startReplaceGroup(-1870534466)
                    // A divider comes before every basket item and one more follows the loop, so n
                    // items produce n plus 1 dividers, and an empty list still shows one divider.
                    for (entry in items) {
                        val basketItem = entry as BasketItem
                        ComposeUtilities.HorizontalDivider(0, 3, null, composer, false)
                        // Each element must be a BasketItem or the cast throws; every row receives
                        // the same fixed flag arguments.
                        BasketComposables.BasketItemRow(basketItem, null, null, null, true, null, true, true, true, composer, 114844080, 40)
                    }
                    composer.end(false)
                    ComposeUtilities.HorizontalDivider(0, 3, null, composer, false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                val parametersChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, parametersChanged)) {
                    // Both branches open an outer replace group, each with its own key, and the
                    // single end(false) after the if closes whichever one was opened.
                    if (!items.isEmpty()) {
                        composer.startReplaceGroup(296415437)
                        val padded = LoyaltyKt.paddedModifier(EmptyModifier.INSTANCE, false)
                        val measurePolicy = BoxKt.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentCompositionLocalMap()
                        val materialized = ComposedModifier.materialize(padded, composer)
                        val nodeConstructor = ComposeNodeSetters.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        ComposeUtils.set(measurePolicy, ComposeNodeSetters.SetMeasurePolicy, composer)
                        ComposeUtils.set(localMap, ComposeNodeSetters.SetCompositionLocalMap, composer)
                        val setKeyHash = ComposeNodeSetters.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            ComposeSupport.updateNodeWithKey(keyHash, composer, keyHash, setKeyHash)
                        }
                        ComposeUtils.set(materialized, ComposeNodeSetters.SetModifier, composer)
                        // The inner group around the loop is closed by end(false), and then
                        // end(true) closes the column node.
                        composer.startReplaceGroup(-44646275)
                        for (entry in items) {
                            AnnotatedTextRenderer.renderItem(entry as BaseEntity, null, null, composer, 0, 6)
                        }
                        composer.end(false)
                        composer.end(true)
                    } else {
                        // With no items nothing is emitted; the empty group only keeps the start
                        // and end calls balanced.
                        composer.startReplaceGroup(292876477)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every variant returns Unit, whether it ran or skipped.
        return Unit
    }
}
