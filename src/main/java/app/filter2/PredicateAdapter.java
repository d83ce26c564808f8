package app.filter2;

import java.util.function.Predicate;

import app.watch.WatchedObject;

import sale.clear.behavior.android.collectors.apps.packagemanager.ApplicationsDateTimesInfo;

/**
 * Predicate whose test is picked by kind. target must have the type that kind expects, or test
 * throws ClassCastException.
 */
public final class PredicateAdapter implements Predicate {
    public final int kind;
    public final Object target;

    public PredicateAdapter(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final boolean test(final Object o) {
        // Kinds 0, 1 and 2 behave identically. Each runs target as a FilterMatchPredicate and
        // unboxes the result, so a null result throws NullPointerException.
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    // Any kind above 3, and any negative kind, compares target and input as Longs
                    // through a static helper.
                    if (this.kind != 3) {
                        Object o2 = target;
                        Long l2 = (Long) o2;
                        Long l = (Long) o;
                        return ApplicationsDateTimesInfo.a(l2, l);
                    }
                    Class<?> wanted = (Class<?>) this.target;
                    Object value = o;
                    // The input must be a WatchedObject or null, or the cast throws first. A null
                    // input passes the cast, and isInstance then returns false.
                    boolean result = wanted.isInstance((WatchedObject) value);
                    return result;
                }
                FilterMatchPredicate filterMatchPredicate = (FilterMatchPredicate)this.target;
                boolean result = (Boolean)filterMatchPredicate.invoke(o);
                return result;
            }
            FilterMatchPredicate filterMatchPredicate = (FilterMatchPredicate)this.target;
            boolean result = (Boolean)filterMatchPredicate.invoke(o);
            return result;
        }
        FilterMatchPredicate filterMatchPredicate = (FilterMatchPredicate)this.target;
        boolean result = (Boolean)filterMatchPredicate.invoke(o);
        return result;
    }
}
