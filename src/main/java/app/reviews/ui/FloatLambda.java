/*
 * Defers a single starRating call with a float value, modifier and two flags, as a two-argument
 * function run with a Composer. The stored changed mask, with its lowest bit set, becomes the
 * flags, and defaults passes through unchanged.
 */
package app.reviews.ui;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.ui.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatLambda implements Function2 {
    public final float value;
    public final boolean firstFlag;
    public final Modifier3 modifier;
    public final boolean secondFlag;
    public final int changed;
    public final int defaults;

    public FloatLambda(float value, Modifier3 modifier, boolean firstFlag, boolean secondFlag, int changed, int defaults) {
        this.value = value;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The caller's changed value is only type-checked, not used.
        ReviewComposablesKt.starRating(this.value, this.modifier, this.firstFlag, this.secondFlag, composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
