/*
 * A grab-bag of static helpers sits in the companion object beside an abstract one-row bit
 * encoder. The helpers cover Bundle readers that fail on absent keys, adding and removing a
 * per-activity layout listener, coroutine helpers for an undispatched start, awaiting a Task and
 * waiting for pointer events, and a shortcut for Callable publishers. There are also two
 * composables that track argument changes in packed bitmasks, and a reporter that maps stack-frame
 * class names to feature entries. addLayoutListener and removeLayoutListener share the map
 * ib.e_2.d, keyed by the activity's hash code, so a remove only undoes an earlier add for the same
 * activity. The instance side turns a string into modules through the subclass's toBits, draws
 * them as full-height bars in a bitmap at least 200 wide, and leaves a set of offset and margin
 * hooks for subclasses.
 */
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
 * Base for encoders whose only shown output is the single-row bitmap built in encode. format
 * decides how hashCode and toString behave: when it is 7, both are derived from the subclass's
 * simple name rather than from object identity.
 */
abstract class TaskAwaiter(@JvmField val format: Int) : l1_2, ii.f_2 {

    companion object {
        @Volatile
        @JvmStatic
        var sharedState: f1_2? = null

        /**
         * Gate for reportFeatures. While it is false, that method returns at once and touches
         * neither shared preferences nor the monitor log.
         */
        @JvmStatic
        var featureLogging: Boolean = false

        /**
         * Returns the nested Bundle stored under name. When the key is absent, or when the value
         * is not a Bundle and getBundle yields null, the call ends in throwMissingKey rather than
         * returning null.
         */
        @JvmStatic
        fun requireBundle(args: Bundle, name: String): Bundle {
            return args.getBundle(name) ?: throwMissingKey(name)
        }

        @JvmStatic
        fun requireParcelableList(args: Bundle, name: String): ArrayList<*> {
            // API 34 and later takes the typed lookup through c6.e_2.c with Bundle as the element
            // class. Older releases fall back to the deprecated untyped getParcelableArrayList,
            // which is why the suppression is needed only in that branch.
            val list = if (Build.VERSION.SDK_INT >= 34) {
                c6.e_2.c(args, name, Bundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList<Bundle>(name)
            }
            return list ?: throwMissingKey(name)
        }

        /**
         * True once progress.b() has reached or passed progress.h. For example, 5 against h = 5 is
         * already complete, and so is 6.
         */
        @JvmStatic
        fun isComplete(progress: o_2): Boolean {
            return progress.b() >= progress.h
        }

        /**
         * Separates an explicit null from an absent key. A key stored with a null value gives
         * true. A missing key gives false, because hasKey is checked first.
         */
        @JvmStatic
        fun isNullValue(args: Bundle, name: String): Boolean {
            return hasKey(args, name) && args.get(name) == null
        }

        /**
         * Registers one ib.e_2 per activity in the shared map ib.e_2.d. Every step is skipped when
         * pb.a_2.b reports true for the class or for the instance. Any throwable is passed to
         * pb.a_2.a instead of propagating, so the caller never sees a failure from this method.
         */
        @JvmStatic
        fun addLayoutListener(activity: Activity) {
            val key = activity.hashCode()
            var listeners: HashMap<Int, ib.e_2>? = null
            if (!pb.a_2.b(ib.e_2::class.java)) {
                try {
                    listeners = ib.e_2.d
                } catch (t: Throwable) {
                    pb.a_2.a(t, ib.e_2::class.java)
                }
            }
            // The key is activity.hashCode(), so calling this again for the same activity reuses
            // the stored listener instead of creating a second one.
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
                            // A ViewTreeObserver that is no longer alive throws if a listener is
                            // added to it, so a dead observer is left alone. In that case the flag
                            // in c stays true even though nothing was registered.
                            if (observer.isAlive) {
                                observer.addOnGlobalLayoutListener(listener)
                                // listener.a() runs once, right after registration, and only on
                                // the path that actually added the listener.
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

        /**
         * Starts block on receiver with coroutine as its completion, with no dispatch. The return
         * value is either COROUTINE_SUSPENDED, a plain value, or an exception thrown from here. A
         * result reached without suspending is handed to coroutine.U, and whatever that returns
         * decides among those three outcomes.
         */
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
            // Suspension skips all state handling. In that case the coroutine finishes later
            // through its own continuation.
            if (result !== suspended) {
                val state = coroutine.U(result)
                // When U returns h0_2.e, the method reports suspension even though the block
                // returned a value. Any other state leads to i0() before that state is examined.
                if (state !== h0_2.e) {
                    coroutine.i0()
                    if (state is s_2) {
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
                    // A non-s_2 state is passed through h0_2.u, and that result is what the caller
                    // receives.
                    result = h0_2.u(state)
                    return result
                }
            }
            // Reached both when the block itself suspended and when U answered h0_2.e.
            return suspended
        }

        /**
         * Undoes addLayoutListener for the same activity. It uses the same hash-code key and the
         * same pb.a_2 guards, and it sends any throwable to pb.a_2.a.
         */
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
            // The entry is removed from the map before any unregistering happens. A later add for
            // that activity therefore builds a fresh ib.e_2, even if unregistering below fails.
            val activityCallback = listeners!!.remove(key)
            if (activityCallback == null || pb.a_2.b(ib.e_2::class.java)) return
            try {
                if (pb.a_2.b(activityCallback)) return
                try {
                    // getAndSet(false) unregisters only a listener whose flag was set by an add.
                    // Calling this twice, or without a prior add, leaves the observer untouched.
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

        /**
         * Returns false only when publisher is not a Callable, and in that case it touches neither
         * subscriber nor mapper. In every Callable case it returns true and has already delivered
         * an error, a completion, a value wrapper or a subscription to subscriber.
         */
        @JvmStatic
        fun trySubscribeScalar(publisher: sw.a_2, subscriber: sw.b_2, mapper: tk.c_2): Boolean {
            if (publisher is Callable<*>) {
                val value: Any?
                try {
                    value = publisher.call()
                } catch (e: Throwable) {
                    // A throwing call() reports the throwable to dw.g_2.E and then to subscriber
                    // through hl.d_2.error. The catches after the mapper call and the second
                    // call() do the same.
                    dw.g_2.E(e)
                    hl.d_2.error(e, subscriber)
                    return true
                }
                // A null from call() completes subscriber without calling mapper at all.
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
                // When the mapped publisher is also a Callable, its value is read here directly
                // rather than through a subscription. A null value completes subscriber, and
                // anything else reaches it wrapped in hl.e_2.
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
                // A mapped publisher that is not a Callable has subscriber attached to it through
                // a().
                mapped.a(subscriber)
                return true
            }
            return false
        }

        /**
         * Parameter changes are packed into dirty in 3-bit slots, starting at bit 1, one slot per
         * parameter in declaration order. Bit 0 is carried over from changed. A slot holds 4 when
         * f or h reports the argument as different, 2 when it does not, and 6 when the parameter's
         * default flag is set. defaults uses bits 8, 0x10, 0x20 and 0x40 for alignment,
         * contentScale, alpha and colorFilter.
         */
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
            // A slot already filled in by the caller in changed is kept as it is. Only a slot that
            // is 0 there is probed. For example, painter with changed bits 0 becomes 4 when
            // h(painter) is true, and 2 otherwise.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.h(painter)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(contentDescription)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
            }
            val alignmentDefault = defaults and 8
            var resolvedAlignment = alignment
            if (alignmentDefault != 0) {
                // 0xc00 is the value 6 in the alignment slot (bits 10 to 12), marking it as
                // defaulted, so alignment is never probed.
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
            // The mask 0x92493 keeps bit 0 and the low bit of each of the seven slots. The
            // comparison is false only when bit 0 is clear and every slot is 2 or 6. For example,
            // all arguments unchanged gives 0x92492 and false, while a changed painter clears bit
            // 1 and gives true.
            if (composerImpl.R(dirty and 1, (0x92493 and dirty) != 599186)) {
                // Defaulted parameters take their fallback values only inside this branch. The
                // restart lambda below captures these resolved values.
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
                if (contentDescription != null) {
                    composerImpl.a0(1899234820)
                    // Masking with 0x70 isolates the contentDescription slot, so a result of 32
                    // means that slot holds 4. The bv.j_2 value is rebuilt in that case, or when
                    // O() returns the q2.p_2.a marker.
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
                var measurePolicy = composerImpl.O()
                // The measure policy t0_2.a is stored once, when O() first yields the marker, and
                // is reused on every later pass without comparison.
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
                // When S is true, k is given the factory. Otherwise o0() is called, and in both
                // cases the three q2.c_2.p calls that follow set the policy, the locals and the
                // materialized modifier.
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.o0()
                }
                q2.c_2.p(policy, c4.k_2.f, composerImpl)
                q2.c_2.p(localMap, c4.k_2.e, composerImpl)
                q2.c_2.p(materialized, c4.k_2.d, composerImpl)
                val setCompositeKey = c4.k_2.g
                // The composite key is written only when S is true or the stored value differs
                // from T.hashCode(). This avoids writing it again on every pass.
                if (composerImpl.S || composerImpl.O() != compositeKey) {
                    unnamed.c_2.y(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                composerImpl.p(true)
            } else {
                // When R answers false, U() is called in place of the whole body, and no modifier
                // or policy is rebuilt.
                composerImpl.U()
            }
            // The restart lambda gets the resolved defaults together with the original changed and
            // defaults. A re-run with the same flags then resolves the same way.
            val restartScope = composerImpl.t()
            if (restartScope != null) {
                restartScope.d = s0(painter, contentDescription, modifier, resolvedAlignment, resolvedContentScale,
                    resolvedAlpha, resolvedColorFilter, changed, defaults)
            }
        }

        /**
         * Uses the same 3-bit slot scheme as PainterImage, spread over two words. dirty holds
         * modifier through horizontalAlignment. dirty1 holds verticalArrangement,
         * verticalAlignment, horizontalArrangement and content. defaults bits 0x200, 0x400, 0x800
         * and 0x1000 mark the four nullable layout arguments as defaulted.
         */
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
            // A defaulted verticalArrangement puts 6 into the first slot of dirty1 without
            // probing. Otherwise, when changed1 has no bits in that slot, it gets 4 or 2 from
            // f(verticalArrangement).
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
            // The masks 0x12492493 and 0x493 pick bit 0 plus each slot's low bit in the two words.
            // The body is skipped only when dirty equals 306783378 and dirty1 equals 1170, meaning
            // no slot reports 4 and bit 0 is clear.
            if (composerImpl.R(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
                composerImpl.W()
                val params = dirty and 0xf1ffffff.toInt()
                // When bit 0 of changed is set and A() is false, U() runs and the defaulted
                // arguments keep whatever the caller passed. Otherwise, each defaulted layout
                // argument resolves to null.
                if ((changed and 1) != 0 && !composerImpl.A()) {
                    composerImpl.U()
                } else {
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
                // Shifting params right by 3 moves the state slot from bits 4 to 6 down to bits 1
                // to 3. stateBits keeps it there, and providerBits adds content's slot from dirty1
                // at bits 4 to 6.
                val shifted3 = params shr 3
                val stateBits = shifted3 and 0xe
                val providerBits = stateBits or ((dirty1 shr 6) and 0x70)
                val latestContent = q2.c_2.o(content, composerImpl)
                // ((bits and 0xe) xor 6) > 4 holds only for a slot value of 0, meaning unknown,
                // and only then is f(state) asked. A slot value of 4 counts as changed without a
                // call. Values 2 and 6 give false with no probe, so 2 xor 6 = 4 is not above 4.
                val providerChanged = (((providerBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (providerBits and 6) == 4
                var itemProvider = composerImpl.O()
                val empty = q2.p_2.a
                if (providerChanged || itemProvider === empty) {
                    val intervals = t1.b_2()
                    // Both j1_2 values are created with Int.MAX_VALUE, and the pair is handed to
                    // t1.l_2 with the state and the content holder.
                    intervals.a = j1_2(Int.MAX_VALUE)
                    intervals.b = j1_2(Int.MAX_VALUE)
                    val stateClass = a3_2::class.java
                    val policy = q2.f1_2.c
                    val contentState = q2.c_2.i(a0_2(latestContent, 29), policy)
                    val providerState = q2.c_2.i(t1.l_2(contentState, state, intervals, 0), policy)
                    itemProvider = bo.l_2(0, 4, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    composerImpl.l0(itemProvider)
                }
                val itemProviderProperty = itemProvider as KProperty0<*>
                val shifted9 = params shr 9
                // Shifting params right by 9 lines up the vertical slot with bits 4 to 6, and
                // orientationBits keeps the state slot below it. The t1.c_2 value is rebuilt when
                // either slot counts as changed under the same 0-or-4 rule.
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
                // prefetch is c1_2.a only when the v1_2.v local reads false. Otherwise it is null,
                // and f(prefetch) below then compares null.
                val prefetch: b1_2? = if (!(composerImpl.j(v1_2.v) as Boolean)) c1_2.a else null
                // Each parameter's slot is moved into one word with its own position. state sits
                // at bits 4 to 6, padding at bits 7 to 9, and so on up to verticalArrangement at
                // bits 28 to 30. Every check that follows can then use fixed masks such as 0x70
                // and 0x380.
                val shifted18 = dirty1 shl 18
                val measureBits = (params and 0xfff0) or (shifted9 and 0x380000) or (shifted18 and 0x1c00000) or
                    (shifted18 and 0xe000000) or ((dirty1 shl 27) and 0x70000000)
                // every check below has to run, so the results are combined without short-circuiting
                val stateMeasureChanged = (((measureBits and 0x70) xor 0x30) > 32 && composerImpl.f(state)) || (measureBits and 0x30) == 32
                val paddingChanged = (((measureBits and 0x380) xor 0x180) > 256 && composerImpl.f(contentPadding)) || (measureBits and 0x180) == 256
                val reverseChanged = (((measureBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.g(false)) || (measureBits and 0xc00) == 2048
                val verticalChanged = (((0xe000 and measureBits) xor 0x6000) > 16384 && composerImpl.g(vertical)) || (measureBits and 0x6000) == 16384
                // d(0) and the plain f calls for graphicsContext and prefetch always run. Neither
                // argument has a slot to consult, so they are compared directly.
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
                // The t1.o_2 policy is rebuilt when any single check reports a change, or when O()
                // returns the marker. Otherwise the stored instance is reused.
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
                if (scrollEnabled) {
                    composerImpl.a0(-2077085864)
                    // scrollChanged reuses the state slot from shifted3. The d(0) check is
                    // combined with a non-short-circuit or, so it still runs when the state check
                    // already gave true.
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
                // The modifier chain runs modifier, then state.l and state.m_2, then the a_2.b
                // call, the scroll modifier and state.n.i, and finally the a_2.e call with
                // flingBehavior and overscroll. The order matters because each .e appends to the
                // modifier on its left.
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
            // As in PainterImage, the restart lambda is given the resolved nullable arguments
            // together with the original changed, changed1 and defaults.
            val restartScope = composerImpl.t()
            if (restartScope != null) {
                restartScope.d = t1.m(modifier, state, contentPadding, vertical, flingBehavior, scrollEnabled, overscroll,
                    resolvedHorizontalAlignment, resolvedVerticalArrangement, resolvedVerticalAlignment,
                    resolvedHorizontalArrangement, content, changed, changed1, defaults)
            }
        }

        // waits for an event in which every pointer has just gone down and returns its first change
        @JvmStatic
        suspend fun awaitDownChange(pointerScope: w3.h0_2): Any? {
            // The loop has no exit except the return. The method keeps suspending on
            // pointerScope.b until an event qualifies. Only events with a bit of 0x42 set in d are
            // examined at all.
            while (true) {
                val event = pointerScope.b(w3.n.Main) as w3.m
                val changes = event.a
                if ((event.d and 0x42) != 0) {
                    var allDown = true
                    for (index in 0 until changes.size) {
                        val change = changes[index] as w3.u_2
                        // A single change that fails any of the three tests disqualifies the whole
                        // event. The tests are b() being true, h being true, or d being false.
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

        /**
         * Writes alternating runs of color into results, starting at offset, and returns the total
         * width written rather than the end index. For example, with runs [2, 1, 3], offset 4 and
         * color true, it sets indices 4 and 5 to true, index 6 to false and indices 7 to 9 to
         * true, then returns 6. results must hold at least offset plus the sum of runs.
         */
        @JvmStatic
        fun fillRuns(results: BooleanArray, offset: Int, runs: IntArray, color: Boolean): Int {
            var color = color
            var idx = offset
            var accumulated = 0
            // The colour flips after every run, including a run of 0. A zero entry therefore
            // writes nothing and only swaps the colour for the next run.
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
            return accumulated
        }

        @JvmStatic
        suspend fun awaitTask(task: Task<*>, cancellation: ge.b_2?): Any? {
            // When o() is already true, the method answers without suspending. It throws k() if
            // that is non-null, throws a CancellationException if n() is true, and otherwise
            // returns l().
            if (task.o()) {
                task.k()?.let { throw it }

                if (task.n()) throw CancellationException("Task $task was cancelled normally.")
                return task.l()
            }

            // The wk.k_2 wrapper holds the intercepted continuation, and go.b_2 is registered with
            // the task through b() on go.a_2.a. The value from p() is returned to the coroutine
            // machinery.
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                val cont = wn.k_2(1, continuation.intercepted())
                cont.s()
                task.b(go.a_2.a, go.b_2(cont, 0))
                // A cancellation handle is optional. When one is given, a2.x0_2 is attached to
                // cont through u(), and a null handle attaches nothing.
                if (cancellation != null) {
                    cont.u(a2.x0_2(cancellation, 4))
                }
                cont.p()
            }
        }

        /**
         * Checks presence only. A key stored with a null value still counts as present, which
         * isNullValue relies on.
         */
        @JvmStatic
        fun hasKey(args: Bundle, name: String): Boolean {
            return args.containsKey(name)
        }

        /**
         * Runs only when featureLogging is set and e is non-null. It matches every stack frame's
         * class name against package prefixes and writes each matched feature's key to the shared
         * preferences file. If ra.n0_2.c() is true and at least one feature matched, it also emits
         * one mb.e_2 analysis log.
         */
        @JvmStatic
        fun reportFeatures(e: Throwable?) {
            if (!featureLogging) return

            if (e == null)
                return

            val featureNames = HashSet<String>()
            for (element in e.stackTrace) {
                val className = element.className
                // The shared map is filled only while it is empty, under a lock on kb.x_2.a. Later
                // frames and later calls reuse the filled map.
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
                // Frames that match no prefix stay Unknown and write nothing. Repeated frames of
                // the same feature write the same key again, and the HashSet keeps each name once.
                if (name != kb.u_2.Unknown) {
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
                // The timestamp is in whole seconds. It is used both for the g field and in the
                // file name, for example analysis_log_1000.json for a time of 1000 seconds.
                val timestamp = System.currentTimeMillis() / 1000
                monitorLogging.g = timestamp
                monitorLogging.c = features
                monitorLogging.a = "analysis_log_$timestamp.json"
                monitorLogging.b()
            }
        }

        /**
         * getInt cannot tell a missing key from a stored default, so the key is read twice with
         * opposite sentinels.
         */
        @JvmStatic
        fun requireInt(args: Bundle, name: String): Int {
            val value = args.getInt(name, Int.MIN_VALUE)
            // Only a missing key, or a value that is not an int, returns both sentinels and fails.
            // For example, a stored Int.MIN_VALUE gives Int.MIN_VALUE on the second read as well,
            // so it is returned as a valid value.
            return if (value == Int.MIN_VALUE && args.getInt(name, Int.MAX_VALUE) == Int.MAX_VALUE) throwMissingKey(name) else value
        }

        /**
         * u3.c_2.x(name) is called first. If it returns normally, the NullPointerException still
         * ends the call, which lets callers use this in place of a value.
         */
        private fun throwMissingKey(name: String): Nothing {
            u3.c_2.x(name)
            throw NullPointerException()
        }
    }

    /**
     * Empty implementations of the inherited b() and a(). Subclasses get no-op behavior unless
     * they override them.
     */
    override fun b() {}

    override fun a() {}

    /**
     * Each entry is one module, with true drawn as a bar. encode takes the array length as the
     * code width, so that length directly sets the scale.
     */
    abstract fun toBits(contents: String): BooleanArray

    /**
     * Quiet-zone width in modules, used by encode only when hints has no MARGIN entry.
     */
    open fun getDefaultMargin(): Int {
        return 10
    }

    /**
     * An empty string is rejected before toBits is called. For any other input, the bars are
     * centred in a bitmap that is 200 high and at least 200 wide.
     */
    override fun encode(contents: String, format: ii.a_2?, hints: EnumMap<ii.b_2, *>): li.b_2 {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        } else {
            val defaultMargin = getDefaultMargin()
            val marginHint = ii.b_2.MARGIN
            // The hint value is converted through toString and parsed as an int, so a non-numeric
            // hint throws NumberFormatException here.
            val sidesMargin = if (hints.containsKey(marginHint)) {
                Integer.parseInt(hints[marginHint]!!.toString())
            } else {
                defaultMargin
            }

            val code = toBits(contents)
            val codeWidth = code.size
            // Worked example: 60 modules with a margin of 10 give inputWidth 70 and outputWidth
            // 200. The scale is 200 / 70 = 2, and leftPadding is (200 - 120) / 2 = 40. With 250
            // modules, the width grows to 260, the scale is 1 and the padding is 5.
            val inputWidth = sidesMargin + codeWidth
            val outputWidth = Math.max(200, inputWidth)
            val outputHeight = Math.max(1, 200)
            val multiple = outputWidth / inputWidth
            var leftPadding = (outputWidth - codeWidth * multiple) / 2

            val output = li.b_2(outputWidth, outputHeight)
            var inputX = 0
            // Each true module results in a call to output.c with x = leftPadding, width =
            // multiple and the full height. leftPadding advances by multiple for every module, so
            // false modules leave gaps of the same width.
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

    /**
     * With format 7, every instance of the same subclass hashes alike because the hash is taken
     * from the simple class name. Any other format keeps identity hashing.
     */
    override fun hashCode(): Int {
        return if (format != 7) super.hashCode() else toString().hashCode()
    }

    override fun toString(): String {
        return if (format != 7) super.toString() else this::class.simpleName!!
    }

    /**
     * Nothing in this class calls the remaining abstract members. Each subclass alone defines what
     * these offsets, margins and thresholds mean for the View and CoordinatorLayout values passed
     * in.
     */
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
