package app.ui

import android.content.Context
import app.coroutines3.SliderHolder
import app.dispatch.ActionHolder
import app.dispatch.PanelState
import app.flow.internal.DeltaConsumer
import app.flow.internal.SmoothingFilter
import app.text.AnimatedFloat
import app.text.HashCombiner
import app.text.VectorValue
import app.ui.actions.FrameScope
import app.util.shared.AppUtils
import kotlin.jvm.internal.Ref
import latam.valnodor.R
import numbers.Rounding
import paint.ColorFilterHolder
import paint.ShadowBrush
import scroll.Decayer
import semantics.SemanticsScope
import semantics.SemanticsUtils
import transform.CanvasTransform

/**
 * Lambda carrying a float, whose behaviour is chosen by `caseId`:
 *
 * - `caseId = 0`: draws the content, then draws the [ShadowBrush] in `this.a` with the
 *   [ColorFilterHolder] in `this.b`, shifted by `this.f` and rotated by 45 degrees.
 * - `caseId = 1`: advances the [SmoothingFilter] in `this.a` to the given frame time, with the elapsed
 *   time divided by `this.f` (0 jumps to the end), and hands the change to the callback in `this.b`.
 * - `caseId = 2`: places the [PanelState] in `this.a` at the offset of the [SliderHolder] in `this.b`,
 *   or at `this.f` when the slider has no offset.
 * - `caseId = 3`: sets the semantics description to the price `this.f`, prefixed with the current
 *   price label when `this.a` is not null.
 * - `else`: moves towards the bound `this.f`, feeding the delta to the scroll target in `this.b` and
 *   cancelling the animation when the delta is not fully consumed or the bound is reached.
 */
class ScalarDispatchLambda private constructor(
    private val caseId: Int,
    private val f: Float,
    private val a: Any?,
    private val b: Any?,
) : Function1<Any?, Any?> {

    /**
     * Both overloads only reorder arguments and fill the same fields, so either call order reaches
     * the same case.
     */
    constructor(f: Float, a: Any?, b: Any?, caseId: Int) : this(caseId, f, a, b)

    constructor(a: Any?, b: Any?, f: Float, caseId: Int) : this(caseId, f, a, b)

    /**
     * Always builds case 1 and keeps the scale in f.
     */
    constructor(filter: SmoothingFilter, f: Float, callback: Function1<*, *>) : this(1, f, filter, callback)

    override fun invoke(p1: Any?): Any = when (this.caseId) {
        0 -> {
            val offset = this.f
            val brush = this.a as ShadowBrush
            val colorFilter = this.b as ColorFilterHolder
            val scope = p1 as FrameScope
            // Content goes first so the brush is painted over it.
            scope.drawContent()
            val renderContext = scope.renderContext
            val drawContext = renderContext.drawContext
            val previousSize = drawContext.currentSize()
            // Paired with the restore in finally, so a throwing draw never leaves the canvas
            // shifted and rotated for later drawing.
            drawContext.canvas().save()
            try {
                val transform = drawContext.transform as CanvasTransform
                transform.translate(offset, 0.0f)
                transform.rotate(0L, 45.0f)
                renderContext.draw(brush, colorFilter)
            } finally {
                HashCombiner.restoreCanvas(drawContext, previousSize)
            }
            Unit
        }
        1 -> {
            val filter = this.a as SmoothingFilter
            val callback = this.b as Function1<Any, Any>
            val frameTimeNanos = p1 as Long
            // Long.MIN_VALUE marks a filter that has seen no frame yet. Taking the current frame
            // time makes the first elapsed time zero.
            if (filter.lastFrameTime == Long.MIN_VALUE) {
                filter.lastFrameTime = frameTimeNanos
            }
            val current = filter.value
            val initial = VectorValue(current)
            val timeScale = this.f
            val target = SmoothingFilter.zeroVelocity
            // A zero scale jumps straight to the end of the animation
            val playTime = if (timeScale == 0.0f) {
                filter.spec.durationNanos(VectorValue(current), target, filter.velocity)
            } else {
                // Elapsed nanoseconds divided by the scale: 16,000,000 ns at scale 2 gives a play
                // time of 8,000,000.
                Rounding.roundToLong((frameTimeNanos - filter.lastFrameTime) / timeScale)
            }
            val next = (filter.spec.valueAt(playTime, initial, target, filter.velocity) as VectorValue).value
            filter.velocity = filter.spec.velocityAt(playTime, initial, target, filter.velocity) as VectorValue
            filter.lastFrameTime = frameTimeNanos
            // Computed before the value is overwritten. It is positive when the value falls, so 10
            // to 7 gives 3.
            val delta = filter.value - next
            filter.value = next
            callback.invoke(delta)
            Unit
        }
        2 -> {
            val panel = this.a as PanelState
            val slider = this.b as SliderHolder
            val holder = p1 as ActionHolder
            val offset = slider.offsetState
            ActionHolder.place(
                holder,
                panel,
                (if (offset != null) (offset.currentValue() as Number).toFloat() else this.f).toInt(),
                0,
            )
            Unit
        }
        3 -> {
            val previousPrice = this.a as Float?
            val context = this.b as Context
            val scope = p1 as SemanticsScope
            val price = this.f
            SemanticsUtils.setContentDescription(
                scope,
                if (previousPrice != null) {
                    HashCombiner.concat(
                        context.getString(R.string.basket_screen_current_price),
                        " ",
                        AppUtils.formatPrice(null, 6, price),
                    )
                } else {
                    AppUtils.formatPrice(null, 6, price)
                },
            )
            Unit
        }
        else -> {
            val consumedSoFar = this.a as Ref.FloatRef
            val target: DeltaConsumer = this.b as Decayer
            val animation = p1 as AnimatedFloat
            var bound = this.f
            var reached = 0.0f
            val current: Float
            // Clamp the animated value so it never passes the bound
            if (bound > 0.0f) {
                current = (animation.valueState.value as Number).toFloat()
                if (!(current > bound)) {
                    bound = current
                }
                reached = bound
            } else if (bound < 0.0f) {
                current = (animation.valueState.value as Number).toFloat()
                if (!(current < bound)) {
                    bound = current
                }
                reached = bound
            }
            val delta = reached - consumedSoFar.element
            // Cancels when the consumer takes less than the offered delta, or when clamping at the
            // bound made the reached value differ from the animation's current value.
            if (delta != target.consume(delta) || reached != (animation.valueState.value as Number).toFloat()) {
                animation.cancel()
            }
            // Advanced even when the animation is cancelled, so the next call only offers what has
            // not been offered yet.
            consumedSoFar.element += delta
            Unit
        }
    }

}
