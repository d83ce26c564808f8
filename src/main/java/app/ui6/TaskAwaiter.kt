package app.ui6

import app.ui.e3_2
import app.dispatch.x0_2
import ak.f1_2
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.preferences.protobuf.r1_2
import app.account.r2_2
import app.account.w1_2
import app.viewtree.l1_2
import bo.t_2
import com.google.android.gms.tasks.Task
import app.coroutines.suspend.v1_2
import app.filter.a0_2
import java.util.EnumMap
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kb.r0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KProperty0
import app.coroutines2.i1_2
import app.coroutines2.s0
import app.coroutines2.t0_2
import latam.valnodor.R
import app.flow.internal.e1_2
import app.flow.internal.q0_2
import app.coroutines3.h3_2
import app.coroutines3.m0_2
import app.coroutines3.o0_2
import app.coroutines3.z2
import n4.f0_2
import org.json.JSONArray
import shop.model.l4_2
import shop.model.m3_2
import shop.model.o_2
import shop.model.u2_2
import app.compose.a3_2
import app.compose.d1_2
import app.compose.j1_2
import app.compose.n0_2
import app.compose.u_2
import r1.w0_2
import r1.z0_2
import app.util6.x_2
import app.util6.y_2
import t1.b0_2
import v1.b1_2
import v1.c1_2
import v1.z_2
import wn.c0_2
import wn.h0_2
import wn.h2_2
import wn.p0_2
import wn.s_2

/**
 * Base for encoders that turn contents into a row of bars through toBits. Format 7 switches
 * hashCode and toString to the class name.
 */
abstract class TaskAwaiter(@JvmField val format: Int) : l1_2, ii.f_2 {

