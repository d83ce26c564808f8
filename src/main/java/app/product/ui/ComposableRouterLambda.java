/*
 * Bundles the arguments of one of four composables (WarnMeDialog, the n2.h3_2.c call,
 * greetingHeader and AddCardForm) into a single Function2 that is invoked later with a composer
 * and an Integer. Each constructor stores a fixed mode and spreads its typed arguments across
 * shared Object fields. invoke switches on that mode and casts each field back to the type its
 * constructor stored. The field-to-argument mapping differs per mode: source holds a Function1 in
 * modes 0 and 3 but a UiState in mode 2.
 */
package app.product.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.checkout3.AddCardScreenKt;
import app.checkout3.PaymentFormState;
import app.home.HomeSectionsKt;
import app.scroll.UiState;
import shop.model.AppResult;

/**
 * Calls the composable selected by mode with the captured arguments
 * and changed flags.
 */
public final class ComposableRouterLambda implements Function2 {
    /**
     * Only the constructors set this, to 0, 1, 2 or 3. invoke routes any value outside 0 to 2 to
     * the AddCardForm branch.
     */
    public final int mode;
    public final Object scope;
    public final Object label;
    public final Object value;
    public final Object callback;
    public final Object handler;
    public final boolean flag;
    /**
     * These are the changed bits captured at construction. Modes 0, 1 and 3 OR in 1 before
     * converting them, while mode 2 passes them unchanged as a separate trailing argument.
     */
    public final int changed;

    public ComposableRouterLambda(boolean flag, AppResult value, Function1 source, Function0 callback, String label, d3.s_2 scope, WarnMeFormState handler, int changed) {
        this.mode = 0;
        this.flag = flag;
        this.value = value;
        this.source = source;
        this.callback = callback;
        this.label = label;
        this.scope = scope;
        this.handler = handler;
        this.changed = changed;
    }
    public ComposableRouterLambda(y2.b_2 value, y2.b_2 source, y2.b_2 label, Function2 scope, boolean flag, Function0 callback, Function0 handler, int changed) {
        this.mode = 1;
        this.value = value;
        this.source = source;
        this.label = label;
        this.scope = scope;
        this.flag = flag;
        this.callback = callback;
        this.handler = handler;
        this.changed = changed;
    }
    public ComposableRouterLambda(String label, Boolean value, UiState source, Function0 callback, Function0 handler, boolean flag, d3.s_2 scope, int ignored, int changed) {
        this.mode = 2;
        this.label = label;
        this.value = value;
        this.source = source;
        this.callback = callback;
        this.handler = handler;
        this.flag = flag;
        this.scope = scope;
        this.changed = changed;
    }
    /**
     * Here callback holds a List and label a Boolean, unlike mode 0, where they hold a Function0
     * and a String. The default branch reads them back with these types.
     */
    public ComposableRouterLambda(PaymentFormState value, List callback, boolean flag, Boolean label, Function1 source, Function1 handler, d3.s_2 scope, int changed) {
        this.mode = 3;
        this.value = value;
        this.callback = callback;
        this.flag = flag;
        this.label = label;
        this.source = source;
        this.handler = handler;
        this.scope = scope;
        this.changed = changed;
    }
    /**
     * This field is declared after the constructors but assigned in each of them, as a final field
     * must be.
     */
    public final Object source;

    @Override
    public Object invoke(Object p, Object q) {
        // Each branch first casts the shared fields back to the types its constructor stored. If
        // an overload and its branch disagree, the mismatch shows only as a ClassCastException at
        // render time.
        switch (this.mode) {
            case 0: {
                AppResult appResult = (AppResult) this.value;
                Function1 function1 = (Function1) this.source;
                Function0 function0 = (Function0) this.callback;
                String str = (String) this.label;
                d3.s_2 modifier3 = (d3.s_2) this.scope;
                WarnMeFormState warnMeFormState = (WarnMeFormState) this.handler;
                q2.q_2 composer = (q2.q_2) p;
                ((Integer) q).getClass();
                // For example, changed = 6 becomes 6 | 1 = 7 before conversion; the OR always sets
                // the lowest bit.
                int updateChangedFlags = q2.c_2.t(this.changed | 1);
                ProductSections.WarnMeDialog(this.flag, appResult, function1, function0, str, modifier3, warnMeFormState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                y2.b_2 composableLambda = (y2.b_2) this.value;
                y2.b_2 composableLambda2 = (y2.b_2) this.source;
                y2.b_2 composableLambda3 = (y2.b_2) this.label;
                Function2 function2 = (Function2) this.scope;
                Function0 function02 = (Function0) this.callback;
                Function0 function03 = (Function0) this.handler;
                q2.q_2 composer2 = (q2.q_2) p;
                ((Integer) q).getClass();
                int updateChangedFlags2 = q2.c_2.t(this.changed | 1);
                // The values reach n2.h3_2.c in constructor order: value, source, label, scope,
                // flag, callback, then handler.
                n2.h3_2.c(composableLambda, composableLambda2, composableLambda3, function2, this.flag, function02, function03, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            case 2: {
                String str2 = (String) this.label;
                Boolean bool = (Boolean) this.value;
                UiState uiState = (UiState) this.source;
                Function0 function04 = (Function0) this.callback;
                Function0 function05 = (Function0) this.handler;
                d3.s_2 modifier32 = (d3.s_2) this.scope;
                q2.q_2 composer3 = (q2.q_2) p;
                ((Integer) q).getClass();
                // Unlike the other branches, the flags are derived from the constant 1, and the
                // captured changed value is handed over as the last argument instead.
                int updateChangedFlags3 = q2.c_2.t(1);
                HomeSectionsKt.greetingHeader(str2, bool, uiState, function04, function05, this.flag, modifier32, composer3, updateChangedFlags3, this.changed);
                return Unit.INSTANCE;
            }
            default: {
                PaymentFormState paymentFormState = (PaymentFormState) this.value;
                List list = (List) this.callback;
                Boolean bool2 = (Boolean) this.label;
                Function1 function12 = (Function1) this.source;
                Function1 function13 = (Function1) this.handler;
                d3.s_2 modifier33 = (d3.s_2) this.scope;
                q2.q_2 composer4 = (q2.q_2) p;
                ((Integer) q).getClass();
                int updateChangedFlags4 = q2.c_2.t(this.changed | 1);
                // AddCardForm gets callback as its List and label as its Boolean, which is the
                // reverse of how mode 0 uses those two fields.
                AddCardScreenKt.AddCardForm(paymentFormState, list, this.flag, bool2, function12, function13, modifier33, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            }
        }
    }
}
