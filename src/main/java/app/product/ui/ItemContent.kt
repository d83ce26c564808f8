/*
 * Composes one list entry from content at the given index, taking scope, index, composer and
 * change flags as its four arguments. The tag chooses the entry type: tag 0 a RowItem row, 1 a
 * clickable CardItem card, 2 a MenuOption navigation row, 3 an Order card, 4 an OrderDetail card
 * with its items, and any other tag a selectable text label. Every branch runs the same flag step,
 * composes only when R returns true, otherwise calls U, and returns Unit. action is cast to a
 * click callback in tags 0 to 4, and to q2.d1_2 in the last branch. Each handler is a ClickAction
 * with a per-branch code, reused from O unless a change is reported or O returns p_2.a.
 */
package app.product.ui

import actions.ClickAction
import content.LabelContent
import model.CardItem
import model.MenuOption
import model.Order
import model.OrderDetail
import model.RowItem
import orders.OrderComposables
import rows.NavigationRows

/**
 * Item content for lazy lists; [tag] selects which kind of row is composed for each entry of [content].
 */
class ItemContent(
    @JvmField val content: List<*>,
    @JvmField val action: Any?,
    @JvmField val tag: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (tag) {
            0 -> {
                val scope = o as t1.b_2
                // The index arrives as a Number and goes through toInt, so any Number works. A
                // non-Number argument fails with ClassCastException.
                val index = (o1 as Number).toInt()
                val composer = o2 as q2.q_2
                val changed = (o3 as Number).toInt()
                val onItemClick = action as Function1<*, *>
                var flags: Int
                // Flag step: if neither bit of 6 is set, 4 or 2 is added depending on f(scope). If
                // no bit of 0x30 is set, 32 or 16 is added depending on d(index). Testing changed
                // instead of flags in the second check is equivalent, because the first step only
                // adds 2 or 4.
                if ((changed and 6) == 0) {
                    flags = (if ((composer as q2.u_2).f(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if ((composer as q2.u_2).d(index)) 32 else 16)
                }
                // Example: changed 0 with f(scope) false and d(index) true gives flags 34, and 34
                // and 0x93 = 2, not 146, so the row is composed. Changed 146 passes both checks
                // unchanged and gives 146, so shouldCompose is false.
                val shouldCompose = (flags and 0x93) != 146
                val forceBit = flags and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    // content[index] must be a RowItem. An index past the end throws
                    // IndexOutOfBoundsException before a0 runs.
                    val item = content[index] as RowItem
                    // Each a0 in these branches is closed by the p(false) at the end of the same
                    // block, so keep both on the composing path together.
                    composerImpl.a0(1447083644)
                    // Using or rather than || makes f run on both the callback and the item every
                    // time. ClickAction code 1 is rebuilt when either is reported changed or O
                    // returns the sentinel.
                    val invalid = composerImpl.f(onItemClick) or composerImpl.f(item)
                    var onClick = composerImpl.O()
                    if (invalid || onClick === q2.p_2.a) {
                        onClick = ClickAction(1, onItemClick, item)
                        composerImpl.l0(onClick)
                    }
                    val function = onClick as Function0<*>
                    // ItemRow receives 0, the value va.i_2.s builds from d3.p_2.a and false, the
                    // click handler, and the row item.
                    ProductSections.ItemRow(0, va.i_2.s(d3.p_2.a, false), function, item, composerImpl, false)
                    composerImpl.p(false)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            1 -> {
                val scope = o as t1.b_2
                val index = (o1 as Number).toInt()
                val composer = o2 as q2.q_2
                val changed = (o3 as Number).toInt()
                val onItemClick = action as Function1<*, *>
                var flags: Int
                if ((changed and 6) == 0) {
                    // This is the same flag step as in tag 0, repeated unchanged in every branch
                    // below.
                    flags = (if ((composer as q2.u_2).f(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if ((composer as q2.u_2).d(index)) 32 else 16)
                }
                val shouldCompose = (flags and 0x93) != 146
                val forceBit = flags and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    // Tag 1 builds ClickAction code 5 and passes LabelContent of the item with 7
                    // as the content block of g8.i_2.a.
                    val item = content[index] as CardItem
                    composerImpl.a0(866522833)
                    val invalid = composerImpl.f(onItemClick) or composerImpl.f(item)
                    var onClick = composerImpl.O()
                    if (invalid || onClick === q2.p_2.a) {
                        onClick = ClickAction(5, onItemClick, item)
                        composerImpl.l0(onClick)
                    }
                    g8.i_2.a(
                        onClick as Function0<*>, null, null, null, false,
                        y2.g_2.d(1100524422, LabelContent(item, 7), composerImpl),
                        composerImpl, 196608, 30
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            2 -> {
                val scope = o as t1.b_2
                val index = (o1 as Number).toInt()
                val composer = o2 as q2.q_2
                val changed = (o3 as Number).toInt()
                val onItemClick = action as Function1<*, *>
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if ((composer as q2.u_2).f(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if ((composer as q2.u_2).d(index)) 32 else 16)
                }
                val shouldCompose = (flags and 0x93) != 146
                val forceBit = flags and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val option = content[index] as MenuOption
                    composerImpl.a0(1861553094)
                    val invalid = composerImpl.f(onItemClick) or composerImpl.f(option)
                    var onClick = composerImpl.O()
                    if (invalid || onClick === q2.p_2.a) {
                        onClick = ClickAction(6, onItemClick, option)
                        composerImpl.l0(onClick)
                    }
                    val function = onClick as Function0<*>
                    val link = option.action
                    // Options whose action starts with "url;" open externally and get an outward arrow.
                    val icon: Int
                    // Example: "url;x" splits into two parts starting with url and gets the arrow.
                    // "url;" also splits into two, because Kotlin's split keeps the trailing empty
                    // part. "url" alone, an empty string or null gets the chevron.
                    if (link != null && link.length != 0 &&
                        option.action!!.split(";").let { it.size > 1 && it[0] == "url" }
                    ) {
                        icon = latam.valnodor.R.drawable.ic_arrow_up_right
                    } else {
                        icon = latam.valnodor.R.drawable.ic_chevron_right
                    }
                    // The LabelContent with 11 supplies the row content, and the chosen icon goes
                    // in the fifth argument position.
                    NavigationRows.NavigationRow(
                        function, null, null, null, icon, false, false, null, null,
                        y2.g_2.d(305463871, LabelContent(option, 11), composerImpl),
                        composerImpl, 805306368, 494
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            3 -> {
                val scope = o as t1.b_2
                val index = (o1 as Number).toInt()
                val composer = o2 as q2.q_2
                val changed = (o3 as Number).toInt()
                val onItemClick = action as Function1<*, *>
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if ((composer as q2.u_2).f(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if ((composer as q2.u_2).d(index)) 32 else 16)
                }
                val shouldCompose = (flags and 0x93) != 146
                val forceBit = flags and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val order = content[index] as Order
                    composerImpl.a0(-467810424)
                    val number = order.number
                    val status = order.status
                    val total = order.total
                    val date = order.date
                    // Orders are compared with h rather than f in the change check, and the
                    // rebuilt handler is ClickAction code 7 bound to the whole order.
                    val invalid = composerImpl.f(onItemClick) or composerImpl.h(order)
                    var onClick = composerImpl.O()
                    if (invalid || onClick === q2.p_2.a) {
                        onClick = ClickAction(7, onItemClick, order)
                        composerImpl.l0(onClick)
                    }
                    // Plain orders pass null for the item list. The OrderDetail branch below
                    // passes order.items instead, with 0 rather than 24576 as the last argument.
                    OrderComposables.OrderCard(number, status, date, total, null, onClick as Function0<*>, null, composerImpl, 24576)
                    composerImpl.p(false)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            4 -> {
                val scope = o as t1.b_2
                val index = (o1 as Number).toInt()
                val composer = o2 as q2.q_2
                val changed = (o3 as Number).toInt()
                val onItemClick = action as Function1<*, *>
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if ((composer as q2.u_2).f(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if ((composer as q2.u_2).d(index)) 32 else 16)
                }
                val shouldCompose = (flags and 0x93) != 146
                val forceBit = flags and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val order = content[index] as OrderDetail
                    composerImpl.a0(-1660275807)
                    val number = order.number
                    val status = order.status
                    val total = order.total
                    val date = order.date
                    // items is the only field this branch adds to the card compared with the Order
                    // branch.
                    val items = order.items
                    val invalid = composerImpl.f(onItemClick) or composerImpl.h(order)
                    var onClick = composerImpl.O()
                    if (invalid || onClick === q2.p_2.a) {
                        onClick = ClickAction(8, onItemClick, order)
                        composerImpl.l0(onClick)
                    }
                    OrderComposables.OrderCard(number, status, date, total, items, onClick as Function0<*>, null, composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            else -> {
                val scope = o as t1.b_2
                val index = (o1 as Number).toInt()
                val composer = o2 as q2.q_2
                val changed = (o3 as Number).toInt()
                // state is cast to q2.d1_2 but held as q2.a3_2, and only its value is read here.
                val state: q2.a3_2 = action as q2.d1_2
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if ((composer as q2.u_2).f(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if ((composer as q2.u_2).d(index)) 32 else 16)
                }
                val shouldCompose = (flags and 0x93) != 146
                val forceBit = flags and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    // Here content must be an ArrayList of Strings. Any other List type fails the
                    // cast with ClassCastException.
                    val label = (content as ArrayList<*>)[index] as String
                    composerImpl.a0(-1629270633)
                    // A label is selected only when it equals the state's current value, so a null
                    // value selects no label.
                    val selected = label == (state.value as String?)
                    // Only the label is checked for change, not state. The rebuilt ClickAction
                    // code 0 captures both label and state.
                    val invalid = composerImpl.f(label)
                    var onClick = composerImpl.O()
                    if (invalid || onClick === q2.p_2.a) {
                        onClick = ClickAction(0, label, state)
                        composerImpl.l0(onClick)
                    }
                    sa.j_2.a(label, onClick as Function0<*>, null, null, null, selected, null, null, composerImpl, 0, 476)
                    composerImpl.p(false)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
        }
    }
}
