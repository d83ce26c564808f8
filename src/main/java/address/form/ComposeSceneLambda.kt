/*
 * Draws one of five Compose screens' content from a single three-argument function object, chosen
 * by kind. The screens are an address list, a collapsible filter section, a filter sheet body, a
 * filter option item and a privacy consent sheet. Each public constructor packs its own arguments
 * into the same eight generic fields and fixes kind. invoke later casts those fields back, so a
 * constructor's field order and its branch's casts must stay in step. invoke expects the caller's
 * scope, then the Composer, then the changed bit mask. It emits layout nodes and remembered click
 * lambdas through ComposerImpl directly.
 */
package address.form

import app.accordion.AccordionComponents
import actions.ContextActionLambda
import actions.FilterSectionContentLambda
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import buttons.Buttons
import buttons.LinkButtonStyle
import buttons.OutlineButtonStyle
import buttons.PrimaryButtonStyle
import callbacks.LazyContentLambda
import callbacks.StateUpdateLambda
import checks.Preconditions
import composablelambda.ComposableLambdas
import composeutil.CompoundKeys
import filter.FilterAccordionStyle
import filter.FilterController
import filter.FilterSection
import filter.StateActionLambda
import filterdata.FilterValue
import filterui.FilterApplyLambda
import filterui.FilterComponents
import filterui.FilterStatesLambda
import latam.valnodor.R
import layout.Arrangements
import layout.ColumnMeasurePolicies
import layout.ColumnScope
import layout.RowMeasurePolicies
import lazy.LazyItemScope
import lazy.LazyListState
import links.LinkHandler
import modifiers.ModifierExtensions
import node.UiNodeOps
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import app.compose.MutableState
import runtime.Updaters
import shop.model.Address
import shop.model.FilterSelection
import spacing.Gaps
import app.actions.TextComponents
import app.model.Dimens
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import uikit.Components

/**
 * Composable content shared by several screens; [kind] selects which content is rendered.
 */
class ComposeSceneLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val items: List<*>,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val primaryCallback: Any?,
    @JvmField val secondaryCallback: Any?,
    @JvmField val tertiaryCallback: Any?,
    @JvmField val actionCallback: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds kind 1. filterValue goes to firstArg and section to secondArg. firstState,
     * controller, secondState and thirdState fill the four callback slots in that order, and items
     * is kept as given.
     */
    constructor(
        filterValue: FilterValue?,
        section: FilterSection,
        items: List<*>,
        firstState: MutableState<*>,
        controller: FilterController,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
    ) : this(1, items, filterValue, section, firstState, controller, secondState, thirdState)

    /**
     * Builds kind 0. The ids go to firstArg and secondArg and the three address actions to the
     * next three slots. onAddNew goes last, so branch 0 reads it from actionCallback.
     */
    constructor(
        items: List<*>,
        selectedId: String?,
        defaultId: String?,
        optionalAction: ((Address) -> Unit)?,
        clickAction: (Address) -> Unit,
        extraAction: (Address) -> Unit,
        onAddNew: () -> Unit,
    ) : this(0, items, selectedId, defaultId, optionalAction, clickAction, extraAction, onAddNew)

    /**
     * Builds kind 4. onLinkClick is declared first but stored last, in actionCallback, while
     * context and linkHandler take the two arg slots. The else branch reads them back in that
     * layout.
     */
    constructor(
        items: List<*>,
        onLinkClick: () -> Unit,
        context: Context,
        linkHandler: LinkHandler,
        onAcceptAll: () -> Unit,
        onRefuseAll: () -> Unit,
        onManageOptions: () -> Unit,
    ) : this(4, items, context, linkHandler, onAcceptAll, onRefuseAll, onManageOptions, onLinkClick)

    /**
     * Builds kind 3. The slots do not follow parameter order: visibleState goes to secondArg,
     * onSelect to primaryCallback and onDismiss to actionCallback. Branch 3 casts each field to
     * the type placed here.
     */
    constructor(
        items: List<*>,
        selection: FilterSelection,
        onSelect: Function1<*, *>,
        onDismiss: () -> Unit,
        visibleState: MutableState<*>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(3, items, selection, visibleState, onSelect, firstState, secondState, onDismiss)

    /**
     * Builds kind 2. listState and selection fill the arg slots, onApply goes to primaryCallback,
     * and the three states follow in the remaining slots. Swapping any two would make branch 2's
     * casts fail at run time.
     */
    constructor(
        listState: LazyListState,
        items: List<*>,
        selection: FilterSelection,
        searchState: MutableState<*>,
        contentState: MutableState<*>,
        applyState: MutableState<*>,
        onApply: Function1<*, *>,
    ) : this(2, items, listState, selection, onApply, searchState, contentState, applyState)

    /**
     * p1 is the layout scope (ColumnScope or LazyItemScope, depending on kind), p2 the Composer
     * and p3 the Int change mask. The Composer is cast to ComposerImpl, so any other Composer type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The primary constructor is private and the public ones only set 0 to 4, so kind 4 is the
        // only value that reaches else.
        when (kind) {
            0 -> {
                // Address list with an "add new address" button
                val selectedId = firstArg as String?
                val defaultId = secondArg as String?
                val optionalAction = primaryCallback as ((Address) -> Unit)?
                val clickAction = secondaryCallback as (Address) -> Unit
                val extraAction = tertiaryCallback as (Address) -> Unit
                val onAddNew = actionCallback as () -> Unit
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                // The mask test is false only when bit 0 is clear and bit 4 is set. For example,
                // changed = 16 gives 16 and 0x11 = 16, so the body may be skipped. changed = 17 or
                // changed = 0 both make the test true.
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Gaps.defaultGap(0, 3, null, impl, false)
                    // A replace group around the loop lets the number of address cells differ
                    // between compositions without shifting the slots that come after it.
                    impl.startReplaceGroup(1643821650)
                    val modifier = EmptyModifier.INSTANCE
                    // map runs once per element only for its side effects; the list of Unit it
                    // returns is dropped. An empty items list draws no cells, only the leading gap
                    // and the button row.
                    items.map { item ->
                        val address = item as Address
                        // Exactly one cell can match selectedId, and the default flag is worked
                        // out on its own, so one address may be both selected and default.
                        val isSelected = address.id == selectedId
                        val isDefault = address.id == defaultId
                        val empty = ComposerDefaults.Empty
                        val optionalClick: (() -> Unit)?
                        if (optionalAction != null) {
                            // The two branches open groups with different keys. Whether the
                            // optional action exists then changes only this group's slots, not the
                            // click lambdas remembered after it.
                            impl.startReplaceGroup(-1700908584)
                            // The lambda is rebuilt when the action or the address instance
                            // changes, or on first use, when the slot still holds the Empty
                            // sentinel. Otherwise the stored lambda is reused.
                            val invalid = impl.changed(optionalAction) or impl.changedInstance(address)
                            var remembered = impl.rememberedValue()
                            if (invalid || remembered === empty) {
                                remembered = AddressActionLambda(optionalAction, address, 0)
                                impl.updateRememberedValue(remembered)
                            }
                            optionalClick = remembered as () -> Unit
                            impl.end(false)
                        } else {
                            impl.startReplaceGroup(-1700834278)
                            impl.end(false)
                            optionalClick = null
                        }
                        val cellModifier = androidx.compose.ui.platform.a_2.a(
                            ModifierExtensions.configure(modifier, false), "address_list_address_cell"
                        )
                        // Remembered slots are read in call order, so these reads must stay after
                        // the optional-action group and before the extra-action read. Reordering
                        // them would hand each lambda another slot's value.
                        val clickInvalid = impl.changed(clickAction) or impl.changedInstance(address)
                        var onClick = impl.rememberedValue()
                        if (clickInvalid || onClick === empty) {
                            onClick = AddressActionLambda(clickAction, address, 1)
                            impl.updateRememberedValue(onClick)
                        }
                        val cellClick = onClick as () -> Unit
                        // Same rule as the click lambda; mode 2 in AddressActionLambda separates
                        // this action from the click (1) and the optional one (0).
                        val extraInvalid = impl.changed(extraAction) or impl.changedInstance(address)
                        var onExtra = impl.rememberedValue()
                        if (extraInvalid || onExtra === empty) {
                            onExtra = AddressActionLambda(extraAction, address, 2)
                            impl.updateRememberedValue(onExtra)
                        }
                        // The cell gets the remembered wrappers rather than the raw actions, so
                        // each receives a no-argument callback already bound to its address.
                        AddressCells.addressCell(
                            address, cellClick, onExtra as () -> Unit, cellModifier, isSelected, isDefault,
                            optionalClick, impl, 0
                        )
                        // A gap follows every cell, so the list has one gap before the first cell
                        // and one after each cell.
                        Gaps.defaultGap(0, 3, null, impl, false)
                        Unit
                    }
                    // Closes the loop's replace group before the row node is emitted, so the row
                    // sits outside the per-item slots.
                    impl.end(false)
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(
                        Arrangements.rowHorizontal, Alignments.centerVertically, impl, 6
                    )
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(rowModifier, impl)
                    val factory = UiNodeOps.factory
                    // On first composition (inserting) a new node is created from the factory; on
                    // recomposition the existing node at this position is reused.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // The measure policy, composition locals, key hash and modifier are pushed
                    // onto the node just created or reused, before any children are added.
                    Updaters.set(rowPolicy, UiNodeOps.setMeasurePolicy, impl)
                    Updaters.set(localMap, UiNodeOps.setCompositionLocals, impl)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    // The compound key hash is written only on insert or when the stored value
                    // differs from the current hash, so an unchanged node skips that update.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        CompoundKeys.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(materialized, UiNodeOps.setModifier, impl)
                    Buttons.button(
                        Components.stringRes(impl, R.string.select_address_screen_add_new_address_button),
                        onAddNew, androidx.compose.ui.platform.a_2.a(modifier, "address_list_add_new_button"), null,
                        false, LinkButtonStyle.INSTANCE, false, false, false, false, null, false, null, false, false,
                        0, null, impl, 196992, 0, 131032
                    )
                    // end(true) closes the row node opened by startReusableNode; the button above
                    // is its only child.
                    impl.end(true)
                    Gaps.defaultGap(0, 3, null, impl, false)
                } else {
                    // When the mask test fails, the group is left as it is and the previously
                    // emitted content stays.
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                // Collapsible filter section
                val filterValue = firstArg as FilterValue?
                val section = secondArg as FilterSection
                val firstState = primaryCallback as MutableState<*>
                val controller = secondaryCallback as FilterController
                val secondState = tertiaryCallback as MutableState<*>
                val thirdState = actionCallback as MutableState<*>
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                // Same skip rule as branch 0: bit 0 clear with bit 4 set allows the accordion call
                // to be skipped.
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The accordion receives whether filterValue is non-null as one of its flags.
                    // Its body is a lambda held by ComposableLambdas.remember under a fixed key,
                    // which carries section, items, the controller and the three states.
                    AccordionComponents.accordion(
                        FilterAccordionStyle.INSTANCE, null, false, null, false, null, filterValue != null, false,
                        ComposableLambdas.remember(
                            1713862499,
                            FilterSectionContentLambda(section, items, firstState, controller, secondState, thirdState, 2),
                            impl
                        ),
                        impl, 100687878, 174
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            2 -> {
                // Filter bottom sheet: search field, option list and remove/confirm buttons
                val listState = firstArg as LazyListState
                val selection = secondArg as FilterSelection
                val searchState = secondaryCallback as MutableState<*>
                val contentState = tertiaryCallback as MutableState<*>
                val applyState = actionCallback as MutableState<*>
                val onApply = primaryCallback as (Any?) -> Unit
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the scope's bits (mask 6) are still unset, the scope is compared: changed
                // gets 4 if it differs, else 2. This uses ColumnScope from p1, which the list
                // weight below depends on.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(scope)) 4 else 2
                }
                val impl = composer as ComposerImpl
                // Here the mask is 0x13 and the skip value 18. If the scope changed, bit value 4
                // is set but bit 2 is not, so with bit 4 set the result is 16, not 18, and the
                // body runs. An unchanged scope sets bit 2, giving 18, and allows the skip.
                if (impl.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val top = Arrangements.top
                    val start = Alignments.start
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, start, impl, 0)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    val modifier = EmptyModifier.INSTANCE
                    val materialized = ComposedModifiers.materialize(modifier, impl)
                    val factory = UiNodeOps.factory
                    // Opens an outer column node; an inner column with padding is opened inside
                    // it, and both hold only the search field.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                    Updaters.set(columnPolicy, setMeasurePolicy, impl)
                    val setCompositionLocals = UiNodeOps.setCompositionLocals
                    Updaters.set(localMap, setCompositionLocals, impl)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        CompoundKeys.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeOps.setModifier
                    Updaters.set(materialized, setModifier, impl)
                    val padding = Dimens.contentPadding
                    val paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, padding)
                    val innerPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, start, impl, 0)
                    val innerKeyHash = impl.compoundKeyHash.hashCode()
                    val innerLocalMap = impl.currentCompositionLocalMap()
                    val innerMaterialized = ComposedModifiers.materialize(paddedModifier, impl)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(innerPolicy, setMeasurePolicy, impl)
                    Updaters.set(innerLocalMap, setCompositionLocals, impl)
                    if (impl.inserting || impl.rememberedValue() != innerKeyHash) {
                        CompoundKeys.updateCompositeKeyHash(innerKeyHash, impl, innerKeyHash, setKeyHash)
                    }
                    Updaters.set(innerMaterialized, setModifier, impl)
                    // The query text is read straight from searchState, so a change to that
                    // state's value makes this scope compose again with the new text.
                    val query = searchState.value as String
                    var onQueryChange = impl.rememberedValue()
                    val empty = ComposerDefaults.Empty
                    // This remember has no keys, so the lambda built on first composition, bound
                    // to the searchState of that time, is kept for the life of this slot.
                    if (onQueryChange === empty) {
                        onQueryChange = StateUpdateLambda(searchState, 11)
                        impl.updateRememberedValue(onQueryChange)
                    }
                    val queryChange = onQueryChange as (Any?) -> Unit
                    // Also keyless, so the clear action stays bound to the first searchState as
                    // well.
                    var onClear = impl.rememberedValue()
                    if (onClear === empty) {
                        onClear = StateActionLambda(searchState, 5)
                        impl.updateRememberedValue(onClear)
                    }
                    FilterComponents.searchField(query, queryChange, onClear as () -> Unit, null, impl, 432)
                    // The two end calls close the inner then the outer column. The list and button
                    // row below become siblings in the caller's column, not children of the column
                    // emitted above.
                    impl.end(true)
                    impl.end(true)
                    val flingBehavior = com.bumptech.glide.d_2.j(impl)
                    // The weight comes from the caller's ColumnScope p1, which is why the scope's
                    // change state is folded into changed above.
                    val listModifier = androidx.compose.animation.c_2.a(ColumnScope.weight(scope, modifier), null, 3)
                    val filterItems = items
                    // The list content is rebuilt only when the items or selection instance
                    // changes. contentState and applyState are captured but are not keys, so
                    // swapping those state objects alone keeps the old content.
                    val contentInvalid = impl.changedInstance(filterItems) or impl.changedInstance(selection)
                    var content = impl.rememberedValue()
                    if (contentInvalid || content === empty) {
                        val listContent = LazyContentLambda(contentState, filterItems, selection, applyState, 3)
                        impl.updateRememberedValue(listContent)
                        content = listContent
                    }
                    // The remembered content lambda fills the lazy list, and listState is passed
                    // through so the scroll position is kept by the caller.
                    Components.lazyColumn(
                        listModifier, listState, null, null, null, flingBehavior, false, null,
                        content as (Any?) -> Unit, impl, 0, 444
                    )
                    val buttonRowModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), padding
                    )
                    // The button row spaces its children by Dimens.itemSpacing and is padded with
                    // the same contentPadding as the search field.
                    val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(
                        Arrangements.spacedBy(Dimens.itemSpacing), Alignments.centerVertically, impl, 6
                    )
                    val rowKeyHash = impl.compoundKeyHash.hashCode()
                    val rowLocalMap = impl.currentCompositionLocalMap()
                    val rowMaterialized = ComposedModifiers.materialize(buttonRowModifier, impl)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(rowPolicy, setMeasurePolicy, impl)
                    Updaters.set(rowLocalMap, setCompositionLocals, impl)
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        CompoundKeys.updateCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    Updaters.set(rowMaterialized, setModifier, impl)
                    val removeText = Components.stringRes(impl, R.string.filter_bottom_sheet_remove)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weight element uses weight 1 with fill true, and so does the confirm
                    // button. The two buttons therefore split the row's width left after spacing
                    // equally.
                    val removeWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    // Remove and confirm both wrap the same onApply, selection and applyState and
                    // differ only by mode, 0 here and 1 below. Both are rebuilt when onApply or
                    // the selection instance changes.
                    val removeInvalid = impl.changed(onApply) or impl.changedInstance(selection)
                    var onRemove = impl.rememberedValue()
                    if (removeInvalid || onRemove === empty) {
                        onRemove = FilterApplyLambda(onApply, selection, applyState, 0)
                        impl.updateRememberedValue(onRemove)
                    }
                    Buttons.button(
                        removeText, onRemove as () -> Unit, removeWeight, null, false, OutlineButtonStyle.INSTANCE,
                        true, false, false, false, null, false, null, false, false, 0, null, impl, 1769472, 0, 130968
                    )
                    val confirmText = Components.stringRes(impl, R.string.filter_bottom_sheet_confirm)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val confirmWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val confirmInvalid = impl.changed(onApply) or impl.changedInstance(selection)
                    var onConfirm = impl.rememberedValue()
                    if (confirmInvalid || onConfirm === empty) {
                        onConfirm = FilterApplyLambda(onApply, selection, applyState, 1)
                        impl.updateRememberedValue(onConfirm)
                    }
                    Buttons.button(
                        confirmText, onConfirm as () -> Unit, confirmWeight, null, false, PrimaryButtonStyle.INSTANCE,
                        true, false, false, false, null, false, null, false, false, 0, null, impl, 1769472, 0, 130968
                    )
                    // Closes the button row node; nothing else in this branch is left open.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            3 -> {
                // Filter option list item
                val selection = firstArg as FilterSelection
                val onSelect = primaryCallback as (Any?) -> Unit
                val onDismiss = actionCallback as () -> Unit
                val visibleState = secondArg as MutableState<*>
                val firstState = secondaryCallback as MutableState<*>
                val secondState = tertiaryCallback as MutableState<*>
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                // Standard skip test, as in branch 0. When it fails, none of the three lambdas
                // below are read, and their slots stay as stored.
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Reading visibleState here means a change to it composes this item again with
                    // the new flag.
                    val visible = visibleState.value as Boolean
                    var onToggle = impl.rememberedValue()
                    val empty = ComposerDefaults.Empty
                    // These three lambdas are remembered with no keys, so each is built once per
                    // slot and keeps the state objects it first captured.
                    if (onToggle === empty) {
                        onToggle = FilterStatesLambda(firstState, visibleState, secondState, 1)
                        impl.updateRememberedValue(onToggle)
                    }
                    val toggleAction = onToggle as () -> Unit
                    var onShow = impl.rememberedValue()
                    if (onShow === empty) {
                        onShow = StateActionLambda(visibleState, 7)
                        impl.updateRememberedValue(onShow)
                    }
                    val showAction = onShow as () -> Unit
                    var onHide = impl.rememberedValue()
                    if (onHide === empty) {
                        onHide = StateActionLambda(visibleState, 8)
                        impl.updateRememberedValue(onHide)
                    }
                    val hideAction = onHide as () -> Unit
                    // The items, selection and the caller's onSelect and onDismiss are passed
                    // through unchanged, next to the remembered toggle, show and hide actions and
                    // the current visible flag.
                    FilterComponents.filterOptions(
                        items, selection, onSelect, onDismiss, toggleAction, visible, showAction, hideAction,
                        null, null, impl, 14180352
                    )
                    Gaps.itemGap(48, 1, null, impl, true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                // Privacy consent bottom sheet
                val onLinkClick = actionCallback as () -> Unit
                // The six fields are cast back in the layout set by the kind 4 constructor, where
                // onLinkClick was stored last.
                val context = firstArg as Context
                val linkHandler = secondArg as LinkHandler
                val onAcceptAll = primaryCallback as () -> Unit
                val onRefuseAll = secondaryCallback as () -> Unit
                val onManageOptions = tertiaryCallback as () -> Unit
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer as ComposerImpl
                // Same skip test as the other branches; when it fails, skipToGroupEnd keeps the
                // earlier sheet content.
                if (impl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = EmptyModifier.INSTANCE
                    val baseModifier = ModifierExtensions.configure(modifier, false)
                    val top = Arrangements.top
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, Alignments.start, impl, 0)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(baseModifier, impl)
                    val factory = UiNodeOps.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                    Updaters.set(columnPolicy, setMeasurePolicy, impl)
                    val setCompositionLocals = UiNodeOps.setCompositionLocals
                    Updaters.set(localMap, setCompositionLocals, impl)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        CompoundKeys.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeOps.setModifier
                    Updaters.set(materialized, setModifier, impl)
                    TextComponents.bodyText(
                        Components.stringRes(impl, R.string.privacy_consent_bottom_sheet_description),
                        null, 0, false, null, null, impl, 0, 126
                    )
                    Gaps.defaultGap(0, 3, null, impl, false)
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // A nested column centres the three buttons horizontally. Its own node is
                    // opened and closed inside the outer column.
                    val buttonsPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                        top, Alignments.centerHorizontally, impl, 48
                    )
                    val buttonsKeyHash = impl.compoundKeyHash.hashCode()
                    val buttonsLocalMap = impl.currentCompositionLocalMap()
                    val buttonsMaterialized = ComposedModifiers.materialize(fullWidth, impl)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(buttonsPolicy, setMeasurePolicy, impl)
                    Updaters.set(buttonsLocalMap, setCompositionLocals, impl)
                    if (impl.inserting || impl.rememberedValue() != buttonsKeyHash) {
                        CompoundKeys.updateCompositeKeyHash(buttonsKeyHash, impl, buttonsKeyHash, setKeyHash)
                    }
                    Updaters.set(buttonsMaterialized, setModifier, impl)
                    // The accept and refuse buttons are separated by an item gap, and refuse and
                    // manage by a default gap. The callbacks are passed as given, with no
                    // remembered wrappers, because they take no address or state.
                    Buttons.button(
                        Components.stringRes(impl, R.string.privacy_consent_bottom_sheet_accept_all), onAcceptAll,
                        androidx.compose.ui.platform.a_2.a(modifier, "cookie_consent_accept_all_button"), null, false,
                        null, true, false, false, false, null, false, null, false, false, 0, null, impl, 1573248,
                        0, 131000
                    )
                    Gaps.itemGap(48, 1, null, impl, true)
                    Buttons.button(
                        Components.stringRes(impl, R.string.privacy_consent_bottom_sheet_refuse_all), onRefuseAll,
                        null, null, false, OutlineButtonStyle.INSTANCE, true, false, false, false, null, false, null,
                        false, false, 0, null, impl, 1769472, 0, 130972
                    )
                    Gaps.defaultGap(0, 3, null, impl, false)
                    Buttons.button(
                        Components.stringRes(impl, R.string.privacy_consent_bottom_sheet_manage_options),
                        onManageOptions, null, null, false, LinkButtonStyle.INSTANCE, false, false, false, false, null,
                        false, null, false, false, 0, null, impl, 196608, 0, 131036
                    )
                    // Closes the nested button column; the gap and link list that follow belong to
                    // the outer column.
                    impl.end(true)
                    Gaps.defaultGap(0, 3, null, impl, false)
                    // The link lambda is rebuilt when onLinkClick, the context instance or the
                    // link handler instance changes, or on first use.
                    val linkInvalid = impl.changed(onLinkClick) or impl.changedInstance(context) or
                        impl.changedInstance(linkHandler)
                    var onLink = impl.rememberedValue()
                    if (linkInvalid || onLink === ComposerDefaults.Empty) {
                        onLink = ContextActionLambda(onLinkClick, context, linkHandler, 25)
                        impl.updateRememberedValue(onLink)
                    }
                    val linkAction = onLink as () -> Unit
                    // The link list gets the constructor's items and one shared link action. The
                    // final end call then closes the outer column opened at the start of this
                    // branch.
                    TextComponents.linkList(items, linkAction, null, impl, 0)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
