/*
 * Places an item of a given size along a horizontal span using a HorizontalBias. Equality, hashing
 * and the text form all depend only on that bias object.
 */
package app.ui.components;

import app.ui.node.HorizontalBias;
import app.ui.unit.IntSizeSource;
import app.ui.unit.LayoutDirection;

public final class HorizontalAlignment implements AuthenticatorAttachment {
    public final HorizontalBias alignment;

    public HorizontalAlignment(HorizontalBias horizontalBias) {
        this.alignment = horizontalBias;
    }

    @Override
    public final int arrange(IntSizeSource intSizeSource, long j, int i, LayoutDirection layoutDirection) {
        // the width is packed into the upper 32 bits of the size
        int width = (int) (j >> 32);
        // When the item is at least as wide as the span, the direction factor is 1 for both Ltr
        // and Rtl. The result is therefore (width - i) / 2 rounded, for example width 100 and i
        // 120 give -10, and width 100 and i 101 give Math.round(-0.5f) = 0.
        if (i >= width) {
            return Math.round(((1 + (layoutDirection == LayoutDirection.Ltr ? 0.0f : 0.0f * (-1))) * (width - i)) / 2.0f);
        }
        // Otherwise the bias decides the offset, and that offset is passed with the bounds 0 and
        // width - i to kotlin.ranges.a_2.c.
        return kotlin.ranges.a_2.c(this.alignment.align(i, width, layoutDirection), 0, width - i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HorizontalAlignment) {
            HorizontalAlignment horizontalAlignment = (HorizontalAlignment) obj;
            if (this.alignment.equals(horizontalAlignment.alignment)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(0) is 0, so the hash is the bias's Float hash times 31.
        return Integer.hashCode(0) + Float.hashCode(this.alignment.bias) * 31;
    }

    @Override
    public final String toString() {
        return "Horizontal(alignment=" + this.alignment + ", margin=0)";
    }
}
