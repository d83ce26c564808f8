/*
 * Recomposition body for the pager: it keeps the arguments of LoyaltyKt.PagerContent. Whenever a
 * Composer invokes it, it calls PagerContent again with them in constructor order, adding the
 * composer, adjusted changed flags and the untouched flags value.
 */
package app.ui.carousel;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.modifier.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.loyalty.LoyaltyKt;

import app.composable.ComposableLambda;

public final class CarouselContent implements Function2 {

    

    public final boolean enabled;

    

    public final int index;

    

    public final int changed;

    

    public final int flags;

    

    public final boolean reverse;

    

    public final Modifier3 modifier;

    

    public final float spacing;

    

    public final ComposableLambda contentPadding;

    

    public final int count;

    public CarouselContent(int index, Modifier3 modifier, int count, float spacing, boolean reverse, boolean enabled, ComposableLambda composableLambda, int changed, int flags) {

        this.index = index;

        this.modifier = modifier;

        this.count = count;

        this.spacing = spacing;

        this.reverse = reverse;

        this.enabled = enabled;

        this.contentPadding = composableLambda;

        this.changed = changed;

        this.flags = flags;

    }

    

    @Override

    public final Object invoke(Object obj, Object obj2) {

        

        Composer composer = (Composer) obj;

        ((Number) obj2).intValue();

        // Bit 0 of the stored changed value is set before updateChangedFlags, so a stored 6 is
        // passed as 7 and a stored 7 stays 7; the caller's own int argument is read but not used.
        int s = ComposeUtils.updateChangedFlags(this.changed | 1);

        LoyaltyKt.PagerContent(this.index, this.modifier, this.count, this.spacing, this.reverse, this.enabled, this.contentPadding, composer, s, this.flags);

        return Unit.INSTANCE;

    }

}
