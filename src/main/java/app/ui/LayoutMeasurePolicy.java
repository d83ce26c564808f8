/*
 * Two measure policies chosen by kind. Kind 0 measures every child with the incoming constraints
 * and places them through a BasketMessageResponse. Any other kind measures nothing and lays out
 * with the shared placer. Both report a size equal to the constraints' max width and max height.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import app.bridge.DispatchingFunction;
import app.dispatch.Measurable;
import app.dispatch.MeasureLayout;
import app.dispatch.MeasurePolicy2;
import app.dispatch.MeasureScope;
import app.unit.Constraints;

public final class LayoutMeasurePolicy implements MeasurePolicy2 {
    public final static LayoutMeasurePolicy measureAll = new LayoutMeasurePolicy(0);
    public final static LayoutMeasurePolicy measureNone = new LayoutMeasurePolicy(1);
    public static final DispatchingFunction placer = new DispatchingFunction(4);

    public final int kind;

    public LayoutMeasurePolicy(int kind){
        this.kind = kind;
    }

    @Override
	public MeasureLayout measure(MeasureScope receiver, List measurables, long l) {
        switch (kind) {
            case 0: {
                // Each child gets the parent's constraints unchanged; an empty list still gives a
                // layout of full max size.
                ArrayList placeables = new ArrayList<>(measurables.size());
                for (int i = 0, size = measurables.size(); i < size; i++) {
                    Measurable item = (Measurable) measurables.get(i);
                    placeables.add(item.measureChild(l));
                }

                return MeasureScope.layout(receiver, Constraints.maxWidth(l), Constraints.maxHeight(l),
                    new BasketMessageResponse(0, placeables));
            }
            default: {
                return MeasureScope.layout(receiver, Constraints.maxWidth(l), Constraints.maxHeight(l), placer);
            }
        }
	}
}
