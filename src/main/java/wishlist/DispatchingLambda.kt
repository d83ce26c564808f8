/*
 * Runs one of many two-argument bodies, picked per instance by kind and fed by the captured arg1
 * and arg2 plus the call arguments p1 and p2. Each invoke casts the captures and arguments to the
 * types the chosen branch expects, so an instance built with mismatched values fails with a cast
 * exception only when it is invoked. Most branches pass p1 as a composer to a single function. The
 * others guard their body with composer.R, reuse values across calls through composer.O and
 * composer.l0, or update Ref holders shared with whoever created the instance.
 */
package wishlist

import d3.s_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction
import app.compose.q_2
import app.compose.u_2

/**
 * Several two-argument lambdas merged into a single class.
 * Each instance stores a dispatch kind and up to 2 captured values.
 * At runtime, invoke() routes to the body for that kind.
 */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
) : Function2<Any?, Any?, Any?> {

    // The third parameter is not used.
    constructor(arg1: Any?, arg2: Any?, unused: Int, kind: Int) : this(kind, arg1, arg2)

    /**
     * Every branch returns Unit except kinds 15, 21 and 23, which return the result of their last
     * call. p2 goes unread by the forwarding kinds and by kinds 2 and 24, and kind 19 ignores p1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both locals are read on every call, whatever the kind. modifierCompanion is used only by
        // kinds 8, 12 and 27. emptyValue is used only in the branches that reuse a value from
        // composer.O, where it is compared by identity.
        val modifierCompanion = d3.p_2.a
        // Sentinel returned by the composer for an empty remembered slot
        val emptyValue = q2.p_2.a
        // Kinds 0 through 28 each have their own branch. Any other value, negatives included, runs
        // the else body, which succeeds whenever its casts do.
        return when (kind) {
            // Forwarding shape: arg1, arg2 and the composer go to one function, or to a method on
            // arg1, with q2.c_2.t(1) added last. Kinds 1, 3, 4, 5, 9, 10, 11, 14, 18, 20, 22, 26
            // and 28 follow it, and kind 16 passes q2.c_2.t(7) instead.
            0 -> {
                val value = arg1 as Int
                val modifier = arg2 as s_2
                val composer = p1 as q_2
                gi.c_2.N(value, modifier, composer, q2.c_2.t(1))
                Unit
            }
            1 -> {
                val contentPadding = arg1 as m1.e_2
                val state = arg2 as m1.c_2
                val composer = p1 as q_2
                contentPadding.a(state, composer, q2.c_2.t(1))
                Unit
            }
            2 -> {
                val value = arg1 as Ref.FloatRef
                val flingBehavior = arg2 as n1.l1_2
                val delta = p1 as Float
                // The holder keeps a running total, and flingBehavior.a sees only the step since
                // the last call. Example: element 10 and p1 25 give a(15) + 10, so if a returns 15
                // the total becomes 25.
                val previous = value.element
                value.element = flingBehavior.a(delta - previous) + previous
                Unit
            }
            3 -> {
                val extraSpace = arg1 as n2.z0_2
                val content = arg2 as n2.i3_2
                val composer = p1 as q_2
                extraSpace.a(content, composer, q2.c_2.t(1))
                Unit
            }
            4 -> {
                val holder = arg1 as n2.d1_2
                val content = arg2 as n2.x4_2
                val composer = p1 as q_2
                holder.a(content, composer, q2.c_2.t(1))
                Unit
            }
            5 -> {
                val holder = arg1 as n2.f1_2
                val state = arg2 as n2.a7_2
                val composer = p1 as q_2
                holder.a(state, composer, q2.c_2.t(1))
                Unit
            }
            6 -> {
                val text = arg1 as String
                val test = arg2 as nu.e0_2
                val composer = p1 as u_2
                val force = p2 as Int
                // The Int flag p2 is read twice. Its low bit goes to R, and the second argument is
                // true unless the low two bits equal 2: force 2 gives R(0, false), force 3 gives
                // R(1, true) and force 0 gives R(0, true). When R returns false, only composer.U
                // runs.
                if (composer.R(force and 1, (force and 3) != 2)) {
                    // The infix `or` does not short-circuit, so f and h are both called on every
                    // pass even when f already returns true.
                    val changed = composer.f(text) or composer.h(test)
                    var rememberedValue = composer.O()
                    // A new value is built and passed to l0 only when an input reported a change
                    // or O returned the exact emptyValue object. Otherwise the object returned by
                    // O is used as is.
                    if (changed || rememberedValue === emptyValue) {
                        rememberedValue = nu.c0_2(text, test)
                        composer.l0(rememberedValue)
                    }
                    ua.f_2.e(48, 1, null, (rememberedValue as KFunction<*>) as () -> Unit, composer, true)
                } else {
                    composer.U()
                }
                Unit
            }
            7 -> {
                val child = arg1 as Function1<*, *>
                val scope = arg2 as ot.a6_2
                val composer = p1 as u_2
                val force = p2 as Int
                if (composer.R(force and 1, (force and 3) != 2)) {
                    mp.b_2.b(48, 1, null, composer, true)
                    val changed = composer.f(child) or composer.f(scope)
                    var rememberedValue = composer.O()
                    if (changed || rememberedValue === emptyValue) {
                        rememberedValue = f2.t_2(23, child, scope)
                        composer.l0(rememberedValue)
                    }
                    ua.f_2.e(0, 3, null, rememberedValue as () -> Unit, composer, false)
                    mp.b_2.b(48, 1, null, composer, true)
                } else {
                    composer.U()
                }
                Unit
            }
            8 -> {
                val part = arg1 as ou.b_2
                val remaining = arg2 as ot.e6
                val composer = p1 as u_2
                val force = p2 as Int
                if (composer.R(force and 1, (force and 3) != 2)) {
                    val sized = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 40, 0.0f, 2)
                    val spacing = br.h_2.a
                    val padded = androidx.compose.foundation.layout.a_2.k(sized, br.h_2.b, spacing)
                    val measurePolicy = r1.n.d(d3.c_2.e, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = d3.a_2.c(padded, composer)
                    val constructor = c4.k_2.b
                    // The modifier, measure policy, hash of composer.T, local map and materialized
                    // modifier are all computed before e0. After e0, k(constructor) runs when S is
                    // true and o0 runs otherwise, and the q2.c_2.p calls then pair each value with
                    // its own c4.k_2 member.
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(measurePolicy, c4.k_2.f, composer)
                    q2.c_2.p(localMap, c4.k_2.e, composer)
                    val setCompositeKeyHash = c4.k_2.g
                    // y runs when S is true or when O returns something not equal to the hash.
                    // `!=` compares with equals, so a boxed Int of the same value counts as a
                    // match.
                    if (composer.S || composer.O() != compositeKeyHash) {
                        unnamed.c_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, composer)
                    val amount = part.b
                    // Days and hours print the bare amount, while minutes and seconds are padded
                    // to at least two digits. Amount 3 gives "3d", 7 gives "07m" and 45 gives
                    // "45s". With no else branch, this when expression compiles only because these
                    // four constants cover ot.f6_2.
                    val text = when (part.a) {
                        ot.f6_2.DAYS -> "${amount}d"
                        ot.f6_2.HOURS -> "${amount}h"
                        ot.f6_2.MINUTES -> String.format("%02d", amount) + "m"
                        ot.f6_2.SECONDS -> String.format("%02d", amount) + "s"
                    }
                    rp.v_2.p(text, null, false, null, remaining.h, null, 0, false, composer, 0, 478)
                    composer.p(true)
                } else {
                    composer.U()
                }
                Unit
            }
            9 -> {
                val weight = arg1 as ot.e6
                val modifier = arg2 as s_2
                val composer = p1 as q_2
                cb.w_2.b(weight, modifier, composer, q2.c_2.t(1))
                Unit
            }
            10 -> {
                val items = arg1 as List<*>
                val collection = arg2 as Collection<*>
                val composer = p1 as q_2
                nd.f_2.f(items, collection, composer, q2.c_2.t(1))
                Unit
            }
            11 -> {
                val suspendWithoutBias = arg1 as a3.d_2
                val content = arg2 as y2.b_2
                val composer = p1 as q_2
                g8.i_2.d(suspendWithoutBias, content, composer, q2.c_2.t(1))
                Unit
            }
            12 -> {
                val text = arg1 as String?
                val style = arg2 as String
                val composer = p1 as u_2
                val force = p2 as Int
                if (composer.R(force and 1, (force and 3) != 2)) {
                    // Each branch makes exactly one a0 call with its own key, and the single
                    // p(false) after the if follows either branch, so a0 and p stay paired. A null
                    // text runs nothing else.
                    if (text == null) {
                        composer.a0(-446079690)
                    } else {
                        composer.a0(-446079689)
                        val changed = composer.f(style)
                        var rememberedValue = composer.O()
                        if (changed || rememberedValue === emptyValue) {
                            // Only style is checked for change, so the value from bv.j_2 is
                            // rebuilt when style changes but not when text does. text goes
                            // straight to rp.v_2.d.
                            rememberedValue = bv.j_2(style, 22)
                            composer.l0(rememberedValue)
                        }
                        val semantics = k4.n.b(modifierCompanion, false, rememberedValue as (Any?) -> Unit)
                        rp.v_2.d(1, 3456, 0, semantics, text, rp.e_2.c, composer)
                    }
                    composer.p(false)
                } else {
                    composer.U()
                }
                Unit
            }
            13 -> {
                val scope = arg1 as y2.h_2
                val slots = arg2 as q2.r2_2
                val index = p1 as Int
                // p1 is an index, and p2 is matched against three types in order. Any other
                // object, null included, matches no case and the branch does nothing. For h2_2 and
                // z1_2, q2.v_2.f handles the slot at index before the object's own follow-up call,
                // and an h2_2 whose a is a q2.s_2 is left untouched.
                when (p2) {
                    is q2.l_2 -> scope.f.b(p2)
                    is q2.h2_2 -> {
                        if (p2.a !is q2.s_2) {
                            q2.v_2.f(slots, index, p2)
                            scope.e(p2)
                        }
                    }
                    is q2.z1_2 -> {
                        q2.v_2.f(slots, index, p2)
                        p2.d()
                    }
                }
                Unit
            }
            14 -> {
                val state = arg1 as ot.e4_2
                val modifier = arg2 as s_2
                val composer = p1 as q_2
                n0.c_2.h(state, modifier, composer, q2.c_2.t(1))
                Unit
            }
            15 -> {
                val layoutAwareModifier = arg1 as a4.r0_2
                val content = arg2 as y2.b_2
                val measureScope = p1 as a4.w1_2
                val constraints = p2 as z4.a_2
                val rowScope = r1.s_2(measureScope, constraints.a)
                val block = f2.m(14, content, rowScope)
                // The content is wrapped twice: first with the row scope through f2.m, then by
                // y2.b_2. measureScope.j receives the wrapped content, and layoutAwareModifier.e's
                // result becomes the return value.
                layoutAwareModifier.e(
                    measureScope,
                    measureScope.j(Unit, y2.b_2(true, -431986394, block)),
                    constraints.a
                )
            }
            16 -> {
                val onDismiss = arg1 as () -> Unit
                val state = arg2 as su.f_2
                val composer = p1 as q_2
                nd.f_2.a(onDismiss, state, composer, q2.c_2.t(7))
                Unit
            }
            17 -> {
                val menuItems = arg1 as th.v0_2
                val cameraState = menuItems.c
                val component = arg2 as (q_2, Int) -> Unit
                val composer = p1 as u_2
                val force = p2 as Int
                val shouldRun = composer.R(force and 1, (force and 3) != 2)
                val applier = composer.a
                if (shouldRun) {
                    composer.a0(-1929098053)
                    val mapApplier = applier as th.r_2
                    val navBackHandler = mapApplier.d
                    val mapView = mapApplier.e
                    if (menuItems.a.value as Boolean) {
                        mapView.setImportantForAccessibility(4)
                    }
                    val density = composer.j(d4.v1_2.h) as z4.c_2
                    val layoutDirection = composer.j(d4.v1_2.n) as z4.m
                    // layoutDirection is compared through its ordinal via d, and the other three
                    // inputs go through f or h. All four are joined with non-short-circuit `or`,
                    // so every check runs on each pass.
                    val changed = composer.f(menuItems) or composer.h(navBackHandler) or
                        composer.f(density) or composer.d(layoutDirection.ordinal)
                    var rememberedValue = composer.O()
                    if (changed || rememberedValue === emptyValue) {
                        rememberedValue = th.r0_2(menuItems, navBackHandler, density, layoutDirection)
                        composer.l0(rememberedValue)
                    }
                    val factory = rememberedValue as () -> Any?
                    if (applier !is th.r_2) {
                        q2.c_2.k()
                        throw NullPointerException()
                    }
                    // V is called and composer.r is set to true before S is tested. The remembered
                    // factory goes to k only when S is true, and o0 runs otherwise.
                    composer.V(null, 125, 1, null)
                    composer.r = true
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    // The properties are sent in a fixed order. density, layoutDirection, b's
                    // value and, at the end, the camera value use th.t0_2 members. The rest pair a
                    // value with th.s0(navBackHandler, n), for n from 16 to 21 and then from 0 to
                    // 15.
                    q2.c_2.s(density, th.t0_2.b, composer)
                    q2.c_2.s(layoutDirection, th.t0_2.d, composer)
                    q2.c_2.s(menuItems.b.value as String?, th.t0_2.e, composer)
                    q2.c_2.s(menuItems.d.value as r1.p0_2?, th.s0(navBackHandler, 16), composer)
                    if (menuItems.e.value != null) {
                        throw ClassCastException()
                    }
                    q2.c_2.p(null, th.s0(navBackHandler, 17), composer)
                    menuItems.a()
                    q2.c_2.p(false, th.s0(navBackHandler, 18), composer)
                    menuItems.a()
                    q2.c_2.p(false, th.s0(navBackHandler, 19), composer)
                    q2.c_2.p(menuItems.a().a, th.s0(navBackHandler, 20), composer)
                    menuItems.a()
                    q2.c_2.p(false, th.s0(navBackHandler, 21), composer)
                    menuItems.a()
                    q2.c_2.p(null, th.s0(navBackHandler, 0), composer)
                    menuItems.a()
                    q2.c_2.p(null, th.s0(navBackHandler, 1), composer)
                    q2.c_2.p(menuItems.a().b, th.s0(navBackHandler, 2), composer)
                    q2.c_2.p(menuItems.a().c, th.s0(navBackHandler, 3), composer)
                    q2.c_2.p(menuItems.a().d, th.s0(navBackHandler, 4), composer)
                    q2.c_2.p(menuItems.h.value as Int?, th.s0(navBackHandler, 5), composer)
                    menuItems.b()
                    q2.c_2.p(true, th.s0(navBackHandler, 6), composer)
                    menuItems.b()
                    q2.c_2.p(true, th.s0(navBackHandler, 7), composer)
                    menuItems.b()
                    q2.c_2.p(true, th.s0(navBackHandler, 8), composer)
                    q2.c_2.p(menuItems.b().a, th.s0(navBackHandler, 9), composer)
                    menuItems.b()
                    q2.c_2.p(true, th.s0(navBackHandler, 10), composer)
                    menuItems.b()
                    q2.c_2.p(true, th.s0(navBackHandler, 11), composer)
                    menuItems.b()
                    q2.c_2.p(true, th.s0(navBackHandler, 12), composer)
                    menuItems.b()
                    q2.c_2.p(true, th.s0(navBackHandler, 13), composer)
                    menuItems.b()
                    q2.c_2.p(true, th.s0(navBackHandler, 14), composer)
                    menuItems.b()
                    q2.c_2.p(true, th.s0(navBackHandler, 15), composer)
                    q2.c_2.s(cameraState.value as th.i_2?, th.t0_2.c, composer)
                    composer.p(true)
                    composer.p(false)
                    com.bumptech.glide.c_2.d(composer, 0)
                    q2.c_2.a(th.j_2.a.a(cameraState.value as th.i_2?), component, composer, 8)
                } else {
                    composer.U()
                }
                Unit
            }
            18 -> {
                val property = arg1 as MutablePropertyReference0Impl
                val indication = arg2 as () -> Unit
                val composer = p1 as q_2
                com.bumptech.glide.c_2.b(property, indication, composer, q2.c_2.t(1))
                Unit
            }
            19 -> {
                val elements = arg1 as Array<CoroutineContext?>
                val index = arg2 as Ref.IntRef
                val element = p2 as CoroutineContext.Element
                // Writes at the position held in the shared IntRef and then advances it, so
                // successive calls fill consecutive slots. Example: starting at index 0, two calls
                // fill elements[0] and elements[1] and leave index at 2. Once index reaches
                // elements.size, the store throws ArrayIndexOutOfBoundsException, and the index
                // has already been advanced.
                elements[index.element++] = element
                Unit
            }
            20 -> {
                val setCurrentMonth = arg1 as ot.g2_2
                val modifier = arg2 as s_2
                val composer = p1 as q_2
                tu.b_2.f(setCurrentMonth, modifier, composer, q2.c_2.t(1))
                Unit
            }
            21 -> {
                val columns = arg1 as u1.a_2
                val arrangement = arg2 as r1.g_2
                val density = p1 as z4.c_2
                val constraints = p2 as z4.a_2
                // When z4.a_2.h yields Int.MAX_VALUE for the constraints, the width message is
                // passed to q1.a_2.a. The widths below use that same value.
                if (z4.a_2.h(constraints.a) == Int.MAX_VALUE) {
                    q1.a_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val maxWidth = z4.a_2.h(constraints.a)
                val spacing = density.l0(arrangement.a())
                val count = columns.a
                // Spacing is removed once for each gap between columns, and the rest is split
                // evenly, with the leftover units going one each to the first columns. Example:
                // maxWidth 100, spacing 4 and 3 columns give 92 available, cellWidth 30 and
                // remainder 2, so the widths are 31, 31 and 30. A count of 0 makes the division
                // throw ArithmeticException.
                val availableWidth = maxWidth - (count - 1) * spacing
                val cellWidth = availableWidth / count
                val remainder = availableWidth % count
                val gridWidths = ArrayList<Int>(count)
                for (rowIndex in 0 until count) {
                    gridWidths.add((if (rowIndex < remainder) 1 else 0) + cellWidth)
                }
                val gridWidth = gridWidths.toIntArray()
                // positions starts as zeros, one per column, and arrangement.c receives it with
                // maxWidth, the widths and z4.m.Ltr. The return value is r2.l0_2 built from the
                // widths and that array.
                val positions = IntArray(gridWidth.size)
                arrangement.c(density, maxWidth, gridWidth, z4.m.Ltr, positions)
                r2.l0_2(23, gridWidth, positions)
            }
            22 -> {
                val onSuccess = arg1 as ot.l4_2
                val modifier = arg2 as s_2
                val composer = p1 as q_2
                sh.q_2.j(onSuccess, modifier, composer, q2.c_2.t(1))
                Unit
            }
            23 -> {
                val itemProvider = arg1 as v1.w_2
                val measurePolicy = arg2 as v1.z_2
                val measureScope = p1 as a4.w1_2
                val constraints = p2 as z4.a_2
                measurePolicy.a(v1.a0_2(itemProvider, measureScope), constraints.a)
            }
            24 -> {
                val consumed = arg1 as Ref.FloatRef
                val scrollable = arg2 as t1.v_2
                val target = p1 as Float
                // Same running-total arithmetic as kind 2, written as an increment. Example:
                // consumed 10 and target 30 give a step of 20. If scrollable.b.a returns 12,
                // consumed becomes 22, and the next call with the same target asks for the
                // remaining 8.
                val delta = target - consumed.element
                val used = scrollable.b.a(delta)
                consumed.element += used
                Unit
            }
            25 -> {
                val item = arg1 as vu.f_2
                val style = arg2 as ld.b_2
                val composer = p1 as u_2
                val force = p2 as Int
                if (composer.R(force and 1, (force and 3) != 2)) {
                    // item.a goes through sa.n.B first, and that result, not item itself, is what
                    // rp.v_2.e receives.
                    rp.v_2.e(sa.n.B(composer, item.a), null, style, 1, false, composer, 3072, 18)
                } else {
                    composer.U()
                }
                Unit
            }
            26 -> {
                val scrollState = arg1 as o7.f0_2
                val content = arg2 as wp.f_2
                val composer = p1 as q_2
                wp.d_2.a(scrollState, content, composer, q2.c_2.t(1))
                Unit
            }
            27 -> {
                val newWatchlist = arg1 as List<*>?
                val alpha = arg2 as List<*>?
                val composer = p1 as u_2
                val force = p2 as Int
                if (composer.R(force and 1, (force and 3) != 2)) {
                    val modifier = va.i_2.s(modifierCompanion, false)
                    val measurePolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = d3.a_2.c(modifier, composer)
                    val constructor = c4.k_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(measurePolicy, c4.k_2.f, composer)
                    q2.c_2.p(localMap, c4.k_2.e, composer)
                    val setCompositeKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != compositeKeyHash) {
                        unnamed.c_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, composer)
                    mp.b_2.b(0, 3, null, composer, false)
                    val listStyle = rp.n.c
                    // Each optional list gets its own a0 key pair and a matching p(false), so a
                    // null list still makes one a0 call. A list that is present goes to iu.c_2.a
                    // with the shared listStyle.
                    if (newWatchlist == null) {
                        composer.a0(-450328630)
                    } else {
                        composer.a0(-450328629)
                        iu.c_2.a(newWatchlist, null, null, null, listStyle, composer, 25008, 8)
                    }
                    composer.p(false)
                    // The middle mp.b_2.b call runs only when both lists are present, between the
                    // two list calls. Otherwise a different a0 key is used and nothing else runs.
                    if (newWatchlist != null && alpha != null) {
                        composer.a0(-449921413)
                        mp.b_2.b(48, 1, null, composer, true)
                    } else {
                        composer.a0(-451642657)
                    }
                    composer.p(false)
                    if (alpha == null) {
                        composer.a0(-449803707)
                    } else {
                        composer.a0(-449803706)
                        iu.c_2.a(alpha, null, null, null, listStyle, composer, 25008, 8)
                    }
                    composer.p(false)
                    mp.b_2.b(0, 3, null, composer, false)
                    composer.p(true)
                } else {
                    composer.U()
                }
                Unit
            }
            28 -> {
                val value = arg1 as ot.r2_2
                val contentAction = arg2 as s_2
                val composer = p1 as q_2
                yu.a_2.f(value, contentAction, composer, q2.c_2.t(1))
                Unit
            }
            else -> {
                // Same shape as kind 6, but the value from q2.c2_2 depends on style and service.
                // It is cast straight to a no-argument function.
                val style = arg1 as String
                val service = arg2 as yu.k_2
                val composer = p1 as u_2
                val force = p2 as Int
                if (composer.R(force and 1, (force and 3) != 2)) {
                    val changed = composer.f(style) or composer.h(service)
                    var rememberedValue = composer.O()
                    if (changed || rememberedValue === emptyValue) {
                        rememberedValue = q2.c2_2(10, style, service)
                        composer.l0(rememberedValue)
                    }
                    ua.f_2.e(48, 1, null, rememberedValue as () -> Unit, composer, true)
                } else {
                    composer.U()
                }
                Unit
            }
        }
    }
}
