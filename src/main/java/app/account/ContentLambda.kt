/*
 * Bundles three captured values and an integer variant into one three-argument function whose
 * invoke picks one of seventeen branches: variants 0 to 13 inline, 14 and 15 through two private
 * helpers, and every other number, including the 16 set by one constructor, through the final
 * else. Each branch casts first, second and third to the types it expects, takes the composer from
 * the second call argument and an Int of flags from the third, and builds its content through
 * calls on that composer. Callbacks are cached: a branch reads a stored value with O(), builds a
 * new one when its inputs report a change or the stored value is the q2.p_2.a sentinel, and passes
 * the new one to l0. Variant 0 creates variant 1 instances for its items and hands them both
 * captured states. Only variant 8 returns something other than Unit.
 */
package app.account

import app.ui.e3_2
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import latam.valnodor.R
import shop.model.a4_2
import shop.model.j4_2
import shop.model.m6
import shop.model.p4_2
import shop.model.r3_2

/**
 * Composable content lambdas with three captured values; [variant] selects the content.
 */
@Suppress("UNCHECKED_CAST")
class ContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set by the constructor; invoke switches on it, and a value with no branch of its own falls
     * through to the else case, which casts second to zu.e_2.
     */
    @JvmField
    val variant: Int

    /**
     * Each variant casts first, second and third to different types, so a value must match the
     * type its variant expects or invoke throws ClassCastException at the cast.
     */
    @JvmField
    val second: Any?

    @JvmField
    val first: Any?

    @JvmField
    val third: Any?

    constructor(second: bv.n, first: List<*>, third: Function1<*, *>) {
        // Fixes variant 5, whose branch reads second as bv.n, first as the list of options and
        // third as the selection function.
        variant = 5
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * General form for every variant without a dedicated constructor, including the variant 1
     * instances created inside variant 0; the caller must pass values whose types fit the chosen
     * variant.
     */
    constructor(first: Any?, second: Any?, third: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes variant 3; third may be null, and in that case the branch adds no title and subtitle
     * label over the image.
     */
    constructor(first: List<*>, third: j4_2?, second: q2.d1_2<*>) {
        variant = 3
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Fixes variant 16, which no when branch names, so these instances always run the final else
     * case.
     */
    constructor(second: zu.e_2, third: Function1<*, *>, first: List<*>) {
        variant = 16
        this.second = second
        this.third = third
        this.first = first
    }

    /**
     * Variant 14: reads first as the level, second as its state and third as the current level,
     * builds one value text and passes it with level.a and the state to b.a_2.d. Example: a LOCKED
     * level with minimum 1000 and a current value of 250 gives "+750" plus the suffix; an open
     * level with bounds 500 and 1000 gives the interval string for "500" and "1000" plus the
     * suffix; a level with neither bound gives an empty string.
     */
    private fun levelValueContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val level = first as ot.c2_2
        val levelState = second as uu.f_2
        val currentLevel = third as ot.j2_2?
        p1 as r1.z0_2
        val composer = p2 as q2.u_2
        val changed = p3 as Int
        // R receives the lowest flag bit and whether bits 0 and 4 together differ from exactly 16;
        // for flags 16 the second argument is false, for 0 or 17 it is true. When R returns false
        // the else branch calls U and nothing else is built.
        if (composer.R(changed and 1, (changed and 0x11) != 16)) {
            val details = level.a
            val minimum: Float? = level.b
            composer.a0(1928701497)
            val valueText: String
            // The missing-points text needs all three: a current level, the LOCKED state and a
            // minimum; if any is absent the range text below is used, even for a locked level.
            if (currentLevel != null && levelState == uu.f_2.LOCKED && minimum != null) {
                // Points still missing to reach this level
                composer.a0(-125958739)
                // The difference is truncated by toInt, so a gap of 749.6 shows as 749; a current
                // value above the minimum produces a negative number after the plus sign.
                valueText = w0.d_2.i(
                    "+", (minimum - currentLevel.c).toInt().toString(), " ",
                    sa.n.B(composer, R.string.loyalty_benefits_level_value_suffix)
                )
                // Two p(false) calls: the first pairs with the a0 of this branch, the second with
                // the a0 before the if, so every path ends with as many p(false) calls as a0
                // calls.
                composer.p(false)
                composer.p(false)
            } else {
                composer.a0(-128113239)
                composer.p(false)
                // Both bounds are truncated toward zero by toInt, so 99.9 becomes "99"; the
                // maximum is first turned into a Float because level.c is only known as a Number.
                val minText: String? = if (minimum != null) minimum.toInt().toString() else null
                val maximum: Number? = level.c
                val maxText: String? = if (maximum != null) maximum.toFloat().toInt().toString() else null
                // With no bounds at all the value text is the empty string, yet b.a_2.d is still
                // called with it.
                if (minText == null && maxText == null) {
                    composer.a0(-125248064)
                    composer.p(false)
                    composer.p(false)
                    valueText = ""
                } else {
                    val rangeText: String
                    // One of three string resources is chosen by which bounds exist; the last
                    // branch is reached only when minText is null, and the check above rules out
                    // both being null, so maxText!! cannot throw there.
                    if (minText != null && maxText != null) {
                        composer.a0(-1943714641)
                        rangeText = sa.n.A(
                            R.string.loyalty_benefits_level_value_interval,
                            arrayOf<Any>(minText, maxText), composer
                        )
                        composer.p(false)
                    } else if (minText != null) {
                        composer.a0(-1943709992)
                        rangeText = sa.n.A(R.string.loyalty_benefits_level_value_min, arrayOf<Any>(minText), composer)
                        composer.p(false)
                    } else {
                        composer.a0(-1943706056)
                        rangeText = sa.n.A(R.string.loyalty_benefits_level_value_max, arrayOf<Any>(maxText!!), composer)
                        composer.p(false)
                    }
                    // Range and suffix are joined with one space, the same shape the locked case
                    // builds through w0.d_2.i.
                    valueText = rangeText + " " + sa.n.B(composer, R.string.loyalty_benefits_level_value_suffix)
                    composer.p(false)
                }
            }
            b.a_2.d(details, valueText, levelState, null, composer, 0)
        } else {
            composer.U()
        }
        return Unit
    }

    /**
     * Variant 15: lays the list in first out as rows of equal square cells sized from the width
     * offered by the scope in p1; each cell passes item.a, item.b, its size and the content scale
     * in third to ld.b_2.m, and carries a callback built from second and the cell's position in
     * the list.
     */
    private fun gridContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val items = first as List<*>
        val onItemClick = second as Function1<Any?, Unit>
        val contentScale = third as a4.x0_2
        val scope = p1 as r1.s_2
        val composer = p2 as q2.u_2
        var changed = p3 as Int
        // When bits 1 and 2 are both clear, the scope's state is not known from the flags, so the
        // code asks f(scope) and sets 4 if it reports true and 2 otherwise; the R check then
        // compares bits 0, 1 and 4 with 18.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(scope)) 4 else 2)
        }
        if (composer.R(changed and 1, (changed and 0x13) != 18)) {
            val density = scope.a
            val constraints = scope.b
            // When d reports no bounded width, maxWidth is infinite; converting that to Int yields
            // Int.MAX_VALUE columns, and chunked then places every item in a single row.
            val maxWidth: Float = if (z4.a_2.d(constraints)) {
                density.K(z4.a_2.h(constraints))
            } else {
                Float.POSITIVE_INFINITY
            }
            // gap and size are fixed values read from br.h_2.b and br.i_2.Medium; only the
            // available width changes from call to call.
            val gap = br.h_2.b
            val size = br.i_2.Medium
            // Number of columns that fit in the available width, at least one
            var columns = ((maxWidth + gap) / (size.getSize_D9Ej5fM() + gap)).toInt()
            // A width narrower than one cell yields zero columns; the clamp keeps one column,
            // which also avoids chunked(0), which throws IllegalArgumentException.
            if (columns < 1) {
                columns = 1
            }
            // Gaps between columns are subtracted before dividing. Example: width 360, gap 8 and
            // size 100 give columns (360 + 8) / (100 + 8) = 3 after truncation, and cellWidth
            // floor((360 - 2 * 8) / 3) = 114.
            val cellWidth = Math.floor(((maxWidth - (columns - 1) * gap) / columns).toDouble()).toFloat()
            // Cells never shrink below the size's own value; in the example above each cell
            // becomes 114, and any fraction is dropped by toInt.
            val itemSize = Math.max(size.getSize_D9Ej5fM(), cellWidth).toInt()
            val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
            // Node block repeated throughout this file: e0, then k with the factory when S is true
            // or o0 otherwise, then policy, local map and modifier passed through q2.c_2.p with
            // the c4.k_2 setters, and unnamed.c_2.y only when S is true or O() differs from
            // keyHash. Each block is paired with a later p(true) in reverse order of opening.
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val modifier = d3.p_2.a
            val materialized = d3.a_2.c(modifier, composer)
            val nodeFactory = c4.k_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            q2.c_2.p(columnPolicy, c4.k_2.f, composer)
            q2.c_2.p(localMap, c4.k_2.e, composer)
            val setKeyHash = c4.k_2.g
            if (composer.S || composer.O() != keyHash) {
                unnamed.c_2.y(keyHash, composer, keyHash, setKeyHash)
            }
            q2.c_2.p(materialized, c4.k_2.d, composer)
            composer.a0(-1255709119)
            // chunked keeps list order, so row r holds items r * columns up to r * columns +
            // columns - 1, and only the last row may be shorter.
            items.chunked(columns).forEachIndexed { rowIndex, row ->
                if (rowIndex > 0) {
                    composer.a0(-1296984400)
                    mp.b_2.b(48, 1, null, composer, true)
                } else {
                    composer.a0(-1299011924)
                }
                composer.p(false)
                val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val rowPolicy = r1.w0_2.a(r1.j_2.a, d3.c_2.k, composer, 54)
                val rowKeyHash = composer.T.hashCode()
                val rowLocalMap = composer.l()
                val rowMaterialized = d3.a_2.c(rowModifier, composer)
                val rowNodeFactory = c4.k_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(rowNodeFactory)
                } else {
                    composer.o0()
                }
                q2.c_2.p(rowPolicy, c4.k_2.f, composer)
                q2.c_2.p(rowLocalMap, c4.k_2.e, composer)
                val rowSetKeyHash = c4.k_2.g
                if (composer.S || composer.O() != rowKeyHash) {
                    unnamed.c_2.y(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                }
                q2.c_2.p(rowMaterialized, c4.k_2.d, composer)
                composer.a0(585317788)
                row.forEachIndexed { columnIndex, element ->
                    val item = element as zq.a_2
                    // Position of the element in items: with 3 columns, row 1 column 2 gives index
                    // 5, which is exactly the element chunked placed there.
                    val index = rowIndex * columns + columnIndex
                    val cellSize = itemSize.toFloat()
                    val cellModifier = androidx.compose.foundation.layout.c_2.n(modifier, cellSize)
                    val role = k4.h_2(0)
                    // The cached callback is rebuilt when f(onItemClick) or d(index) reports true,
                    // or the stored value is the sentinel, so it carries the index of the cell
                    // being built now.
                    val invalidate = composer.f(onItemClick) or composer.d(index)
                    var onClick = composer.O()
                    if (invalidate || onClick === q2.p_2.a) {
                        onClick = dv.s_2(onItemClick, index, 3)
                        composer.l0(onClick)
                    }
                    val clickableModifier = androidx.compose.foundation.c_2.d(
                        cellModifier, false, null, role, onClick as Function0<Unit>, 11
                    )
                    val boxPolicy = r1.n.d(d3.c_2.a, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocalMap = composer.l()
                    val boxMaterialized = d3.a_2.c(clickableModifier, composer)
                    val boxNodeFactory = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(boxNodeFactory)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(boxPolicy, c4.k_2.f, composer)
                    q2.c_2.p(boxLocalMap, c4.k_2.e, composer)
                    val boxSetKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != boxKeyHash) {
                        unnamed.c_2.y(boxKeyHash, composer, boxKeyHash, boxSetKeyHash)
                    }
                    q2.c_2.p(boxMaterialized, c4.k_2.d, composer)
                    ld.b_2.m(
                        item.a, item.b, null, qp.a_2(z4.f_2(cellSize), z4.f_2(cellSize)), contentScale,
                        null, null, composer, 0, 228
                    )
                    // Pairs with the e0 opened for this cell's box.
                    composer.p(true)
                    // mp.b_2.a follows every cell except the last in its row, so a row of n cells
                    // makes n - 1 such calls.
                    if (columnIndex != row.lastIndex) {
                        composer.a0(-821938554)
                        mp.b_2.a(48, 1, null, composer, true)
                    } else {
                        composer.a0(-825084558)
                    }
                    composer.p(false)
                }
                // p(false) pairs with the a0 before the cell loop, and the p(true) after it closes
                // the row's node block.
                composer.p(false)
                composer.p(true)
            }
            // p(false) pairs with the a0 before the row loop, and the following p(true) closes the
            // outer column block.
            composer.p(false)
            composer.p(true)
        } else {
            composer.U()
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                // Variant 0: a column with one variant 1 entry per item; mp.b_2.b runs once before
                // the loop and once after each item, so n items make n + 1 calls.
                val items = first as List<*>
                val primaryState = second as q2.d1_2<*>
                val secondaryState = third as q2.d1_2<*>
                p1 as r1.v_2
                val composer = p2 as q2.u_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = d3.p_2.a
                    val paddedModifier = va.i_2.s(modifier, false)
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = d3.a_2.c(paddedModifier, composer)
                    val nodeFactory = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(columnPolicy, c4.k_2.f, composer)
                    q2.c_2.p(localMap, c4.k_2.e, composer)
                    val setKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != keyHash) {
                        unnamed.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, composer)
                    mp.b_2.b(0, 3, null, composer, false)
                    composer.a0(679344046)
                    for (item in items as Iterable<ot.w0_2>) {
                        val itemModifier = androidx.compose.foundation.a_2.b(modifier, jr.g_2.g, k3.i0_2.a)
                        // Only the sentinel test guards this callback, so once a2.y_2(9) has been
                        // stored no input ever causes a rebuild.
                        var onClick = composer.O()
                        if (onClick === q2.p_2.a) {
                            onClick = a2.y_2(9)
                            composer.l0(onClick)
                        }
                        // The entry content is a new ContentLambda with variant 1 carrying this
                        // item and both states, wrapped by y2.g_2.d with a fixed key.
                        u3.c_2.k(
                            false, onClick as Function0<Unit>, itemModifier, false,
                            y2.g_2.d(-326632797, ContentLambda(item, primaryState, secondaryState, 1), composer),
                            composer, 28086, 0
                        )
                        mp.b_2.b(0, 3, null, composer, false)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            1 -> {
                // Variant 1: one entry with item.g and item.c as its texts and a callback from
                // v0_2 built over the item and both states, framed by mp.b_2.b calls inside a
                // column.
                val item = first as ot.w0_2
                val primaryState = second as q2.d1_2<*>
                val secondaryState = third as q2.d1_2<*>
                p1 as r1.z0_2
                val composer = p2 as q2.u_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val paddedModifier = va.i_2.s(d3.p_2.a, false)
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = d3.a_2.c(paddedModifier, composer)
                    val nodeFactory = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(columnPolicy, c4.k_2.f, composer)
                    q2.c_2.p(localMap, c4.k_2.e, composer)
                    val setKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != keyHash) {
                        unnamed.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, composer)
                    mp.b_2.b(0, 3, null, composer, false)
                    val title = item.g
                    val subtitle = item.c
                    // The rebuild depends only on f(item) and the sentinel; the two states are not
                    // checked.
                    val itemChanged = composer.f(item)
                    var onClick = composer.O()
                    if (itemChanged || onClick === q2.p_2.a) {
                        onClick = v0_2(item as Any, primaryState as Any, secondaryState as Any, 0)
                        composer.l0(onClick)
                    }
                    av.l_2.j(title, subtitle, null, onClick as Function0<Unit>, composer, 0, 4)
                    mp.b_2.b(0, 3, null, composer, false)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            2 -> {
                // Variant 2: a text field labelled with the new-password confirmation string, fed
                // by form.c and form.H(), with inputOptions and inputActions passed through
                // unchanged.
                val form = first as aj.c_2
                val inputOptions = second as a2.s1_2
                val inputActions = third as a2.r1_2
                p1 as Boolean
                val composer = p2 as q2.u_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // form.c must be a q2.m1_2; its value is read as String? and goes to pp.a_2.b
                    // even when null.
                    val value = (form.c as q2.m1_2<*>).value as String?
                    val hasError = form.H()
                    val label = sa.n.B(composer, R.string.change_password_form_new_password_confirmation_label)
                    // Two callbacks come from i2_2 with selectors 0 and 1; f(form) is asked once
                    // for each because each cached value has its own check.
                    val formChanged = composer.f(form)
                    var onValueChange = composer.O()
                    val empty = q2.p_2.a
                    if (formChanged || onValueChange === empty) {
                        onValueChange = i2_2(form, 0)
                        composer.l0(onValueChange)
                    }
                    val valueChange = onValueChange as Function1<Any?, Unit>
                    val formChangedAgain = composer.f(form)
                    var onFocusChange = composer.O()
                    if (formChangedAgain || onFocusChange === empty) {
                        onFocusChange = i2_2(form, 1)
                        composer.l0(onFocusChange)
                    }
                    pp.a_2.b(
                        value, valueChange, null, hasError, label, onFocusChange as Function1<Any?, Unit>,
                        inputOptions, inputActions, composer, 0, 4
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
            3 -> {
                // Variant 3: a column holding one box; the box holds the image of the option at
                // item.a, the error message while errorState has one, and a label from selection
                // when it is non-null.
                val options = first as List<*>
                val selection = third as j4_2?
                val errorState = second as q2.d1_2<*>
                val item = p1 as zp.c_2
                val composer = p2 as q2.u_2
                var changed = p3 as Int
                // Same item bit setup as the grid: 4 when f(item) reports true, 2 otherwise,
                // unless the caller already set bit 1 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(item)) 4 else 2)
                }
                if (composer.R(changed and 1, (changed and 0x13) != 18)) {
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.n, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = d3.p_2.a
                    val materialized = d3.a_2.c(modifier, composer)
                    val nodeFactory = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = c4.k_2.f
                    q2.c_2.p(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = c4.k_2.e
                    q2.c_2.p(localMap, setLocalMap, composer)
                    val setKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != keyHash) {
                        unnamed.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = c4.k_2.d
                    q2.c_2.p(materialized, setModifier, composer)
                    val boxPolicy = r1.n.d(d3.c_2.a, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocalMap = composer.l()
                    val boxMaterialized = d3.a_2.c(modifier, composer)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(boxPolicy, setMeasurePolicy, composer)
                    q2.c_2.p(boxLocalMap, setLocalMap, composer)
                    if (composer.S || composer.O() != boxKeyHash) {
                        unnamed.c_2.y(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    q2.c_2.p(boxMaterialized, setModifier, composer)
                    // item.a indexes options directly, so it must lie in 0 until options.size or
                    // the get throws IndexOutOfBoundsException.
                    val imageUrl = (options[item.a] as a4_2).c
                    val imageModifier = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 1.0f
                    )
                    // (changed and 0xe) == 4 reads the item bit set above: flags 4 count as a
                    // change and flags 2 do not, so the callback is rebuilt when h(options)
                    // reports true or the item changed.
                    val invalidate = composer.h(options) or ((changed and 0xe) == 4)
                    var onClick = composer.O()
                    val empty = q2.p_2.a
                    if (invalidate || onClick === empty) {
                        onClick = v0_2(options, item, errorState, 1)
                        composer.l0(onClick)
                    }
                    ld.b_2.m(
                        imageUrl, null,
                        androidx.compose.foundation.c_2.d(imageModifier, false, null, null, onClick as Function0<Unit>, 15),
                        null, a4.k_2.b, null, null, composer, 24624, 232
                    )
                    // errorState.value is read once for the test and again for the message;
                    // onDismiss comes from errorState alone and, guarded only by the sentinel, is
                    // built once.
                    if ((errorState.value as String?) != null) {
                        composer.a0(1181448321)
                        val message = errorState.value as String?
                        var onDismiss = composer.O()
                        if (onDismiss === empty) {
                            onDismiss = a2.w_2(errorState, 10)
                            composer.l0(onDismiss)
                        }
                        b.a_2.i(48, null, message, onDismiss as Function0<Unit>, composer)
                    } else {
                        composer.a0(1179573596)
                    }
                    composer.p(false)
                    // With no selection only a0 is called, so both branches stay balanced with the
                    // shared p(false) after them.
                    if (selection == null) {
                        composer.a0(1181665909)
                    } else {
                        composer.a0(1181665910)
                        val title = selection.b
                        val subtitle = selection.a
                        val size = br.i_2.Small
                        val spacing = br.h_2.c
                        val labelModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, spacing, spacing, 3)
                        val alignment = d3.c_2.i
                        ld.b_2.l(
                            title, subtitle, size, androidx.compose.foundation.layout.b_2.a.a(labelModifier, alignment),
                            null, false, composer, 384, 112
                        )
                    }
                    // p(false) pairs with the selection a0; the two p(true) calls close the box
                    // and then the column, the reverse of their opening order.
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            4 -> {
                // Variant 4: passes entry.a to nu.e_2.b with a primary callback only when
                // onPrimary and product.c are both non-null, null otherwise; entry.b, when
                // present, goes to iq.c_2.a, and mp.b_2.b always runs last.
                val entry = first as ot.z1_2
                val onPrimary = second as Function1<Any?, Unit>?
                val onSecondary = third as Function1<Any?, Unit>
                p1 as t1.b_2
                val composer = p2 as q2.u_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val product = entry.a
                    val empty = q2.p_2.a
                    val onPrimaryClick: Function0<Unit>?
                    if (onPrimary != null && product.c != null) {
                        composer.a0(845881625)
                        // Uses f for the function and h for the entry; the cached value is rebuilt
                        // when either reports true or the stored value is the sentinel.
                        val invalidate = composer.f(onPrimary) or composer.h(entry)
                        var remembered = composer.O()
                        if (invalidate || remembered === empty) {
                            remembered = bv.u_2(onPrimary, entry, 0)
                            composer.l0(remembered)
                        }
                        onPrimaryClick = remembered as Function0<Unit>
                        composer.p(false)
                    } else {
                        composer.a0(846002090)
                        composer.p(false)
                        onPrimaryClick = null
                    }
                    // The secondary callback is built whatever the primary outcome, so nu.e_2.b
                    // always receives one.
                    val invalidate = composer.f(onSecondary) or composer.h(entry)
                    var onSecondaryClick = composer.O()
                    if (invalidate || onSecondaryClick === empty) {
                        onSecondaryClick = bv.u_2(onSecondary, entry, 1)
                        composer.l0(onSecondaryClick)
                    }
                    nu.e_2.b(product, onPrimaryClick, onSecondaryClick as Function0<Unit>, null, composer, 0)
                    val note = entry.b
                    if (note == null) {
                        composer.a0(846211154)
                    } else {
                        composer.a0(846211155)
                        iq.c_2.a(0, 48, null, note, composer)
                    }
                    composer.p(false)
                    mp.b_2.b(48, 1, null, composer, true)
                } else {
                    composer.U()
                }
                return Unit
            }
            5 -> {
                // Variant 5: gets a list state from com.bumptech.glide.d_2.j and passes it to
                // sa.n.c together with a content function built by a2.n from the sheet, options
                // and onSelect.
                val sheet = second as bv.n
                val options = first as List<*>
                val onSelect = third as Function1<Any?, Unit>
                p1 as r1.v_2
                val composer = p2 as q2.u_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val listState = com.bumptech.glide.d_2.j(composer)
                    // A change in any of the three inputs rebuilds the content function; options
                    // is checked with h, the two others with f.
                    val invalidate = composer.f(sheet) or composer.h(options) or composer.f(onSelect)
                    var content = composer.O()
                    if (invalidate || content === q2.p_2.a) {
                        content = a2.n(sheet, options, onSelect, 10)
                        composer.l0(content)
                    }
                    sa.n.c(
                        null, null, null, null, null, listState, false, null, content as Function1<Any?, Unit>,
                        composer, 0, 447
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
            6 -> {
                // Variant 6: when state.a equals Unit it shows the success text between two
                // mp.b_2.b calls inside a column; otherwise it shows the email field over form.a,
                // the submit button and the calls separating them.
                val state = first as ot.f_2
                val form = second as bv.k2_2
                val onSubmit = third as Function1<Any?, Unit>
                p1 as r1.v_2
                val composer = p2 as q2.u_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // The comparison uses ==, so the success layout appears only when that value
                    // equals Unit; any other value, null included, takes the form path.
                    if (state.a == Unit) {
                        composer.a0(1919744815)
                        val columnPolicy = r1.t_2.a(r1.j_2.e, d3.c_2.m, composer, 6)
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = d3.a_2.c(d3.p_2.a, composer)
                        val nodeFactory = c4.k_2.b
                        composer.e0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        q2.c_2.p(columnPolicy, c4.k_2.f, composer)
                        q2.c_2.p(localMap, c4.k_2.e, composer)
                        val setKeyHash = c4.k_2.g
                        if (composer.S || composer.O() != keyHash) {
                            unnamed.c_2.y(keyHash, composer, keyHash, setKeyHash)
                        }
                        q2.c_2.p(materialized, c4.k_2.d, composer)
                        mp.b_2.b(48, 1, null, composer, true)
                        rp.v_2.a(
                            sa.n.B(composer, R.string.warn_me_dialog_success), null, 0, false, null,
                            y4.k_2(3), composer, 0, 62
                        )
                        mp.b_2.b(48, 1, null, composer, true)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.a0(1920105624)
                        // The field's extra content is an h0_2 with selector 4 over form and
                        // onSubmit, wrapped by y2.g_2.d with a fixed key.
                        sa.h_2.c(
                            form.a, null, sa.n.B(composer, R.string.warn_me_dialog_email_label), null, null, null,
                            y2.g_2.d(1884781012, h0_2(4, form, onSubmit), composer), composer, 1572864, 58
                        )
                        mp.b_2.b(0, 3, null, composer, false)
                        val submitLabel = sa.n.B(composer, R.string.warn_me_dialog_submit_button)
                        // The submit callback from bv.j2_2 is rebuilt when form or onSubmit report
                        // a change, or the stored value is the sentinel.
                        val invalidate = composer.f(form) or composer.f(onSubmit)
                        var onClick = composer.O()
                        if (invalidate || onClick === q2.p_2.a) {
                            onClick = bv.j2_2(form, onSubmit)
                            composer.l0(onClick)
                        }
                        // state.c occupies the argument position where variant 9 passes false to
                        // the same ro.g_2.a.
                        ro.g_2.a(
                            submitLabel, onClick as Function0<Unit>, null, null, false, null, true, false, false,
                            state.c, null, false, null, false, false, 0, null, composer, 1572864, 0, 130492
                        )
                        mp.b_2.b(0, 3, null, composer, false)
                        composer.p(false)
                    }
                } else {
                    composer.U()
                }
                return Unit
            }
            7 -> {
                // Variant 7: passes a flag read from field.a, the options, a change callback over
                // the field and a link callback over context and handler to g0.c_2.b.
                val options = first as List<*>
                val context = second as Context
                val handler = third as lp.e_2
                val field = p1 as dr.c_2
                val composer = p2 as q2.u_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(field)) 4 else 2)
                }
                if (composer.R(changed and 1, (changed and 0x13) != 18)) {
                    // Kotlin's String.toBoolean is true only for "true" in any letter case, so any
                    // other text gives false.
                    val checked = field.a.toBoolean()
                    // Reads the field bit set above: 4 when f(field) reported true; that or the
                    // sentinel rebuilds the av.b_2 change callback.
                    val fieldChanged = (changed and 0xe) == 4
                    var onCheckedChange = composer.O()
                    val empty = q2.p_2.a
                    if (fieldChanged || onCheckedChange === empty) {
                        onCheckedChange = av.b_2(field, 4)
                        composer.l0(onCheckedChange)
                    }
                    val checkedChange = onCheckedChange as Function1<Any?, Unit>
                    // The link callback, v2_2 with selector 1, is rebuilt when h reports a change
                    // in context or handler.
                    val invalidate = composer.h(context) or composer.h(handler)
                    var onLinkClick = composer.O()
                    if (invalidate || onLinkClick === empty) {
                        onLinkClick = v2_2(context, handler, 1)
                        composer.l0(onLinkClick)
                    }
                    g0.c_2.b(checked, options, checkedChange, onLinkClick as Function0<Unit>, null, composer, 0, 16)
                } else {
                    composer.U()
                }
                return Unit
            }
            8 -> {
                // Variant 8: runs without the R check, ignores the flags, and returns the value
                // a_2.d builds from the modifier in p1 instead of Unit. It reads a View through
                // composer.j, registers an effect and a disposable keyed on first, then builds a
                // callback from the view, controller and key.
                val controller = second as fr.d_2
                val callback = third as Function1<Any?, Unit>
                val modifier = p1 as d3.s_2
                val composer = p2 as q2.u_2
                p3 as Int
                // This a0 pairs with the single p(false) before the return; no other group is
                // opened in this branch.
                composer.a0(1722438485)
                val view = composer.j(AndroidCompositionLocals_androidKt.f) as View
                val controllerChanged = composer.h(controller)
                val key = first
                val invalidate = controllerChanged or composer.h(key) or composer.f(callback)
                var effect = composer.O()
                val empty = q2.p_2.a
                if (invalidate || effect === empty) {
                    val block = aj.b_2(controller, key, callback, null, 14)
                    composer.l0(block)
                    effect = block
                }
                // first serves as the key for q2.n0_2.e and q2.n0_2.b and appears in every
                // invalidation check here, so a new key value rebuilds all three cached values.
                q2.n0_2.e(key, effect as Function2<Any?, Any?, Any?>, composer)
                val disposeChanged = composer.h(controller) or composer.h(key)
                var disposable = composer.O()
                if (disposeChanged || disposable === empty) {
                    // The disposable depends on controller and key only, so a new callback alone
                    // rebuilds the effect block but not this one.
                    disposable = a2.w1_2(19, controller, key)
                    composer.l0(disposable)
                }
                q2.n0_2.b(key, disposable as Function1<Any?, Any?>, composer)
                val placementChanged = composer.h(view) or composer.h(controller) or composer.h(key)
                var onPlaced = composer.O()
                if (placementChanged || onPlaced === empty) {
                    onPlaced = a2.n(view, controller, key, 19)
                    composer.l0(onPlaced)
                }
                // Result of a_2.d over the incoming modifier and onPlaced; this is what invoke
                // returns for variant 8.
                val result = androidx.compose.ui.layout.a_2.d(modifier, onPlaced as Function1<Any?, Unit>)
                composer.p(false)
                return result
            }
            9 -> {
                // Variant 9: a column with the onboarding description, an image of imageUrl shaped
                // by second, and a button running onContinue, with mp.b_2.b calls between the
                // parts.
                val imageUrl = first as String?
                val shape = second as z1.e_2
                val onContinue = third as Function0<Unit>
                p1 as r1.v_2
                val composer = p2 as q2.u_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val paddedModifier = va.i_2.s(d3.p_2.a, false)
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = d3.a_2.c(paddedModifier, composer)
                    val nodeFactory = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(columnPolicy, c4.k_2.f, composer)
                    q2.c_2.p(localMap, c4.k_2.e, composer)
                    val setKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != keyHash) {
                        unnamed.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, composer)
                    rp.v_2.a(
                        sa.n.B(composer, R.string.pickup_store_onboarding_description), null, 0, false, null, null,
                        composer, 0, 126
                    )
                    mp.b_2.b(0, 3, null, composer, false)
                    // The image modifier starts from a horizontal alignment element and adds a
                    // weight of 1 with fill off, then passes through layout, shape and
                    // border-style wrappers that all use the shape from second.
                    val alignedModifier: d3.s_2 = HorizontalAlignElement(d3.c_2.n)
                    if (!(1.0f > 0.0)) {
                        s1.a_2.a("invalid weight; must be greater than zero")
                    }
                    g8.i_2.c(
                        imageUrl,
                        o0.g_2.h(
                            com.bumptech.glide.f_2.j(
                                androidx.compose.foundation.layout.a_2.d(
                                    alignedModifier.e(LayoutWeightElement(1.0f, false)), 1.0f
                                ), shape
                            ), br.b_2.b, jr.g_2.e, shape
                        ), composer, 0
                    )
                    mp.b_2.b(0, 3, null, composer, false)
                    // onContinue goes to ro.g_2.a directly, with no cached wrapper, unlike the
                    // submit callback of variant 6.
                    ro.g_2.a(
                        sa.n.B(composer, R.string.pickup_store_onboarding_cta), onContinue, null, null, false, null,
                        true, false, false, false, null, false, null, false, false, 0, null, composer, 1572864, 0, 131004
                    )
                    mp.b_2.b(0, 3, null, composer, false)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            10 -> {
                // Variant 10: appends one entry built from categoryName and the view-all label to
                // the subcategories and passes the result, with a callback from aq.e_2 over
                // onSelect, to gv.e_2.l.
                val subCategories = first as List<Any?>
                val categoryName = second as String?
                val onSelect = third as Function1<Any?, Unit>
                p1 as r1.v_2
                val composer = p2 as q2.u_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val viewAllLabel = sa.n.B(composer, R.string.shopping_screen_sub_categories_view_all)
                    // Kotlin's list plus returns a new list, so first is left unchanged; 3
                    // subcategories give 4 entries with the new one last.
                    val entries = subCategories + ot.g0_2(categoryName, viewAllLabel, null, null, false, null)
                    val selectChanged = composer.f(onSelect)
                    var onClick = composer.O()
                    if (selectChanged || onClick === q2.p_2.a) {
                        onClick = aq.e_2(onSelect, 4)
                        composer.l0(onClick)
                    }
                    gv.e_2.l(entries, onClick as Function1<Any?, Unit>, composer, 0)
                    mp.b_2.b(0, 3, null, composer, false)
                } else {
                    composer.U()
                }
                return Unit
            }
            11 -> {
                // Variant 11: for each option in state.a adds one ld.b_2.d entry whose content is
                // an e3_2 with selector 13; a null list leaves only the a0 call.
                val state = first as mu.j_2
                val onSelect = second as Function1<Any?, Unit>
                val controller = third as i3.i_2
                p1 as r1.v_2
                val composer = p2 as q2.u_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val options = state.a as List<*>?
                    if (options == null) {
                        composer.a0(-2132246432)
                    } else {
                        composer.a0(-2132246431)
                        (options as Iterable<r3_2>).map { option ->
                            val invalidate = composer.f(onSelect) or composer.f(option) or composer.h(controller)
                            var onClick = composer.O()
                            if (invalidate || onClick === q2.p_2.a) {
                                onClick = v0_2(onSelect, option, controller, 11)
                                composer.l0(onClick)
                            }
                            ld.b_2.d(
                                onClick as Function0<Unit>, null, null, null, null, false, false, null, null,
                                y2.g_2.d(786071131, e3_2(option, 13), composer), composer, 805306368, 510
                            )
                            Unit
                        }
                    }
                    composer.p(false)
                } else {
                    composer.U()
                }
                return Unit
            }
            12 -> {
                // Variant 12: for each m6 item calls jv.c_2.e with the item, a per-item callback
                // from onItemClick and the shared onItemAction, then sa.h_2.b after every item,
                // the last one included.
                val items = first as List<*>
                val onItemClick = second as Function1<Any?, Unit>
                val onItemAction = third as Function1<Any?, Unit>
                p1 as r1.v_2
                val composer = p2 as q2.u_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    (items as Iterable<m6>).map { item ->
                        val invalidate = composer.f(onItemClick) or composer.f(item)
                        var onClick = composer.O()
                        if (invalidate || onClick === q2.p_2.a) {
                            onClick = iv.f_2(onItemClick, item, 1)
                            composer.l0(onClick)
                        }
                        jv.c_2.e(item, onClick as Function0<Unit>, onItemAction, null, composer, 0)
                        sa.h_2.b(0, 1, null, composer)
                        Unit
                    }
                } else {
                    composer.U()
                }
                return Unit
            }
            13 -> {
                // Variant 13: like variant 4 but indexed: the product is products[item.a], which
                // must be in range, and the callbacks from gv.o0_2 with selectors 2 and 3 capture
                // both product and item.
                val products = first as List<*>
                val onPrimary = second as Function2<Any?, Any?, Unit>
                val onSecondary = third as Function2<Any?, Any?, Unit>
                val item = p1 as zp.c_2
                val composer = p2 as q2.u_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(item)) 4 else 2)
                }
                if (composer.R(changed and 1, (changed and 0x13) != 18)) {
                    val product = products[item.a] as ot.l_2
                    val action: p4_2? = product.c
                    val empty = q2.p_2.a
                    val onPrimaryClick: Function0<Unit>?
                    if (action != null) {
                        composer.a0(273107515)
                        // Rebuilt when onPrimary, the product or the item bit ((changed and 0xe)
                        // == 4) reports a change; without product.c the null branch passes no
                        // primary callback.
                        val invalidate = composer.f(onPrimary) or composer.h(product) or ((changed and 0xe) == 4)
                        var remembered = composer.O()
                        if (invalidate || remembered === empty) {
                            remembered = gv.o0_2(onPrimary, product, item, 2)
                            composer.l0(remembered)
                        }
                        onPrimaryClick = remembered as Function0<Unit>
                        composer.p(false)
                    } else {
                        composer.a0(273144373)
                        composer.p(false)
                        onPrimaryClick = null
                    }
                    val invalidate = composer.f(onSecondary) or composer.h(product) or ((changed and 0xe) == 4)
                    var onSecondaryClick = composer.O()
                    if (invalidate || onSecondaryClick === empty) {
                        onSecondaryClick = gv.o0_2(onSecondary, product, item, 3)
                        composer.l0(onSecondaryClick)
                    }
                    nu.e_2.b(product, onPrimaryClick, onSecondaryClick as Function0<Unit>, null, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            // Variants 14 and 15 delegate to the helpers above, which use the same flag test and U
            // fallback as the inline branches.
            14 -> return levelValueContent(p1, p2, p3)
            15 -> return gridContent(p1, p2, p3)
            else -> {
                // Handles 16 and any other unlisted value: builds a callback from zu.b_2 over
                // screenModel, onResult and items and passes it to zu.w_2.a.
                val screenModel = second as zu.e_2
                val onResult = third as Function1<Any?, Unit>
                val items = first as List<*>
                p1 as r1.v_2
                val composer = p2 as q2.u_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // Any of the three inputs reporting a change rebuilds the callback; items is
                    // checked with h, the other two with f.
                    val invalidate = composer.f(screenModel) or composer.f(onResult) or composer.h(items)
                    var onClick = composer.O()
                    if (invalidate || onClick === q2.p_2.a) {
                        onClick = zu.b_2(screenModel, onResult, items)
                        composer.l0(onClick)
                    }
                    zu.w_2.a(onClick as Function0<Unit>, null, composer, 48)
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
