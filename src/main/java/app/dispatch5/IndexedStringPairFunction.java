/*
 * Captures two strings and, on invoke, passes them in the order first, second to one of ten static
 * two-string methods chosen by selector, returning its result. Cases 0 to 3 use v1_2, case 4 uses
 * yg_2, and cases 5 to 8 use zg_2. Every other selector goes to RuntimeAppConfigurationProvider.b
 * from the Braze SDK.
 */
package app.dispatch5;

import app.cards.v1_2;
import app.cards.yg_2;
import app.cards.zg_2;

import com.braze.configuration.RuntimeAppConfigurationProvider;

import kotlin.jvm.functions.Function0;

public final class IndexedStringPairFunction implements Function0 {
    public final int selector;
    public final String first;
    public final String second;

    /**
     * Both strings are stored as given, with no null or empty check here, so such values reach the
     * chosen method unchanged.
     */
    public IndexedStringPairFunction(String first, String second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return v1_2.p(first, second);
            case 1:
                return v1_2.r(first, second);
            case 2:
                return v1_2.h(first, second);
            case 3:
                return v1_2.d(first, second);
            case 4:
                return yg_2.a(first, second);
            case 5:
                return zg_2.d(first, second);
            case 6:
                return zg_2.a(first, second);
            case 7:
                return zg_2.c(first, second);
            case 8:
                return zg_2.b(first, second);
            default:
                return RuntimeAppConfigurationProvider.b(first, second);
        }
    }
}
