/*
 * Stores the full argument list for BrushFactory.TextField and repeats that call each time it is
 * invoked with a q_2 value and an Integer, returning Unit.
 */
package app.ui.inputs;

import components.BrushFactory;
import d3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.c_2;
import app.compose.q_2;

public final class TextFieldLambda implements Function2 {

    public final String text;

    public final s_2 modifier;

    public final boolean flag;

    public final Integer number;

    public final float scale;

    public final int changed;

    public final int defaults;

    public TextFieldLambda(String text, s_2 modifier, boolean flag, Integer number, float scale, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.flag = flag;
        this.number = number;
        this.scale = scale;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Of the stored values, only changed is adjusted, with bit 0 set before c_2.t. The other
        // six are passed in constructor order, with the cast composer placed before the two masks.
        BrushFactory.TextField(this.text, this.modifier, this.flag, this.number, this.scale, composer, c_2.t(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
