package app.ui6

import app.ui.e3_2
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.account.r2_2
import app.account.w1_2
import bo.t_2
import kb.r0_2
import latam.valnodor.R
import app.coroutines3.h3_2
import app.coroutines3.m0_2
import app.coroutines3.o0_2
import app.coroutines3.z2
import n4.f0_2
import shop.model.l4_2
import shop.model.m3_2
import shop.model.o_2
import shop.model.u2_2
import app.compose.d1_2
import app.compose.u_2
import r1.w0_2
import r1.z0_2
import app.util6.x_2
import app.util6.y_2
import wn.s_2

// The members of TaskAwaiter that wait (see README, ui kit), moved here from TaskAwaiterApp.kt as members of its
// companion (TaskAwaiter.X(...) reads as before).

fun TaskAwaiter.Companion.totalQuantity(order: o_2): Int {
    // An order with no entries gives 0.
    return order.c.sumOf { it.f }
}

fun TaskAwaiter.Companion.findVoucherItem(order: o_2): u2_2? {
    // A null list counts as empty, and only the first voucher item is returned.
    return order.p.orEmpty().firstOrNull { it.b == m3_2.VOUCHER }
}

fun TaskAwaiter.Companion.storeUserData(userData: HashMap<String, String>) {
    val userDataMap = y_2.e
    val helper = y_2.a
    if (pb.a_2.b(y_2::class.java)) return
    try {
        if (!y_2.c.get()) {
            helper.b()
        }
        for ((key, value) in userData) {
            // Comparing with ' ' strips spaces and every control character at both ends.
            val pt = value.trim { it <= ' ' }
            // Each key stores the transformed form, and the duplicate check below compares
            // against that form.
            val ctString = r0_2.J(helper.c(key, pt))
            if (userDataMap.containsKey(key)) {
                val storedValue = userDataMap[key]
                val userValues = storedValue?.split(",")?.toTypedArray() ?: arrayOf()
                val userValuesSet = userValues.toCollection(LinkedHashSet())
                if (userValuesSet.contains(ctString)) continue
                val newUserValueSb = StringBuilder()
                // split always returns at least one element, so this branch runs only when
                // the stored entry is null.
                if (userValues.isEmpty()) {
                    newUserValueSb.append(ctString)
                } else if (userValues.count() < 5) {
                    newUserValueSb.append(storedValue).append(",").append(ctString)
                } else {
                    // keep only the latest values
                    for (i in 1 until 5) {
                        newUserValueSb.append(userValues[i]).append(",")
                    }
                    newUserValueSb.append(ctString)
                    userValuesSet.remove(userValues[0])
                }
                userDataMap[key] = newUserValueSb.toString()
            } else {
                userDataMap[key] = ctString
            }
        }

        // The whole map is serialized and handed on, not only the keys changed by this
        // call.
        val storeContent = r0_2.D(userDataMap)
        if (pb.a_2.b(helper)) return
        try {
            ra.y_2.c().execute(x_2(storeContent, 0))
        } catch (t: Throwable) {
            pb.a_2.a(t, helper)
        }
    } catch (t: Throwable) {
        pb.a_2.a(t, y_2::class.java)
    }
}

