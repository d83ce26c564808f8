/*
 * Stores one set of arguments in six shared untyped fields and, when invoked, casts them back and
 * hands them to a composable. Each of the four constructors fixes variant, and each variant gives
 * the fields a different meaning. So a field's real type depends on which constructor built the
 * object, and the field names fit only variant 2. Variants 0, 1 and 3 forward everything to a
 * single call. Variant 2 emits a row itself: a minus or trash button, a weighted quantity label
 * and a plus button.
 */
package stepper

import android.content.Context
import android.view.View

import androidx.compose.foundation.layout.LayoutWeightElement

import d3.p_2
import d3.s_2

import app.text.i0_2

import app.ui.theme.g_2

import k3.m0_2

import kotlin.reflect.KFunction

import app.coroutines3.q5_2

import app.flow4.k_2

import app.compose.c_2
import app.compose.q_2
import app.compose.u_2

import r1.j_2
import r1.w0_2

import app.util6.n

/**
 * Composable content of several kinds; [variant] selects which one [invoke] renders.
 */
class StepperButtonContent : (Any?, Any?) -> Any? {
    /**
     * Set by the constructor to 0, 1, 2 or 3. invoke handles 0, 1 and 2 explicitly and sends every
     * other value down the variant-3 path.
     */
    @JvmField val variant: Int
    /**
     * Variant 2 reads it as the item count. Variants 1 and 3 OR it with 1 to build the flags for
     * c_2.t, and variant 0 passes it as the last argument of xd.c_2.f.
     */
    @JvmField val quantity: Int
    /**
     * Holds (Int) -> Unit in variant 2, q5_2 in variant 1, and () -> Unit in variants 0 and 3.
     */
    @JvmField val removeItem: Any?
    @JvmField val addItem: Any?
    @JvmField val context: Any?
    @JvmField val enabled: Boolean
    /**
     * Holds a nullable Int in variant 2 and an s_2 modifier in variants 0, 1 and 3.
     */
    @JvmField val imageRes: Any?
    @JvmField val highlighted: Boolean

    /**
     * Variant 2 builds the stepper row that invoke lays out itself. The callback, view and context
     * feed both the minus and the plus actions.
     */
    constructor(
        quantity: Int,
        removeItem: (Int) -> Unit,
        addItem: View,
        context: Context,
        enabled: Boolean,
        imageRes: Int?,
        highlighted: Boolean
    ) {
        variant = 2
        this.quantity = quantity
        this.removeItem = removeItem
        this.addItem = addItem
        this.context = context
        this.enabled = enabled
        this.imageRes = imageRes
        this.highlighted = highlighted
    }

    /**
     * Variant 1 forwards these values to androidx.compose.material3.a_2.b as the modifier, colors,
     * interaction source and shape.
     */
    constructor(
        imageRes: s_2,
        enabled: Boolean,
        highlighted: Boolean,
        removeItem: q5_2,
        addItem: k_2,
        context: m0_2,
        quantity: Int
    ) {
        variant = 1
        this.imageRes = imageRes
        this.enabled = enabled
        this.highlighted = highlighted
        this.removeItem = removeItem
        this.addItem = addItem
        this.context = context
        this.quantity = quantity
    }

    /**
     * Variant 3 keeps the text in addItem and its two () -> Unit callbacks in removeItem and
     * context.
     */
    constructor(
        addItem: String,
        enabled: Boolean,
        highlighted: Boolean,
        removeItem: () -> Unit,
        context: () -> Unit,
        imageRes: s_2,
        quantity: Int
    ) {
        variant = 3
        this.addItem = addItem
        this.enabled = enabled
        this.highlighted = highlighted
        this.removeItem = removeItem
        this.context = context
        this.imageRes = imageRes
        this.quantity = quantity
    }

    /**
     * Variant 0 stores both y2.b_2 values in addItem and context and forwards them, with
     * removeItem, to xd.c_2.f.
     */
    constructor(
        enabled: Boolean,
        highlighted: Boolean,
        removeItem: () -> Unit,
        addItem: y2.b_2,
        imageRes: s_2,
        context: y2.b_2,
        defaults: Int,
        quantity: Int
    ) {
        variant = 0
        this.enabled = enabled
        this.highlighted = highlighted
        this.removeItem = removeItem
        this.addItem = addItem
        this.imageRes = imageRes
        this.context = context
        this.quantity = quantity
    }

