/*
 * Calls the onValueChange callback of the captured FormFieldContentParams with an empty string and
 * returns Unit. The four kind branches are identical, so kind has no effect on the result, and a
 * kind above 2 falls into the default branch and behaves the same way.
 */
package app.filter;

import app.formfield.FormFieldContentParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyCallbackAction implements Function0 {
    public final int kind;
    public final FormFieldContentParams store;

    public EmptyCallbackAction(FormFieldContentParams store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                store.getOnValueChange().invoke("");
                return Unit.INSTANCE;
            }
            case 1:
            {
                store.getOnValueChange().invoke("");
                return Unit.INSTANCE;
            }
            case 2:
            {
                store.getOnValueChange().invoke("");
                return Unit.INSTANCE;
            }
            default:
            {
                store.getOnValueChange().invoke("");
                return Unit.INSTANCE;
            }
        }
    }
}
