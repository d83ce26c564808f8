package com.braze.location;

import android.location.Location;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

/** Passes each received location on to the location API together with the callback. */
public final class d_2 implements Consumer {
  public final BrazeInternalLocationApi a;
  public final Function1 b;

  public d_2(
      BrazeInternalLocationApi api,
      Function1 callback) {
    this.a = api;
    this.b = callback;
  }

  /**
   * The same api and callback accompany every location received.
   */
  @Override
  public final void accept(Object value) {
    // Anything other than a Location throws ClassCastException here.
    BrazeInternalLocationApi.a(a, b, (Location) value);
  }
}
