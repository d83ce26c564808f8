/*
 * Keeps all inputs of a GiftCardSheet call, including the GiftCardSheetState, the e5_2 action, the
 * item list and three callbacks, and repeats that call on every invoke with the supplied composer.
 */
package app.checkout2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.coroutines3.e5_2;

import shop.model.AppResult;

public final class ProviderContent implements Function2 {
    public final e5_2 action;
    public final List items;
    public final String label;
    public final d3.s_2 modifier;
    public final Function0 onCancel;
    public final Function2 onConfirm;
    public final Function1 onDismiss;
    public final int option;
    public final GiftCardSheetState sheetState;
    public final boolean subtitle;
    public final AppResult text;
    public final AppResult value;

    /**
     * Only one int is taken here; it is stored in option and later becomes the single flags
     * argument of GiftCardSheet.
     */
    public ProviderContent(boolean z, AppResult appResult, AppResult appResult2, GiftCardSheetState sheetState, e5_2 action, List list, String str, Function2 function2, Function1 function1, Function0 function0, d3.s_2 modifier, int i2) {
        this.subtitle = z;
        this.text = appResult;
        this.value = appResult2;
        this.sheetState = sheetState;
        this.action = action;
        this.items = list;
        this.label = str;
        this.onConfirm = function2;
        this.onDismiss = function1;
        this.onCancel = function0;
        this.modifier = modifier;
        this.option = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q2.q_2 composer = (q2.q_2) obj;
        ((Integer) obj2).intValue();
        // The int that arrives with the composer is dropped; only option, with bit 0 forced on,
        // goes through c_2.t, so 8 is sent as c_2.t(9).
        PaymentComposables.GiftCardSheet(this.subtitle, this.text, this.value, this.sheetState, this.action, this.items, this.label, this.onConfirm, this.onDismiss, this.onCancel, this.modifier, composer, q2.c_2.t(this.option | 1));
        return Unit.INSTANCE;
    }
}
