/*
 * Gates a string predicate with a fixed enabled flag and returns the outcome as a boxed Boolean.
 */
package app.product.ui;

import kotlin.jvm.functions.Function1;

public final class PredicateFilter implements Function1 {
    public final boolean enabled;
    public final Function1 predicate;
    public final int filterKind;

    public PredicateFilter(boolean enabled, Function1 predicate, int filterKind) {
        this.filterKind = filterKind;
        this.enabled = enabled;
        this.predicate = predicate;
    }

    @Override
    public final Object invoke(Object obj) {
        String value = (String) obj;
        switch (this.filterKind) {
            case 0:
                // When enabled is false, the predicate is never invoked and the result is false.
                // When enabled is true, the predicate must return a Boolean: null throws
                // NullPointerException on unboxing, and any other type throws ClassCastException.
                // Every filterKind behaves the same way.
                return enabled ? ((Boolean) this.predicate.invoke(value)).booleanValue() : false;
            case 1:
                return enabled ? ((Boolean) this.predicate.invoke(value)).booleanValue() : false;
            case 2:
                return enabled ? ((Boolean) this.predicate.invoke(value)).booleanValue() : false;
            case 3:
                return enabled ? ((Boolean) this.predicate.invoke(value)).booleanValue() : false;
            default:
                return enabled ? ((Boolean) this.predicate.invoke(value)).booleanValue() : false;
        }
    }
}
