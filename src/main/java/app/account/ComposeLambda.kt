/*
 * Runs one of many composable or callback bodies chosen by the integer kind, all behind a single
 * three-argument function type, so every instance carries a kind and two captured values (payload
 * and context) that the chosen body casts to its own types. Most kinds are composable content: p2
 * is the composer and p3 the changed-flag integer, and the body either emits layout nodes and
 * child composables or tells the composer to skip the group. The remaining kinds are plain
 * callbacks: a product-click tracker, a drag-start handler, a pager snap-bound chooser, a typeface
 * span writer, and a modifier builder for visibility tracking. Callbacks created inside composable
 * bodies are stored with the composer's remember calls and rebuilt only when their captured inputs
 * report a change. A kind whose captured values or arguments do not match the casts it performs
 * fails with a ClassCastException.
 */
package app.account

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.lifecycle.LifecycleOwner
import app.analytics.ProductListSource
import app.auth.AuthScreens
import app.auth.ForgotPasswordState
import app.auth.LoginCallbacks
import app.auth.LoginState
import app.auth.SubmitResetReference
import app.brands.BrandCarousel
import app.checkout.CardFormState
import app.checkout.card.CardFieldCallbacks
import app.content.TileContent
import app.coroutines.Launcher
import app.details.DetailsContent
import app.details.DetailsHeader
import app.details.DetailsSections
import app.giftcard.GiftCardViewModel
import app.model.AccordionContent
import app.model.AccountMenuEntry
import app.model.AccountMenuItems
import app.model.InfoSheet
import app.model.ListEntry
import app.model.Product
import app.model.Showcase
import app.model.VariantItem
import app.navigation.AccountMenuState
import app.payment.CardTypeProvider
import app.product.ui.ProductSections
import app.product.WarnMeViewModel
import app.search.SearchViewModel
import app.text.SpanStyleParams
import app.text.cache.TypefaceLink
import app.text.font.FontResolver
import app.text.font.FontWeight
import app.text.font.ImmutableTypeface
import app.text.platform.ParagraphFontState
import app.text.span.CustomTypefaceSpan
import app.text.style.SpanStyle
import app.time.CurrentTimeProducer
import app.ui.buttons.Buttons
import app.ui.buttons.DestructiveButtonStyle
import app.ui.buttons.SecondaryButtonStyle
import app.ui.callbacks.BoundCallback
import app.ui.checks.Preconditions
import app.ui.common.PriceLabels
import app.ui.common.StringResources
import app.ui.actions.ComposeNodeSetters
import app.ui.core.Alignments
import app.ui.core.ComposedModifiers
import app.ui.core.EmptyModifier
import app.ui.core.Modifier
import app.format2.TextFields
import app.ui.forms.FieldState
import app.ui.geometry.Offset
import app.ui.gestures.DragDelta
import app.ui.gestures.DragEventLoop
import app.ui.gestures.DragNode
import app.flow.internal.Orientation
import app.ui.headers.SectionTitles
import app.ui.icons.Icons
import app.ui.images.RemoteImages
import app.ui.input.KeyboardActionCallback
import app.ui.input.KeyboardCallbacks
import app.ui.input.KeyboardConfig
import app.ui.layout.Arrangements
import app.ui.layout.ColumnPolicies
import app.ui.layout.RowPolicies
import app.ui.layout.Spacers
import app.ui.lifecycle.LifecycleProvider
import app.ui.list.ListRows
import app.ui.locals.LifecycleLocals
import app.ui.modifier.ScreenModifiers
import app.ui.pager.PagerDefaults
import app.ui.pager.ScrollState
import app.ui.pointer.PointerChange
import app.compose.Composer
import app.ui.runtime.ComposerMarkers
import app.ui.runtime.DerivedValueState
import app.ui.runtime.SnapshotMutableState
import app.ui.runtime.Updater
import app.ui.snapping.SnapDefaults
import app.ui.spacing.ColumnHelpers
import app.ui.text.CaptionVariant
import app.ui.text.EmphasisVariant
import app.ui.text.RegularVariant
import app.ui.text.Texts
import app.model.Dimens
import app.ui.theme.ImageSize
import app.ui.tiles.TileStyle
import app.ui.tiles.Tiles
import app.ui.tracking.VelocityTracking
import app.ui.unit.LayoutDirection
import app.ui.velocity.VelocityTracker
import app.ui.visibility.VisibilityTracker
import app.ui.visibility.VisibilityTracking
import app.util2.AppUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import latam.valnodor.R
import unnamed.NodeHelpers