fun TaskAwaiter.Companion.NavigationItem(
    rowScope: z0_2,
    screen: vu.f_2,
    selected: Boolean,
    badgeText: String?,
    onClick: () -> Unit,
    modifier: d3.s_2,
    iconHighlighted: Boolean,
    composer: q2.q_2,
    changed: Int
) {
    val composerImpl = composer as u_2
    composerImpl.c0(1818586962)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.f(rowScope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(screen)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(selected)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(badgeText)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(iconHighlighted)) 1048576 else 524288)
    }
    // 0x92493 covers bit 0 and the low bit of all seven groups. 599186 is 0x92492, the
    // value when every parameter reads unchanged.
    if (composerImpl.R(dirty and 1, (0x92493 and dirty) != 599186)) {
        // selected swaps the label style, the icon resource (screen.c versus screen.d) and
        // the icon tint together.
        val labelStyle = if (selected) rp.i_2.c else rp.e_2.c
        val iconRes = if (selected) screen.c else screen.d
        val iconTint = if (selected) jr.c_2.b else jr.c_2.a
        val indicatorColor = jr.g_2.g
        val baseColor = k3.s_2.g
        val colorScheme = composerImpl.j(o0_2.a) as m0_2
        var defaults = colorScheme.c0
        // The default color set is built once and cached in the color scheme's c0. Later
        // calls reuse it for as long as they see the same scheme object.
        if (defaults == null) {
            val iconToken = p2.u_2.e
            val labelToken = p2.u_2.f
            defaults = z2(
                o0_2.c(colorScheme, p2.u_2.a), o0_2.c(colorScheme, p2.u_2.d), o0_2.c(colorScheme, p2.u_2.b),
                o0_2.c(colorScheme, iconToken), o0_2.c(colorScheme, labelToken),
                k3.s_2.b(o0_2.c(colorScheme, iconToken), 0.38f),
                k3.s_2.b(o0_2.c(colorScheme, labelToken), 0.38f)
            )
            colorScheme.c0 = defaults
        }
        // 16L marks an unspecified color, which falls back to the defaults
        val colors = z2(
            if (baseColor != 16L) baseColor else defaults.a,
            if (baseColor != 16L) baseColor else defaults.b,
            if (indicatorColor != 16L) indicatorColor else defaults.c,
            if (baseColor != 16L) baseColor else defaults.d,
            if (baseColor != 16L) baseColor else defaults.e,
            if (baseColor != 16L) baseColor else defaults.f,
            if (baseColor != 16L) baseColor else defaults.g
        )
        val onClickChanged = (dirty and 0xe000) == 16384
        var clickAction = composerImpl.O()
        if (onClickChanged || clickAction === q2.p_2.a) {
            clickAction = sv.o_2(2, onClick)
            composerImpl.l0(clickAction)
        }
        @Suppress("UNCHECKED_CAST")
        val clickHandler = clickAction as () -> Unit
        val icon = y2.g_2.d(-314446067, wp.a_2(iconRes, iconTint, badgeText, iconHighlighted), composerImpl)
        val label = y2.g_2.d(-285134384, lv.a_2(25, screen, labelStyle), composerImpl)
        val shifted = dirty shr 3
        // The rowScope bits pass through as they are. The selected group (0x380) and the
        // modifier group (0x70000) shift right by 3 into 0x70 and 0xe000, and the onClick
        // group is not forwarded.
        h3_2.b(rowScope, selected, clickHandler, icon, modifier, false, label, false, colors, composerImpl,
            (dirty and 0xe) or 0x180c00 or (shifted and 0x70) or (shifted and 0xe000))
    } else {
        composerImpl.U()
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        restartScope.d = bu.d_2(rowScope, screen, selected, badgeText, onClick, modifier, iconHighlighted, changed)
    }
}

fun TaskAwaiter.Companion.BadgedIcon(
    iconRes: Int,
    tint: Long,
    badgeText: String?,
    modifier: d3.s_2,
    iconHighlighted: Boolean,
    composer: q2.q_2,
    changed: Int
) {
    val composerImpl = composer as u_2
    composerImpl.c0(-99887355)
    // Every group is recomputed and ORed onto changed, so a bit already set in changed is
    // never cleared. The modifier group is fixed at 0xc00.
    val dirty = changed or (if (composerImpl.d(iconRes)) 4 else 2) or (if (composerImpl.e(tint)) 32 else 16) or
        (if (composerImpl.f(badgeText)) 256 else 128) or 0xc00 or (if (composerImpl.g(iconHighlighted)) 16384 else 8192)
    val resultModifier: d3.s_2
    // 0x2493 keeps bit 0 and the low bit of each of the five groups; 9362 is 0x2492, the
    // all-unchanged value.
    if (composerImpl.R(dirty and 1, (dirty and 0x2493) != 9362)) {
        val badge = y2.g_2.d(1406860173, w1_2(badgeText, 11), composerImpl)
        val icon = y2.g_2.d(-729023029, wp.b_2(iconRes, tint, iconHighlighted), composerImpl)
        val boxModifier = d3.p_2.a
        n2.l_2.b(badge, boxModifier, icon, composerImpl, 438)
        resultModifier = boxModifier
    } else {
        composerImpl.U()
        resultModifier = modifier
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        restartScope.d = wp.c_2(iconRes, tint, badgeText, resultModifier, iconHighlighted, changed)
    }
}

