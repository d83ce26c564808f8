/*
 * Emits one of four Compose UI sections from a single function object, chosen by cat: a filter
 * list with a header, a filter sheet with a scrolling list and a button row, an options panel, and
 * an options sheet with a snackbar host. Each public constructor fixes cat and places its
 * arguments into the same eight generic slots in its own order. invoke casts those slots back
 * using that same mapping before emitting anything. It takes the composer as its second argument
 * and, in three of the branches, an Int as its third; the first argument is never read.
 */
package app.product.ui

import actions.ClickActions
import androidx.compose.foundation.layout.LayoutWeightElement
import buttons.AppButton
import buttons.PrimaryButtonStyle
import buttons.SecondaryButtonStyle
import dividers.Separators
import filterlist.FilterListComposables
import filters.FilterData
import filters.SelectionData
import headers.SheetHeaders
import latam.valnodor.R
import modifiers.ModifierUtils
import options.OptionsListContent
import options.OptionsScreen
import options.OptionsSheetState
import optionsstate.OptionsUiState
import sheetcontent.FilterOptionsContent
import snackbar.Snackbars
import theme.Spacing
import viewmodel.FilterController

/**
 * Composable content shared by several screens; [cat] selects which content is emitted:
 * 0 the scrollable filter list, 1 the filter bottom sheet with its remove and confirm buttons,
 * 2 the animated options panel and 3 the options bottom sheet with its snackbar host.
 */
