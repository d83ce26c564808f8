/*
 * Recomposition body that calls BrushFactory.draw again with the captured index, count, enabled
 * flag and modifier, plus the composer and changed flags, then returns Unit.
 */
package app.ui.carousel;

import app.brush.BrushFactory;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.modifier.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CarouselItemContent implements Function2 {

    

    public final int index;

    

    public final int count;

    

    public final boolean enabled;

    

    public final int changed;

    

    public final Modifier3 modifier;

    public CarouselItemContent(int index, int count, int changed, Modifier3 modifier, boolean enabled) {

        this.index = index;

        this.count = count;

        this.changed = changed;

        this.modifier = modifier;

        this.enabled = enabled;

    }

    

    @Override

    public final Object invoke(Object obj, Object obj2) {

        

        Composer composer = (Composer) obj;

        ((Number) obj2).intValue();

        // The stored changed value, with bit 0 forced on (4 becomes 5), goes through
        // updateChangedFlags; the int the caller passes is read but not used.
        int s = ComposeUtils.updateChangedFlags(this.changed | 1);

        BrushFactory.draw(this.index, this.count, this.enabled, this.modifier, composer, s);

        return Unit.INSTANCE;

    }

}
