package loyalty;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.ComposeUtils;
import compose.Composer;

import app.scroll.UiState;

import modifiers.Modifier3;

/**
 * Replays one of two offer sheets with the same arguments. kind 0 draws ShowOfferSheet, and any
 * other kind draws ShowOfferSheetAlt.
 */
public final class ScoreCardLambda implements Function2 {
    public final Boolean score;
    public final String title;
    public final UiState state;
    public final ArrayList items;
    public final List list;
    public final Modifier3 modifier;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int kind;

    public ScoreCardLambda(String title, Boolean score, UiState state,
                           ArrayList items, List list,
                           Function0 onFirst, Function0 onSecond,
                           Modifier3 modifier, int i, int kind) {
        this.kind = kind;
        this.title = title;
        this.score = score;
        this.state = state;
        this.items = items;
        this.list = list;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            default:
                // Passing 1 forces the callee to recompose instead of skipping.
                int $changed = ComposeUtils.updateChangedFlags(1);
                // The argument order must match the callee. onFirst and onSecond share a type, so
                // swapping them would still compile.
                LoyaltyScreensKt.ShowOfferSheetAlt(
                        title,
                        score,
                        state,
                        items,
                        list,
                        onFirst,
                        onSecond,
                        modifier,
                        (Composer) o,
                        $changed
                );
                return Unit.INSTANCE;
            case 0:
                int $changed2 = ComposeUtils.updateChangedFlags(1);
                LoyaltyScreensKt.ShowOfferSheet(
                        title,
                        score,
                        state,
                        items,
                        list,
                        onFirst,
                        onSecond,
                        modifier,
                        (Composer) o,
                        $changed2
                );
                return Unit.INSTANCE;
        }
    }
}
