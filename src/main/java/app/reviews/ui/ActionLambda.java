/*
 * Defers one of three composables that take an action and a modifier, as a two-argument function
 * run with a Composer. The int field number is used in two ways. For ids 0 and other ids it is the
 * changed mask fed to updateChangedFlags. For id 1 it is a value passed to AddMoreButton.
 */
package app.reviews.ui;

import app.basket.BasketComposables;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.ui.Modifier3;
import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    // Selects which composable call this lambda performs.
    public final int id;
    public final Function0 action;
    public final Modifier3 modifier;
    public final int number;

    /**
     * The caller picks the id. Here number is read as a changed mask unless the id is 1.
     */
    public ActionLambda(Function0 action, Modifier3 modifier, int number, int id) {
        this.id = id;
        this.action = action;
        this.modifier = modifier;
        this.number = number;
    }

    /**
     * Fixes id 1, where number is AddMoreButton's first argument. The fourth int is not stored.
     */
    public ActionLambda(int number, Function0 action, Modifier3 modifier, int ignoredChanged) {
        this.id = 1;
        this.number = number;
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The cast and unboxing happen before the switch, so a non-Integer changed value fails for
        // every id.
        int id = this.id;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (id) {
            case 0:
                ReviewComposablesKt.emptyReviewsState(this.action, this.modifier, composer, ComposeUtils.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 1:
                // Builds flags from 1 alone, because number here is data rather than a mask.
                BasketComposables.AddMoreButton(this.number, this.action, this.modifier, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                AppUtils.GenericErrorContent(this.action, this.modifier, composer, ComposeUtils.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
        }
    }
}
