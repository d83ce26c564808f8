/*
 * A ViewGroup that takes no space and does no layout. It measures to 0 by 0, ignores layout and
 * layout requests, reports no children, and stops invalidation from climbing past it. Children are
 * drawn only through drawChildCompat, onto a Composer's native canvas.
 */
package app.ui.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.graphics.Composer;
import app.graphics.ScreenActionLambda;

public abstract class BaseViewGroup extends ViewGroup {
    public BaseViewGroup(Context context) {
        super(context);
    }

    public final void drawChildCompat(Composer composer, View view, long drawingTime) {
        // Calls ViewGroup.drawChild directly with the canvas taken from the composer.
        super.drawChild(ScreenActionLambda.nativeCanvas(composer), view, drawingTime);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override
    public final void forceLayout() {
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] iArr, Rect rect) {
        // Returning null ends the parent walk of ViewGroup invalidation at this view.
        return null;
    }

    @Override
    public final void requestLayout() {
    }

    @Override
    public int getChildCount() {
        return 0;
    }
}
