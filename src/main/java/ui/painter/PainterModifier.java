/*
 * Sizes and draws a BasePainter as a combined layout and draw modifier node. measure and the four
 * intrinsic methods pass constraints through scaleConstraints, which fits the painter's intrinsic
 * size into them and scales it with scaler. draw repeats that scaling against the canvas size,
 * offsets the result through alignment, paints with alpha and colorFilter, and then draws the
 * wrapped content. Sizes travel as longs with a float width in the high 32 bits and a float height
 * in the low 32 bits, and alignment offsets pack ints the same way. painter, scaler and alignment
 * are dereferenced without checks.
 */
package ui.painter;

import app.dispatch.BasketResponse;
import app.dispatch.Checkout;
import app.dispatch.DateUtils;
import app.dispatch.MeasureLayout;
import app.dispatch.MeasureScope;
import app.dispatch.PanelState;
import app.dispatch.PlaceLambda;
import app.painter.BasePainter;
import app.timing.Size;
import app.ui.actions.BoxComposables;
import app.ui.actions.CartUtils;
import app.ui.actions.FrameScope;
import app.ui.actions.Modifier2;
import ui.draw.ColorFilterHolder;
import ui.drawscope.CanvasScope;
import ui.modifier.ChatState;
import ui.modifier.NavigationRoute;
import ui.transform.CanvasTransform;
import ui.unit.Constraints;
import ui.unit.ConstraintsUtil;

public final class PainterModifier extends ChatState implements CartUtils, Modifier2 {
    public BasePainter painter;
    public boolean sizeToIntrinsics;
    public NavigationRoute alignment;
    public Checkout scaler;
    public float alpha;
    public ColorFilterHolder colorFilter;

    @Override
    public final boolean shouldAutoInvalidate() {
        // Opts this node out of automatic invalidation.
        return false;
    }

    // 9205357640488583168L packs two NaN halves: the unspecified size.
    public final boolean hasIntrinsicSize() {
        // Short-circuit evaluation means the painter is queried only when sizeToIntrinsics is
        // true.
        return this.sizeToIntrinsics && this.painter.getIntrinsicSize() != 9205357640488583168L;
    }

    /**
     * Example: sizeToIntrinsics is on, the bounded non-fixed constraints allow up to 200x100, and
     * the painter is 50x40. Width and height start at 50 and 40 and stay there after clamping. The
     * scaler's factor for 50x40 into 50x40 then sets the final size, which is clamped back into
     * the constraints.
     */
    public final long scaleConstraints(long constraints) {
        boolean hasBoundedSize = Constraints.hasBoundedWidth(constraints) && Constraints.hasBoundedHeight(constraints);
        boolean hasFixedSize = Constraints.hasFixedWidth(constraints) && Constraints.hasFixedHeight(constraints);
        // Fixed constraints, or bounded ones with no usable intrinsic size, take the maximum width
        // and height as the size. For example, fixed 100x100 yields 100 and 100 without reading
        // the painter.
        if (!this.hasIntrinsicSize() && hasBoundedSize || hasFixedSize) {
            return Constraints.copy(constraints, Constraints.getMaxWidth(constraints), 0, Constraints.getMaxHeight(constraints), 0, 10);
        }
        long intrinsicSize = this.painter.getIntrinsicSize();
        // A non-finite intrinsic width falls back to the constraints' minimum width; a finite one
        // is rounded to an int.
        int intrinsicWidth = hasFiniteWidth(intrinsicSize) ? Math.round(Float.intBitsToFloat((int)(intrinsicSize >> 32))) : Constraints.getMinWidth(constraints);
        int intrinsicHeight = hasFiniteHeight(intrinsicSize) ? Math.round(Float.intBitsToFloat((int)(intrinsicSize & 0xffffffffL))) : Constraints.getMinHeight(constraints);
        // Clamps into the constraints' range, so a width of 250 under a 200 maximum becomes 200.
        int constrainedWidth = ConstraintsUtil.constrainWidth(intrinsicWidth, constraints);
        int constrainedHeight = ConstraintsUtil.constrainHeight(intrinsicHeight, constraints);
        // Repacks the clamped ints as floats, with width in the high half and height in the low
        // half.
        long widthBits = Float.floatToRawIntBits(constrainedWidth);
        long scaledSize = Float.floatToRawIntBits(constrainedHeight) & 0xffffffffL | widthBits << 32;
        // Without usable intrinsics, the clamped size is used unscaled.
        if (this.hasIntrinsicSize()) {
            // Per axis, the source size prefers the painter's finite dimension and falls back to
            // the clamped one.
            float srcWidth = !hasFiniteWidth(this.painter.getIntrinsicSize()) ? Float.intBitsToFloat((int)(scaledSize >> 32)) : Float.intBitsToFloat((int)(this.painter.getIntrinsicSize() >> 32));
            float srcHeight = !hasFiniteHeight(this.painter.getIntrinsicSize()) ? Float.intBitsToFloat((int)(scaledSize & 0xffffffffL))
                    : Float.intBitsToFloat((int)(this.painter.getIntrinsicSize() & 0xffffffffL));
            long srcSize = (long)Float.floatToRawIntBits(srcWidth) << 32 | Float.floatToRawIntBits(srcHeight) & 0xffffffffL;
            // A zero destination dimension makes the whole size zero instead of asking the scaler
            // for a factor.
            if (Float.intBitsToFloat((int)(scaledSize >> 32)) == 0.0F || Float.intBitsToFloat((int)(scaledSize & 0xffffffffL)) == 0.0F) {
                scaledSize = 0L;
            } else {
                // DateUtils.times multiplies srcSize by the factor the scaler computes for fitting
                // srcSize into the clamped size.
                scaledSize = DateUtils.times(srcSize, this.scaler.computeScaleFactor(srcSize, scaledSize));
            }
        }
        // Scaling can leave the allowed range, so the result is clamped again. The intrinsic
        // methods read the returned size back through getMinWidth and getMinHeight.
        return Constraints.copy(constraints, ConstraintsUtil.constrainWidth(Math.round(Float.intBitsToFloat((int)(scaledSize >> 32))), constraints), 0,
                ConstraintsUtil.constrainHeight(Math.round(Float.intBitsToFloat((int)(scaledSize & 0xffffffffL))), constraints), 0, 10);
    }

