/*
 * Binds a geofence and a kind code so a later invoke passes the geofence to one of three static
 * helpers and returns the result.
 */
package com.braze.location;

import app.cards.j9_2;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.BrazeGeofence;

import kotlin.jvm.functions.Function0;

/** Calls one of several geofence helpers, selected by {@code a}. */
public final class i_2 implements Function0 {
  public final int a;
  public final BrazeGeofence b;

  public i_2(
      BrazeGeofence geofence,
      int kind) {
    this.a = kind;
    this.b = geofence;
  }

  @Override
  public final Object invoke() {
    // Kinds 0 and 1 are explicit; every other value reaches BrazeGeofenceManager.d.
    switch (a) {
      case 0:
        return GooglePlayLocationUtils.y(b);
      case 1:
        return j9_2.a(b);
      default:
        return BrazeGeofenceManager.d(b);
    }
  }
}
