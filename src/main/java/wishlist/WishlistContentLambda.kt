package wishlist

import androidx.compose.runtime.MutableState
import app.actions.Dark
import app.actions.TextComponentsKt
import app.button.Buttons
import app.button.ButtonVariants
import app.loyalty.LoyaltyKt
import app.product.ui.ProductSections
import app.sheet.SheetComposables
import app.ui.lambdas.IndexedLambda
import app.ui.text3.ComposeUtilities
import app.util6.AppUtils
import app.util6.CardComposables
import kotlin.reflect.KFunction
import latam.valnodor.R
import shop.model.ProductVariant
import unnamed.ComposeSupport

// kind 0 renders a wishlist product cell, kind 1 renders the bottom sheet content.
class WishlistContentLambda private constructor(
    val kind: Int,
    val `$padding`: Float,
    val `$title`: Comparable<*>?,
    val `$onRemove`: () -> Unit,
    val `$enabled`: Boolean,
    val `$item`: Any?,
    val `$onAdd`: () -> Unit,
    val `$content`: Function<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 1, the sheet content. Slots are shared between kinds, so isSelected travels in
     * `$item` and content travels in `$content`.
     */
    constructor(
        padding: Float,
        title: String?,
        onRemove: () -> Unit,
        enabled: Boolean,
        isSelected: Boolean?,
        onAdd: () -> Unit,
        content: y2.b_2,
    ) : this(1, padding, title, onRemove, enabled, isSelected, onAdd, content)

    /**
     * Builds kind 0, the product cell. verticalPadding is stored in `$title` and onClick in
     * `$content`, so invoke must cast each field back according to kind.
     */
    constructor(
        verticalPadding: z4.f_2?,
        padding: Float,
        item: ProductVariant,
        onRemove: () -> Unit,
        onAdd: () -> Unit,
        onClick: () -> Unit,
        enabled: Boolean,
    ) : this(0, padding, verticalPadding, onRemove, enabled, item, onAdd, onClick)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only kinds 0 and 1 can exist because the primary constructor is private. Any kind other
        // than 0 takes the sheet branch.
        when (kind) {
            0 -> {
                val verticalPadding = `$title` as z4.f_2?
                val item = `$item` as ProductVariant
                val onClick = `$content` as () -> Unit
                p1 as r1.z0_2
                val composer = p2 as q2.q_2
                val changed = p3 as Int
                // shouldRun is false only when bit 4 is set and bit 0 is clear. For example,
                // changed = 16 gives 16 (false), 17 gives 17 (true), and 0 gives 0 (true).
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as q2.u_2
                // The body runs only when R returns true. Otherwise, U is the only call made.
                if (composerImpl.R(changed and 1, shouldRun)) {
                    var stateValue = composerImpl.O()
                    val emptyValue = q2.p_2.a
                    // The state is created once, starting at true, and stored in the slot. Later
                    // passes reuse the same instance, so the cell's wishlist flag survives
                    // recomposition.
                    if (stateValue === emptyValue) {
                        stateValue = q2.c_2.l(true)
                        composerImpl.l0(stateValue)
                    }
                    val inWishlist = stateValue as MutableState<Boolean>
                    val modifierCompanion = d3.p_2.a
                    val outerModifier: d3.s_2 =
                        if (verticalPadding != null) {
                            androidx.compose.foundation.layout.c_2.b(modifierCompanion, 0.0f, verticalPadding.a, 1)
                        } else {
                            modifierCompanion
                        }
                    val rowArrangement = r1.j_2.g
                    val topAlignment = d3.c_2.m
                    val rowPolicy = r1.t_2.a(rowArrangement, topAlignment, composerImpl, 6)
                    val rowHash = java.lang.Long.hashCode(composerImpl.T)
                    val rowLocals = composerImpl.l()
                    val rowModifier = d3.a_2.c(outerModifier, composerImpl)
                    val nodeFactory = c4.k_2.b
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    val setMeasurePolicy = c4.k_2.f
                    q2.c_2.p(rowPolicy, setMeasurePolicy, composerImpl)
                    val setLocals = c4.k_2.e
                    q2.c_2.p(rowLocals, setLocals, composerImpl)
                    val setHash = c4.k_2.g
                    // The key hash is written on the S path, or when the slot no longer holds
                    // rowHash. The same check repeats for each nested column below.
                    if (composerImpl.S || composerImpl.O() != rowHash) {
                        ComposeSupport.applyCompositeKeyHash(rowHash, composerImpl, rowHash, setHash)
                    }
                    val setModifier = c4.k_2.d
                    q2.c_2.p(rowModifier, setModifier, composerImpl)

                    val columnArrangement = r1.j_2.c
                    val imageColumnPolicy = r1.t_2.a(columnArrangement, topAlignment, composerImpl, 0)
                    val imageColumnHash = java.lang.Long.hashCode(composerImpl.T)
                    val imageColumnLocals = composerImpl.l()
                    val imageColumnModifier = d3.a_2.c(modifierCompanion, composerImpl)
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(imageColumnPolicy, setMeasurePolicy, composerImpl)
                    q2.c_2.p(imageColumnLocals, setLocals, composerImpl)
                    if (composerImpl.S || composerImpl.O() != imageColumnHash) {
                        ComposeSupport.applyCompositeKeyHash(imageColumnHash, composerImpl, imageColumnHash, setHash)
                    }
                    q2.c_2.p(imageColumnModifier, setModifier, composerImpl)

                    val imageUrl = item.imageUrl
                    val available = item.isAvailable
                    val discountText = com.bumptech.glide.e_2.H(item.price, item.originalPrice)
                    val isInWishlist = inWishlist.value
                    val onRemove = `$onRemove`
                    val removeChanged = composerImpl.f(onRemove)
                    var removeAction = composerImpl.O()
                    // The remove action is rebuilt whenever onRemove changes, so it never calls a
                    // stale callback. It always shares the inWishlist state created above.
                    if (removeChanged || removeAction === emptyValue) {
                        removeAction = RemoveFromWishlistAction(onRemove, inWishlist)
                        composerImpl.l0(removeAction)
                    }
                    // This cast holds because RemoveFromWishlistAction extends
                    // FunctionReferenceImpl and implements () -> Unit. AddToWishlistAction below
                    // relies on the same.
                    val handleRemove = (removeAction as KFunction<*>) as () -> Unit
                    val onAdd = `$onAdd`
                    val addChanged = composerImpl.f(onAdd)
                    var addAction = composerImpl.O()
                    // The add action follows the same rule: it is rebuilt when onAdd changes and
                    // bound to the same inWishlist state, so adding and removing toggle one flag.
                    if (addChanged || addAction === emptyValue) {
                        addAction = AddToWishlistAction(onAdd, inWishlist)
                        composerImpl.l0(addAction)
                    }
                    ProductSections.WishlistItemCell(
                        imageUrl,
                        discountText,
                        null,
                        item,
                        isInWishlist,
                        handleRemove,
                        (addAction as KFunction<*>) as () -> Unit,
                        null,
                        null,
                        composerImpl,
                        384,
                        384,
                    )
                    ComposeUtilities.Spacer(0, 3, null, composerImpl, false)

                    // The info column stacks an optional brand, the name and the price row,
                    // separated by spacers.
                    val infoModifier = LoyaltyKt.paddedModifier(modifierCompanion, false)
                    val infoColumnPolicy = r1.t_2.a(columnArrangement, topAlignment, composerImpl, 0)
                    val infoColumnHash = java.lang.Long.hashCode(composerImpl.T)
                    val infoColumnLocals = composerImpl.l()
                    val infoColumnModifier = d3.a_2.c(infoModifier, composerImpl)
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(infoColumnPolicy, setMeasurePolicy, composerImpl)
                    q2.c_2.p(infoColumnLocals, setLocals, composerImpl)
                    if (composerImpl.S || composerImpl.O() != infoColumnHash) {
                        ComposeSupport.applyCompositeKeyHash(infoColumnHash, composerImpl, infoColumnHash, setHash)
                    }
                    q2.c_2.p(infoColumnModifier, setModifier, composerImpl)
                    if (item.brand != null) {
                        // Each branch passes its own key to a0, and p(false) follows both
                        // branches.
                        composerImpl.a0(1331721246)
                        TextComponentsKt.UppercaseBodyText(2, 384, 10, null, item.brand, null, composerImpl)
                        ComposeUtilities.Spacer(48, 1, null, composerImpl, true)
                    } else {
                        composerImpl.a0(1328444205)
                    }
                    composerImpl.p(false)
                    TextComponentsKt.Text(item.name, null, 2, false, Dark.primary, null, composerImpl, 196992, 90)
                    ComposeUtilities.Spacer(48, 1, null, composerImpl, true)
                    CardComposables.PriceRow(
                        item.price,
                        null,
                        item.originalPrice,
                        item.priceDetail,
                        false,
                        null,
                        composerImpl,
                        0,
                        50,
                    )
                    ComposeUtilities.Spacer(0, 3, null, composerImpl, false)
                    composerImpl.p(true)
                    composerImpl.p(true)

                    // `$padding` belongs to the instance, so every cell built from one instance
                    // uses the same button padding.
                    val buttonModifier = androidx.compose.foundation.layout.c_2.n(modifierCompanion, `$padding`)
                    val buttonColumnPolicy = r1.t_2.a(columnArrangement, d3.c_2.n, composerImpl, 48)
                    val buttonColumnHash = java.lang.Long.hashCode(composerImpl.T)
                    val buttonColumnLocals = composerImpl.l()
                    val buttonColumnModifier = d3.a_2.c(buttonModifier, composerImpl)
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(buttonColumnPolicy, setMeasurePolicy, composerImpl)
                    q2.c_2.p(buttonColumnLocals, setLocals, composerImpl)
                    if (composerImpl.S || composerImpl.O() != buttonColumnHash) {
                        ComposeSupport.applyCompositeKeyHash(buttonColumnHash, composerImpl, buttonColumnHash, setHash)
                    }
                    q2.c_2.p(buttonColumnModifier, setModifier, composerImpl)
                    // An unavailable item shows no basket icon and uses the unavailable label. The
                    // button still receives onClick, and item.isAvailable and `$enabled` are
                    // passed as separate flags.
                    val icon: Int? = if (available) R.drawable.ic_basket else null
                    Buttons.ButtonWithIcon(
                        AppUtils.getStringResource(
                            composerImpl,
                            if (available) {
                                R.string.wishlist_product_cell_add_product_button
                            } else {
                                R.string.wishlist_product_cell_unavailable_button
                            },
                        ),
                        onClick,
                        null,
                        null,
                        item.isAvailable,
                        ButtonVariants.variants,
                        false,
                        false,
                        false,
                        `$enabled`,
                        icon,
                        false,
                        null,
                        false,
                        false,
                        0,
                        null,
                        composerImpl,
                        196608,
                        0,
                        129484,
                    )
                    ComposeUtilities.Spacer(0, 3, null, composerImpl, false)
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            else -> {
                val title = `$title` as String?
                val isSelected = `$item` as Boolean?
                val content = `$content` as y2.b_2
                p1 as r1.v_2
                val composer = p2 as q2.q_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(changed and 1, shouldRun)) {
                    // For kind 1, `$padding` is the second float of the sheet modifier, and the
                    // first is fixed at 0.
                    val sheetModifier = androidx.compose.foundation.layout.c_2.g(d3.p_2.a, 0.0f, `$padding`, 1)
                    var semantics = composerImpl.O()
                    // The semantics lambda is created once and kept in the slot, so the modifier
                    // receives the same instance on every pass.
                    if (semantics === q2.p_2.a) {
                        semantics = IndexedLambda(14)
                        composerImpl.l0(semantics)
                    }
                    val semanticsModifier = k4.n.b(sheetModifier, false, semantics as (Any?) -> Unit)
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composerImpl, 0)
                    val columnHash = java.lang.Long.hashCode(composerImpl.T)
                    val columnLocals = composerImpl.l()
                    val columnModifier = d3.a_2.c(semanticsModifier, composerImpl)
                    val nodeFactory = c4.k_2.b
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(columnPolicy, c4.k_2.f, composerImpl)
                    q2.c_2.p(columnLocals, c4.k_2.e, composerImpl)
                    val setHash = c4.k_2.g
                    if (composerImpl.S || composerImpl.O() != columnHash) {
                        ComposeSupport.applyCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
                    }
                    q2.c_2.p(columnModifier, c4.k_2.d, composerImpl)
                    // In kind 1, `$onRemove` and `$onAdd` carry the header's two callbacks rather
                    // than wishlist actions, and isSelected may be null.
                    SheetComposables.SheetHeader(title, `$onRemove`, `$enabled`, isSelected, `$onAdd`, composerImpl, 0, 0)
                    CardComposables.BottomSpacer(0, 1, null, composerImpl)
                    ComposeUtilities.Spacer(0, 3, null, composerImpl, false)
                    // content is invoked last, after the header and both spacers, with r1.v_2.a as
                    // its receiver.
                    content.invoke(r1.v_2.a, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
        }
    }
}
