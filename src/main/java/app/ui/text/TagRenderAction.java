/*
 * Stores a tag string, an s_2 and one int, then passes them with a q_2 to one of four calls
 * selected by kind. Kind 0 reaches ExpandableText, 1 reaches CaptionLabel and 2 reaches
 * ShowErrorMessage; 3 and any other value reach LoyaltyPointsEarned.
 */
package app.ui.text;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import d3.s_2;

import app.compose.c_2;
import app.compose.q_2;

public final class TagRenderAction implements Function2 {
    // Selects which composable is re-invoked.
    public final int kind;
    public final s_2 scope;
    public final int flags;
    public final String tag;

    public TagRenderAction(int f, int g, s_2 scope, String s) {
        this.kind = 3;
        this.tag = s;
        this.flags = f;
        this.scope = scope;

    }
    public TagRenderAction(String s, s_2 scope, int g) {
        this.kind = 2;
        this.tag = s;
        this.scope = scope;
        this.flags = g;

    }
    public TagRenderAction(String s, s_2 scope, int f, int g, int kind) {
        this.kind = kind;
        this.tag = s;
        this.scope = scope;
        // Only kind 1 keeps g; every other kind keeps f, so only one of the two ints survives
        // construction.
        switch(this.kind){
            default:
        this.flags = f;
        break;
            case 1:
        this.flags = g;
        break;
        }

    }

    @Override
    public final Object invoke(Object x, Object y) {

        int r;
        q_2 c;
        switch (kind) {
        // Each branch computes c_2.t's argument differently: 0x31 for kind 0, flags|1 for kind 2
        // (flags 4 gives 5), and 1 otherwise.
        case 0: {c = (q_2) x; ((Integer) y).intValue(); r = c_2.t(0x31); app.ui.text.ExpandableTextKt.ExpandableText(flags, r, scope, tag, c); break;}
        case 1: {c = (q_2) x; ((Integer) y).intValue(); r = c_2.t(1); app.actions.TextComponentsKt.CaptionLabel(r, flags, scope, tag, c); break;}
        case 2: {c = (q_2) x; ((Integer) y).intValue(); r = c_2.t(flags | 1); app.util6.AppUtils.ShowErrorMessage(tag, scope, c, r); break;}
        default: {c = (q_2) x; ((Integer) y).intValue(); r = c_2.t(1); app.order.compose.OrderScreensKt.LoyaltyPointsEarned(flags, r, scope, tag, c); break;}
        }

        return Unit.INSTANCE;
    }

}
