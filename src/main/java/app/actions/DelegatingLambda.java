/*
 * Packs the arguments of one of two composable calls so they can be run later as a two-argument
 * function. The constructor chosen fixes variant, and invoke reads it to pick the call. Stored
 * fields are forwarded unchanged apart from casts: the first invoke argument goes on as q_2, and
 * changed gets its lowest bit set.
 */
package app.actions;

import d3.s_2;
import app.util4.MiscUtils;
import app.wishlist.Wishlist;
import app.compose.c_2;
import app.compose.q_2;
import app.brush.BrushFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda: {@code variant} 0 renders a caption text, any other value
 * the {@link BrushFactory} component.
 */
public final class DelegatingLambda implements Function2 {
    /**
     * Only 0 or 1 is ever stored, but invoke treats every non-zero value as the second call.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final s_2 modifier;
    public final String text;
    public final int changed;
    public final int defaults;

    public DelegatingLambda(String str, s_2 modifier3, MiscUtils miscUtils, Wishlist wishlist, int i, int i2) {
        this.variant = 0;
        this.text = str;
        this.modifier = modifier3;
        this.first = miscUtils;
        this.second = wishlist;
        this.changed = i;
        this.defaults = i2;
    }

    public DelegatingLambda(Function0 function0, Function0 function02, s_2 modifier3, String str, int i, int i2) {
        this.variant = 1;
        this.first = function0;
        this.second = function02;
        this.modifier = modifier3;
        this.text = str;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // first and second are cast back to the types the variant-0 constructor took; a
                // non-Integer second argument has already thrown ClassCastException by this point.
                TextComponentsKt.CaptionText(this.text, this.modifier, (MiscUtils) this.first, (Wishlist) this.second, (q_2) obj, c_2.t(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Here first and second go back to Function0, matching the variant-1 constructor;
                // changed | 1 turns 4 into 5 and leaves 5 as 5.
                BrushFactory.createBrush((Function0) this.first, (Function0) this.second, this.modifier, this.text, (q_2) obj, c_2.t(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
