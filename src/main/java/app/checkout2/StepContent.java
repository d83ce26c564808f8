/*
 * Holds a DeliverySectionUiState and seven callbacks and, when invoked with a composer, calls
 * AddressSection with them. The mode given at construction picks one of four switch branches, but
 * every branch makes the same call, so what is drawn never depends on mode.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.basket2.DeliverySectionUiState;

public final class StepContent implements Function2 {
    public final int mode;
    public final Function0 option;
    public final Function0 onDismiss;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final Function1 page;
    public final Function0 pageSize;
    public final Function0 options;
    public final DeliverySectionUiState selected;
    public final int state;

    /**
     * Watch the order of the two ints: i3, the last argument, becomes mode, and i2 becomes state,
     * which holds the flags later sent to AddressSection.
     */
    public StepContent(DeliverySectionUiState deliverySectionUiState, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function0 function04, Function0 function05, Function0 function06, int i2, int i3) {
        this.mode = i3;
        // Callback fields are named unlike their role; invoke reads option, options, onPrevious,
        // page, pageSize, onNext and onDismiss in that order, which matches the constructor order
        // after the state object.
        this.selected = deliverySectionUiState;
        this.option = function0;
        this.options = function02;
        this.onPrevious = function03;
        this.page = function1;
        this.pageSize = function04;
        this.onNext = function05;
        this.onDismiss = function06;
        this.state = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                q2.q_2 composer2 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                // state goes through c_2.t with bit 0 set, so state 0 is sent as c_2.t(1) and
                // state 5 as c_2.t(5); the int given to invoke is unboxed and dropped.
                CheckoutScreenComposables.AddressSection(this.selected, this.option, this.options, this.onPrevious, this.page, this.pageSize, this.onNext, this.onDismiss, composer2, q2.c_2.t(this.state | 1));
                return Unit.INSTANCE;
            case 1:
                q2.q_2 composer3 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                CheckoutScreenComposables.AddressSection(this.selected, this.option, this.options, this.onPrevious, this.page, this.pageSize, this.onNext, this.onDismiss, composer3, q2.c_2.t(this.state | 1));
                return Unit.INSTANCE;
            case 2:
                q2.q_2 composer4 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                CheckoutScreenComposables.AddressSection(this.selected, this.option, this.options, this.onPrevious, this.page, this.pageSize, this.onNext, this.onDismiss, composer4, q2.c_2.t(this.state | 1));
                return Unit.INSTANCE;
            // The default branch covers mode 3 and any value outside 0 to 2, negative values
            // included.
            default:
                q2.q_2 composer5 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                CheckoutScreenComposables.AddressSection(this.selected, this.option, this.options, this.onPrevious, this.page, this.pageSize, this.onNext, this.onDismiss, composer5, q2.c_2.t(this.state | 1));
                return Unit.INSTANCE;
        }
    }
}