    /**
     * Casts the fields back to the types its variant's constructor stored, and returns Unit in
     * every branch. In every branch composerArg must be a q_2 and changedArg an Int.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val onClick = removeItem as () -> Unit
                val firstContent = addItem as y2.b_2
                val modifier = imageRes as s_2
                val secondContent = context as y2.b_2
                val composer = composerArg as q_2
                changedArg as Int
                // Unlike variants 1 and 3, these flags come from a fixed constant rather than from
                // quantity.
                val flags = c_2.t(199681)
                xd.c_2.f(enabled, highlighted, onClick, firstContent, modifier, secondContent, composer, flags, quantity)
            }
            1 -> {
                val modifier = imageRes as s_2
                val colors = removeItem as q5_2
                val interactionSource = addItem as k_2
                val shape = context as m0_2
                val composer = composerArg as q_2
                changedArg as Int
                // The low bit of quantity is forced on, so quantity 6 gives 7 and quantity 7 stays
                // 7.
                val flags = c_2.t(quantity or 1)
                androidx.compose.material3.a_2.b(modifier, enabled, highlighted, colors, interactionSource, shape, composer, flags)
            }
            2 -> {
                val removeItem = this.removeItem as (Int) -> Unit
                val view = addItem as View
                val context = this.context as Context
                val imageRes = this.imageRes as Int?
                val composer = composerArg as q_2
                val changed = changedArg as Int
                // Only the low two bits of changed matter. Changed 6 (binary 110) leaves 2, so
                // shouldRender is false. Changed 7 leaves 3 and changed 0 leaves 0, and both make
                // it true.
                val shouldRender = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as u_2
                if (composerImpl.R(forceFlag, shouldRender)) {
                    val modifierCompanion = p_2.a
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                    val measurePolicy = w0_2.a(j_2.a, d3.c_2.k, composerImpl, 48)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = d3.a_2.c(rowModifier, composerImpl)
                    val nodeFactory = c4.k_2.b
                    // The calls from e0 down to p(true) at the end of this branch bracket the
                    // row's children. The minus button, the label and the plus button are emitted
                    // between them, in that order.
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    c_2.p(measurePolicy, c4.k_2.f, composerImpl)
                    c_2.p(localMap, c4.k_2.e, composerImpl)
                    val setKeyHash = c4.k_2.g
                    // The key hash is written when S is true or when the value read by O differs
                    // from keyHash.
                    if (composerImpl.S || composerImpl.O() != keyHash) {
                        unnamed.c_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    c_2.p(materialized, c4.k_2.d, composerImpl)
                    val quantity = this.quantity
                    // A quantity above 1 gives the subtract icon with the minus description. A
                    // quantity of 1, 0 or any negative count gives the delete icon with the
                    // trash-can description. For example, a count of 2 shows minus and a count of
                    // 1 shows trash.
                    val minusIcon = if (quantity > 1) latam.valnodor.R.drawable.ic_subtract
                            else latam.valnodor.R.drawable.ic_delete
                    val groupKey: Int
                    val minusDescriptionRes: Int
                    if (quantity > 1) {
                        groupKey = 319404209
                        minusDescriptionRes = latam.valnodor.R.string.accessibility_button_minus
                    } else {
                        groupKey = 319406235
                        minusDescriptionRes = latam.valnodor.R.string.accessibility_button_trash_can
                    }
                    val minusDescription = i0_2.r(composerImpl, groupKey, minusDescriptionRes, composerImpl, false)
                    var iconColor = g_2.g
                    // The minus action is rebuilt with np.b_2 and stored with l0 when any of these
                    // checks returns true or when O returned emptyMarker. Otherwise the action
                    // read from O is reused.
                    val minusChanged = composerImpl.d(quantity) or composerImpl.d(0) or composerImpl.f(removeItem) or
                            composerImpl.h(view) or composerImpl.h(context)
                    var minusAction = composerImpl.O()
                    val emptyMarker = q2.p_2.a
                    if (minusChanged || minusAction == emptyMarker) {
                        minusAction = np.b_2(quantity, removeItem, view, context)
                        composerImpl.l0(minusAction)
                    }
                    u3.c_2.a(minusIcon, null, iconColor, false, false, minusDescription,
                            (minusAction as KFunction<*>) as () -> Unit, null, composerImpl, 0, 154)
                    mp.b_2.a(0, 3, null, composerImpl, false)
                    val textStyle = jr.i_2.a.b
                    if (!(1.0f > 0.0)) {
                        s1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The label gets weight 1.0f with fill set, so it takes the space left between
                    // the two buttons. Its content is built from quantity and highlighted.
                    o0.g_2.c(LayoutWeightElement(1.0f, true), textStyle, iconColor, null, null, 0.0f,
                            y2.g_2.d(-1406110204, np.a_2(quantity, highlighted), composerImpl), composerImpl, 1572864, 56)
                    mp.b_2.a(0, 3, null, composerImpl, false)
                    val plusDescription = n.B(composerImpl, latam.valnodor.R.string.accessibility_button_plus)
                    // The minus icon always keeps g_2.g, while the plus icon switches to g_2.d
                    // only when enabled is true.
                    if (enabled) {
                        iconColor = g_2.d
                    }
                    // Only the plus button carries a modifier, tagged with the string
                    // stepper_plus_button; the minus button gets null.
                    val plusModifier = androidx.compose.ui.platform.a_2.a(modifierCompanion, "stepper_plus_button")
                    // Unlike the minus action, the plus action also depends on imageRes. A change
                    // in imageRes therefore rebuilds only the plus action.
                    val plusChanged = composerImpl.f(imageRes) or composerImpl.d(quantity) or composerImpl.f(removeItem) or
                            composerImpl.h(view) or composerImpl.h(context)
                    var plusAction = composerImpl.O()
                    if (plusChanged || plusAction == emptyMarker) {
                        plusAction = np.c_2(imageRes, quantity, removeItem, view, context)
                        composerImpl.l0(plusAction)
                    }
                    u3.c_2.a(latam.valnodor.R.drawable.ic_add, plusModifier, iconColor, false, false, plusDescription,
                            (plusAction as KFunction<*>) as () -> Unit, null, composerImpl, 54, 152)
                    composerImpl.p(true)
                } else {
                    // Reached when R returned false, in which case nothing in the row is emitted.
                    composerImpl.U()
                }
            }
            else -> {
                // Used for variant 3 and for any other value. addItem is the text, and the two
                // callbacks come from removeItem and context.
                val text = addItem as String
                val firstAction = removeItem as () -> Unit
                val secondAction = context as () -> Unit
                val modifier = imageRes as s_2
                val composer = composerArg as q_2
                changedArg as Int
                val flags = c_2.t(quantity or 1)
                yu.a_2.t(text, enabled, highlighted, firstAction, secondAction, modifier, composer, flags)
            }
        }
        return Unit
    }
}