/** Composable and callback bodies selected by [kind], with two captured values. */
class ComposeLambda(@JvmField val kind: Int, @JvmField val payload: Any?, @JvmField val context: Any?) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Dispatches on kind and returns Unit for every kind except 10, which returns the tracked
     * Modifier, and 21, which returns the chosen snap bound as a Float; p1 is read only by kinds
     * that receive a field, a product, a pointer change, a modifier, a velocity or a span style
     * through it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Read once before the dispatch and shared by the branches: the start alignment for column
        // layouts, the composer's empty marker and the base modifier that padding and weights are
        // layered onto.
        val start = Alignments.start
        // Every remember block below compares the remembered value with this marker by identity
        // and builds a fresh value when it matches, in addition to building one when its inputs
        // changed.
        val empty = ComposerMarkers.empty
        val baseModifier = EmptyModifier.INSTANCE
        when (kind) {
            // Shows the captured message with the captured modifier as an error message; p1 is not
            // read.
            19 -> {
                val message = payload as String
                val modifier = context as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // needsRender is false only when bit 4 of changed is set and bit 0 is clear:
                // changed = 16 gives 16 and 17 = 16, equal to 0b1_0000, so false; changed = 17
                // gives 17, so true; changed = 0 gives 0, so true.
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                // shouldExecute receives bit 0 of changed together with needsRender and decides
                // between running the body and skipping to the end of the group; each composable
                // kind below repeats this same gate.
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    AppUtils.ShowErrorMessage(message, modifier, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Account menu screen: a spacer followed by a padded column that holds the menu
            // content.
            0 -> {
                val state = payload as AccountScreenState
                val onNavigate = context as Function1<Any?, Any?>
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    // This spacer is emitted before the column node opens, so it sits outside the
                    // padded column rather than inside it.
                    ColumnHelpers.verticalSpace(0, 3, null, composer, false)
                    val modifier = ScreenModifiers.screenPadding(baseModifier, false)
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = ComposeNodeSetters.nodeFactory
                    // Opens a reusable layout node: a new node is created from the factory while
                    // inserting, otherwise the existing node is reused, and the matching
                    // endReplaceableGroup(true) further down closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, composition locals, key hash and modifier are written to the
                    // node in this order on every pass; Updater.set is given each value with its
                    // setter.
                    Updater.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    Updater.set(localMap, ComposeNodeSetters.setCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    // The composite key hash is written only when inserting or when the remembered
                    // value differs from the current hash, so an unchanged hash costs no update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(materialized, ComposeNodeSetters.setModifier, composer)
                    // The non-short-circuit or makes both changed calls run on every pass, so each
                    // input is checked even when the first one already reports a change.
                    val inputsChanged = composer.changed(state) or composer.changed(onNavigate)
                    var remembered = composer.rememberedValue()
                    if (inputsChanged || remembered === empty) {
                        // The navigation callback captures the current state and onNavigate; while
                        // neither changes, later passes reuse this same instance.
                        remembered = OpenDestinationReference(state, onNavigate)
                        composer.updateRememberedValue(remembered)
                    }
                    // The menu content receives the remembered callback and a null modifier
                    // argument.
                    AccountMenuScreen.content(state, remembered as Function0<Unit>, null, composer, 0)
                    // Closes the column node opened above.
                    composer.endReplaceableGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // CVV field of the card form; the card type provider decides how many digits are
                // allowed.
                val form = payload as CardFormState
                val cardTypeProvider = context as CardTypeProvider
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    val cvv = (form.cvv as SnapshotMutableState).value as String
                    // With no current card type the allowed length falls back to 4; a card type
                    // whose cvvLength is 3 limits the field to 3.
                    val cvvLength = cardTypeProvider.currentCardType()?.cvvLength ?: 4
                    // The error is shown only when the form's showErrors flag is true and the
                    // derived CVV error list is non-empty; showErrors true with an empty list
                    // shows no error.
                    val showError = ((form.showErrors as SnapshotMutableState).value as Boolean) &&
                        !((form.cvvErrors as DerivedValueState).value as List<*>).isEmpty()
                    val fieldModifier = androidx.compose.ui.platform.a_2.a(baseModifier, "add_card_cvv_field")
                    val formChanged = composer.changed(form)
                    var onCvvChange = composer.rememberedValue()
                    if (formChanged || onCvvChange === empty) {
                        // Value-change callback for the CVV, built with selector 0 over the form
                        // and rebuilt whenever form reports a change.
                        onCvvChange = CardFieldCallbacks(form, 0)
                        composer.updateRememberedValue(onCvvChange)
                    }
                    val onValueChange = onCvvChange as Function1<Any?, Any?>
                    val formChangedAgain = composer.changed(form)
                    var onFocus = composer.rememberedValue()
                    if (formChangedAgain || onFocus === empty) {
                        // Focus callback built with selector 1 over the same form, held in its own
                        // remembered value and rebuilt under the same condition as the
                        // value-change callback.
                        onFocus = CardFieldCallbacks(form, 1)
                        composer.updateRememberedValue(onFocus)
                    }
                    // The CVV text, the two remembered callbacks, the allowed length and the error
                    // flag are passed to the CVV field together with the tagged modifier.
                    TextFields.cvvField(
                        cvv, onValueChange, cvvLength, fieldModifier, showError, true, null,
                        onFocus as Function1<Any?, Any?>, composer, 199680, 64
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // Description section of a product; a null content passes a null description
                // through the safe call instead of failing.
                val content = payload as AccordionContent?
                val onClick = context as Function0<Unit>
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    ProductSections.descriptionSection(content?.description, onClick, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Variant sheet row: an outer column containing top spacing, a row (optional
                // image, weighted text column, optional status) and bottom spacing.
                val item = payload as VariantItem
                val subtitle = context as String?
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    val top = Arrangements.top
                    // Outer column uses top arrangement and start alignment and is built on the
                    // base modifier without padding.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnModifier = ComposedModifiers.materialize(baseModifier, composer)
                    val factory = ComposeNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    Updater.set(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = ComposeNodeSetters.setCompositionLocalMap
                    Updater.set(columnLocals, setLocals, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeHelpers.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeSetters.setModifier
                    Updater.set(columnModifier, setModifier, composer)
                    // Vertical space placed inside the outer column, above the row.
                    ColumnHelpers.verticalSpace(48, 1, null, composer, true)
                    val centerVertically = Alignments.centerVertically
                    // The row lays its children out from the start edge and centres them
                    // vertically.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowModifier = ComposedModifiers.materialize(baseModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(rowPolicy, setMeasurePolicy, composer)
                    Updater.set(rowLocals, setLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        NodeHelpers.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    Updater.set(rowModifier, setModifier, composer)
                    val imageUrl = item.imageUrl
                    // Each branch opens a group with its own key so the composer can tell the
                    // image and no-image layouts apart; both close at the shared
                    // endReplaceableGroup(false).
                    if (imageUrl == null) {
                        composer.startReplaceableGroup(-20312672)
                    } else {
                        composer.startReplaceableGroup(-20312671)
                        // When the variant has an image URL, a small remote image is drawn
                        // followed by horizontal spacing before the text column.
                        RemoteImages.image(imageUrl, null, ImageSize.Small, null, null, false, composer, 432, 120)
                        ColumnHelpers.horizontalSpace(48, 1, null, composer, true)
                    }
                    composer.endReplaceableGroup(false)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true lets the text column take all row width left after
                    // the image and the status.
                    val weight = LayoutWeightElement(1.0f, true)
                    val innerPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocals = composer.currentCompositionLocalMap()
                    // The inner column is materialized from the weight element, so the weight
                    // applies to this column within the row.
                    val innerModifier = ComposedModifiers.materialize(weight, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(innerPolicy, setMeasurePolicy, composer)
                    Updater.set(innerLocals, setLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        NodeHelpers.applyCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    Updater.set(innerModifier, setModifier, composer)
                    // The variant name is shown as a title with a tagged modifier, followed by its
                    // price line.
                    val name = item.name
                    Texts.title(
                        0, 48, 12,
                        androidx.compose.ui.platform.a_2.a(baseModifier, "pdp_variant_sheet_item_name"), name,
                        null, composer
                    )
                    // Current price, list price and discount label of the item are all forwarded
                    // to the price label.
                    PriceLabels.price(item.currentPrice, null, item.listPrice, item.discountLabel, false, null, composer, 0, 50)
                    // Closes the weighted inner column.
                    composer.endReplaceableGroup(true)
                    // A non-null subtitle adds spacing and a status text at the end of the row;
                    // null emits an empty group under a different key.
                    if (subtitle != null) {
                        composer.startReplaceableGroup(-19623665)
                        ColumnHelpers.horizontalSpace(48, 1, null, composer, true)
                        // item.unavailable is passed inverted, so an unavailable variant passes
                        // false for that status argument.
                        AppUtils.StatusText(subtitle, null, null, !item.unavailable, null, 0, false, 0L, composer, 0, 494)
                    } else {
                        composer.startReplaceableGroup(-22039402)
                    }
                    composer.endReplaceableGroup(false)
                    // Closes the row node, and the next lines add bottom spacing before closing
                    // the outer column.
                    composer.endReplaceableGroup(true)
                    ColumnHelpers.verticalSpace(48, 1, null, composer, true)
                    composer.endReplaceableGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Email field for the warn-me dialog; p1 carries the field state that supplies text,
            // error, focus and enabled values.
            4 -> {
                val viewModel = payload as WarnMeViewModel
                val onSubmit = context as Function1<Any?, Any?>
                val field = p1 as FieldState
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 1 and 2 of changed are both clear, the composer is asked whether the
                // field changed, and 4 (changed) or 2 (unchanged) is merged into the flags.
                if ((changed and 0b0110) == 0) {
                    changed = changed or (if (composer.changed(field)) 4 else 2)
                }
                // With changed = 16 and an unchanged field the flags become 18, and 18 and 19 = 18
                // equals 0b1_0010, so needsRender is false; a changed field gives 20, and 20 and
                // 19 = 16, so needsRender is true.
                val needsRender = (changed and 0b0001_0011) != 0b0001_0010
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    val text = field.value
                    val onValueChange = field.onValueChange
                    val hasError = field.hasError
                    val onFocusChange = field.onFocusChange
                    val enabled = field.enabled
                    // The placeholder text is resolved from resources on each pass through the
                    // composer.
                    val placeholder = StringResources.stringResource(composer, R.string.warn_me_dialog_email_placeholder)
                    val keyboard = KeyboardConfig(0, 6, 0, 121)
                    val inputsChanged = composer.changed(viewModel) or composer.changed(onSubmit)
                    var remembered = composer.rememberedValue()
                    if (inputsChanged || remembered === empty) {
                        // The keyboard action callback captures the view model and onSubmit and is
                        // rebuilt whenever either reports a change.
                        remembered = KeyboardActionCallback(10, viewModel, onSubmit)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDone = remembered as Function1<Any?, Any?>
                    // The text field receives the field's own text, value-change and focus
                    // callbacks, its enabled and error flags, the placeholder, the keyboard
                    // configuration and the remembered action callback.
                    TextFields.textField(
                        text, onValueChange, null, enabled, hasError, placeholder, null, null, null, null, null, null,
                        null, onFocusChange, null, null, keyboard, KeyboardCallbacks(onDone, null, 62), null, null,
                        false, false, composer, 0, 0, 0, 7978948
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Linked text built from the captured list, with onClick as its link callback.
            5 -> {
                val list = payload as List<*>
                val onClick = context as Function0<Unit>
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    Texts.linkedText(list, onClick, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Forwards the captured field state to the captured content function with a changed
            // value of 0.
            6 -> {
                val content = payload as Function3<Any?, Any?, Any?, Any?>
                val field = context as FieldState
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    // content is invoked with the composer as its second argument, matching the
                    // calling convention this class itself follows.
                    content.invoke(field, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Address item actions: a padded column holding an edit button and a delete button
            // separated by vertical space.
            7 -> {
                val onEdit = payload as Function0<Unit>
                val onDelete = context as Function0<Unit>
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    val modifier = ScreenModifiers.screenPadding(baseModifier, false)
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = ComposeNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    Updater.set(localMap, ComposeNodeSetters.setCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(materialized, ComposeNodeSetters.setModifier, composer)
                    // Edit button uses the secondary style and the onEdit callback.
                    Buttons.button(
                        StringResources.stringResource(composer, R.string.address_item_address_edit), onEdit, null,
                        null, false, SecondaryButtonStyle.instance, true, false, false, false, null, false, null, false,
                        false, 0, null, composer, 1769472, 0, 130972
                    )
                    // Spacing between the two buttons inside the column.
                    ColumnHelpers.verticalSpace(48, 1, null, composer, true)
                    // Delete button uses the destructive style, the onDelete callback and a tagged
                    // modifier.
                    Buttons.button(
                        StringResources.stringResource(composer, R.string.address_item_address_delete), onDelete,
                        androidx.compose.ui.platform.a_2.a(baseModifier, "address_list_delete_button"), null, false,
                        DestructiveButtonStyle.instance, true, true, false, false, null, false, null, false, false, 0,
                        null, composer, 14352768, 0, 130840
                    )
                    // Closes the padded column node.
                    composer.endReplaceableGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Details screen body: top spacing, an optional header and the details content.
            8 -> {
                val header = payload as DetailsHeader?
                val content = context as DetailsContent
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    ColumnHelpers.verticalSpace(0, 3, null, composer, false)
                    // A non-null header is followed by two spacers before the content; a null
                    // header emits an empty group under a different key, so the content then
                    // follows the first spacer only.
                    if (header != null) {
                        composer.startReplaceableGroup(-1555334055)
                        DetailsSections.header(header, composer, 0)
                        ColumnHelpers.verticalSpace(0, 3, null, composer, false)
                        ColumnHelpers.verticalSpace(0, 3, null, composer, false)
                    } else {
                        composer.startReplaceableGroup(-1558080283)
                    }
                    composer.endReplaceableGroup(false)
                    // The content always renders, with screen padding, whether or not a header is
                    // present.
                    DetailsSections.content(content, ScreenModifiers.screenPadding(baseModifier, false), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Product click handler, not a composable: p1 is the clicked product and p2 the
            // showcase it came from, or null.
            9 -> {
                val viewModel = payload as SearchViewModel
                val onProductClick = context as Function1<Any?, Any?>
                val product = p1 as Product
                val showcase = p2 as Showcase?
                val source = if (showcase != null) ProductListSource.SHOWCASE else ProductListSource.SEARCH
                val tracker = viewModel.analytics
                // The list name falls back in order: the showcase name, then the current search
                // query, then an empty string; with no showcase and a null query it is empty.
                val listName = showcase?.name ?: (viewModel.searchQuery.value as String?) ?: ""
                // The analytics event is sent before the click callback runs, so tracking happens
                // even if the callback navigates away.
                tracker.track(
                    com.bumptech.glide.c_2.M(
                        product, listName, source, viewModel.trackingContext(), viewModel.listName.value as String?,
                        showcase?.trackingId, null, null, null, 448
                    )
                )
                // The caller's handler receives the product after tracking.
                onProductClick.invoke(product)
            }
            // Modifier builder: p1 is the modifier to extend, payload is passed unchanged to
            // visibility tracking and context is the callback for visibility.
            10 -> {
                val onVisible = context as Function1<Any?, Any?>
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                composer.startReplaceableGroup(1109229081)
                // A visibility tracker supplied through the composition local is used as is; only
                // when none is supplied is a local tracker built.
                var tracker = composer.consume(VisibilityTracking.localVisibilityTracker) as VisibilityTracker?
                if (tracker == null) {
                    composer.startReplaceableGroup(-434727468)
                    val owner = composer.consume(LifecycleLocals.localLifecycleOwner) as LifecycleOwner
                    var remembered = composer.rememberedValue()
                    // The fallback tracker is built only on the first pass, since this remember
                    // block has no inputs; a later change of lifecycle owner does not rebuild it.
                    if (remembered === empty) {
                        val lifecycle = owner.lifecycle
                        val timeProducer = CurrentTimeProducer(1)
                        val lifecycleProvider = LifecycleProvider(lifecycle, 20)
                        // The tracker is given the owner's lifecycle through a provider and a
                        // current time producer, along with the fixed values shown.
                        val created = VisibilityTracker(lifecycleProvider, 1000L, 1000L, 0.5f, timeProducer)
                        composer.updateRememberedValue(created)
                        remembered = created
                    }
                    tracker = remembered as VisibilityTracker
                } else {
                    composer.startReplaceableGroup(817259534)
                }
                composer.endReplaceableGroup(false)
                // The modifier, the payload, the tracker and onVisible are combined into the
                // returned modifier.
                val tracked = VisibilityTracking.trackVisibility(modifier, payload, tracker, onVisible)
                // The outer group is closed before the early return, because this branch returns
                // the modifier instead of reaching the final return Unit.
                composer.endReplaceableGroup(false)
                return tracked
            }
            // Forgot-password screen: a padded column, centred horizontally, with a description
            // text and the reset form.
            11 -> {
                val state = payload as ForgotPasswordState
                val onSubmit = context as Function1<Any?, Any?>
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    val modifier = ScreenModifiers.screenPadding(baseModifier, false)
                    val centerHorizontally = Alignments.centerHorizontally
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = ComposeNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    Updater.set(localMap, ComposeNodeSetters.setCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(materialized, ComposeNodeSetters.setModifier, composer)
                    // Spacers on both sides of the description separate it from the top of the
                    // column and from the form.
                    ColumnHelpers.verticalSpace(0, 3, null, composer, false)
                    Texts.body(
                        StringResources.stringResource(composer, R.string.forgot_password_description), null, 0,
                        false, null, null, composer, 0, 126
                    )
                    ColumnHelpers.verticalSpace(0, 3, null, composer, false)
                    val inputsChanged = composer.changed(state) or composer.changed(onSubmit)
                    var remembered = composer.rememberedValue()
                    if (inputsChanged || remembered === empty) {
                        // The submit callback captures state and onSubmit and is rebuilt when
                        // either reports a change.
                        remembered = SubmitResetReference(state, onSubmit)
                        composer.updateRememberedValue(remembered)
                    }
                    // The reset form receives the remembered submit callback first and the state
                    // second.
                    AuthScreens.resetForm(remembered as Function0<Unit>, state, null, composer, 0)
                    composer.endReplaceableGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Keep-signed-in toggle; p1 is the field whose text value holds the checked state.
            12 -> {
                val state = payload as LoginState
                val onClick = context as Function0<Unit>
                val field = p1 as FieldState
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 0b0110) == 0) {
                    changed = changed or (if (composer.changed(field)) 4 else 2)
                }
                val needsRender = (changed and 0b0001_0011) != 0b0001_0010
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    // Only the text "true", in any letter case, yields checked; "yes", an empty
                    // value or a null value all yield unchecked.
                    val checked = java.lang.Boolean.parseBoolean(field.value)
                    val stateChanged = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered === empty) {
                        // The toggle callback is keyed on state alone; onClick is passed straight
                        // through, so a new onClick does not rebuild this callback.
                        remembered = LoginCallbacks(state, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    // The toggle receives the checked flag, the remembered change callback and the
                    // click callback.
                    AuthScreens.keepSignedInToggle(checked, remembered as Function1<Any?, Any?>, onClick, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Padded column of list rows followed by vertical spacing; a null entry list leaves
            // the column empty.
            13 -> {
                val entries = payload as List<ListEntry>?
                val imageLoader = context as RemoteImages
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    val modifier = ScreenModifiers.screenPadding(baseModifier, false)
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = ComposeNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    Updater.set(localMap, ComposeNodeSetters.setCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(materialized, ComposeNodeSetters.setModifier, composer)
                    if (entries != null) {
                        composer.startReplaceableGroup(26311338)
                        // Rows are emitted in list order, each with the captured image loader.
                        for (entry in entries) {
                            ListRows.row(entry, null, imageLoader, composer, 0, 2)
                        }
                    } else {
                        composer.startReplaceableGroup(24216637)
                    }
                    composer.endReplaceableGroup(false)
                    // The column node is closed first, so the spacing that follows sits outside
                    // the column.
                    composer.endReplaceableGroup(true)
                    ColumnHelpers.verticalSpace(0, 3, null, composer, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Row content of an optional icon and a caption label, with horizontal spacing on both
            // outer sides.
            14 -> {
                val iconRes = payload as Int?
                val text = context as String
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    ColumnHelpers.horizontalSpace(48, 1, null, composer, true)
                    if (iconRes == null) {
                        composer.startReplaceableGroup(-1951638183)
                    } else {
                        composer.startReplaceableGroup(-1951638182)
                        // A non-null icon resource is drawn followed by a spacer sized by
                        // Dimens.small; a null resource skips both.
                        Icons.icon(iconRes, null, 0L, false, false, null, null, null, composer, 0, 254)
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.n(baseModifier, Dimens.small), composer)
                    }
                    composer.endReplaceableGroup(false)
                    // The label text uses the caption variant.
                    Texts.label(text, null, CaptionVariant.instance, 0, false, composer, 384, 26)
                    ColumnHelpers.horizontalSpace(48, 1, null, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Info sheet body in a padded column: optional title, message, optional bullet lines.
            15 -> {
                val sheet = payload as InfoSheet
                // The message is read from the object reference's element on each pass and cast to
                // String, so whatever the reference holds at composition time is shown.
                val message = context as Ref.ObjectRef<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    val modifier = ScreenModifiers.screenPadding(baseModifier, false)
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = ComposeNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    Updater.set(localMap, ComposeNodeSetters.setCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(materialized, ComposeNodeSetters.setModifier, composer)
                    val title = sheet.title
                    // A null title emits an empty group under its own key; a non-null title is
                    // shown before the message.
                    if (title == null) {
                        composer.startReplaceableGroup(-777192534)
                    } else {
                        composer.startReplaceableGroup(-777192533)
                        Texts.title(0, 0, 14, null, title, null, composer)
                    }
                    composer.endReplaceableGroup(false)
                    ColumnHelpers.verticalSpace(48, 1, null, composer, true)
                    // highlighted must be exactly true to use the emphasis variant; both false and
                    // null choose the regular variant.
                    Texts.body(
                        message.element as String, null, 0, false,
                        if (sheet.highlighted == true) EmphasisVariant.instance else RegularVariant.instance, null,
                        composer, 0, 94
                    )
                    ColumnHelpers.verticalSpace(0, 3, null, composer, false)
                    // A null line list adds nothing; otherwise each line becomes one bullet item
                    // with its title and text, in list order.
                    val lines = sheet.lines
                    if (lines == null) {
                        composer.startReplaceableGroup(-776867933)
                    } else {
                        composer.startReplaceableGroup(-776867932)
                        lines.map { line ->
                            BulletRows.item(line.title, line.text, null, null, null, null, false, composer, 0, 124)
                        }
                    }
                    composer.endReplaceableGroup(false)
                    // Closes the padded column opened above.
                    composer.endReplaceableGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Draws one tile from the captured content and style.
            16 -> {
                val content = payload as TileContent
                val style = context as TileStyle
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    Tiles.tile(content, style, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // PIN field for a gift card; p1 carries the field state and the same changed-flag
            // handling as the email field applies.
            17 -> {
                val viewModel = payload as GiftCardViewModel
                val onPinSubmit = context as Function2<Any?, Any?, Any?>
                val field = p1 as FieldState
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 0b0110) == 0) {
                    changed = changed or (if (composer.changed(field)) 4 else 2)
                }
                val needsRender = (changed and 0b0001_0011) != 0b0001_0010
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    val text = field.value
                    val hasError = field.hasError
                    val onValueChange = field.onValueChange
                    val onFocusChange = field.onFocusChange
                    val placeholder = StringResources.stringResource(composer, R.string.gift_card_pin_placeholder)
                    // The PIN field uses its own keyboard configuration, different from the email
                    // field's.
                    val keyboard = KeyboardConfig(0, 8, 7, 115)
                    val inputsChanged = composer.changed(viewModel) or composer.changed(onPinSubmit)
                    var remembered = composer.rememberedValue()
                    if (inputsChanged || remembered === empty) {
                        // The done-action callback captures the view model and onPinSubmit and is
                        // rebuilt when either reports a change.
                        remembered = BoundCallback(8, viewModel, onPinSubmit)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDone = remembered as Function1<Any?, Any?>
                    // The PIN field receives the field's text, change and focus callbacks, its
                    // error flag, the placeholder and the keyboard actions built from the
                    // remembered callback.
                    TextFields.pinField(
                        text, onValueChange, null, hasError, placeholder, onFocusChange, keyboard,
                        KeyboardCallbacks(onDone, null, 62), composer, 1572864, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Drag start handler, not a composable: p1 is the down change, p2 the change that
            // crossed touch slop, and p3 the overshoot beyond the slop.
            18 -> {
                val node = payload as DragNode
                val velocityTracker = context as VelocityTracker
                val down = p1 as PointerChange
                val slopChange = p2 as PointerChange
                val overSlop = p3 as Offset
                // The drag start time is reset on every call, including calls where canDrag
                // rejects the pointer.
                node.dragStartTime = 0L
                // When canDrag returns false for the down change, nothing else happens: no event
                // loop, no velocity sample and no delta.
                if (node.canDrag.invoke(down) as Boolean) {
                    if (!node.isListening) {
                        // The event channel is created once and kept on the node, so later drags
                        // send into the same channel.
                        if (node.dragEvents == null) {
                            node.dragEvents = android.support.v4.media.session.a_2.a(Int.MAX_VALUE, 6, null)
                        }
                        // isListening is set before the launch, so a second drag start while the
                        // loop is running does not start another loop.
                        node.isListening = true
                        Launcher.launch(node.coroutineScope(), null, null, DragEventLoop(node, null), 3)
                    }
                    // The down change is the first sample of the velocity tracker, added with
                    // offset 0L.
                    VelocityTracking.addPointerInputChange(velocityTracker, down, 0L)
                    // The first delta is the slop-crossing position minus the overshoot past the
                    // slop.
                    val delta = Offset.minus(slopChange.position, overSlop.packedValue)
                    val events = node.dragEvents
                    // trySend does not suspend; with a slop position of (30, 5) and an overshoot
                    // of (8, 0), the delta sent is (22, 5), and a null channel sends nothing.
                    events?.trySend(DragDelta(delta))
                }
            }
            // Account menu list: one entry composable per menu entry, then vertical spacing.
            20 -> {
                val menuItems = payload as AccountMenuItems
                val navigationState = context as AccountMenuState
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    composer.startReplaceableGroup(446953931)
                    // Entries must be an ArrayList, or the cast fails; each entry is shown enabled
                    // unless the menu state is LOCKED, in which case all of them are disabled.
                    for (document in menuItems.entries as ArrayList<AccountMenuEntry>) {
                        com.bumptech.glide.c_2.a(
                            document,
                            navigationState != AccountMenuState.LOCKED,
                            null,
                            composer,
                            0
                        )
                    }
                    composer.endReplaceableGroup(false)
                    // Spacing follows the group of entries, after the group is closed.
                    ColumnHelpers.verticalSpace(0, 3, null, composer, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Pager snap target: p1 is the fling velocity, p2 and p3 the lower and upper candidate
            // bounds, and the result is one of them.
            21 -> {
                val state = payload as ScrollState
                val layoutDirection = context as LayoutDirection
                val velocity = p1 as Float
                var lowerBound = p2 as Float
                val upperBound = p3 as Float
                // isForward starts as the result of com.bumptech.glide.e_2.M for this state and
                // velocity, and may be inverted below.
                var isForward = com.bumptech.glide.e_2.M(state, velocity)
                val orientation = state.layoutInfo().orientation
                val vertical = Orientation.Vertical
                // 0: below the fling threshold, 1: forward fling, 2: backward fling
                var direction = 0
                // For a horizontal pager in a layout direction other than left-to-right, forward
                // and backward are swapped.
                if (orientation != vertical && layoutDirection != LayoutDirection.Ltr) {
                    isForward = !isForward
                }
                val pageSize = state.layoutInfo().pageSize
                // A zero page size yields a fraction of 0 instead of dividing by zero.
                val offsetFraction = if (pageSize == 0) {
                    0.0f
                } else {
                    com.bumptech.glide.e_2.D(state) / pageSize
                }
                // The fractional part keeps the sign of the fraction: 1.3 gives 0.3, while -1.7
                // gives -1.7 - (-1) = -0.7.
                val fractionalPart = offsetFraction - offsetFraction.toInt()
                val density = state.density
                // A velocity whose magnitude reaches the minimum fling threshold in pixels is a
                // fling: positive picks direction 1, negative picks direction 2; slower velocities
                // leave direction 0.
                if (!(abs(velocity) < density.toPx(SnapDefaults.minVelocityThreshold))) {
                    direction = if (velocity > 0.0f) 1 else 2
                }
                // Without a fling the choice is positional, and true means the upper bound is
                // returned.
                if (direction == 0) {
                    // A fractional part beyond half a page decides by direction alone: with
                    // fraction 0.7 a forward gesture takes the upper bound and a backward one
                    // keeps the lower bound.
                    val useUpperBound = if (abs(fractionalPart) > 0.5f) {
                        isForward
                    } else if (abs(offsetFraction) >= abs(
                            min(state.density.toPx(PagerDefaults.positionalThreshold), state.pageSizeWithSpacing() / 2.0f) /
                                state.pageSizeWithSpacing()
                        )
                    ) {
                        !isForward
                    } else {
                        // When neither test applies, the bound with the smaller magnitude wins,
                        // with ties going to the upper bound: bounds -300 and 700 keep -300, while
                        // -500 and 500 return 500.
                        !(abs(lowerBound) < abs(upperBound))
                    }
                    if (useUpperBound) {
                        lowerBound = upperBound
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        lowerBound = 0.0f
                    }
                } else {
                    // A forward fling (direction 1) always returns the upper bound.
                    lowerBound = upperBound
                }
                return lowerBound
            }
            22 -> {
                // Span writer, not a composable: p1 is the span style, p2 and p3 the start and end
                // of the range in the captured spannable.
                val spannable = payload as Spannable
                val spanParams = context as SpanStyleParams
                val spanStyle = p1 as SpanStyle
                val span1 = p2 as Int
                val span2 = p3 as Int
                val fontFamily = spanStyle.fontFamily
                // Missing style parts get defaults before resolution: normal weight, style value 0
                // and synthesis value 65535.
                val fontWeight = spanStyle.fontWeight ?: FontWeight.normal
                val fontStyle = spanStyle.fontStyle
                val styleValue = fontStyle?.value ?: 0
                val fontSynthesis = spanStyle.fontSynthesis
                val synthesisValue = fontSynthesis?.value ?: 65535
                val fontState = spanParams.fontLoader as ParagraphFontState
                // The resolver from the paragraph font state turns family, weight, style and
                // synthesis into a result that is either immutable or tracked.
                val result = (fontState.fontResolver as FontResolver).resolve(fontFamily, fontWeight, styleValue, synthesisValue)
                val resolvedTypeface: Typeface
                // A result that is not immutable is pushed onto the front of the font state's
                // resolved-typeface chain, with the new link pointing at the previous head, and
                // the typeface is read through that link.
                if (result !is ImmutableTypeface) {
                    val previous = fontState.resolvedTypefaces
                    val link = TypefaceLink(result, previous)
                    fontState.resolvedTypefaces = link
                    resolvedTypeface = link.typeface as Typeface
                } else {
                    // An immutable result supplies its typeface directly and leaves the chain
                    // untouched.
                    resolvedTypeface = result.value as Typeface
                }
                // The resolved typeface is applied as a custom typeface span over the range from
                // the style's start to its end.
                spannable.setSpan(CustomTypefaceSpan(resolvedTypeface, 1), span1, span2, 33)
            }
            else -> {
                // Brand carousel for every kind not matched above: a padded column with a section
                // title, the carousel and trailing spacing.
                val links = payload as ArrayList<*>
                val onClick = context as (String) -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRender = (changed and 0b0001_0001) != 0b0001_0000
                if (composer.shouldExecute(changed and 1, needsRender)) {
                    val modifier = ScreenModifiers.screenPadding(baseModifier, false)
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(modifier, composer)
                    val factory = ComposeNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    Updater.set(localMap, ComposeNodeSetters.setCompositionLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(materialized, ComposeNodeSetters.setModifier, composer)
                    // The section title text comes from the string resources on each pass.
                    SectionTitles.title(
                        StringResources.stringResource(composer, R.string.brand_list_carousel_title), null, false,
                        composer, 0, 14
                    )
                    // The carousel receives the captured list and the onClick callback, which
                    // takes a String.
                    BrandCarousel.carousel(links, onClick, null, false, composer, 0, 12)
                    ColumnHelpers.verticalSpace(0, 3, null, composer, false)
                    // Closes the padded column node opened above.
                    composer.endReplaceableGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch except kinds 10 and 21 reaches this return, including the callback kinds 9,
        // 18 and 22.
        return Unit
    }

}
