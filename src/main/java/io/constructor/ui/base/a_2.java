/*
 * Routes focus changes to one of three handlers chosen by a: the static BaseSuggestionFragment.i,
 * calls on a d_2, or updates to a j_2's fields followed by calls on it.
 */
package io.constructor.ui.base;

import android.view.View;

import jf.d_2;
import jf.j_2;

public final class a_2 implements android.view.View.OnFocusChangeListener {
    // Selects which focus handler runs for the target in b.
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;

    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (a) {
            case 0: {
            BaseSuggestionFragment.i((BaseSuggestionFragment) this.b, view, hasFocus);
            break;
          }
            case 1: {
            d_2 h = (d_2) this.b;
            h.s(h.t());
            break;
          }
            default: {
          j_2 h = (j_2) this.b;
          h.l = hasFocus;
          h.p();
          // On focus loss the j_2 also receives s(false) and has m cleared, after p() has already
          // run with the new l value.
          if (!hasFocus) {
              h.s(false);
              h.m = false;
          }
        }break;
        }
  }
}
