/*
 * Routes a value delivered through accept to one of four static SuggestionsPresenter methods,
 * casting it to the type that method takes. Kind 0 passes a ConstructorData to e, 1 a String to a,
 * 2 a Pair to d, and any other kind a Throwable to b. A value of the wrong type for its kind
 * throws ClassCastException before the presenter is reached.
 */
package io.constructor.ui.suggestion;

import io.constructor.data.ConstructorData;

import kotlin.Pair;

import callbacks.b_2;

public final class a_2 implements b_2 {
    // Selects which presenter callback receives the value.
    public final int a;
    public final SuggestionsPresenter b;

    public a_2(SuggestionsPresenter presenter, int kind) {
        this.a = kind;
        this.b = presenter;

    }

    @Override
    public final void accept(Object x) {
        switch (a) {
            case 0: {
            SuggestionsPresenter.e(b, (ConstructorData) x);
            break;
        }
            case 1: {
            SuggestionsPresenter.a(b, (String) x);
            break;
        }
            case 2: {
            SuggestionsPresenter.d(b, (Pair) x);
            break;
        }
            default: {
            SuggestionsPresenter.b(b, (Throwable) x);
        }break;
        }
  }
}
