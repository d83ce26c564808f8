/*
 * Replays one of two list composables with a captured ArrayList and modifier: kind 0 renders
 * AccountScreensKt.WorkingHoursSection, and any other kind renders AppUtilsKt.showPrizes. Both
 * branches get changed flags of updateChangedFlags(1), computed before the switch.
 */
package app.account;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.feed.AppUtilsKt;
import app.modifier.Modifier3;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListSectionLambda implements Function2 {
    public final int kind;
    public final ArrayList items;
    public final Modifier3 modifier;

    /**
     * Only the second int selects the composable; the first is discarded, so passing them in the
     * wrong order picks a different branch.
     */
    public ListSectionLambda(int unused1, int kind, Modifier3 modifier, ArrayList items) {
        this.kind = kind;
        this.items = items;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ComposeUtils.updateChangedFlags(1);
        switch (kind) {
            case 0:
                AccountScreensKt.WorkingHoursSection(items, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                AppUtilsKt.showPrizes(items, modifier, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
