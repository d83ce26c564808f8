package app.home

import androidx.compose.foundation.layout.LayoutWeightElement
import latam.valnodor.R
import app.coroutines3.k6
import app.compose.u1_2
import r1.w0_2
import r1.y0_2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * Top bar with a back button. [variant] selects the background and how [title] is shown.
 */
class BackTopBarContent(
    val variant: Int,
    val title: String?,
    val onBack: () -> Unit,
) : (Any?, Any?) -> Any? {

    /**
     * variant picks one of four layouts. 0 and 2 run the same code. 1 draws the title only when it
     * is non-null. Any other value prefixes the title with the oxxo_details_title string and
     * applies no background or shape. Every branch returns Unit.
     */
    override fun invoke(composerParam: Any?, changedParam: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerParam as q2.u_2
                val changed = changedParam as Int
                // Only the low two bits of changed are read. hasChanges is false only when they
                // equal 2; the values 0, 1 and 3 all count as changed.
                val hasChanges = (changed and 3) != 2
                // When R returns false, nothing below is emitted and only U() runs.
                if (composer.R(changed and 1, hasChanges)) {
                    val background = ColorTokens.background
                    val shape = k3.i0_2.a
                    val baseModifier = d3.p_2.a
                    // Background and shape are applied to baseModifier before the 1.0f call.
                    // Variant 1 applies the same pieces in the reverse order.
                    val columnModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.a_2.b(baseModifier, background, shape),
                        1.0f,
                    )
                    // Outer column node
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    // Captured before the node is emitted and compared with O() below to decide
                    // whether setKeyHash must run.
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals: u1_2 = composer.l()
                    val columnMaterialized = d3.a_2.c(columnModifier, composer)
                    val nodeFactory = c4.k_2.b
                    // Node setup keeps a fixed order: e0, then k(nodeFactory) when S is true or o0
                    // otherwise, then measure policy, locals, key hash and modifier. The row below
                    // repeats the same sequence.
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = c4.k_2.f
                    q2.c_2.p(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = c4.k_2.e
                    q2.c_2.p(columnLocals, setLocals, composer)
                    val setKeyHash = c4.k_2.g
                    // The key hash is written when S is true or when the stored value differs from
                    // columnKeyHash. An equal hash is not written again.
                    if (composer.S || composer.O() != columnKeyHash) {
                        unnamed.c_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = c4.k_2.d
                    q2.c_2.p(columnMaterialized, setModifier, composer)
                    mp.b_2.b(48, 1, null, composer, true)
                    // Row holding the back button and the title
                    val verticalAlignment = d3.c_2.k
                    val rowPolicy: y0_2 = w0_2.a(r1.j_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals: u1_2 = composer.l()
                    // The row is materialized from plain baseModifier, so the background and shape
                    // stay on the column only.
                    val rowMaterialized = d3.a_2.c(baseModifier, composer)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(rowPolicy, setMeasurePolicy, composer)
                    q2.c_2.p(rowLocals, setLocals, composer)
                    if (composer.S || composer.O() != rowKeyHash) {
                        unnamed.c_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    q2.c_2.p(rowMaterialized, setModifier, composer)
                    // Back button with the ic_chevron_left icon, a label from the top_bar_back
                    // string resource, and onBack passed through unchanged.
                    u3.c_2.a(
                        R.drawable.ic_chevron_left, null, 0L, false, false,
                        sa.n.B(composer, R.string.top_bar_back), onBack, null, composer, 6, 158,
                    )
                    mp.b_2.a(0, 3, null, composer, false)
                    val titleStyle = TextStyles.title
                    k6.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070)
                    // This p(true) and the one at the end of the branch pair with the row's and
                    // the column's e0 calls, row first. Keep the counts equal when adding or
                    // removing a node.
                    composer.p(true)
                    mp.b_2.b(48, 1, null, composer, true)
                    composer.p(true)
                } else {
                    // Reached when R returns false; no nodes are emitted on this pass.
                    composer.U()
                }
                return Unit
            }
            1 -> {
                val composer = composerParam as q2.u_2
                val changed = changedParam as Int
                val hasChanges = (changed and 3) != 2
                if (composer.R(changed and 1, hasChanges)) {
                    val baseModifier = d3.p_2.a
                    // Here the 1.0f call is applied before background and shape, the reverse of
                    // variants 0 and 2.
                    val columnModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f),
                        ColorTokens.background,
                        k3.i0_2.a,
                    )
                    // Outer column node
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals: u1_2 = composer.l()
                    val columnMaterialized = d3.a_2.c(columnModifier, composer)
                    val nodeFactory = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = c4.k_2.f
                    q2.c_2.p(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = c4.k_2.e
                    q2.c_2.p(columnLocals, setLocals, composer)
                    val setKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != columnKeyHash) {
                        unnamed.c_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = c4.k_2.d
                    q2.c_2.p(columnMaterialized, setModifier, composer)
                    mp.b_2.b(48, 1, null, composer, true)
                    // Row holding the back button and the optional title
                    val verticalAlignment = d3.c_2.k
                    val rowPolicy: y0_2 = w0_2.a(r1.j_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals: u1_2 = composer.l()
                    val rowMaterialized = d3.a_2.c(baseModifier, composer)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(rowPolicy, setMeasurePolicy, composer)
                    q2.c_2.p(rowLocals, setLocals, composer)
                    if (composer.S || composer.O() != rowKeyHash) {
                        unnamed.c_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    q2.c_2.p(rowMaterialized, setModifier, composer)
                    // Unlike the other variants, mp.b_2.a is called with 48, 1 and true before the
                    // back button, and again with 0, 3 and false after the title block.
                    mp.b_2.a(48, 1, null, composer, true)
                    u3.c_2.a(
                        R.drawable.ic_chevron_left, null, 0L, false, false,
                        sa.n.B(composer, R.string.top_bar_back), onBack, null, composer, 6, 158,
                    )
                    val currentTitle = title
                    if (currentTitle == null) {
                        // Each branch passes its own value to a0, so the null-title and
                        // non-null-title cases are kept apart. The single p(false) after the
                        // if/else pairs with whichever a0 ran.
                        composer.a0(-717525993)
                    } else {
                        composer.a0(-717525992)
                        // The weight must be greater than zero, or s1.a_2.a is called with the
                        // error message. 1.0f always passes.
                        if (!(1.0f > 0.0)) {
                            s1.a_2.a("invalid weight; must be greater than zero")
                        }
                        // LayoutWeightElement(1.0f, true) gives the title weight 1 with fill on,
                        // so it takes the row space left after the back button.
                        rp.v_2.d(0, 384, 8, LayoutWeightElement(1.0f, true), currentTitle, rp.n.c, composer)
                    }
                    composer.p(false)
                    mp.b_2.a(0, 3, null, composer, false)
                    composer.p(true)
                    mp.b_2.b(48, 1, null, composer, true)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            // Same code as variant 0.
            2 -> {
                val composer = composerParam as q2.u_2
                val changed = changedParam as Int
                val hasChanges = (changed and 3) != 2
                if (composer.R(changed and 1, hasChanges)) {
                    val background = ColorTokens.background
                    val shape = k3.i0_2.a
                    val baseModifier = d3.p_2.a
                    val columnModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.a_2.b(baseModifier, background, shape),
                        1.0f,
                    )
                    // Outer column node
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals: u1_2 = composer.l()
                    val columnMaterialized = d3.a_2.c(columnModifier, composer)
                    val nodeFactory = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = c4.k_2.f
                    q2.c_2.p(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = c4.k_2.e
                    q2.c_2.p(columnLocals, setLocals, composer)
                    val setKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != columnKeyHash) {
                        unnamed.c_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = c4.k_2.d
                    q2.c_2.p(columnMaterialized, setModifier, composer)
                    mp.b_2.b(48, 1, null, composer, true)
                    // Row holding the back button and the title
                    val verticalAlignment = d3.c_2.k
                    val rowPolicy: y0_2 = w0_2.a(r1.j_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals: u1_2 = composer.l()
                    val rowMaterialized = d3.a_2.c(baseModifier, composer)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(rowPolicy, setMeasurePolicy, composer)
                    q2.c_2.p(rowLocals, setLocals, composer)
                    if (composer.S || composer.O() != rowKeyHash) {
                        unnamed.c_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    q2.c_2.p(rowMaterialized, setModifier, composer)
                    u3.c_2.a(
                        R.drawable.ic_chevron_left, null, 0L, false, false,
                        sa.n.B(composer, R.string.top_bar_back), onBack, null, composer, 6, 158,
                    )
                    mp.b_2.a(0, 3, null, composer, false)
                    val titleStyle = TextStyles.title
                    k6.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070)
                    composer.p(true)
                    mp.b_2.b(48, 1, null, composer, true)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            else -> {
                val composer = composerParam as q2.u_2
                val changed = changedParam as Int
                val hasChanges = (changed and 3) != 2
                if (composer.R(changed and 1, hasChanges)) {
                    val baseModifier = d3.p_2.a
                    // No background or shape in this variant; the 1.0f call is applied directly to
                    // baseModifier.
                    val columnModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                    // Outer column node
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals: u1_2 = composer.l()
                    val columnMaterialized = d3.a_2.c(columnModifier, composer)
                    val nodeFactory = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = c4.k_2.f
                    q2.c_2.p(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = c4.k_2.e
                    q2.c_2.p(columnLocals, setLocals, composer)
                    val setKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != columnKeyHash) {
                        unnamed.c_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = c4.k_2.d
                    q2.c_2.p(columnMaterialized, setModifier, composer)
                    mp.b_2.b(48, 1, null, composer, true)
                    // Row holding the back button and the details title
                    val verticalAlignment = d3.c_2.k
                    val rowPolicy: y0_2 = w0_2.a(r1.j_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals: u1_2 = composer.l()
                    val rowMaterialized = d3.a_2.c(baseModifier, composer)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(rowPolicy, setMeasurePolicy, composer)
                    q2.c_2.p(rowLocals, setLocals, composer)
                    if (composer.S || composer.O() != rowKeyHash) {
                        unnamed.c_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    q2.c_2.p(rowMaterialized, setModifier, composer)
                    u3.c_2.a(
                        R.drawable.ic_chevron_left, null, 0L, false, false,
                        sa.n.B(composer, R.string.top_bar_back), onBack, null, composer, 6, 158,
                    )
                    mp.b_2.a(0, 3, null, composer, false)
                    // The displayed text is built from the oxxo_details_title string, a single
                    // space and title, in that order.
                    k6.b(
                        j1.i0_2.m(sa.n.B(composer, R.string.oxxo_details_title), " ", title), null,
                        0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyles.title, composer, 0, 0, 131070,
                    )
                    composer.p(true)
                    mp.b_2.b(48, 1, null, composer, true)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
