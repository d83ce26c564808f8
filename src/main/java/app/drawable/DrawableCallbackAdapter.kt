/*
 * Because every callback ignores `who`, the routing depends only on `target` and `kind`. In the
 * state branch, each invalidation also bumps a counter and refreshes a duration.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import painter.DrawableClock
import painter.DrawableState
import units.DurationValue

/**
 * A [Drawable.Callback] that forwards invalidation and scheduling either to an [AuthenticatorTransport]
 * or, for a [DrawableState], to the shared handler.
 */
public class DrawableCallbackAdapter(@JvmField public val target: Any, @JvmField public val kind: Int) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        when (kind) {
            0 -> {
                ((this.target as AuthenticatorTransport).invalidateSelf())
            }
            else -> {
                val drawableState = (this.target as DrawableState)

                val invalidationsState = drawableState.invalidations
                // The counter is read as a Number and stored back one higher, for example 4
                // becomes 5 on each invalidation.
                invalidationsState.value = (invalidationsState.value as Number).toInt() + 1
                val timeState = DrawableClock.toMillis(drawableState.drawable)
                drawableState.duration.value = DurationValue(timeState)
            }
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            // `when` is passed through unchanged, so for Handler.postAtTime it must be on the
            // uptime clock.
            0 -> ((this.target as AuthenticatorTransport).scheduleSelf(what, `when`))
            else -> ((DrawableClock.handler.value as Handler).postAtTime(what, `when`))
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        val targ = this.target
        when (kind) {
            0 -> ((targ as AuthenticatorTransport).unscheduleSelf(what))
            else -> ((DrawableClock.handler.value as Handler).removeCallbacks(what))
        }
    }
}
