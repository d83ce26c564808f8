/*
 * Holds every argument of a SavedCardItem call, namely the card input, two flags, a list, two
 * strings, an AppResult, four callbacks and a modifier, and makes that call on each invoke with
 * the given composer, returning Unit.
 */
package app.checkout2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.AppResult;
import shop.model.CreditCardInput;

public final class PaymentFormContent implements Function2 {
    public final Function0 action;
    public final CreditCardInput cards;
    public final Function0 function2;
    public final String label;
    public final d3.s_2 modifier;
    public final Function1 onConfirm;
    public final Function1 onDismiss;
    public final int option;
    public final boolean state;
    public final int subtitle;
    public final boolean text;
    public final AppResult title;
    public final String type;
    public final List value;

    /**
     * Arguments are kept in the order SavedCardItem takes them, so reordering the parameters here
     * or in the call shifts values into the wrong slots; the field names do not describe the
     * values, for instance subtitle holds the first flags int and title holds the AppResult.
     */
    public PaymentFormContent(CreditCardInput creditCardInput, boolean z, List list, String str, AppResult appResult, String str2, boolean z2, Function0 function0, Function1 function1, Function1 function12, Function0 function03, d3.s_2 modifier, int i2, int i3) {
        this.cards = creditCardInput;
        this.state = z;
        this.value = list;
        this.type = str;
        this.title = appResult;
        this.label = str2;
        this.text = z2;
        this.action = function0;
        this.onDismiss = function1;
        this.onConfirm = function12;
        this.function2 = function03;
        this.modifier = modifier;
        this.subtitle = i2;
        this.option = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q2.q_2 composer = (q2.q_2) obj;
        ((Integer) obj2).intValue();
        // subtitle gets its lowest bit forced on before c_2.t and option does not, so (2, 2) is
        // sent as c_2.t(3) and c_2.t(2).
        PaymentComposables.SavedCardItem(this.cards, this.state, this.value, this.type, this.title, this.label, this.text, this.action, this.onDismiss, this.onConfirm, this.function2, this.modifier, composer, q2.c_2.t(this.subtitle | 1), q2.c_2.t(this.option));
        return Unit.INSTANCE;
    }
}
