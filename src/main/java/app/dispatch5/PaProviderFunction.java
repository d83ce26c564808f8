/*
 * Defers a call on a pa_2 provider until invoke(). Selectors 0 and 1 go to mb_2.c and mb_2.d, 2
 * and 3 go to mh_2.b and mh_2.c, and any other value goes to mh_2.e.
 */
package app.dispatch5;

import app.cards.mb_2;
import app.cards.mh_2;
import app.cards.pa_2;

import kotlin.jvm.functions.Function0;

public final class PaProviderFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final pa_2 provider;

    public PaProviderFunction(pa_2 provider, int selector) {
        this.provider = provider;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            // The provider is passed as given, with no null check, to whichever call the selector
            // picks.
            case 0: return mb_2.c(provider);
            case 1: return mb_2.d(provider);
            case 2: return mh_2.b(provider);
            case 3: return mh_2.c(provider);
            default: return mh_2.e(provider);
        }
    }
}