fun TaskAwaiter.Companion.PromotionRow(promotion: l4_2, modifier: d3.s_2, composer: q2.q_2, changed: Int) {
    val composerImpl = composer as u_2
    composerImpl.c0(-855704427)
    val dirty = changed or (if (composerImpl.h(promotion)) 4 else 2) or 0x30
    val resultModifier: d3.s_2
    if (composerImpl.R(dirty and 1, (dirty and 0x13) != 18)) {
        val noInputs = arrayOf<Any?>()
        var initializer = composerImpl.O()
        val empty = q2.p_2.a
        if (initializer === empty) {
            initializer = u8.a_2(3)
            composerImpl.l0(initializer)
        }
        @Suppress("UNCHECKED_CAST")
        val showRegulation = a3.m.e(noInputs, initializer as () -> Any?, composerImpl) as d1_2
        val regulations = promotion.d
        // A null or empty regulation list hides both the link and the sheet.
        val noRegulations = regulations == null || regulations.isEmpty()
        val background = jr.g_2.g
        val shape = k3.i0_2.a
        val base = d3.p_2.a
        val rowModifier = va.i_2.s(androidx.compose.foundation.a_2.b(base, background, shape), false)
        val spacing = br.h_2.c
        val paddedModifier = androidx.compose.foundation.layout.a_2.l(rowModifier, 0.0f, spacing, 1)
        val centerVertically = d3.c_2.k
        val rowPolicy = w0_2.a(r1.j_2.a, centerVertically, composerImpl, 48)
        val compositeKey = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materialized = d3.a_2.c(paddedModifier, composerImpl)
        val factory = c4.k_2.b
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        val setMeasurePolicy = c4.k_2.f
        q2.c_2.p(rowPolicy, setMeasurePolicy, composerImpl)
        val setLocalMap = c4.k_2.e
        q2.c_2.p(localMap, setLocalMap, composerImpl)
        val setCompositeKey = c4.k_2.g
        if (composerImpl.S || composerImpl.O() != compositeKey) {
            unnamed.c_2.y(compositeKey, composerImpl, compositeKey, setCompositeKey)
        }
        val setModifier = c4.k_2.d
        q2.c_2.p(materialized, setModifier, composerImpl)
        val image = promotion.b
        if (image != null) {
            composerImpl.a0(-1629871508)
            ld.b_2.l(image, null, br.i_2.Medium, base, null, false, composerImpl, 3504, 112)
        } else {
            composerImpl.a0(-1632007439)
        }
        composerImpl.p(false)
        if (!(1.0f > 0.0)) {
            s1.a_2.a("invalid weight; must be greater than zero")
        }
        val weightModifier = LayoutWeightElement(1.0f, true)
        val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composerImpl, 0)
        val columnKey = composerImpl.T.hashCode()
        val columnLocalMap = composerImpl.l()
        val columnMaterialized = d3.a_2.c(weightModifier, composerImpl)
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        q2.c_2.p(columnPolicy, setMeasurePolicy, composerImpl)
        q2.c_2.p(columnLocalMap, setLocalMap, composerImpl)
        if (composerImpl.S || composerImpl.O() != columnKey) {
            unnamed.c_2.y(columnKey, composerImpl, columnKey, setCompositeKey)
        }
        q2.c_2.p(columnMaterialized, setModifier, composerImpl)
        // A missing title is shown as an empty string.
        val title = promotion.c ?: ""
        val titleModifier = androidx.compose.foundation.layout.a_2.n(base, spacing, 0.0f, 0.0f, 0.0f, 14)
        resultModifier = base
        rp.v_2.p(title, titleModifier, false, null, null, null, 0, false, composerImpl, 48, 508)
        if (!noRegulations) {
            composerImpl.a0(-856520723)
            mp.b_2.b(48, 1, null, composerImpl, true)
            val linkText = sa.n.B(composerImpl, R.string.product_promotion_check_regulation)
            val stateChanged = composerImpl.f(showRegulation)
            var openAction = composerImpl.O()
            if (stateChanged || openAction === empty) {
                openAction = tu.l_2(showRegulation, 2)
                composerImpl.l0(openAction)
            }
            @Suppress("UNCHECKED_CAST")
            ro.g_2.a(linkText, openAction as () -> Unit, null, null, false, ro.k_2.c, false, false, false, false, null,
                false, null, false, false, 0, null, composerImpl, 196608, 0, 131036)
            val regulationList = promotion.d
            if (regulationList == null) {
                composerImpl.a0(-856217482)
            } else {
                composerImpl.a0(-856217481)
                val visible = showRegulation.value as Boolean
                val dismissChanged = composerImpl.f(showRegulation)
                var dismissAction = composerImpl.O()
                if (dismissChanged || dismissAction === empty) {
                    dismissAction = tu.l_2(showRegulation, 3)
                    composerImpl.l0(dismissAction)
                }
                @Suppress("UNCHECKED_CAST")
                PromotionRegulationSheet(visible, dismissAction as () -> Unit, regulationList, null, composerImpl, 0)
            }
            composerImpl.p(false)
        } else {
            composerImpl.a0(-859102713)
        }
        composerImpl.p(false)
        composerImpl.p(true)
        composerImpl.p(true)
    } else {
        composerImpl.U()
        resultModifier = modifier
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        restartScope.d = lv.a_2(promotion, resultModifier, changed, 22)
    }
}