    companion object {
        @Volatile
        @JvmStatic
        var sharedState: f1_2? = null

        @JvmStatic
        var featureLogging: Boolean = false

        @JvmStatic
        fun requireBundle(args: Bundle, name: String): Bundle {
            // A missing key and a key mapped to null both end in throwMissingKey.
            return args.getBundle(name) ?: throwMissingKey(name)
        }

        @JvmStatic
        fun requireParcelableList(args: Bundle, name: String): ArrayList<*> {
            // From API 34 the typed getter is used, and older releases use the deprecated untyped
            // one.
            val list = if (Build.VERSION.SDK_INT >= 34) {
                c6.e_2.c(args, name, Bundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList<Bundle>(name)
            }
            return list ?: throwMissingKey(name)
        }

        @JvmStatic
        fun totalQuantity(order: o_2): Int {
            // An order with no entries gives 0.
            return order.c.sumOf { it.f }
        }

        @JvmStatic
        fun findVoucherItem(order: o_2): u2_2? {
            // A null list counts as empty, and only the first voucher item is returned.
            return order.p.orEmpty().firstOrNull { it.b == m3_2.VOUCHER }
        }

        @JvmStatic
        fun isComplete(progress: o_2): Boolean {
            // Reaching h exactly already counts as complete.
            return progress.b() >= progress.h
        }

        @JvmStatic
        fun isNullValue(args: Bundle, name: String): Boolean {
            // An absent key gives false; only a present key holding null gives true.
            return hasKey(args, name) && args.get(name) == null
        }

        @JvmStatic
        fun storeUserData(userData: HashMap<String, String>) {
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
                        if (userValuesSet.contains(ctString)) return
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

        @JvmStatic
        fun addLayoutListener(activity: Activity) {
            // Listeners are keyed by activity.hashCode(), so add and remove must receive the same
            // activity object.
            val key = activity.hashCode()
            var listeners: HashMap<Int, ib.e_2>? = null
            if (!pb.a_2.b(ib.e_2::class.java)) {
                try {
                    listeners = ib.e_2.d
                } catch (t: Throwable) {
                    pb.a_2.a(t, ib.e_2::class.java)
                }
            }
            // getOrPut keeps one listener per key, so a second add reuses the existing listener.
            val listener = listeners!!.getOrPut(key) { ib.e_2(activity) }
            if (pb.a_2.b(ib.e_2::class.java)) return
            try {
                if (pb.a_2.b(listener)) return
                try {
                    // add only once
                    if (!listener.c.getAndSet(true)) {
                        val rootView = r1_2.q(listener.a.get() as Activity?)
                        if (rootView != null) {
                            val observer = rootView.viewTreeObserver
                            if (observer.isAlive) {
                                observer.addOnGlobalLayoutListener(listener)
                                listener.a()
                            }
                        }
                    }
                } catch (t: Throwable) {
                    pb.a_2.a(t, listener)
                }
            } catch (t: Throwable) {
                pb.a_2.a(t, ib.e_2::class.java)
            }
        }

        @JvmStatic
        fun runUndispatched(coroutine: t_2, ignoreTimeout: Boolean, receiver: t_2, block: suspend t_2.() -> Any?): Any? {
            var result: Any?
            try {
                @Suppress("UNCHECKED_CAST")
                result = block.startCoroutineUninterceptedOrReturn(receiver, coroutine as Continuation<Any?>)
            } catch (e: p0_2) {
                val cause = e.a
                coroutine.T(s_2(cause, false))
                throw cause
            } catch (e: Throwable) {
                result = s_2(e, false)
            }
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (result !== suspended) {
                val state = coroutine.U(result)
                // When U returns h0_2.e, the result is not final and the call reports
                // COROUTINE_SUSPENDED.
                if (state !== h0_2.e) {
                    coroutine.i0()
                    if (state is s_2) {
                        // With ignoreTimeout set, every failed state is rethrown, timeouts of this
                        // coroutine included.
                        if (!ignoreTimeout) {
                            val cause = state.a
                            // a timeout of this very coroutine hands back the block's own result
                            if (cause is h2_2 && cause.a === coroutine) {
                                if (result is s_2) {
                                    throw result.a
                                }
                                return result
                            }
                        }
                        throw state.a
                    }
                    // A successful state is unwrapped by h0_2.u before it is returned.
                    result = h0_2.u(state)
                    return result
                }
            }
            return suspended
        }

        @JvmStatic
        fun removeLayoutListener(activity: Activity) {
            val key = activity.hashCode()
            var listeners: HashMap<Int, ib.e_2>? = null
            if (!pb.a_2.b(ib.e_2::class.java)) {
                try {
                    listeners = ib.e_2.d
                } catch (t: Throwable) {
                    pb.a_2.a(t, ib.e_2::class.java)
                }
            }
            // The entry leaves the map even when nothing was registered with the observer.
            val activityCallback = listeners!!.remove(key)
            if (activityCallback == null || pb.a_2.b(ib.e_2::class.java)) return
            try {
                if (pb.a_2.b(activityCallback)) return
                try {
                    // Only a set flag leads to unregistering, and the flag is cleared in the same
                    // step; a second remove finds no entry and returns.
                    if (activityCallback.c.getAndSet(false)) {
                        val rootView = r1_2.q(activityCallback.a.get() as Activity?)
                        if (rootView != null) {
                            val observer = rootView.viewTreeObserver
                            if (observer.isAlive) {
                                observer.removeOnGlobalLayoutListener(activityCallback)
                            }
                        }
                    }
                } catch (t: Throwable) {
                    pb.a_2.a(t, activityCallback)
                }
            } catch (t: Throwable) {
                pb.a_2.a(t, ib.e_2::class.java)
            }
        }

        @JvmStatic
        fun trySubscribeScalar(publisher: sw.a_2, subscriber: sw.b_2, mapper: tk.c_2): Boolean {
            // Every Callable path ends here and returns true. false is returned only for other
            // publishers, whose subscription is left to the caller.
            if (publisher is Callable<*>) {
                val value: Any?
                try {
                    value = publisher.call()
                } catch (e: Throwable) {
                    dw.g_2.E(e)
                    hl.d_2.error(e, subscriber)
                    return true
                }
                // A null value completes the subscriber without calling mapper.
                if (value == null) {
                    hl.d_2.complete(subscriber)
                    return true
                }
                val mapped: sw.a_2
                try {
                    val mapperResult = mapper.apply_2(value)
                    vk.a_2.a(mapperResult, "The mapper returned a null Publisher")
                    mapped = mapperResult as sw.a_2
                } catch (e: Throwable) {
                    dw.g_2.E(e)
                    hl.d_2.error(e, subscriber)
                    return true
                }
                // A Callable mapped publisher is read at once here; any other publisher gets
                // subscriber subscribed to it directly.
                if (mapped is Callable<*>) {
                    val mappedValue: Any?
                    try {
                        mappedValue = mapped.call()
                    } catch (e: Throwable) {
                        dw.g_2.E(e)
                        hl.d_2.error(e, subscriber)
                        return true
                    }
                    if (mappedValue == null) {
                        hl.d_2.complete(subscriber)
                        return true
                    }
                    subscriber.c(hl.e_2(mappedValue, subscriber))
                    return true
                }
                mapped.a(subscriber)
                return true
            }
            return false
        }

        @JvmStatic
        fun SearchSuggestion(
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

        @JvmStatic
        fun NavigationItem(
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

        @JvmStatic
        fun BadgedIcon(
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

        @JvmStatic
        fun PainterImage(
            painter: p3.c_2,
            contentDescription: String?,
            modifier: d3.s_2,
            alignment: d3.e_2?,
            contentScale: x0_2?,
            alpha: Float,
            colorFilter: k3.m?,
            composer: q2.q_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as u_2
            composerImpl.c0(1142754848)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.h(painter)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(contentDescription)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
            }
            // defaults carries one flag per optional parameter: 8 for alignment, 0x10 for
            // contentScale, 0x20 for alpha and 0x40 for colorFilter. A set flag fills that group
            // with both bits instead of comparing.
            val alignmentDefault = defaults and 8
            var resolvedAlignment = alignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.f(alignment)) 2048 else 1024)
            }
            val contentScaleDefault = defaults and 0x10
            var resolvedContentScale = contentScale
            if (contentScaleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.f(contentScale)) 16384 else 8192)
            }
            val alphaDefault = defaults and 0x20
            var resolvedAlpha = alpha
            if (alphaDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.c(alpha)) 131072 else 65536)
            }
            val colorFilterDefault = defaults and 0x40
            var resolvedColorFilter = colorFilter
            if (colorFilterDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(colorFilter)) 1048576 else 524288)
            }
            if (composerImpl.R(dirty and 1, (0x92493 and dirty) != 599186)) {
                // Defaults resolve only inside the composing branch, to d3.c_2.e, a4.k_2.b, alpha
                // 1.0 and no color filter.
                if (alignmentDefault != 0) {
                    resolvedAlignment = d3.c_2.e
                }
                if (contentScaleDefault != 0) {
                    resolvedContentScale = a4.k_2.b
                }
                if (alphaDefault != 0) {
                    resolvedAlpha = 1.0f
                }
                if (colorFilterDefault != 0) {
                    resolvedColorFilter = null
                }
                var semanticsModifier: d3.s_2 = d3.p_2.a
                val empty = q2.p_2.a
                // A null contentDescription adds no semantics. A non-null one is remembered and
                // rebuilt only when its group reads 32.
                if (contentDescription != null) {
                    composerImpl.a0(1899234820)
                    val descriptionChanged = (dirty and 0x70) == 32
                    var semantics = composerImpl.O()
                    if (descriptionChanged || semantics === empty) {
                        semantics = bv.j_2(contentDescription, 14)
                        composerImpl.l0(semantics)
                    }
                    @Suppress("UNCHECKED_CAST")
                    semanticsModifier = k4.n.b(semanticsModifier, false, semantics as Function1<Any?, Unit>)
                    composerImpl.p(false)
                } else {
                    composerImpl.a0(1899393602)
                    composerImpl.p(false)
                }
                val layoutModifier = androidx.compose.ui.draw.a_2.d(
                    com.bumptech.glide.f_2.k(modifier.e(semanticsModifier)), painter, resolvedAlignment,
                    resolvedContentScale, resolvedAlpha, resolvedColorFilter, 2
                )
                // t0_2.a takes no inputs, so it is remembered once and never replaced.
                var measurePolicy = composerImpl.O()
                if (measurePolicy === empty) {
                    measurePolicy = t0_2.a
                    composerImpl.l0(measurePolicy)
                }
                val policy = measurePolicy as a4.r0_2
                val compositeKey = composerImpl.T.hashCode()
                val materialized = d3.a_2.c(layoutModifier, composerImpl)
                val localMap = composerImpl.l()
                val factory = c4.k_2.b
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.o0()
                }
                q2.c_2.p(policy, c4.k_2.f, composerImpl)
                q2.c_2.p(localMap, c4.k_2.e, composerImpl)
                q2.c_2.p(materialized, c4.k_2.d, composerImpl)
                val setCompositeKey = c4.k_2.g
                // The composite key is written when the node is new or when the stored key
                // differs.
                if (composerImpl.S || composerImpl.O() != compositeKey) {
                    unnamed.c_2.y(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                composerImpl.p(true)
            } else {
                composerImpl.U()
            }
            val restartScope = composerImpl.t()
            if (restartScope != null) {
                // The original defaults flags travel with the resolved values, so the flagged
                // parameters resolve to their defaults again on restart.
                restartScope.d = s0(painter, contentDescription, modifier, resolvedAlignment, resolvedContentScale,
                    resolvedAlpha, resolvedColorFilter, changed, defaults)
            }
        }

        @JvmStatic
        fun LazyItemList(
            modifier: d3.s_2,
            state: b0_2,
            contentPadding: r1.p0_2,
            vertical: Boolean,
            flingBehavior: q0_2,
            scrollEnabled: Boolean,
            overscroll: i1_2,
            horizontalAlignment: d3.d_2?,
            verticalArrangement: r1.i_2?,
            verticalAlignment: d3.i_2?,
            horizontalArrangement: r1.g_2?,
            content: Function1<*, Unit>,
            composer: q2.q_2,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val composerImpl = composer as u_2
            composerImpl.c0(924924659)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.g(vertical)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.g(scrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.f(overscroll)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                // This group is forced to 2 and never compared. params later clears bits
                // 0x0e000000 so it stays out of the derived flag sets.
                dirty = dirty or 0x2000000
            }
            val horizontalAlignmentDefault = defaults and 0x200
            var resolvedHorizontalAlignment = horizontalAlignment
            if (horizontalAlignmentDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.f(horizontalAlignment)) 536870912 else 268435456)
            }
            val verticalArrangementDefault = defaults and 0x400
            var dirty1 = if (verticalArrangementDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 6) == 0) {
                changed1 or (if (composerImpl.f(verticalArrangement)) 4 else 2)
            } else {
                changed1
            }
            val verticalAlignmentDefault = defaults and 0x800
            if (verticalAlignmentDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(verticalAlignment)) 32 else 16)
            }
            val horizontalArrangementDefault = defaults and 0x1000
            if (horizontalArrangementDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(horizontalArrangement)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(content)) 2048 else 1024)
            }
            var resolvedVerticalArrangement = verticalArrangement
            var resolvedVerticalAlignment = verticalAlignment
            var resolvedHorizontalArrangement = horizontalArrangement
            // 306783378 is 0x12492492. The body may skip only when all ten groups in dirty and all
            // four in dirty1 read unchanged.
            if (composerImpl.R(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
                composerImpl.W()
                val params = dirty and 0xf1ffffff.toInt()
                // When bit 0 of changed is set and A() is false, default resolution is skipped and
                // the given values are kept.
                if ((changed and 1) != 0 && !composerImpl.A()) {
                    composerImpl.U()
                } else {
                    // The four optional alignments and arrangements default to null, not to a
                    // concrete value.
                    if (horizontalAlignmentDefault != 0) {
                        resolvedHorizontalAlignment = null
                    }
                    if (verticalArrangementDefault != 0) {
                        resolvedVerticalArrangement = null
                    }
                    if (verticalAlignmentDefault != 0) {
                        resolvedVerticalAlignment = null
                    }
                    if (horizontalArrangementDefault != 0) {
                        resolvedHorizontalArrangement = null
                    }
                }
                composerImpl.q()
                val shifted3 = params shr 3
                val stateBits = shifted3 and 0xe
                val providerBits = stateBits or ((dirty1 shr 6) and 0x70)
                val latestContent = q2.c_2.o(content, composerImpl)
                // (bits xor 6) > 4 asks the composer to compare state only when its group does not
                // already settle the answer. A group whose low two bits read 4 counts as changed
                // without comparing.
                val providerChanged = (((providerBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (providerBits and 6) == 4
                var itemProvider = composerImpl.O()
                val empty = q2.p_2.a
                if (providerChanged || itemProvider === empty) {
                    val intervals = t1.b_2()
                    // Both interval holders start at Int.MAX_VALUE.
                    intervals.a = j1_2(Int.MAX_VALUE)
                    intervals.b = j1_2(Int.MAX_VALUE)
                    val stateClass = a3_2::class.java
                    val policy = q2.f1_2.c
                    val contentState = q2.c_2.i(a0_2(latestContent, 29), policy)
                    val providerState = q2.c_2.i(t1.l_2(contentState, state, intervals, 0), policy)
                    // The provider is exposed as a property reference to providerState's getValue,
                    // so each read sees the current value rather than the one captured here.
                    itemProvider = bo.l_2(0, 4, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    composerImpl.l0(itemProvider)
                }
                val itemProviderProperty = itemProvider as KProperty0<*>
                val shifted9 = params shr 9
                val orientationBits = stateBits or (shifted9 and 0x70)
                val stateChanged = (((orientationBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (orientationBits and 6) == 4
                val orientationChanged = ((((orientationBits and 0x70) xor 0x30) > 32 && composerImpl.g(vertical)) ||
                    (orientationBits and 0x30) == 32) or stateChanged
                var semanticState = composerImpl.O()
                if (orientationChanged || semanticState === empty) {
                    semanticState = t1.c_2(state, vertical, 0)
                    composerImpl.l0(semanticState)
                }
                val scrollSemantics = semanticState as v1.p0_2
                var scopeHolder = composerImpl.O()
                if (scopeHolder === empty) {
                    scopeHolder = n0_2.h(EmptyCoroutineContext, composerImpl)
                    composerImpl.l0(scopeHolder)
                }
                val coroutineScope = scopeHolder as c0_2
                val graphicsContext = composerImpl.j(v1_2.g) as k3.x_2
                // Prefetch is null whenever the v1_2.v local reads true.
                val prefetch: b1_2? = if (!(composerImpl.j(v1_2.v) as Boolean)) c1_2.a else null
                val shifted18 = dirty1 shl 18
                // measureBits repacks the groups of state, padding, reverse, vertical, the
                // alignments and the arrangements so each check below has its own mask. The
                // reverse slot always compares the constant false.
                val measureBits = (params and 0xfff0) or (shifted9 and 0x380000) or (shifted18 and 0x1c00000) or
                    (shifted18 and 0xe000000) or ((dirty1 shl 27) and 0x70000000)
                // every check below has to run, so the results are combined without short-circuiting
                val stateMeasureChanged = (((measureBits and 0x70) xor 0x30) > 32 && composerImpl.f(state)) || (measureBits and 0x30) == 32
                val paddingChanged = (((measureBits and 0x380) xor 0x180) > 256 && composerImpl.f(contentPadding)) || (measureBits and 0x180) == 256
                val reverseChanged = (((measureBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.g(false)) || (measureBits and 0xc00) == 2048
                val verticalChanged = (((0xe000 and measureBits) xor 0x6000) > 16384 && composerImpl.g(vertical)) || (measureBits and 0x6000) == 16384
                val beyondBoundsChanged = composerImpl.d(0)
                val horizontalAlignmentChanged = (((measureBits and 0x380000) xor 0x180000) > 1048576 && composerImpl.f(resolvedHorizontalAlignment)) ||
                    (measureBits and 0x180000) == 1048576
                val verticalAlignmentChanged = (((measureBits and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.f(resolvedVerticalAlignment)) ||
                    (measureBits and 0xc00000) == 8388608
                val horizontalArrangementChanged = (((measureBits and 0xe000000) xor 0x6000000) > 67108864 && composerImpl.f(resolvedHorizontalArrangement)) ||
                    (measureBits and 0x6000000) == 67108864
                val verticalArrangementChanged = (((measureBits and 0x70000000) xor 0x30000000) > 536870912 && composerImpl.f(resolvedVerticalArrangement)) ||
                    (measureBits and 0x30000000) == 536870912
                val graphicsChanged = composerImpl.f(graphicsContext)
                val prefetchChanged = composerImpl.f(prefetch)
                val measureChanged = stateMeasureChanged or paddingChanged or reverseChanged or verticalChanged or beyondBoundsChanged or horizontalAlignmentChanged or verticalAlignmentChanged or horizontalArrangementChanged or verticalArrangementChanged or graphicsChanged or prefetchChanged
                var measurePolicy = composerImpl.O()
                if (measureChanged || measurePolicy === empty) {
                    measurePolicy = t1.o_2(state, vertical, contentPadding, itemProviderProperty, resolvedVerticalArrangement,
                        resolvedHorizontalArrangement, coroutineScope, graphicsContext, prefetch,
                        resolvedHorizontalAlignment, resolvedVerticalAlignment)
                    composerImpl.l0(measurePolicy)
                }
                val layoutPolicy = measurePolicy as z_2
                val orientation = if (vertical) {
                    e1_2.Vertical
                } else {
                    e1_2.Horizontal
                }
                val scrollModifier: d3.s_2
                // With scrollEnabled false no scroll node is created, but scrollEnabled still goes
                // to the semantics and scrollable modifiers below.
                if (scrollEnabled) {
                    composerImpl.a0(-2077085864)
                    // The scroll node is rebuilt when the state group says so or when the
                    // comparison of the constant 0 reports a change.
                    val scrollChanged = ((((shifted3 and 0xe) xor 6) > 4 && composerImpl.f(state)) || (shifted3 and 6) == 4) or composerImpl.d(0)
                    var scrollNode = composerImpl.O()
                    if (scrollChanged || scrollNode === empty) {
                        scrollNode = t1.d_2(state)
                        composerImpl.l0(scrollNode)
                    }
                    scrollModifier = androidx.compose.foundation.lazy.layout.a_2.a(scrollNode as t1.d_2, state.o, orientation)
                    composerImpl.p(false)
                } else {
                    composerImpl.a0(-2076657041)
                    composerImpl.p(false)
                    scrollModifier = d3.p_2.a
                }
                v1.c0_2.a(
                    itemProviderProperty,
                    androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.lazy.layout.a_2.b(
                            modifier.e(state.l).e(state.m_2), itemProviderProperty, scrollSemantics, orientation, scrollEnabled
                        ).e(scrollModifier).e(state.n.i),
                        state, orientation, scrollEnabled, flingBehavior, state.g, false, overscroll, null
                    ),
                    state.p, layoutPolicy, composerImpl, 0
                )
            } else {
                composerImpl.U()
            }
            val restartScope = composerImpl.t()
            if (restartScope != null) {
                restartScope.d = t1.m(modifier, state, contentPadding, vertical, flingBehavior, scrollEnabled, overscroll,
                    resolvedHorizontalAlignment, resolvedVerticalArrangement, resolvedVerticalAlignment,
                    resolvedHorizontalArrangement, content, changed, changed1, defaults)
            }
        }

        @JvmStatic
        fun PromotionRow(promotion: l4_2, modifier: d3.s_2, composer: q2.q_2, changed: Int) {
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

        @JvmStatic
        fun PromotionRegulationSheet(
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

        @JvmStatic
        fun QuantityStepper(quantity: Int, onValueChange: Function1<Int, Unit>, modifier: d3.s_2, composer: q2.q_2, changed: Int) {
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

        // waits for an event in which every pointer has just gone down and returns its first change
        @JvmStatic
        suspend fun awaitDownChange(pointerScope: w3.h0_2): Any? {
            // The loop has no exit other than returning a matching change.
            while (true) {
                val event = pointerScope.b(w3.n.Main) as w3.m
                val changes = event.a
                // Events with neither bit of 0x42 set in d are skipped without looking at their
                // changes.
                if ((event.d and 0x42) != 0) {
                    var allDown = true
                    for (index in 0 until changes.size) {
                        val change = changes[index] as w3.u_2
                        // One change that fails any of the three tests rejects the whole event,
                        // and the next event is awaited.
                        if (change.b() || change.h || !change.d) {
                            allDown = false
                            break
                        }
                    }
                    if (allDown) {
                        return changes[0]
                    }
                }
            }
        }

        @JvmStatic
        fun fillRuns(results: BooleanArray, offset: Int, runs: IntArray, color: Boolean): Int {
            // Each run flips the color for the next one, starting with the color given. For
            // example, runs [2, 1] with true at offset 0 set results[0] and results[1] to true and
            // results[2] to false, and return 3.
            var color = color
            var idx = offset
            var accumulated = 0
            for (dist in runs) {
                var j = 0
                while (j < dist) {
                    results[idx] = color
                    j++
                    idx++
                }
                accumulated += dist
                color = !color
            }
            // The return value is the width written, which equals the sum of runs, not the end
            // index; the end position is offset plus this value. Writing past the end of results
            // throws ArrayIndexOutOfBoundsException.
            return accumulated
        }

        @JvmStatic
        suspend fun awaitTask(task: Task<*>, cancellation: ge.b_2?): Any? {
            // An already finished task never suspends. An exception from k() is rethrown first,
            // then n() turns into a CancellationException, and only otherwise is l() returned.
            if (task.o()) {
                task.k()?.let { throw it }

                if (task.n()) throw CancellationException("Task $task was cancelled normally.")
                return task.l()
            }

            return suspendCoroutineUninterceptedOrReturn { continuation ->
                val cont = wn.k_2(1, continuation.intercepted())
                cont.s()
                // The listener resumes through cont, which wraps the intercepted continuation, so
                // resumption goes back through the caller's interceptor.
                task.b(go.a_2.a, go.b_2(cont, 0))
                // Without a cancellation token, nothing extra is attached to cont.
                if (cancellation != null) {
                    cont.u(a2.x0_2(cancellation, 4))
                }
                // This is the lambda's result, so it must stay last: it is either an immediate
                // value or COROUTINE_SUSPENDED.
                cont.p()
            }
        }

        @JvmStatic
        fun hasKey(args: Bundle, name: String): Boolean {
            return args.containsKey(name)
        }

        @JvmStatic
        fun reportFeatures(e: Throwable?) {
            // Nothing is recorded unless featureLogging is set, and a null throwable is ignored.
            if (!featureLogging) return

            if (e == null)
                return

            val featureNames = HashSet<String>()
            for (element in e.stackTrace) {
                val className = element.className
                // The prefix table is filled once, under the kb.x_2.a lock, by the first call that
                // finds it empty.
                val validFeaturesMap: HashMap<kb.u_2, Array<String>> = synchronized(kb.x_2.a) {
                    val featuresMap = kb.x_2.b
                    if (featuresMap.isEmpty()) {
                        featuresMap[kb.u_2.AAM] = arrayOf("com.facebook.appevents.aam.")
                        featuresMap[kb.u_2.CodelessEvents] = arrayOf("com.facebook.appevents.codeless.")
                        featuresMap[kb.u_2.CloudBridge] = arrayOf("com.facebook.appevents.cloudbridge.")
                        featuresMap[kb.u_2.ErrorReport] = arrayOf("com.facebook.internal.instrument.errorreport.")
                        featuresMap[kb.u_2.AnrReport] = arrayOf("com.facebook.internal.instrument.anrreport.")
                        featuresMap[kb.u_2.PrivacyProtection] = arrayOf("com.facebook.appevents.ml.")
                        featuresMap[kb.u_2.SuggestedEvents] = arrayOf("com.facebook.appevents.suggestedevents.")
                        featuresMap[kb.u_2.RestrictiveDataFiltering] = arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                        featuresMap[kb.u_2.IntelligentIntegrity] = arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                        featuresMap[kb.u_2.ProtectedMode] = arrayOf("com.facebook.appevents.integrity.ProtectedModeManager")
                        featuresMap[kb.u_2.MACARuleMatching] = arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager")
                        featuresMap[kb.u_2.BlocklistEvents] = arrayOf("com.facebook.appevents.integrity.BlocklistEventsManager")
                        featuresMap[kb.u_2.FilterRedactedEvents] = arrayOf("com.facebook.appevents.integrity.RedactedEventsManager")
                        featuresMap[kb.u_2.FilterSensitiveParams] = arrayOf("com.facebook.appevents.integrity.SensitiveParamsManager")
                        featuresMap[kb.u_2.EventDeactivation] = arrayOf("com.facebook.appevents.eventdeactivation.")
                        featuresMap[kb.u_2.OnDeviceEventProcessing] = arrayOf("com.facebook.appevents.ondeviceprocessing.")
                        featuresMap[kb.u_2.IapLogging] = arrayOf("com.facebook.appevents.iap.")
                        featuresMap[kb.u_2.Monitoring] = arrayOf("com.facebook.internal.logging.monitor")
                        featuresMap[kb.u_2.GPSARATriggers] = arrayOf("com.facebook.appevents.gps.ara.GpsARAManager")
                        featuresMap[kb.u_2.GPSPACAProcessing] = arrayOf("com.facebook.appevents.gps.pa.PACustomAudienceClient")
                        featuresMap[kb.u_2.GPSTopicsObservation] = arrayOf("com.facebook.appevents.gps.topics.GpsTopicsManager")
                    }
                    featuresMap
                }
                // validFeaturesMap is a HashMap, so "first" follows its hash order, not the
                // insertion order above.
                var name = kb.u_2.Unknown
                // the first feature with a matching class prefix wins
                search@ for ((feat, prefixes) in validFeaturesMap) {
                    for (prefix in prefixes) {
                        if (className.startsWith(prefix)) {
                            name = feat
                            break@search
                        }
                    }
                }
                if (name != kb.u_2.Unknown) {
                    // Every matching frame writes its feature key to the preferences; the set
                    // below only removes duplicate names for the log.
                    ra.y_2.a()
                        .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE)
                        .edit()
                        .putString(name.toKey(), "18.1.3")
                        .apply()
                    featureNames.add(name.toString())
                }
            }
            if (ra.n0_2.c() && featureNames.isNotEmpty()) {
                val features = JSONArray(featureNames)
                val monitorLogging = mb.e_2()
                monitorLogging.b = mb.c_2.Analysis
                // The timestamp is in seconds and also names the log file, as in
                // "analysis_log_<seconds>.json".
                val timestamp = System.currentTimeMillis() / 1000
                monitorLogging.g = timestamp
                monitorLogging.c = features
                monitorLogging.a = "analysis_log_$timestamp.json"
                monitorLogging.b()
            }
        }

        @JvmStatic
        fun getGiftCardItems(basket: o_2): ArrayList<u2_2> {
            val dealItems = basket.p.orEmpty()
            // This always returns a new list, and a null p gives an empty one.
            return ArrayList(dealItems.filter { it.b == m3_2.GIFT_CARD })
        }

        @JvmStatic
        fun requireInt(args: Bundle, name: String): Int {
            val value = args.getInt(name, Int.MIN_VALUE)
            // A stored value equal to Int.MIN_VALUE passes, because the second read then returns
            // that stored value and not Int.MAX_VALUE. Only an absent key, or one holding a
            // non-int value for which Bundle returns the default, reads MIN_VALUE and then
            // MAX_VALUE, and that case is reported missing.
            return if (value == Int.MIN_VALUE && args.getInt(name, Int.MAX_VALUE) == Int.MAX_VALUE) throwMissingKey(name) else value
        }

        private fun throwMissingKey(name: String): Nothing {
            // The Nothing return type lets callers use this after an elvis operator. The
            // NullPointerException is thrown once u3.c_2.x returns.
            u3.c_2.x(name)
            throw NullPointerException()
        }
    }

    override fun b() {}

    override fun a() {}

    abstract fun toBits(contents: String): BooleanArray

    /**
     * Used only when hints carry no MARGIN entry.
     */
    open fun getDefaultMargin(): Int {
        return 10
    }

    override fun encode(contents: String, format: ii.a_2?, hints: EnumMap<ii.b_2, *>): li.b_2 {
        // Empty contents are rejected before toBits runs.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        } else {
            val defaultMargin = getDefaultMargin()
            val marginHint = ii.b_2.MARGIN
            val sidesMargin = if (hints.containsKey(marginHint)) {
                // The hint value goes through toString and parseInt, so anything that is not a
                // plain integer throws NumberFormatException here.
                Integer.parseInt(hints[marginHint]!!.toString())
            } else {
                defaultMargin
            }

            val code = toBits(contents)
            val codeWidth = code.size
            // The margin is counted once here, not once per side.
            val inputWidth = sidesMargin + codeWidth
            val outputWidth = Math.max(200, inputWidth)
            // Height is fixed at 200 and depends neither on contents nor on hints.
            val outputHeight = Math.max(1, 200)
            // Integer division picks the widest whole module width that fits. For example, 95 bits
            // with margin 10 give inputWidth 105, outputWidth 200 and multiple 1, while 67 bits
            // with margin 10 give inputWidth 77 and multiple 2.
            val multiple = outputWidth / inputWidth
            // The leftover width is split evenly between both sides: 200 - 67 * 2 = 66, so drawing
            // starts at column 33. The margin only sizes the module and is never added as an
            // offset of its own.
            var leftPadding = (outputWidth - codeWidth * multiple) / 2

            val output = li.b_2(outputWidth, outputHeight)
            var inputX = 0
            while (inputX < codeWidth) {
                if (code[inputX]) {
                    output.c(leftPadding, 0, multiple, outputHeight)
                }
                inputX++
                leftPadding += multiple
            }

            return output
        }
    }

    override fun hashCode(): Int {
        // With format 7, two instances of the same subclass share a hash code and a string,
        // because both come from the simple class name. Every other format keeps the
        // identity-based behavior.
        return if (format != 7) super.hashCode() else toString().hashCode()
    }

    override fun toString(): String {
        // simpleName is null for anonymous classes, so a format-7 subclass has to be a named class
        // or this throws.
        return if (format != 7) super.toString() else this::class.simpleName!!
    }

    abstract fun edgeOffset(): Int

    abstract fun viewPosition(view: View): Int

    abstract fun parentExtent(parent: CoordinatorLayout): Int

    abstract fun oppositeEdgeOffset(): Int

    abstract fun isBeyondThreshold(value: Float): Boolean

    abstract fun isViewOutside(view: View): Boolean

    abstract fun shouldSettle(first: Float, second: Float): Boolean

    abstract fun shouldHide(view: View, velocity: Float): Boolean

    abstract fun updateMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    abstract fun marginOf(params: ViewGroup.MarginLayoutParams): Int

    abstract fun fractionAt(position: Int): Float

    abstract fun minOffset(): Int

    abstract fun maxOffset(): Int

    abstract fun expandedOffset(): Int
}
