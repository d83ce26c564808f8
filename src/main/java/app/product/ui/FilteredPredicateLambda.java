/*
 * Gates a String predicate behind a fixed boolean flag.
 */
package app.product.ui;

import kotlin.jvm.functions.Function1;

/**
 * Predicate that returns (enabled && predicate.invoke(arg)).
 */
public final class FilteredPredicateLambda implements Function1 {
    public final Function1 predicate;
    public final boolean enabled;

    public FilteredPredicateLambda(Function1 predicate, boolean enabled) {
        this.enabled = enabled;
        this.predicate = predicate;
    }
    @Override
    public Object invoke(Object a) {
        String arg = (String) a;
        // When enabled is false, the predicate is never called. When it is true, the result must
        // be a non-null Boolean, or the cast or unboxing throws.
        return this.enabled
                ? ((Boolean) this.predicate.invoke(arg)).booleanValue()
                : false;
    }
}
