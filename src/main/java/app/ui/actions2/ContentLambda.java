/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a q_2
 * value and an Integer. The constructor used fixes kind: the String-first one sets 1 and leads to
 * TextComponentsKt.EmphasizedText, while the boolean-first one sets 0 and leads to
 * UiHelpers.ClickableCard. The shared fields payload and slot hold different types for each kind
 * and are cast back in invoke.
 */
package app.ui.actions2;

import d3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.util4.MiscUtils;
import app.compose.c_2;
import app.compose.q_2;
import app.actions.TextComponentsKt;
import app.ui5.UiHelpers;
import y2.b_2;

public final class ContentLambda implements Function2 {
    public final int kind;

    public final boolean flag;

    /**
     * Holds the text String for kind 1 and the click Function0 for kind 0. Each constructor sets
     * payload together with kind, which keeps the casts in invoke matched to the stored type.
     */
    public final Object payload;

    public final s_2 modifier;

    public final boolean secondFlag;

    /**
     * Holds the MiscUtils instance for kind 1 and the b_2 content for kind 0. Like payload, it is
     * paired with kind by the constructor.
     */
    public final Object slot;

    public final int changed;

    public final int defaults;

    public ContentLambda(String text, s_2 modifier, boolean flag, MiscUtils miscUtils, boolean secondFlag, int changed, int defaults) {
        this.kind = 1;
        this.payload = text;
        this.modifier = modifier;
        this.flag = flag;
        this.slot = miscUtils;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0;
        q_2 composer = (q_2) obj;
        switch (this.kind) {
            case 0: {
                int intValue = ((Integer) obj2).intValue();
                function0 = (Function0) this.payload;
                // Bit 0 of changed is set before c_2.t, as in the other branch, while defaults is
                // forwarded unchanged.
                int updatedFlags = c_2.t(this.changed | 1);
                s_2 modifier = this.modifier;
                int defaults = this.defaults;
                b_2 content = (b_2) this.slot;
                UiHelpers.ClickableCard(this.flag, function0, modifier, this.secondFlag, content, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 is treated as the text case.
            default: {
                int intValue = ((Integer) obj2).intValue();
                String text = (String) this.payload;
                int updatedFlags = c_2.t(this.changed | 1);
                s_2 modifier = this.modifier;
                boolean flag = this.flag;
                MiscUtils miscUtils = (MiscUtils) this.slot;
                TextComponentsKt.EmphasizedText(text, modifier, flag, miscUtils, this.secondFlag, composer, updatedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    public ContentLambda(boolean flag, Function0 function0, s_2 modifier, boolean secondFlag, b_2 content, int changed, int defaults) {
        this.kind = 0;
        this.flag = flag;
        this.payload = function0;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.slot = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
