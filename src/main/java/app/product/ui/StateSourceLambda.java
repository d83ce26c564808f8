package app.product.ui;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Reads the captured list state. Mode 1 reports whether the last
 * visible item sits five items or fewer before the end of the list.
 */
public final class StateSourceLambda implements Function0 {
    public final LazyListState state;
    public final int mode;

    public StateSourceLambda(LazyListState state, int mode) {
        this.mode = mode;
        this.state = state;
    }
    @Override
    public Object invoke() {
        // Mode 0 and every mode other than 1 return the same layout info.
        switch (this.mode) {
            case 0:
                return this.state.getLayoutInfo();
            case 1:
                LazyListItemInfo visibleInfo = (LazyListItemInfo) CollectionsKt.lastOrNull(this.state.getLayoutInfo().getVisibleItemsInfo());
                // A null from lastOrNull yields false. The test is a threshold: with n = 20, a = 15
                // and every larger a give true.
                return visibleInfo != null && visibleInfo.getIndex() >= this.state.getLayoutInfo().getTotalItemsCount() - 5;
            default:
                return this.state.getLayoutInfo();
        }
    }
}
