/*
 * Captures a list and a geofence data store provider. When invoked with a Void result, it forwards
 * all three to one of two GooglePlayLocationUtils helpers chosen by kind.
 */
package com.braze.location;

import com.braze.storage.GeofenceDataStoreProvider;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Geofence registration result callback; {@code a} selects which handler runs. */
public final class h_2 implements Function1 {
  public final int a;
  public final List b;
  public final GeofenceDataStoreProvider c;

  public h_2(
      List list,
      GeofenceDataStoreProvider provider,
      int kind) {
    this.a = kind;
    this.b = list;
    this.c = provider;
  }

  @Override
  public final Object invoke(Object value) {
    // Kind 0 selects b and any other kind selects M. The argument is cast to Void, which accepts
    // null.
    switch (a) {
      case 0:
        return GooglePlayLocationUtils.b(b, c, (Void) value);
      default:
        return GooglePlayLocationUtils.M(b, c, (Void) value);
    }
  }
}
