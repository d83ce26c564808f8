/*
 * Four-argument composable content that casts its scope, back-stack entry and composer arguments,
 * reads the changed flags as a number, and returns Unit without emitting anything. Its shared
 * instance backs PaymentSheetHolder.paymentSheet.
 */
package app.navigation3;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ScreenContentLambda implements Function4 {

    public static final ScreenContentLambda instance = new ScreenContentLambda();

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContent = (AnimatedContentScope) scopeArg;
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        return Unit.INSTANCE;
    }
}
