/*
 * Replays the ConfirmDialogWithOptions composable with nineteen values captured at construction.
 * invoke casts its first argument to the composer and ignores the second. It always passes the
 * result of ComposeUtils.updateChangedFlags(1) as the changed mask, so the stored values are the
 * only inputs that vary between calls. There are two callback shapes, six no-argument Function0
 * handlers and three one-argument Function1 handlers, and they are forwarded in the order they
 * were given.
 */
package loyalty;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.ComposeUtils;
import compose.Composer;

import app.scroll.UiState;

import shop.model.Banner2;

import modifiers.Modifier3;

public final class ScreenContent implements Function2 {
    public final boolean enabled;
    public final String title;
    public final Boolean score;
    public final UiState state;
    public final ArrayList items;
    public final List list;
    public final boolean flagged;
    public final ArrayList extraItems;
    public final Banner2 data;
    public final Function0<Object> onFirst;
    public final Function0<Object> onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final Function0 onFifth;
    public final Function0 onSixth;
    public final Function1 onSeventh;
    public final Function1 onEighth;
    public final Function1 onNinth;
    public final Modifier3 modifier;

    /**
     * The trailing int i is not stored. The fields are assigned in the order invoke forwards them,
     * so a new parameter must go into the same slot in both places.
     */
    public ScreenContent(boolean enabled, String title, Boolean score,
                         UiState state, ArrayList items, List list,
                         boolean flagged, ArrayList extraItems, Banner2 data, Function0<Object> onFirst, Function0<Object> onSecond,
                         Function0 onThird, Function0 onFourth, Function0 onFifth,
                         Function0 onSixth, Function1 onSeventh, Function1 onEighth,
                         Function1 onNinth, Modifier3 modifier, int i) {
        this.enabled = enabled;
        this.title = title;
        this.score = score;
        this.state = state;
        this.items = items;
        this.list = list;
        this.flagged = flagged;
        this.extraItems = extraItems;
        this.data = data;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.onSeventh = onSeventh;
        this.onEighth = onEighth;
        this.onNinth = onNinth;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // Depends only on the constant 1, so it comes out the same on every invoke whatever the
        // stored fields hold.
        int $dirty = ComposeUtils.updateChangedFlags(1);
        LoyaltyScreensKt.ConfirmDialogWithOptions(
                enabled,
                title,
                score,
                state,
                items,
                list,
                flagged,
                extraItems,
                data,
                onFirst,
                onSecond,
                onThird,
                onFourth,
                onFifth,
                onSixth,
                onSeventh,
                onEighth,
                onNinth,
                modifier,
                composer,
                $dirty
        );
        return Unit.INSTANCE;
    }
}
