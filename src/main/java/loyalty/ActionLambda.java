/*
 * Re-invokes one of two loyalty history cell composables with a stored transaction and modifier,
 * with kind choosing which one.
 */
package loyalty;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shop.model.LoyaltyTransaction;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ActionLambda implements Function2 {
    public final LoyaltyTransaction actions;

    public final Modifier modifier;

    public final int kind;

    /**
     * The int i argument is not stored; only kind decides which cell invoke draws.
     */
    public ActionLambda(LoyaltyTransaction actions, Modifier modifier, int i, int kind) {
        this.kind =kind;
        this.actions = actions;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // kind 0 draws LevelChangeHistoryCell, and every other value, 1 included, draws
        // PointsHistoryCell. Both pass updateChangedFlags(1) as the changed mask and ignore the
        // second invoke argument.
        switch (kind) {
            default: {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
                LoyaltyHistoryCellsKt.PointsHistoryCell(
                        this.actions,
                        this.modifier,
                        (Composer) o,
                        $dirty
                );
                return Unit.INSTANCE;
            }
            case 0: {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
                LoyaltyHistoryCellsKt.LevelChangeHistoryCell(
                        this.actions,
                        this.modifier,
                        (Composer) o,
                        $dirty
                );
                return Unit.INSTANCE;
            }
        }
    }
}
