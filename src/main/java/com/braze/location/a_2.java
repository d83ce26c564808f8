/*
 * Wraps an action receiver and a kind code so that a later invoke runs one of five static
 * ActionReceiver helpers on that receiver and returns the result.
 */
package com.braze.location;

import kotlin.jvm.functions.Function0;

/** Runs one of the action receiver's steps, selected by {@code a}. */
public final class a_2 implements Function0 {
  public final int a;
  public final BrazeActionReceiver.ActionReceiver b;

  public a_2(
      BrazeActionReceiver.ActionReceiver receiver,
      int kind) {
    this.a = kind;
    this.b = receiver;
  }

  @Override
  public final Object invoke() {
    // Kinds 0 to 3 pick a specific helper; any other value, including negatives, runs a.
    switch (a) {
      case 0:
        return BrazeActionReceiver.ActionReceiver.d(b);
      case 1:
        return BrazeActionReceiver.ActionReceiver.e(b);
      case 2:
        return BrazeActionReceiver.ActionReceiver.c(b);
      case 3:
        return BrazeActionReceiver.ActionReceiver.b(b);
      default:
        return BrazeActionReceiver.ActionReceiver.a(b);
    }
  }
}
