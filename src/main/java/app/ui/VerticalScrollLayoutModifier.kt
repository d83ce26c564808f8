/*
 * Measures a single child and places it inside a vertically scrolling window, handing placement to
 * an IndexedEditAction of kind 0 that scrolls to the cursor. Equality and hashing cover all four
 * constructor values.
 */
package app.ui

import app.ui.c3_2
import app.dispatch.b0_2
import app.dispatch.q0_2
import app.dispatch.s0
import app.dispatch.t0_2
import s4.h0_2
import z4.a_2

class VerticalScrollLayoutModifier(
    val scrollerPosition: c3_2,
    val cursorOffset: Int,
    val transformedText: h0_2,
    val textLayoutResultProvider: () -> Any?,
) : b0_2 {
    override fun c(
        measureScope: t0_2,
        measurable: q0_2,
        constraints: Long,
    ): s0 {
        // a_2.a rewrites the constraints with Int.MAX_VALUE as one of the bounds before the child
        // is measured.
        val placeable = measurable.t(a_2.a(constraints, 0, 0, 0, Int.MAX_VALUE, 7))
        // The reported height is the child's height capped by a_2.g of the constraints, so a child
        // 900 tall under a value of 400 gives 400. This same value is the window size handed to
        // the placement action.
        val min = Math.min(placeable.b, a_2.g(constraints))
        return t0_2.S(measureScope, placeable.a, min, IndexedEditAction(this, placeable, min, 0))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is VerticalScrollLayoutModifier)) return false
        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        // The provider function is compared with its own equals, so modifiers built with different
        // function objects are unequal.
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields are combined with multiplier 31 in the order equals checks them, so equal
        // modifiers hash alike.
        val result = scrollerPosition.hashCode() * 31
        val withOffset = (cursorOffset.hashCode() + result) * 31
        val withText = (transformedText.hashCode() + withOffset) * 31
        return textLayoutResultProvider.hashCode() + withText
    }

    override fun toString(): String =
        "VerticalScrollLayoutModifier(scrollerPosition=$scrollerPosition, cursorOffset=$cursorOffset, transformedText=$transformedText, " +
                ("textLayoutResultProvider=" + textLayoutResultProvider) + ")"
}