fun TaskAwaiter.Companion.PromotionRegulationSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    regulations: List<*>,
    modifier: d3.s_2?,
    composer: q2.q_2,
    changed: Int
) {
    val composerImpl = composer as u_2
    composerImpl.c0(-1899127625)
    // All three groups are recomputed and ORed onto changed, and the modifier group is
    // fixed at 0xc00.
    val dirty = changed or (if (composerImpl.g(visible)) 4 else 2) or (if (composerImpl.h(onDismiss)) 32 else 16) or
        (if (composerImpl.h(regulations)) 256 else 128) or 0xc00
    val resultModifier: d3.s_2?
    if (composerImpl.R(dirty and 1, (dirty and 0x493) != 1170)) {
        val title = sa.n.B(composerImpl, R.string.product_promotion_regulation_title)
        val content = y2.g_2.d(1958414693, r2_2(regulations), composerImpl)
        val shifted = dirty shl 3
        // shl 3 moves visible (0xe) into 0x70 and onDismiss (0x70) into 0x380.
        xp.c_2.a(title, visible, onDismiss, null, false, null, null, content, composerImpl,
            (shifted and 0x70) or 0xc00000 or (shifted and 0x380), 120)
        resultModifier = d3.p_2.a
    } else {
        composerImpl.U()
        resultModifier = modifier
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        restartScope.d = ep.a_2(visible, onDismiss, regulations, resultModifier, changed)
    }
}

