/*
 * Wraps a Long key and an integer kind as a one-argument function, so one class can act as several
 * different callbacks. invoke casts its argument to the type the chosen kind expects and uses the
 * key in that branch. Kinds 0 to 3 subscribe a draw callback, set an anchor constraint on a
 * semantics node, draw a dashed rectangle, or dispatch an event. Kind 4 forwards to je_2.b and any
 * other kind forwards to y7_2.b. The secondary constructor fixes kind to 2.
 */
package app.ui

import android.graphics.DashPathEffect
import app.cards.je_2
import app.cards.ke_2
import app.cards.y7_2
import brushes.BrushFactory
import drawing.DrawContext
import drawing.StrokeStyle
import events.EventDispatcher
import graphics.ColorFilterHolder
import graphics.PathEffectFilter
import ui.painter.DensityDelegate
import selection.AnchorAlignment
import selection.AnchorConstraint
import selection.SemanticsProperties
import semantics.SemanticsNode
import semantics.SemanticsScope
import storage.StorageCache
import app.model.BorderWidths
import app.model.SpacingTokens

/**
 * key is used in every branch, and kind is fixed at construction, so an instance always runs the
 * same branch.
 */
public class ActionCallback(
    val key: Long,
    val kind: Int
) : (Any?) -> Any? {

    public constructor(key: Long) : this(key, 2) {
        val width = BorderWidths.thinBorder
        val gap = SpacingTokens.smallSpacing
    }

    // Each kind selects one of the merged callback bodies.
    public override fun invoke(p1: Any?): Any? {
        // An argument of the wrong type for the kind fails at the cast before any work is done.
        // Results differ by branch: the subscribe result, Unit, null, or the forwarded call's
        // result.
        return when (kind) {
            0 -> {
                val delegate = p1 as DensityDelegate
                // Takes the upper 32 bits of the packed size and reads them as a float. For
                // example, the bits of 100f give a width of 50f.
                val size = delegate.source.packedSize() shr 32
                val width = Float.fromBits(size.toInt()) / 2f
                val brush = BrushFactory.create(delegate, width)
                val holder = ColorFilterHolder(key, 5)
                delegate.subscribe(DrawCallback(width, brush, holder, 0))
            }
            1 -> {
                val scope = p1 as SemanticsScope
                val constraint = AnchorConstraint(
                    SelectionHandle.Cursor,
                    key,
                    AnchorAlignment.Middle,
                    true
                )
                (scope as SemanticsNode).setConstraint(SemanticsProperties.anchorKey, constraint)
                Unit
            }
            2 -> {
                val width = BorderWidths.thinBorder
                val gap = SpacingTokens.smallSpacing
                val scope = p1 as DrawContext
                val strokePx = scope.toPx(width)
                // DashPathEffect alternates on and off lengths, so this draws 10-unit dashes with
                // 10-unit gaps, starting at phase 0.
                val intervals = floatArrayOf(10f, 10f)
                val pathEffect = PathEffectFilter(DashPathEffect(intervals, 0f))
                val style = StrokeStyle(strokePx, 0f, 0, 0, pathEffect, 14)
                val radiusPx = scope.toPx(gap)
                // Same value packed into both halves of the long (x and y).
                val radius = (radiusPx.toRawBits().toLong() shl 32) or (0xFFFFFFFFL and radiusPx.toRawBits().toLong())
                val center = DrawContext.pack(scope.size(), 0L)
                scope.drawDashedRect(key, 0L, center, radius, style)
                Unit
            }
            3 -> {
                val dispatcher = p1 as EventDispatcher
                // This is the only branch that returns null.
                dispatcher.dispatch(key, StorageCache.defaultPayload)
                null
            }
            4 -> je_2.b(key, p1 as y7_2)
            else -> y7_2.b(key, p1 as ke_2)
        }
    }
}
