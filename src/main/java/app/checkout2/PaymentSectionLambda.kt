/*
 * Implements two unrelated one-argument functions, selected by branch, that share the generic
 * fields first through sixth and callback. Branch 0 takes a t1.h_2, passes it a header built from
 * ComposableContent through t1.h_2.n, then passes the item count with key, content-type and
 * item-content lambdas to its o method, and adds a footer when items is non-empty. Branch 1 takes
 * an i1.n scope and returns an i1.y_2 built from the enter, exit and size factories, recording
 * per-entry z indices in zIndices.
 */
package app.checkout2

import app.account.ComposableContent
import app.filter.PickupFilterLambda
import app.ui.ListDispatchLambda
import app.product.ui.ListItemGetterLambda
import lists.ListContentTypeLambda
import model.ShopItemsPlaceholder

/**
 * The meaning of each field depends on branch, and the two public constructors fix the mapping, so
 * each branch casts a field back to the type its constructor stored there.
 */
class PaymentSectionLambda private constructor(
    val branch: Int,
    val first: Any?,
    val second: Any?,
    val callback: Function1<Any?, Any?>,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
) : Function1<Any?, Any?> {

    constructor(
        zIndices: g1.i0_2,
        navigator: p7.i_2,
        enterFactory: Function1<Any?, Any?>,
        exitFactory: Function1<Any?, Any?>,
        sizeFactory: Function1<Any?, Any?>,
        visibleEntries: q2.a3_2,
        predictiveBack: q2.d1_2,
    ) : this(1, zIndices, navigator, enterFactory, exitFactory, sizeFactory, visibleEntries, predictiveBack)

    /**
     * Arguments are stored out of order: onItemClick goes to callback and the rest shift down one
     * field, and the casts in branch 0 rely on this.
     */
    constructor(
        items: List<*>,
        onAddNewPayment: ShopItemsPlaceholder,
        onEditPayment: ShopItemsPlaceholder,
        appearanceDelay: GiftCardFormState,
        onShowTerms: Function2<Any?, Any?, Any?>,
        onPromoCodeChange: String,
        onItemClick: Function1<Any?, Any?>,
    ) : this(0, items, onAddNewPayment, onItemClick, onEditPayment, appearanceDelay, onShowTerms, onPromoCodeChange)

    override fun invoke(o: Any?): Any? {
        when (branch) {
            0 -> {
                val items = first as List<*>
                val onAddNewPayment = second as ShopItemsPlaceholder
                val onEditPayment = third as ShopItemsPlaceholder
                val appearanceDelay = fourth as GiftCardFormState
                val onShowTerms = fifth as Function2<*, *, *>
                val onPromoCodeChange = sixth as String
                val onSetDefault = o as t1.h_2
                val header = ComposableContent(onAddNewPayment, onEditPayment, appearanceDelay, onShowTerms, 12)
                t1.h_2.n(onSetDefault, null, y2.b_2(true, -1080562411, header), 3)
                val keyGetter = ListItemGetterLambda(22, 0.toByte())
                val size = items.size
                val key = ListDispatchLambda(8, keyGetter, items)
                val contentType = ListContentTypeLambda(items, 9)
                val collection: Collection<*> = items
                val onItemClick = callback
                val itemContent = PickupFilterLambda(
                    collection,
                    onPromoCodeChange,
                    onAddNewPayment,
                    onEditPayment,
                    onItemClick,
                    4
                )
                onSetDefault.o(size, key, contentType, y2.b_2(true, 2039820996, itemContent))
                // The footer is added only after a non-empty item list; an empty list still gets
                // the header and a zero-size items call.
                if (!collection.isEmpty()) {
                    t1.h_2.n(onSetDefault, null, PaymentComposables.footerItem, 3)
                }
                return Unit
            }
            else -> {
                val zIndices = first as g1.i0_2
                val navigator = second as p7.i_2
                val exitFactory = third as Function1<Any?, Any?>
                val sizeFactory = fourth as Function1<Any?, Any?>
                val visibleEntries = fifth as q2.a3_2
                val predictiveBack: q2.a3_2 = sixth as q2.d1_2
                val scope = o as i1.n
                // Membership is checked against the current contents of visibleEntries. An entry
                // absent from it gets the fixed transform in the else branch, with zIndex 0 and no
                // update to zIndices.
                val contains = (visibleEntries.value as List<*>).contains(scope.a())
                var zIndex = 0.0f
                val transform: i1.y_2
                if (contains) {
                    // The target entry is layered one above (forward) or below (back) the initial entry.
                    val initialId = (scope.a() as o7.l_2).f
                    val index = zIndices.a(initialId)
                    // A missing id is stored with 0.0 so later lookups find it, and zIndex stays
                    // 0.
                    if (index >= 0) {
                        zIndex = zIndices.c[index]
                    } else {
                        zIndices.d(0.0f, initialId)
                    }
                    if ((scope.c() as o7.l_2).f != (scope.a() as o7.l_2).f) {
                        // Example: with 2.0 stored for the scope.a() id and a different scope.c()
                        // id, both flags false gives 3.0 and either flag true gives 1.0; equal ids
                        // keep 2.0.
                        if (!(navigator.c.value as Boolean) && !(predictiveBack.value as Boolean)) {
                            zIndex += 1.0f
                        } else {
                            zIndex -= 1.0f
                        }
                    }
                    // The result is stored under the scope.c() id, so a later computation that
                    // starts from that entry builds on it.
                    zIndices.d(zIndex, (scope.c() as o7.l_2).f)
                    // callback holds the enter factory from the first constructor; the exit and
                    // size factories come from the third and fourth fields.
                    val enter = callback.invoke(scope) as i1.n0_2
                    val exit = exitFactory.invoke(scope) as i1.o0_2
                    val sizeTransform = sizeFactory.invoke(scope) as i1.y0_2
                    transform = i1.y_2(enter, exit, zIndex, sizeTransform)
                } else {
                    val enter = i1.n0_2.b
                    val exit = i1.o0_2.b
                    val animationFlag = androidx.compose.animation.a_2.b
                    val sizeMode = i1.f_2.b
                    val sizeTransform = i1.y0_2(sizeMode)
                    transform = i1.y_2(enter, exit, 0.0f, sizeTransform)
                }
                return transform
            }
        }
    }
}
