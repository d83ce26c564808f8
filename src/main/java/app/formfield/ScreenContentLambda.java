/*
 * Defers a text-header composable as a two-argument function run with a Composer and a boxed
 * changed value. The constructor stores the text, modifier, flag, changed and defaults masks and
 * an id. invoke picks HeaderText for id 0 and SectionTitle for any other id. Both receive the same
 * arguments.
 */
package app.formfield;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.nav.NavUtils;
import app.ui.Modifier3;
import gi.uiHelpers.PrimitiveDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable call this lambda performs.
    public final int id;
    public final String text;
    public final Modifier3 modifier;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public ScreenContentLambda(String text, Modifier3 modifier, boolean flag, int changed, int defaults, int id) {
        this.id = id;
        this.text = text;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The caller's changed value is unboxed and ignored. Both branches rebuild flags from the
        // stored changed mask with its lowest bit set.
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                NavUtils.HeaderText(this.text, this.modifier, this.flag, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            // Any id other than 0 lands here, not just 1.
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                PrimitiveDecoder.SectionTitle(this.text, this.modifier, this.flag, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
