/*
 * Binds an ArrayList and a kind code. Invoke passes the whole list to one of the helpers, except
 * kind 2, which uses only the list's first element as a KType.
 */
package com.braze.location;

import app.cards.b9_2;
import app.cards.h0_2;
import app.cards.mh_2;
import app.cards.n;
import app.cards.og_2;

import com.braze.managers.BrazeGeofenceManager;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

/** Calls one of several list-argument helpers, selected by {@code a}. */
public final class j_2 implements Function0 {
  public final int a;
  public final ArrayList b;

  /**
   * Unlike its siblings, this constructor takes the kind first and the list second.
   */
  public j_2(
      int kind,
      ArrayList list) {
    this.a = kind;
    this.b = list;
  }

  @Override
  public final Object invoke() {
    switch (a) {
      case 0:
        return GooglePlayLocationUtils.I(b);
      case 1:
        return GooglePlayLocationUtils.l(b);
      case 2:
        // Needs a non-empty list whose first element is a KType. An empty list throws
        // IndexOutOfBoundsException, and any other element type throws ClassCastException.
        return ((KType) b.get(0)).i();
      case 3:
        return b9_2.a(b);
      case 4:
        return h0_2.a(b);
      case 5:
        return mh_2.g(b);
      case 6:
        return mh_2.e(b);
      case 7:
        return n.b(b);
      case 8:
        return og_2.a(b);
      default:
        return BrazeGeofenceManager.j(b);
    }
  }
}
