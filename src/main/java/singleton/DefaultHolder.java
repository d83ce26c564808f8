/*
 * Exposes one eagerly created shared instance of this LoyaltyKt subclass.
 */
package singleton;

import app.loyalty.LoyaltyKt;

public final class DefaultHolder extends LoyaltyKt {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
