package app.ui.text3;

import app.ui.DispatchingLambda;

import android.graphics.RectF;
import android.text.Layout;

/**
 * Adapts a two-argument DispatchingLambda to Layout.TextInclusionStrategy.
 */
public final class TextInclusionAdapter implements Layout.TextInclusionStrategy {
    public final DispatchingLambda predicate;

    public TextInclusionAdapter(DispatchingLambda dispatchingLambda) {
        this.predicate = dispatchingLambda;
    }

    @Override
    public final boolean isSegmentInside(RectF rectF, RectF rectF2) {
        // The lambda must return a non-null Boolean; null fails unboxing and any other type fails
        // the cast.
        return ((Boolean) this.predicate.invoke(rectF, rectF2)).booleanValue();
    }
}
