/*
 * Binds a long value and a kind code; invoke later hands the value to one of fifteen static
 * helpers and returns their result unchanged.
 */
package com.braze.location;

import app.cards.b9_2;
import app.cards.c5_2;
import app.cards.d3_2;
import app.cards.h0_2;
import app.cards.kh_2;
import app.cards.l2_2;
import app.cards.mh_2;
import app.cards.r2_2;
import app.cards.s2_2;
import app.cards.v1_2;
import app.cards.v6_2;
import app.cards.y6_2;

import kotlin.jvm.functions.Function0;

/** Calls one of several long-argument helpers, selected by {@code a}. */
public final class e_2 implements Function0 {
  public final int a;
  public final long b;

  /**
   * The value comes first and the kind second, as in b_2; new e_2(5L, 7) calls l2_2.c(5L).
   */
  public e_2(
      long value,
      int kind) {
    this.a = kind;
    this.b = value;
  }

  @Override
  public final Object invoke() {
    // Kind 13 and the default both go to y6_2 through different helpers. Any kind above 13 or
    // below 0 runs y6_2.a.
    switch (a) {
      case 0:
        return BrazeInternalLocationApi.c(b);
      case 1:
        return b9_2.a(b);
      case 2:
        return c5_2.c(b);
      case 3:
        return d3_2.a(b);
      case 4:
        return h0_2.a(b);
      case 5:
        return kh_2.a(b);
      case 6:
        return l2_2.a(b);
      case 7:
        return l2_2.c(b);
      case 8:
        return mh_2.a(b);
      case 9:
        return r2_2.b(b);
      case 10:
        return s2_2.a(b);
      case 11:
        return v1_2.b(b);
      case 12:
        return v6_2.a(b);
      case 13:
        return y6_2.c(b);
      default:
        return y6_2.a(b);
    }
  }
}
