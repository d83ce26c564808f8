/*
 * Measures one child for a horizontally scrolling text field. The child may be measured wider than
 * the incoming limit, the reported width is capped at the maximum, and placement goes to a
 * HorizontalScrollPlacement that receives this instance, the scope, the placeable and the capped
 * width. Equality and hashing use all four constructor values, so two instances with the same
 * scroller, cursor offset, transformed text and provider compare equal.
 */
package app.ui

class HorizontalScrollLayout(
    @JvmField val scroller: ScrollerPosition,
    @JvmField val cursorOffset: Int,
    @JvmField val transformedText: s4.h0_2,
    @JvmField val textLayoutResultProvider: Function0<Any?>
) : a4.b0_2 {

    override fun c(scope: a4.t0_2, measurable: a4.q0_2, constraints: Long): a4.s0 {
        // Lift the width limit when the content is wider than the available space
        val childConstraints = if (measurable.n(z4.a_2.g(constraints)) < z4.a_2.h(constraints)) {
            // The incoming constraints are kept as they are when n's result for g(constraints) is
            // below h(constraints).
            constraints
        } else {
            // Otherwise the constraints are copied with Int.MAX_VALUE passed as the upper bound,
            // so the child's width is not capped while it is measured.
            z4.a_2.a(constraints, 0, Int.MAX_VALUE, 0, 0, 13)
        }
        val placeable = measurable.t(childConstraints)
        // The reported width is the smaller of the child's width and h(constraints); for example,
        // a 900-wide child under a 400 maximum reports 400. The height is the child's own.
        val width = Math.min(placeable.a, z4.a_2.h(constraints))
        return a4.t0_2.S(scope, width, placeable.b, HorizontalScrollPlacement(this, scope, placeable, width, 0))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HorizontalScrollLayout) {
            return false
        }
        if (scroller != other.scroller) {
            return false
        }
        if (cursorOffset != other.cursorOffset) {
            return false
        }
        if (transformedText != other.transformedText) {
            return false
        }
        if (textLayoutResultProvider != other.textLayoutResultProvider) {
            return false
        }
        return true
    }

    /**
     * Chains the four fields with a factor of 31 in declaration order, the cursor offset step
     * going through j1.i0_2.b.
     */
    override fun hashCode(): Int {
        val base = scroller.hashCode() * 31
        val withOffset = j1.i0_2.b(cursorOffset, base, 31)
        val withText = (transformedText.hashCode() + withOffset) * 31
        return textLayoutResultProvider.hashCode() + withText
    }

    override fun toString(): String {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + scroller + ", cursorOffset=" + cursorOffset +
            ", transformedText=" + transformedText + ", textLayoutResultProvider=" + textLayoutResultProvider + ")"
    }
}
