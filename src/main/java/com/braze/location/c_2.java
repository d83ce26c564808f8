package com.braze.location;

import android.location.Location;

import kotlin.jvm.functions.Function0;

/** Calls one of the location API's helpers for a location, selected by {@code a}. */
public final class c_2 implements Function0 {
  public final int a;
  public final Location b;

  /**
   * The location is passed unchanged to whichever helper the kind selects.
   */
  public c_2(
      Location location,
      int kind) {
    this.a = kind;
    this.b = location;
  }

  @Override
  public final Object invoke() {
    // Kinds 0 and 1 select f and b; every other kind runs e.
    switch (a) {
      case 0:
        return BrazeInternalLocationApi.f(b);
      case 1:
        return BrazeInternalLocationApi.b(b);
      default:
        return BrazeInternalLocationApi.e(b);
    }
  }
}
