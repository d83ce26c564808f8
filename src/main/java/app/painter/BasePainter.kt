/*
 * Base for painters that draw into a DrawContext with an alpha and a color filter. draw remembers
 * the last alpha, filter and layout direction and lets a subclass apply each one itself; otherwise
 * alpha and filter go through a layer paint that is created lazily. It calls b.u with the size
 * differences, runs onDraw (inside a layer when needed), then calls b.u with the negated values.
 * Sizes are Longs holding two Float bit patterns: width in the high 32 bits, height in the low 32.
 */
package app.painter

import androidx.recyclerview.widget.l_2
import app.util4.MiscUtils
import j3.Rect
import k3.ColorFilterHolder
import k3.PointUtils
import app.feedback.j_2
import m3.DrawContext
import z4.LayoutDirection

abstract class BasePainter {
    private var hasLayer = false
    private var paint: l_2? = null
    private var currentColorFilter: ColorFilterHolder? = null
    /**
     * Starts at 1, so a first draw at full alpha changes nothing.
     */
    private var currentAlpha: Float = 1.0f
    private var currentLayoutDirection: LayoutDirection = LayoutDirection.Ltr

    protected open fun applyAlpha(alpha: Float): Boolean = false
    protected open fun applyColorFilter(colorFilter: ColorFilterHolder?): Boolean = false

    protected open fun applyLayoutDirection(
        layoutDirection: LayoutDirection,
    ) {
    }

    fun draw(
        drawScope: DrawContext,
        size: Long,
        alpha: Float,
        colorFilter: ColorFilterHolder?,
    ) {
        if (currentAlpha != alpha) {
            // A true result means the subclass applied the alpha itself, so the layer is left
            // alone.
            if (!applyAlpha(alpha)) {
                // Full alpha turns the layer off. Any other value, e.g. 0.5, is set on the layer
                // paint and turns hasLayer on.
                if (alpha == 1f) {
                    paint?.I(alpha)
                    hasLayer = false
                } else {
                    useLayer().I(alpha)
                    hasLayer = true
                }
            }
            currentAlpha = alpha
        }

        if (currentColorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.L(null)
                    hasLayer = false
                } else {
                    useLayer().L(colorFilter)
                    hasLayer = true
                }
            }
            currentColorFilter = colorFilter
        }

        val layoutDirection = drawScope.layoutDirection
        if (currentLayoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            currentLayoutDirection = layoutDirection
        }

        // Width from drawScope.f() minus the width in size, e.g. 300 and 100 give 200. The next
        // line uses the low-32-bit mask to do the same for heights.
        val translateLeft = Float.fromBits((drawScope.f() shr 32).toInt()) - Float.fromBits((size shr 32).toInt())
        val translateTop = Float.fromBits((drawScope.f() and (4294967295L and 4294967295L)).toInt()) - Float.fromBits((size and (4294967295L and 4294967295L)).toInt())
        (drawScope.d0().b as j_2).let {
            val b = it
            val left = 0f
            val top = 0f
            val right = translateLeft
            val bottom = translateTop
            b.u(left, top, right, bottom)
        }

        // Nothing is drawn when alpha is 0 or less, or when width or height is not positive. b.u
        // still gets the negated values.
        if (currentAlpha > 0f && Float.fromBits((size shr 32).toInt()) > 0f && Float.fromBits((size and (4294967295L and 4294967295L)).toInt()) > 0f) {
            try {
                if (hasLayer) {
                    // Repacks width and height into one Long and gets a Rect from MiscUtils.e with
                    // 0L.
                    val l2 = (Float.fromBits((size shr 32).toInt()).toRawBits().toLong() shl 32)
                    val rect: Rect = MiscUtils.e(0L, (Float.fromBits((size and (4294967295L and 4294967295L)).toInt()).toRawBits().toLong() and 4294967295L) or l2)
                    val nativeCanvas = drawScope.d0().D()

                    try {
                        // q runs in finally, so each p call is matched by a q call even if onDraw
                        // throws.
                        nativeCanvas.p(rect, useLayer())
                        onDraw(drawScope)
                    } finally {
                        nativeCanvas.q()
                    }
                } else {
                    onDraw(drawScope)
                }
            } finally {
                (drawScope.d0().b as j_2).let {
                    val b = it
                    val left = -0f
                    val top = -0f
                    val right = -translateLeft
                    val bottom = -translateTop
                    b.u(left, top, right, bottom)
                }
            }
        } else {
            (drawScope.d0().b as j_2).let {
                val b = it
                val left = -0f
                val top = -0f
                val right = -translateLeft
                val bottom = -translateTop
                b.u(left, top, right, bottom)
            }
        }
    }

    /**
     * Creates the layer paint on first need and reuses it on later calls.
     */
    private fun useLayer(): l_2 {
        return paint ?: PointUtils.g().also {
            paint = it
        }
    }

    protected abstract fun onDraw(drawScope: DrawContext)

    protected abstract fun getIntrinsicSize(): Long
}
