/*
 * Holds only a kind code. Each invoke runs the matching no-argument static helper and returns its
 * result, so an instance acts as a deferred Function0 supplier with thirty possible targets.
 */
package com.braze.location;

import com.braze.models.Banner;
import com.braze.models.FeatureFlag;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.models.inappmessage.InAppMessageControl;

import kotlin.jvm.functions.Function0;

/** Calls one of several no-argument helpers, selected by {@code a}. */
public final class g_2 implements Function0 {
  /**
   * The field is final, so the chosen helper is fixed for the instance's lifetime.
   */
  public final int a;

  public g_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object invoke() {
    // Kinds 0 to 14 call GooglePlayLocationUtils, 15 and 16 call Banner and FeatureFlag, 17 to 25
    // call InAppMessageBase, and 26 onward call InAppMessageControl. For example, kind 20 runs
    // InAppMessageBase.g(), while kind 40 or -3 falls to InAppMessageControl.p().
    switch (a) {
      case 0:
        return GooglePlayLocationUtils.c();
      case 1:
        return GooglePlayLocationUtils.f();
      case 2:
        return GooglePlayLocationUtils.A();
      case 3:
        return GooglePlayLocationUtils.v();
      case 4:
        return GooglePlayLocationUtils.h();
      case 5:
        return GooglePlayLocationUtils.L();
      case 6:
        return GooglePlayLocationUtils.o();
      case 7:
        return GooglePlayLocationUtils.d();
      case 8:
        return GooglePlayLocationUtils.u();
      case 9:
        return GooglePlayLocationUtils.s();
      case 10:
        return GooglePlayLocationUtils.k();
      case 11:
        return GooglePlayLocationUtils.g();
      case 12:
        return GooglePlayLocationUtils.z();
      case 13:
        return GooglePlayLocationUtils.j();
      case 14:
        return GooglePlayLocationUtils.r();
      case 15:
        return Banner.c();
      case 16:
        return FeatureFlag.d();
      case 17:
        return InAppMessageBase.l();
      case 18:
        return InAppMessageBase.e();
      case 19:
        return InAppMessageBase.c();
      case 20:
        return InAppMessageBase.g();
      case 21:
        return InAppMessageBase.h();
      case 22:
        return InAppMessageBase.f();
      case 23:
        return InAppMessageBase.k();
      case 24:
        return InAppMessageBase.i();
      case 25:
        return InAppMessageBase.b();
      case 26:
        return InAppMessageControl.o();
      case 27:
        return InAppMessageControl.n();
      case 28:
        return InAppMessageControl.m();
      default:
        return InAppMessageControl.p();
    }
  }
}
