/*
 * Packages a ContactMethod and a Function1 callback as a no-argument action that can be handed to
 * a click handler. kind is stored as given and only picks among the branches of invoke.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import shop.model.ContactMethod;

/**
 * Reports the chosen method's value to onSelect when invoked. method must not be null, or reading
 * value throws NullPointerException.
 */
public final class ContactMethodSelection implements Function0 {
    /**
     * Any int is accepted. 0, 1 and every other value each reach a branch that does the same read
     * and the same call.
     */
    public final int kind;
    public final Function1 onSelect;
    public final ContactMethod method;

    public ContactMethodSelection(Function1 onSelect, ContactMethod method, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.method = method;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The value is read each time invoke runs, not at construction, so the
                    // callback gets whatever getValue returns at that moment.
                    String value = method.getValue();
                    this.onSelect.invoke(value);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String value = method.getValue();
                    this.onSelect.invoke(value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String value = method.getValue();
                    this.onSelect.invoke(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