class FilterBarContent private constructor(
    @JvmField val cat: Int,
    @JvmField val subCat: Any?,
    @JvmField val query: Any?,
    @JvmField val params: Any?,
    @JvmField val key: Function1<*, *>,
    @JvmField val promoId: Any?,
    @JvmField val userId: Any?,
    @JvmField val loadOffset: Any?,
    @JvmField val removeFilter: Any?
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Builds the cat 0 instance: showAction goes to subCat, onAction to query, onSelect to params,
     * onApply to key, data to promoId, and onFirst, onSecond and onThird to userId, loadOffset and
     * removeFilter; branch 0 of invoke reads them back from the same slots.
     */
    constructor(
        showAction: Boolean?,
        onAction: Function0<*>,
        onSelect: Function2<*, *, *>,
        onApply: Function1<*, *>,
        data: FilterData,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        onThird: Function1<*, *>
    ) : this(0, showAction, onAction, onSelect, onApply, data, onFirst, onSecond, onThird)

    /**
     * Builds the cat 1 instance, whose argument order differs from slot order: listState to
     * subCat, onDismiss to query, selection to params, onApply to key, onRemove to promoId,
     * controller to userId, firstState to loadOffset and secondState to removeFilter. Changing
     * this mapping without changing branch 1's casts makes a cast fail at run time.
     */
    constructor(
        listState: t1.b0_2,
        selection: SelectionData,
        onDismiss: Function0<*>,
        controller: FilterController,
        firstState: q2.d1_2,
        secondState: q2.d1_2,
        onRemove: Function0<*>,
        onApply: Function1<*, *>
    ) : this(1, listState, onDismiss, selection, onApply, onRemove, controller, firstState, secondState)

    /**
     * Builds the cat 2 instance, which stores onSelect in key and onSixth in promoId, while
     * onThird, onFourth and onFifth go to userId, loadOffset and removeFilter; branch 2 puts the
     * callbacks back in their original order when it calls OptionsScreen.options.
     */
    constructor(
        state: OptionsUiState,
        onFirst: Function0<*>,
        onSecond: Function0<*>,
        onThird: Function0<*>,
        onSelect: Function1<*, *>,
        onFourth: Function0<*>,
        onFifth: Function0<*>,
        onSixth: Function0<*>
    ) : this(2, state, onFirst, onSecond, onSelect, onSixth, onThird, onFourth, onFifth)

    /**
     * Builds the cat 3 instance: sheetState to subCat, available to query, onSelect to params,
     * onItemClick to key, selected to promoId, items to userId, title to loadOffset and
     * snackbarHostState to removeFilter.
     */
    constructor(
        sheetState: OptionsSheetState,
        onSelect: Function2<*, *, *>,
        selected: FilterData,
        available: FilterData,
        items: List<*>,
        title: String,
        onItemClick: Function1<*, *>,
        snackbarHostState: n2.e5_2
    ) : this(3, sheetState, available, onSelect, onItemClick, selected, items, title, snackbarHostState)

    /**
     * Dispatches on cat and casts every slot to the type its constructor stored, so Kotlin's as
     * throws ClassCastException if an instance's slots and cat disagree. Because the primary
     * constructor is private, cat is only ever 0 to 3.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        when (this.cat) {
            0 -> {
                val showAction = subCat as Boolean?
                val onAction = query as Function0<*>
                val onSelect = params as Function2<*, *, *>
                val data = promoId as FilterData
                val onFirst = userId as Function1<*, *>
                val onSecond = loadOffset as Function1<*, *>
                val onThird = removeFilter as Function1<*, *>
                // Here p2 must be a q2.u_2 and p3 an Int; a null p3 fails the non-null Int cast.
                val composer = p2 as q2.u_2
                val flags = p3 as Int
                // composer.R receives bit 1 of flags and whether flags masked with 0x11 differs
                // from 16. For example, flags = 16 gives 0 and false, while flags = 1 gives 1 and
                // true. When composer.R returns false, the branch only calls composer.U and emits
                // nothing.
                if (composer.R(flags and 1, (flags and 0x11) != 16)) {
                    Separators.separator(0, 3, null, composer, false)
                    // showAction is a nullable Boolean, so null takes the plain header path just
                    // as false does.
                    if (showAction == true) {
                        // Each header path sits between composer.a0, called with its own constant,
                        // and composer.p(false), so the pair stays balanced whichever path runs.
                        composer.a0(-218429979)
                        SheetHeaders.headerWithAction(48, null, onAction, composer, false)
                        composer.p(false)
                    } else {
                        composer.a0(-218322812)
                        SheetHeaders.header(48, null, composer, false)
                        composer.p(false)
                    }
                    // The list modifier comes from d3.p_2.a through ModifierUtils.contentModifier
                    // with false, the same call branch 3 uses for its list.
                    val modifier = ModifierUtils.contentModifier(d3.p_2.a, false)
                    // In cat 0, key holds onApply and is passed third, between onSelect and the
                    // modifier.
                    FilterListComposables.filterList(
                        data,
                        onSelect,
                        key,
                        modifier,
                        onFirst,
                        onSecond,
                        onThird,
                        composer,
                        0
                    )
                } else {
                    // Reached only when composer.R returns false; branches 1 and 3 end with the
                    // same else shape.
                    composer.U()
                }
            }

            1 -> {
                val listState = subCat as t1.b0_2
                val selection = params as SelectionData
                val onDismiss = query as Function0<*>
                val controller = userId as FilterController
                val firstState = loadOffset as q2.d1_2
                val secondState = removeFilter as q2.d1_2
                val onRemove = promoId as Function0<*>
                val composer = p2 as q2.u_2
                val flags1 = p3 as Int
                if (composer.R(flags1 and 1, (flags1 and 0x11) != 16)) {
                    val modifier1 = d3.p_2.a
                    // vertical container holding the list and the button row
                    val columnModifier = androidx.compose.foundation.layout.c_2.c(modifier1, 1.0f)
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    // The hash of composer.T is taken before the container is set up. Later it is
                    // compared with composer.O(), and unnamed.c_2.y is called when composer.S is
                    // true or the two differ.
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = d3.a_2.c(columnModifier, composer)
                    val factory = c4.k_2.b
                    composer.e0()
                    // composer.S chooses between composer.k with the c4.k_2.b factory and
                    // composer.o0; every container in this class repeats this choice.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = c4.k_2.f
                    // The measure policy, the locals, the hash (conditionally) and the
                    // materialized modifier are passed with the c4.k_2 setters f, e, g and d, in
                    // that order, and each container below keeps this order.
                    q2.c_2.p(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = c4.k_2.e
                    q2.c_2.p(columnLocals, setLocals, composer)
                    val setHash = c4.k_2.g
                    if (composer.S || composer.O() != columnHash) {
                        unnamed.c_2.y(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = c4.k_2.d
                    q2.c_2.p(columnMaterialized, setModifier, composer)
                    // flingBehavior is obtained here once and handed to the list; branch 3 obtains
                    // its own the same way.
                    val flingBehavior = com.bumptech.glide.d_2.j(composer)
                    // With the constant 1.0f this test is false, so s1.a_2.a is not reached; the
                    // two button weights below pass the same check.
                    if (!(1.0f > 0.0)) {
                        s1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val listWeight = LayoutWeightElement(1.0f, false)
                    // Kotlin's infix or evaluates every operand, so all three checks run on each
                    // pass even after one of them returns true.
                    val listChanged = composer.h(selection) or composer.f(onDismiss) or composer.f(controller)
                    var listContent = composer.O()
                    val empty = q2.p_2.a
                    // The FilterOptionsContent object is kept through composer.l0 and rebuilt only
                    // when a check above returned true or the slot value equals q2.p_2.a, held in
                    // empty.
                    if (listChanged || listContent === empty) {
                        val content = FilterOptionsContent(firstState, selection, onDismiss, controller, secondState, 3)
                        composer.l0(content)
                        listContent = content
                    }
                    // Passes listState second and the stored content ninth; branch 3 makes the
                    // same call with null where this branch passes the list state.
                    sa.n.c(
                        listWeight,
                        listState,
                        null,
                        null,
                        null,
                        flingBehavior,
                        false,
                        null,
                        listContent as Function1<*, *>,
                        composer,
                        0,
                        444
                    )
                    // This separator is emitted after the list and before the button row is set
                    // up.
                    Separators.separator(0, 3, null, composer, false)
                    // button row
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier1, 1.0f)
                    val padding = Spacing.horizontalPadding
                    // Spacing.horizontalPadding fills three of the four float positions, with 0.0f
                    // in the second.
                    val paddedRow = androidx.compose.foundation.layout.a_2.n(rowModifier, padding, 0.0f, padding, padding, 2)
                    // The row policy gets Spacing.itemSpacing through r1.j_2.g as the gap between
                    // the buttons.
                    val rowPolicy = r1.w0_2.a(r1.j_2.g(Spacing.itemSpacing), d3.c_2.j, composer, 6)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = d3.a_2.c(paddedRow, composer)
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(rowPolicy, setMeasurePolicy, composer)
                    q2.c_2.p(rowLocals, setLocals, composer)
                    if (composer.S || composer.O() != rowHash) {
                        unnamed.c_2.y(rowHash, composer, rowHash, setHash)
                    }
                    q2.c_2.p(rowMaterialized, setModifier, composer)
                    // The label is resolved from R.string.filter_bottom_sheet_remove through
                    // sa.n.B on every pass.
                    val removeText = sa.n.B(composer, R.string.filter_bottom_sheet_remove)
                    if (!(1.0f > 0.0)) {
                        s1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The clamp yields 1.0f because 1.0f is not above Float.MAX_VALUE; fill is
                    // true here, while the list's weight uses false.
                    val removeWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val removeChanged = composer.f(onRemove)
                    var removeAction = composer.O()
                    // ClickActions wrapping onRemove is stored and reused until
                    // composer.f(onRemove) returns true or the slot equals q2.p_2.a.
                    if (removeChanged || removeAction === empty) {
                        removeAction = ClickActions(20, onRemove)
                        composer.l0(removeAction)
                    }
                    // The remove button uses SecondaryButtonStyle and the confirm button
                    // PrimaryButtonStyle; apart from label, action and weight, both calls pass the
                    // same remaining arguments.
                    AppButton.button(
                        removeText, removeAction as Function0<*>, removeWeight, null, false,
                        SecondaryButtonStyle.instance, true, false, false, false, null,
                        false, null, false, false, 0, null, composer, 1769472, 0, 130968
                    )
                    val confirmText = sa.n.B(composer, R.string.filter_bottom_sheet_confirm)
                    if (!(1.0f > 0.0)) {
                        s1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val confirmWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val controllerChanged = composer.f(controller)
                    // In cat 1, key holds onApply, so the confirm action depends on both
                    // controller and onApply.
                    val onApply = key
                    val confirmChanged = controllerChanged or composer.f(onApply)
                    var confirmAction = composer.O()
                    if (confirmChanged || confirmAction === empty) {
                        // FilterSheetCallbacks captures controller, onApply and both states. It is
                        // rebuilt only when the controller or onApply check returns true or the
                        // slot equals q2.p_2.a.
                        val action = FilterSheetCallbacks(controller, onApply, firstState, secondState, 6)
                        composer.l0(action)
                        confirmAction = action
                    }
                    AppButton.button(
                        confirmText, confirmAction as Function0<*>, confirmWeight, null, false,
                        PrimaryButtonStyle.instance, true, false, false, false, null,
                        false, null, false, false, 0, null, composer, 1769472, 0, 130968
                    )
                    // composer.p(true) runs twice, once for each of the two composer.e0 calls
                    // above (column and row); branches 2 and 3 open one container each and call it
                    // once.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.U()
                }
            }

            2 -> {
                val state = subCat as OptionsUiState
                val onFirst = query as Function0<*>
                val onSecond = params as Function0<*>
                val onThird = userId as Function0<*>
                val onFourth = loadOffset as Function0<*>
                val onFifth = removeFilter as Function0<*>
                val onSixth = promoId as Function0<*>
                // Unlike the other branches, p2 is cast to q2.q_2 and then to q2.u_2, and p3 is
                // never read, so there is no composer.R test and this branch always emits.
                val composer2 = p2 as q2.q_2
                // vertical container for the options panel
                val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer2, 0)
                val composerImpl = composer2 as q2.u_2
                val columnHash = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnModifier = d3.a_2.c(d3.p_2.a, composer2)
                val factory = c4.k_2.b
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.o0()
                }
                q2.c_2.p(columnPolicy, c4.k_2.f, composer2)
                q2.c_2.p(columnLocals, c4.k_2.e, composer2)
                val setHash = c4.k_2.g
                if (composerImpl.S || composerImpl.O() != columnHash) {
                    unnamed.c_2.y(columnHash, composerImpl, columnHash, setHash)
                }
                q2.c_2.p(columnModifier, c4.k_2.d, composer2)
                // A separator, sa.h_2.b and a second separator come before the optional header, in
                // that order.
                Separators.separator(0, 3, null, composer2, false)
                sa.h_2.b(0, 1, null, composer2)
                Separators.separator(0, 3, null, composer2, false)
                if (state.showHeader()) {
                    // Both paths call composerImpl.a0 with their own constant, but only the
                    // showHeader() path emits anything; the single composerImpl.p(false) after the
                    // if closes whichever one was opened.
                    composerImpl.a0(550932353)
                    OptionsScreen.optionsHeader(composer2, 0)
                } else {
                    composerImpl.a0(-109650827)
                }
                composerImpl.p(false)
                // The callbacks are passed in constructor order, with key, which holds onSelect
                // here, in fifth place after onThird.
                OptionsScreen.options(
                    state,
                    onFirst,
                    onSecond,
                    onThird,
                    key,
                    onFourth,
                    onFifth,
                    onSixth,
                    composer2,
                    0
                )
                // Closes this branch's single column with one composerImpl.p(true).
                composerImpl.p(true)
            }

            else -> {
                // Any cat other than 0, 1 or 2 lands here; only the cat 3 constructor produces
                // such a value.
                val sheetState = subCat as OptionsSheetState
                val onSelect = params as Function2<*, *, *>
                val selected = promoId as FilterData
                val available = query as FilterData
                val items = userId as List<*>
                val title = loadOffset as String
                val snackbarHostState = removeFilter as n2.e5_2
                val composer = p2 as q2.u_2
                val flags2 = p3 as Int
                // Uses the same composer.R test on flags2 as branches 0 and 1, and calls
                // composer.U instead of emitting when it fails.
                if (composer.R(flags2 and 1, (flags2 and 0x11) != 16)) {
                    // box holding the list and the snackbar host
                    val boxPolicy = r1.n.d(d3.c_2.a, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val modifier = d3.p_2.a
                    val boxModifier = d3.a_2.c(modifier, composer)
                    val factory = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(boxPolicy, c4.k_2.f, composer)
                    q2.c_2.p(boxLocals, c4.k_2.e, composer)
                    val setHash = c4.k_2.g
                    if (composer.S || composer.O() != boxHash) {
                        unnamed.c_2.y(boxHash, composer, boxHash, setHash)
                    }
                    q2.c_2.p(boxModifier, c4.k_2.d, composer)
                    val flingBehavior = com.bumptech.glide.d_2.j(composer)
                    val listModifier = ModifierUtils.contentModifier(modifier, false)
                    // Six inputs are checked with or, so every check runs on each pass. The
                    // onItemClick check from key is then added, so OptionsListContent is rebuilt
                    // when any of the seven checks returns true or the slot equals q2.p_2.a.
                    val inputsChanged = composer.f(sheetState) or composer.f(onSelect) or composer.h(selected) or
                        composer.h(available) or composer.h(items) or composer.f(title)
                    val onItemClick = key
                    val anyChanged = inputsChanged or composer.f(onItemClick)
                    var listContent = composer.O()
                    if (anyChanged || listContent === q2.p_2.a) {
                        // OptionsListContent captures all seven inputs, in an order different from
                        // the constructor's, with items first.
                        val content = OptionsListContent(items, selected, available, sheetState, onSelect, title, onItemClick)
                        composer.l0(content)
                        listContent = content
                    }
                    // Passes null where branch 1 passes its list state, together with the content
                    // kept above.
                    sa.n.c(
                        listModifier,
                        null,
                        null,
                        null,
                        null,
                        flingBehavior,
                        false,
                        null,
                        listContent as Function1<*, *>,
                        composer,
                        0,
                        446
                    )
                    val bottomCenter = d3.c_2.h
                    // The snackbar host is emitted after the list inside the same box, and its
                    // modifier is built from the plain d3.p_2.a with d3.c_2.h.
                    Snackbars.snackbarHost(
                        snackbarHostState,
                        androidx.compose.foundation.layout.b_2.a.a(modifier, bottomCenter),
                        composer,
                        0,
                        0
                    )
                    // Closes the box with one composer.p(true), as branch 2 does for its column.
                    composer.p(true)
                } else {
                    composer.U()
                }
            }
        }
    }
}
