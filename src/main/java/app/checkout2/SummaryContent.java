/*
 * Captures the inputs of a GiftCardSection call, namely a list, a float, two AppResults, a flag, a
 * label, six callbacks and a modifier, and repeats that call on each invoke with the given
 * composer, returning Unit.
 */
package app.checkout2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.AppResult;

public final class SummaryContent implements Function2 {
    public final Function0 action;
    public final Function0 function;
    public final List items;
    public final String label;
    public final d3.s_2 modifier;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final float option;
    public final AppResult otherResult;
    public final AppResult result;
    public final boolean subtitle;
    public final Function2 text;
    public final Function1 value;

    /**
     * The trailing int i2 is accepted but never stored, so no value given here can reach
     * GiftCardSection as flags.
     */
    public SummaryContent(List list, float f2, AppResult appResult, AppResult appResult2, boolean z, String str, Function0 function0, Function2 function2, Function0 function02, Function1 function1, Function0 function03, Function0 function04, d3.s_2 modifier, int i2) {
        this.items = list;
        this.option = f2;
        this.result = appResult;
        this.otherResult = appResult2;
        this.subtitle = z;
        this.label = str;
        this.function = function0;
        this.text = function2;
        this.onClick = function02;
        this.value = function1;
        this.action = function03;
        this.onDismiss = function04;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q2.q_2 composer = (q2.q_2) obj;
        ((Integer) obj2).intValue();
        // The flags argument is always c_2.t(1), whatever was passed to the constructor or with
        // the composer to invoke.
        PaymentComposables.GiftCardSection(this.items, this.option, this.result, this.otherResult, this.subtitle, this.label, this.function, this.text, this.onClick, this.value, this.action, this.onDismiss, this.modifier, composer, q2.c_2.t(1));
        return Unit.INSTANCE;
    }
}
