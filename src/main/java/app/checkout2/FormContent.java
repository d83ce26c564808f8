/*
 * Stores a DeliverySectionUiState, eleven callbacks, a modifier and two ints, and each invoke
 * passes them unchanged to DeliveryOptionsSection with the given composer, ignoring the int that
 * arrives with it.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.basket2.DeliverySectionUiState;

public final class FormContent implements Function2 {
    public final Function0 action;
    public final Function0 cd;
    public final Function0 enabled;
    public final Function0 error;
    public final Function1 handler;
    public final Function0 hint;
    public final d3.s_2 modifier;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function1 onSelect;
    public final int option;
    public final Function0 options;
    public final Function0 selected;
    public final int state;
    public final DeliverySectionUiState value;

    /**
     * Parameters land in fields whose names do not match them, for example the parameter enabled
     * goes to the field error and function03 goes to enabled; the parameter order is the order in
     * which invoke hands the values to DeliveryOptionsSection, so a call site must follow that
     * order, not the field names.
     */
    public FormContent(DeliverySectionUiState deliverySectionUiState, Function0 onCancel, Function0 function0, Function0 function02, Function1 function1, Function0 enabled, Function0 function03, Function0 function04, Function0 function05, Function1 function12, Function0 enabled2, Function0 enabled3, d3.s_2 modifier, int i2, int i3) {
        this.value = deliverySectionUiState;
        this.onCancel = onCancel;
        this.selected = function0;
        this.options = function02;
        this.handler = function1;
        this.error = enabled;
        this.enabled = function03;
        this.hint = function04;
        this.cd = function05;
        this.onSelect = function12;
        this.action = enabled2;
        this.onConfirm = enabled3;
        this.modifier = modifier;
        this.state = i2;
        this.option = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q2.q_2 composer2 = (q2.q_2) obj;
        ((Integer) obj2).intValue();
        // Only the first int gets its lowest bit set before c_2.t: state 4 is sent as c_2.t(5),
        // while option 4 is sent as c_2.t(4).
        CheckoutScreenComposables.DeliveryOptionsSection(this.value, this.onCancel, this.selected, this.options, this.handler, this.error, this.enabled, this.hint, this.cd, this.onSelect, this.action, this.onConfirm, this.modifier, composer2, q2.c_2.t(this.state | 1), q2.c_2.t(this.option));
        return Unit.INSTANCE;
    }
}
