/*
 * Defers one of two composables as a two-argument function run with a Composer. One constructor
 * sets id 0 with a modifier, the other id 1 with a content function; both share the target field.
 * The boxed changed value is only type-checked. Each branch builds flags from constants or from
 * number.
 */
package app.reviews.ui;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.ui.Modifier3;
import app.util.shared.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagLambda implements Function2 {
    // Selects which composable call this lambda performs.
    public final int id;
    public final Object target;
    public final int number;
    public final boolean flag;

    /**
     * Fixes id 0. number becomes the star rating's first argument, and the fourth int is not
     * stored.
     */
    public FlagLambda(Modifier3 modifier, boolean flag, int number, int ignoredChanged) {
        this.id = 0;
        this.number = number;
        this.target = modifier;
        this.flag = flag;
    }

    /**
     * Fixes id 1. number is the changed mask for BackPressHandler.
     */
    public FlagLambda(boolean flag, Function2 content, int number) {
        this.id = 1;
        this.flag = flag;
        this.target = content;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.id) {
            case 0: {
                Modifier3 modifier = (Modifier3) this.target;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Uses the fixed mask 3073 rather than anything stored. number goes in as data.
                ReviewComposablesKt.starRatingWithDefaults(this.number, ComposeUtils.updateChangedFlags(3073), modifier, composer, this.flag);
                return Unit.INSTANCE;
            }
            default: {
                Function2 content = (Function2) this.target;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Sets the lowest bit of number before converting, so 2 becomes 3.
                AppUtils.BackPressHandler(this.flag, content, composer, ComposeUtils.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
