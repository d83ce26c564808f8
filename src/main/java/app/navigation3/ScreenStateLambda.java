/*
 * Three-argument content that takes a back-stack entry, a composer and changed flags, emits
 * nothing and returns Unit. CardSheetHolder.cardSheet wraps its shared instance, which
 * ComposableScreenNode uses as its initial content.
 */
package app.navigation3;

import app.compose.Composer;
import app.ui.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ScreenStateLambda implements Function3 {

    public static final ScreenStateLambda instance = new ScreenStateLambda();

    @Override
    public final Object invoke(Object entryArg, Object composerArg, Object changedArg) {
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        return Unit.INSTANCE;
    }
}
