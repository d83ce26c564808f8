/*
 * Single-argument callback over an animated panel's current numeric value. Variant 0 tests whether
 * that value exceeds 1, and any other variant rescales a path scope from two arc lengths.
 */
package app.flow;

import app.coroutines3.ArcGeometry;
import app.text.AnimatedPanel;

import app.drawing.DrawScope;

import app.graphics.PathDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatValueAction implements Function1 {
    public final int variant;
    public final AnimatedPanel source;

    public FloatValueAction(AnimatedPanel source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public Object invoke(Object value) {
        switch (variant) {
            case 0 -> {
                DrawScope drawScope = (DrawScope) value;
                // A value of exactly 1.0 gives false; getValue must return a Number or the cast
                // throws.
                return ((Number) source.getValue()).floatValue() > 1.0f;
            }
            default -> {
                PathDrawScope pathScope = (PathDrawScope) value;
                float sweep = ((Number) source.getValue()).floatValue();
                float target = ArcGeometry.targetLength(pathScope, sweep);
                float base = ArcGeometry.baseLength(pathScope, sweep);
                // Ratio of both lengths, 1 when the base is zero
                pathScope.setScale(base == 0.0f ? 1.0f : target / base);
                pathScope.setOrigin(ArcGeometry.ORIGIN);
                return Unit.INSTANCE;
            }
        }
    }
}
