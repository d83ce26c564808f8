/*
 * Binds one int value and a kind code, so a later invoke passes that value to one of thirty static
 * helpers spread over many classes and returns whatever it produces. Each call runs the helper
 * again with the same stored value.
 */
package com.braze.location;

import app.cards.b9_2;

import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.support.BrazeLogger;
import com.braze.support.PermissionUtils;
import com.braze.support.ValidationUtils;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

import kotlin.jvm.functions.Function0;

/** Calls one of several int-argument helpers, selected by {@code a}. */
public final class b_2 implements Function0 {
  public final int a;
  public final int b;

  /**
   * Parameters arrive as (value, kind) but are stored as a = kind and b = value. A call such as
   * new b_2(3, 17) therefore runs BrazeLogger.c(3). Swapped arguments still select some branch
   * without any error.
   */
  public b_2(
      int value,
      int kind) {
    this.a = kind;
    this.b = value;
  }

  @Override
  public final Object invoke() {
    // Kinds 0 to 28 have their own branches. Everything else, for example 29 or -1, reaches the
    // default branch and calls b9_2.a.
    switch (a) {
      case 0:
        return BrazeActionReceiver.ActionReceiver.Companion.c(b);
      case 1:
        return BrazeActionReceiver.ActionReceiver.Companion.a(b);
      case 2:
        return GooglePlayLocationUtils.H(b);
      case 3:
        return GooglePlayLocationUtils.G(b);
      case 4:
        return GooglePlayLocationUtils.t(b);
      case 5:
        return GooglePlayLocationUtils.x(b);
      case 6:
        return GooglePlayLocationUtils.J(b);
      case 7:
        return GooglePlayLocationUtils.q(b);
      case 8:
        return GooglePlayLocationUtils.E(b);
      case 9:
        return GooglePlayLocationUtils.m(b);
      case 10:
        return InAppMessageBase.d(b);
      case 11:
        return InAppMessageBase.j(b);
      case 12:
        return BrazeNotificationUtils.j(b);
      case 13:
        return BrazeNotificationUtils.I(b);
      case 14:
        return BrazeNotificationUtils.E(b);
      case 15:
        return BrazeNotificationUtils.p(b);
      case 16:
        return BrazePushReceiver.Companion.k(b);
      case 17:
        return BrazeLogger.c(b);
      case 18:
        return PermissionUtils.l(b);
      case 19:
        return PermissionUtils.c(b);
      case 20:
        return ValidationUtils.d(b);
      case 21:
        return ValidationUtils.c(b);
      case 22:
        // The fully qualified name is needed because the g_2 class in this package would otherwise
        // shadow com.braze.support.g_2.
        return com.braze.support.g_2.a(b);
      case 23:
        return ContentCardAdapter.a(b);
      case 24:
        return ContentCardAdapter.g(b);
      case 25:
        return DefaultInAppMessageViewWrapper.k(b);
      case 26:
        return DefaultInAppMessageViewWrapper.p(b);
      case 27:
        return InAppMessageHtmlBaseView.d(b);
      case 28:
        return InAppMessageImmersiveBaseView.e(b);
      default:
        return b9_2.a(b);
    }
  }
}