fun TaskAwaiter.Companion.QuantityStepper(quantity: Int, onValueChange: Function1<Int, Unit>, modifier: d3.s_2, composer: q2.q_2, changed: Int) {
    val composerImpl = composer as u_2
    composerImpl.c0(150427392)
    val dirty = changed or (if (composerImpl.d(quantity)) 4 else 2) or (if (composerImpl.h(onValueChange)) 32 else 16) or
        (if (composerImpl.f(null)) 2048 else 1024) or 0x1b6000
    val resultModifier: d3.s_2
    if (composerImpl.R(dirty and 1, (0x92493 and dirty) != 599186)) {
        val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
        val view = composerImpl.j(AndroidCompositionLocals_androidKt.f) as View
        val base = d3.p_2.a
        val rowModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
        val centerVertically = d3.c_2.k
        val rowPolicy = w0_2.a(r1.j_2.a, centerVertically, composerImpl, 48)
        val compositeKey = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materialized = d3.a_2.c(rowModifier, composerImpl)
        val factory = c4.k_2.b
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.o0()
        }
        q2.c_2.p(rowPolicy, c4.k_2.f, composerImpl)
        q2.c_2.p(localMap, c4.k_2.e, composerImpl)
        val setCompositeKey = c4.k_2.g
        if (composerImpl.S || composerImpl.O() != compositeKey) {
            unnamed.c_2.y(compositeKey, composerImpl, compositeKey, setCompositeKey)
        }
        q2.c_2.p(materialized, c4.k_2.d, composerImpl)
        // a quantity of one turns the minus button into a delete button
        val minusIcon = if (quantity > 1) R.drawable.ic_subtract else R.drawable.ic_delete
        val groupKey: Int
        val minusDescriptionRes: Int
        // This uses the same test as the icon, so any quantity of 1 or less, including 0
        // and negatives, gets the trash-can description. The two branches use different
        // group keys.
        if (quantity > 1) {
            groupKey = -2009879468
            minusDescriptionRes = R.string.accessibility_button_minus
        } else {
            groupKey = -2009877450
            minusDescriptionRes = R.string.accessibility_button_trash_can
        }
        val minusDescription = j1.i0_2.r(composerImpl, groupKey, minusDescriptionRes, composerImpl, false)
        val minusModifier = androidx.compose.ui.platform.a_2.a(base, "stepper_minus_button")
        val quantityBits = dirty and 0xe
        val callbackBits = dirty and 0x70
        // The parts are combined with a non-short-circuit or, so view and context are
        // compared on every pass even when quantity or the callback already changed.
        val minusChanged = (quantityBits == 4) or (callbackBits == 32) or composerImpl.h(view) or composerImpl.h(context)
        var minusAction = composerImpl.O()
        val empty = q2.p_2.a
        if (minusChanged || minusAction === empty) {
            // The action captures quantity, so it has to be rebuilt whenever quantity
            // changes, which the quantityBits == 4 test covers.
            minusAction = np.d_2(quantity, onValueChange, view, context)
            composerImpl.l0(minusAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onMinus = minusAction as () -> Unit
        u3.c_2.a(minusIcon, minusModifier, 0L, false, false, minusDescription, onMinus, null, composerImpl, 48, 156)
        mp.b_2.a(0, 3, null, composerImpl, false)
        val shape = jr.i_2.a.b
        val borderWidth = br.b_2.b
        val border = q8.a_2.b(jr.g_2.e, borderWidth)
        if (!(1.0f > 0.0)) {
            s1.a_2.a("invalid weight; must be greater than zero")
        }
        o0.g_2.c(LayoutWeightElement(1.0f, true), shape, 0L, null, border, 0.0f,
            y2.g_2.d(-66241487, bv.m(quantity, 2), composerImpl), composerImpl, 1572864, 44)
        mp.b_2.a(0, 3, null, composerImpl, false)
        val plusDescription = sa.n.B(composerImpl, R.string.accessibility_button_plus)
        val plusModifier = androidx.compose.ui.platform.a_2.a(base, "stepper_plus_button")
        val plusChanged = (callbackBits == 32) or (((dirty and 0x1c00) == 2048) or (quantityBits == 4)) or
            composerImpl.h(view) or composerImpl.h(context)
        var plusAction = composerImpl.O()
        if (plusChanged || plusAction === empty) {
            plusAction = np.e_2(quantity, onValueChange, view, context)
            composerImpl.l0(plusAction)
        }
        @Suppress("UNCHECKED_CAST")
        u3.c_2.a(R.drawable.ic_add, plusModifier, 0L, false, false, plusDescription, plusAction as () -> Unit, null,
            composerImpl, 54, 156)
        composerImpl.p(true)
        resultModifier = base
    } else {
        composerImpl.U()
        resultModifier = modifier
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        restartScope.d = l1.v_2(quantity, onValueChange, resultModifier, changed)
    }
}

fun TaskAwaiter.Companion.getGiftCardItems(basket: o_2): ArrayList<u2_2> {
    val dealItems = basket.p.orEmpty()
    // This always returns a new list, and a null p gives an empty one.
    return ArrayList(dealItems.filter { it.b == m3_2.GIFT_CARD })
}

// The lowered form of the search suggestion that TaskAwaiterApp.kt holds as source (the compiler's output, kept as
// it came; not built).
fun TaskAwaiter.Companion.SearchSuggestion(
    changed: Int,
    modifier: d3.s_2,
    typedText: String,
    suggestedText: String,
    onClick: () -> Unit,
    composer: q2.q_2
) {
    val composerImpl = composer as u_2
    composerImpl.c0(-1697145363)
    // Each parameter owns a three-bit group in dirty, starting at bit 1: 4 means changed
    // and 2 means unchanged. A group already filled in changed is taken as given, without
    // comparing.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.f(typedText)) 4 else 2) or changed else changed
    // The modifier group is forced to 0x180 and never compared.
    dirty = (if ((changed and 0x30) == 0) dirty or (if (composerImpl.f(suggestedText)) 32 else 16) else dirty) or 0x180
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 2048 else 1024)
    }
    val resultModifier: d3.s_2
    // 0x493 keeps bit 0 and the low bit of each of the four groups. When every group reads
    // 2, the masked value is 2 + 16 + 128 + 1024 = 1170 and the body may be skipped.
    if (composerImpl.R(dirty and 1, (dirty and 0x493) != 1170)) {
        val builder = StringBuilder(16)
        val styles = ArrayList<n4.d_2>()
        builder.append(suggestedText)
        // the typed part of the suggestion gets its own style
        val start = suggestedText.indexOf(typedText, 0, true)
        if (start >= 0) {
            val end = typedText.length + start
            val style = f0_2(0L, 0L, r4.s_2.h, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531)
            styles.add(n4.d_2(style, start, end, 8))
        }
        val text = builder.toString()
        val ranges = ArrayList<Any?>(styles.size)
        for (index in 0 until styles.size) {
            ranges.add(styles[index].a(builder.length))
        }
        val annotated = n4.h_2(text, ranges)
        // The click wrapper is rebuilt only when the onClick group reads 2048 or nothing
        // was remembered yet; otherwise the remembered one is reused.
        val onClickChanged = (dirty and 0x1c00) == 2048
        var clickAction = composerImpl.O()
        if (onClickChanged || clickAction === q2.p_2.a) {
            clickAction = sv.o_2(1, onClick)
            composerImpl.l0(clickAction)
        }
        @Suppress("UNCHECKED_CAST")
        val clickHandler = clickAction as () -> Unit
        val content = y2.g_2.d(1846360909, e3_2(annotated, 27), composerImpl)
        val itemModifier = d3.p_2.a
        gi.c_2.I(itemModifier, clickHandler, false, false, false, null, null, null, null, content, composerImpl,
            ((dirty shr 6) and 0xe) or 0x30000000, 508)
        resultModifier = itemModifier
    } else {
        composerImpl.U()
        resultModifier = modifier
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        // The restart lambda gets the original changed, not dirty, so the next pass
        // compares again.
        restartScope.d = av.v_2(typedText, suggestedText, resultModifier, onClick, changed)
    }
}