    // A size packs its width in the high 32 bits and its height in the low 32 bits;
    // a dimension is finite when its exponent bits are below those of infinity.
    public static boolean hasFiniteHeight(long size) {
        return !Size.isEqual(size, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int)(size & 0xffffffffL))) & 0x7fffffff) < 2139095040;
    }

    /**
     * Applies the same test as hasFiniteHeight to the high 32 bits; NaN, infinite and unspecified
     * sizes all report false.
     */
    public static boolean hasFiniteWidth(long size) {
        return !Size.isEqual(size, 9205357640488583168L)
                && (Float.floatToRawIntBits(Float.intBitsToFloat((int)(size >> 32))) & 0x7fffffff) < 2139095040;
    }

    @Override
    public final void draw(FrameScope scope) {
        CanvasScope canvas = scope.canvasScope;
        long intrinsicSize = this.painter.getIntrinsicSize();
        // Per axis, a non-finite intrinsic dimension is replaced by the canvas one; an unspecified
        // width on a 300x200 canvas gives a source width of 300.
        float srcWidth = hasFiniteWidth(intrinsicSize) ? Float.intBitsToFloat((int)(intrinsicSize >> 32)) : Float.intBitsToFloat((int)(canvas.getSize() >> 32));
        float srcHeight = hasFiniteHeight(intrinsicSize) ? Float.intBitsToFloat((int)(intrinsicSize & 0xffffffffL))
                : Float.intBitsToFloat((int)(canvas.getSize() & 0xffffffffL));
        long srcSize = (long)Float.floatToRawIntBits(srcWidth) << 32 | Float.floatToRawIntBits(srcHeight) & 0xffffffffL;
        long scaledSize;
        // A canvas with zero width or height draws the painter at zero size.
        if (Float.intBitsToFloat((int)(canvas.getSize() >> 32)) == 0.0F
                || Float.intBitsToFloat((int)(canvas.getSize() & 0xffffffffL)) == 0.0F) {
            scaledSize = 0L;
        } else {
            scaledSize = DateUtils.times(srcSize, this.scaler.computeScaleFactor(srcSize, canvas.getSize()));
        }
        // alignment receives both sizes rounded to packed int pairs and returns an offset packed
        // the same way, x high and y low.
        long offset = this.alignment.align((long)Math.round(Float.intBitsToFloat((int)(scaledSize >> 32))) << 32
                | Math.round(Float.intBitsToFloat((int)(scaledSize & 0xffffffffL))) & 0xffffffffL,
                (long)Math.round(Float.intBitsToFloat((int)(canvas.getSize() >> 32))) << 32
                | Math.round(Float.intBitsToFloat((int)(canvas.getSize() & 0xffffffffL))) & 0xffffffffL, scope.getLayoutDirection());
        // Casting each 32-bit half to int keeps its sign, so negative offsets stay negative.
        float dx = (int)(offset >> 32);
        float dy = (int)(offset & 0xffffffffL);
        ((CanvasTransform)canvas.drawContext.transform).translate(dx, dy);
        // The finally block undoes the translation even if painter.draw throws, so later drawing
        // on this canvas is not shifted.
        try {
            this.painter.draw(scope, scaledSize, this.alpha, this.colorFilter);
        } finally {
            ((CanvasTransform)canvas.drawContext.transform).translate(-dx, -dy);
        }
        // Content is drawn after the painter and outside the translation, so it sits on top at the
        // original origin.
        scope.drawContent();
    }

    @Override
    public final String toString() {
        return "PainterModifier(painter=" + this.painter + ", sizeToIntrinsics=" + this.sizeToIntrinsics + ", alignment=" + this.alignment + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ")";
    }

    /**
     * With usable intrinsics, scales constraints built from width and returns the larger of their
     * minimum height and the child's own answer; otherwise the child answers alone.
     */
    @Override
    public final int maxIntrinsicHeight(BoxComposables scope, BasketResponse measurable, int width) {
        if (this.hasIntrinsicSize()) {
            long constraints = this.scaleConstraints(ConstraintsUtil.create(width, 0, 13));
            int intrinsicHeight = measurable.maxIntrinsicHeight(width);
            return Math.max(Constraints.getMinHeight(constraints), intrinsicHeight);
        } else {
            return measurable.maxIntrinsicHeight(width);
        }
    }

    /**
     * Mirrors maxIntrinsicHeight on the width axis, building the constraints from height and
     * comparing minimum widths.
     */
    @Override
    public final int maxIntrinsicWidth(BoxComposables scope, BasketResponse measurable, int height) {
        if (this.hasIntrinsicSize()) {
            long constraints = this.scaleConstraints(ConstraintsUtil.create(0, height, 7));
            int intrinsicWidth = measurable.maxIntrinsicWidth(height);
            return Math.max(Constraints.getMinWidth(constraints), intrinsicWidth);
        } else {
            return measurable.maxIntrinsicWidth(height);
        }
    }

    /**
     * Same as maxIntrinsicHeight, but asks the child for its minimum intrinsic height.
     */
    @Override
    public final int minIntrinsicHeight(BoxComposables scope, BasketResponse measurable, int width) {
        if (this.hasIntrinsicSize()) {
            long constraints = this.scaleConstraints(ConstraintsUtil.create(width, 0, 13));
            int intrinsicHeight = measurable.minIntrinsicHeight(width);
            return Math.max(Constraints.getMinHeight(constraints), intrinsicHeight);
        } else {
            return measurable.minIntrinsicHeight(width);
        }
    }

    /**
     * Same as maxIntrinsicWidth, but asks the child for its minimum intrinsic width.
     */
    @Override
    public final int minIntrinsicWidth(BoxComposables scope, BasketResponse measurable, int height) {
        if (this.hasIntrinsicSize()) {
            long constraints = this.scaleConstraints(ConstraintsUtil.create(0, height, 7));
            int intrinsicWidth = measurable.minIntrinsicWidth(height);
            return Math.max(Constraints.getMinWidth(constraints), intrinsicWidth);
        } else {
            return measurable.minIntrinsicWidth(height);
        }
    }

    @Override
    public final MeasureLayout measure(MeasureScope scope, BasketResponse measurable, long constraints) {
        // The child is measured under the scaled constraints, its own width and height become this
        // layout's size, and PlaceLambda places it.
        PanelState placeable = measurable.measure(this.scaleConstraints(constraints));
        return MeasureScope.layout(scope, placeable.width, placeable.height, new PlaceLambda(placeable, 3));
    }


}
