/*
 * Bundles many unrelated one-argument operations behind a single Function1, with the operation
 * chosen by the kind fixed at construction. Each invoke casts the untyped argument to the type its
 * branch expects, so pairing a kind with the wrong argument throws ClassCastException. The
 * branches detect night mode, find a composition's hosting Activity, pick serializers, convert
 * between vector, dimension and packed-float values, and keep a slider's animation in step with
 * its duration. Any kind outside 8 to 28 falls to the last branch.
 */
package validation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.Patterns
import androidx.compose.ui.platform.LocalContext
import app.compose.CompositionContext
import app.compose.ComposeUtils
import app.text.AnimationObservers
import app.text.PathMoveAbs
import app.text.SliderState
import app.text.VectorValue
import app.util4.MiscUtils
import shop.model.Body
import shop.model.Category
import catalog.ShippingMethod
import io.CodecBuilder
import kotlin.Lazy
import kotlin.reflect.KClass
import numbers.Rounding
import reflection.ClassChecks
import semantics.SemanticsScope
import semantics.SemanticsUtils
import serialization.ClassCodec
import snapshot.SynchronizedSet
import timing.DurationValue
import units.Dimension
import units.DimensionPair

internal class ValidatorFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
        // true when the configuration is in night mode
        8 -> return (value as Resources).getConfiguration().uiMode and 0x30 == 0x20
        // Kind 9 ignores its argument and always yields false.
        9 -> return false
        10 -> {
            val execCtx = value as CompositionContext
            // When no Context is present this is null, the loop never runs and the branch returns
            // null.
            var ctx: Context? = ComposeUtils.currentValue(execCtx, LocalContext) as Context?
            // walk up the wrapper chain to the hosting Activity
            while (ctx is ContextWrapper) {
                // This is checked before unwrapping because an Activity is itself a
                // ContextWrapper. A chain ending in a non-wrapper context yields null.
                if (ctx is Activity) return ctx
                ctx = ctx.baseContext
            }
            return null
        }
        // True gives 180.0f and false gives 0.0f. Kind 15 does the same.
        11 -> return if ((value as Boolean)) 180.0f else 0.0f
        12 -> {
            val it = value as Category
            return if (it.parent != null) true else false
        }
        13 -> {
            val kClass = value as KClass<*>
            // A built-in serializer is preferred. A polymorphic class falls back to a ClassCodec,
            // and anything else gives null.
            var serializer = MiscUtils.findBuiltinSerializer(kClass)
            if (serializer != null) return serializer
            if (ClassChecks.isPolymorphic(kClass)) return ClassCodec(kClass)
            return null
        }
        14 -> {
            val kClass = value as KClass<*>
            var serializer = MiscUtils.findBuiltinSerializer(kClass)
            if (serializer == null && ClassChecks.isPolymorphic(kClass)) {
                serializer = ClassCodec(kClass)
            }
            // This is the lookup from kind 13, with the result passed to CodecBuilder.build. When
            // nothing is found, null is returned and the builder is never called.
            return serializer?.let { CodecBuilder.build(it) }
        }
        15 -> return if ((value as Boolean)) 180.0f else 0.0f
        16 -> {
            SemanticsUtils.setMode(value as SemanticsScope, 0)
            return Unit as Any
        }
        17 -> return Body(value as List<*>)
        18 -> return (value as ShippingMethod).id
        19 -> return Unit as Any
        20 -> {
            (value as Function0<Unit>)()
            return Unit as Any
        }
        21 -> {
            val state = value as SliderState
            // Read before observing, so a change can be detected afterwards.
            val oldValue = state.durationNanos
            val atomicSet = (AnimationObservers.observer as Lazy<*>).value as SynchronizedSet<Any>
            atomicSet.observe(state, AnimationObservers.onChanged, state.updateDuration)
            val newValue = state.durationNanos
            if (oldValue != newValue) {
                val anim = state.animation
                if (anim != null) {
                    // Progress past the new duration restarts the animation. For example, progress
                    // 800 ns with a new duration of 500 ns resets it.
                    if (anim.progressNanos > newValue) {
                        state.resetAnimation()
                    } else {
                        anim.durationNanos = newValue
                        if (anim.spec == null) {
                            // With no spec, the remainder scales by the unfinished fraction. A
                            // start value of 0.25 and a duration of 1000 ns give round(0.75 ×
                            // 1000) = 750.
                            anim.remainingNanos = Rounding.roundToLong((1.0 - anim.start.get(0)) * state.durationNanos)
                        }
                    }
                } else if (newValue != 0L) {
                    // With no animation running, one starts only for a nonzero duration.
                    state.startAnimation()
                }
            }
            return Unit as Any
        }
        22 -> return VectorValue(value as Float)
        23 -> return VectorValue((value as Int).toFloat())
        // Truncates toward zero, so 2.9f becomes 2.
        24 -> return (value as VectorValue).value.toInt()
        25 -> return VectorValue((value as Dimension).value)
        26 -> return Dimension((value as VectorValue).value)
        // two floats packed into the high and low 32 bits of one long
        27 -> {
            val packed = (value as DimensionPair).packedValue
            // The high half becomes x and the low half becomes y.
            return PathMoveAbs(java.lang.Float.intBitsToFloat((packed ushr 32).toInt()), java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt()))
        }
        28 -> {
            val vec2 = value as PathMoveAbs
            val xBits = vec2.x.toRawBits().toLong()
            val yBits = vec2.y.toRawBits().toLong()
            // Reverses kind 27. The mask drops the sign-extended upper bits that toLong gives a
            // negative y, which would otherwise overwrite x in the high half.
            return DimensionPair((xBits shl 32) or (yBits and 0xFFFFFFFFL))
        }
        else -> {
            // Unpacks the same way as kind 27, but from a DurationValue.
            val packed = (value as DurationValue).packedValue
            return PathMoveAbs(java.lang.Float.intBitsToFloat((packed ushr 32).toInt()), java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt()))
        }
        }
    }
}
