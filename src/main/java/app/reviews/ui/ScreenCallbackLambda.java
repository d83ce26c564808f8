/*
 * Defers the reviewsScreen composable with its navigation parameters, action, handler, modifier
 * and view model, as a two-argument function run with a Composer. Every id takes the same path.
 * The caller's changed value is only type-checked, and flags are always built from 1.
 */
package app.reviews.ui;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.ui.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenCallbackLambda implements Function2 {
    // Selects which variant of the composable call this lambda performs.
    public final int id;
    public final ProductNavParams navParams;
    public final Function0 action;
    public final Function1 handler;
    public final Modifier3 modifier;
    public final ReviewListViewModel viewModel;

    /**
     * The sixth int is not stored, and the id does not change what invoke does.
     */
    public ScreenCallbackLambda(ProductNavParams navParams, Function0 action, Function1 handler, Modifier3 modifier, ReviewListViewModel viewModel, int ignoredChanged, int id) {
        this.id = id;
        this.navParams = navParams;
        this.action = action;
        this.handler = handler;
        this.modifier = modifier;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Both branches pass identical arguments to reviewsScreen.
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                ReviewComposablesKt.reviewsScreen(this.navParams, this.action, this.handler, this.modifier, this.viewModel, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                ReviewComposablesKt.reviewsScreen(this.navParams, this.action, this.handler, this.modifier, this.viewModel, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
