/*
 * Acts as a one-argument callback that turns a boolean or integer into its string form and
 * forwards it to params.onValueChange. variant decides how the argument is read: variants 1 and 2
 * read it as a Number, and every other value reads it as a Boolean. Passing the other type throws
 * ClassCastException before anything is forwarded. Each call returns Unit.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.formfield.FormFieldContentParams;

public final class ValueChangeAction implements Function1 {
    // Selects whether the value is read as a boolean or an int
    public final int variant;
    /**
     * onValueChange is read from params on each call, not captured at construction.
     */
    public final FormFieldContentParams params;

    public ValueChangeAction(FormFieldContentParams params, int variant) {
        this.variant = variant;
        this.params = params;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.params.onValueChange.invoke(String.valueOf(booleanValue));
                return Unit.INSTANCE;
            }
            case 1: {
                // intValue truncates, so 3.9 is sent as "3" and 300 as "300". In the Boolean
                // branches, true is sent as "true".
                int intValue = ((Number) obj).intValue();
                this.params.onValueChange.invoke(String.valueOf(intValue));
                return Unit.INSTANCE;
            }
            case 2: {
                int intValue = ((Number) obj).intValue();
                this.params.onValueChange.invoke(String.valueOf(intValue));
                return Unit.INSTANCE;
            }
            case 3: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.params.onValueChange.invoke(String.valueOf(booleanValue));
                return Unit.INSTANCE;
            }
            case 4: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.params.onValueChange.invoke(String.valueOf(booleanValue));
                return Unit.INSTANCE;
            }
            default: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.params.onValueChange.invoke(String.valueOf(booleanValue));
                return Unit.INSTANCE;
            }
        }
    }
}
