/*
 * Function1 with two unrelated branches picked by caseId. Case 0 places a child under a horizontal
 * scroller: it computes Bounds with KeyCodes.cursorBounds, updates the holder's scroller with
 * them, then places the child shifted by the negated scroll offset. Any other caseId tracks reads
 * made during a derived state calculation; it rejects a read of the state itself and keeps, for
 * each StateObject, the smallest age seen.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.collection.IntValueMap;
import app.compose.ComposeState;
import app.dispatch.ActionHolder;
import app.dispatch.MeasureScope;
import app.dispatch.PanelState;
import app.flow.internal.Orientation;
import app.geometry.Bounds;
import app.lambda.StateRecord;
import app.snapshot.StateObject;
import app.text.FormatResult;
import app.unit.LayoutDirection;

public final class PlacementAction implements Function1 {
    public final int caseId;
    public final Object holder;
    public final Object var_placeable;
    public final Object var_placeables;
    public final int var_widthPx;
    public PlacementAction(Object holder, Object var_placeable, Object var_placeables, int var_widthPx, int var_heightPx){
        // The fifth argument becomes caseId, and the fourth serves as the index in case 0 and as
        // the base level otherwise.
        this.caseId = var_heightPx;
        this.holder = holder;
        this.var_placeable = var_placeable;
        this.var_placeables = var_placeables;
        this.var_widthPx = var_widthPx;
    }
    @Override
    public Object invoke(Object snapshotObj) {
        switch (caseId) {
            case 0: {
                final JsonCallback holderRef = (JsonCallback) holder;
                final MeasureScope $this$SubcomposeMeasureScope = (MeasureScope) var_placeable;
                final PanelState state = (PanelState) var_placeables;
                ActionHolder actionHolder = (ActionHolder) snapshotObj;
                final int visible = holderRef.cursorOffset;
                final FormatResult format = holderRef.transform;
                final int index = this.var_widthPx;

                MeasureResult layoutResult = (MeasureResult) holderRef.layoutProvider.invoke();
                boolean isRtl = $this$SubcomposeMeasureScope.getLayoutDirection() == LayoutDirection.Rtl;

                Bounds metrics = KeyCodes.cursorBounds(actionHolder, visible, format,
                    layoutResult != null ? layoutResult.result : null, isRtl, state.width);
                BrowseContent scroll = holderRef.scroller;
                scroll.update(Orientation.Horizontal, metrics, index, state.width);

                // Apply scroll transformation to composable
                float xOffset = -scroll.offset.floatValue();
                ActionHolder.place(actionHolder, state, Math.round(xOffset), 0);
                return Unit.INSTANCE;
            }
            default:{
                final ComposeState state = (ComposeState) holder;
                final StateRecord stateRecord = (StateRecord) var_placeable;
                final IntValueMap stats = (IntValueMap) var_placeables;
                Object it = snapshotObj;
                if (it == state)
                    throw new IllegalStateException("A derived state calculation cannot read itself");
                if (it instanceof StateObject) {
                    int age = stateRecord.level - this.var_widthPx;
                    int slot = stats.indexOf(it);
                    // Absent objects compare against Integer.MAX_VALUE, so they take the new age;
                    // for level 7 and base 5 the age is 2, and an existing entry of 1 is kept.
                    int oldAge = slot >= 0 ? stats.values[slot] : Integer.MAX_VALUE;
                    stats.put(Math.min(age, oldAge), it);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
