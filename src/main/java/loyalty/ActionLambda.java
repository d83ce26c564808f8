package loyalty;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shop.model.LoyaltyTransaction;

import app.compose.ComposeUtils;
import compose.Composer;

import modifiers.Modifier3;

/**
 * Replays one of two cells. kind 0 draws LoyaltyHistoryCell, and any other kind draws the details
 * cell.
 */
public final class ActionLambda implements Function2 {
    public final LoyaltyTransaction actions;

    public final Modifier3 modifier;

    public final int kind;

    public ActionLambda(LoyaltyTransaction actions, Modifier3 modifier, int i, int kind) {
        this.kind =kind;
        this.actions = actions;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            default: {
                // Passing 1 forces the callee to recompose instead of skipping.
                int $dirty = ComposeUtils.updateChangedFlags(1);
                LoyaltyScreensKt.LoyaltyHistoryCellDetails(
                        this.actions,
                        this.modifier,
                        (Composer) o,
                        $dirty
                );
                return Unit.INSTANCE;
            }
            case 0: {
                int $dirty = ComposeUtils.updateChangedFlags(1);
                LoyaltyScreensKt.LoyaltyHistoryCell(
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
