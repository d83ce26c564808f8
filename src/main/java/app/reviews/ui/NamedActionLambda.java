/*
 * Defers one of two composables taking a text, a Function1 callback and a modifier, as a
 * two-argument function run with a Composer. Id 0 renders ratingStars, and any other id renders
 * videoThumbnail. Both are called with flags built from 1.
 */
package app.reviews.ui;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.home.HomeSectionsKt;
import app.ui.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NamedActionLambda implements Function2 {
    // Selects which composable call this lambda performs.
    public final int id;
    public final String text;
    public final Function1 callback;
    public final Modifier3 modifier;

    /**
     * The fourth int parameter is not stored, so the caller's changed mask never reaches either
     * composable.
     */
    public NamedActionLambda(String text, Function1 callback, Modifier3 modifier, int ignoredChanged, int id) {
        this.id = id;
        this.text = text;
        this.callback = callback;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int id = this.id;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Any id other than 0 falls to videoThumbnail.
        switch (id) {
            case 0:
                ReviewComposablesKt.ratingStars(this.text, this.callback, this.modifier, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                HomeSectionsKt.videoThumbnail(this.text, this.callback, this.modifier, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
