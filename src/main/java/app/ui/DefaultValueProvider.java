/*
 * Supplies one value per kind index, running a single switch branch on each invoke. Some kinds
 * build new objects (a zero IntSizeHolder, a MapWrapper over an empty LinkedHashMap), some return
 * Unit, some return null, and most hand off to a static or companion member of an external type.
 * The constructing kinds create a new instance on every call, so a caller that needs one shared
 * value must keep the first result.
 */
package app.ui;

import com.braze.location.BrazeActionReceiver;
import com.braze.location.BrazeInternalLocationApi;
import com.braze.models.cards.Card;
import com.braze.models.outgoing.BrazeLocation;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.models.push.BrazeNotificationPayload;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import java.util.LinkedHashMap;

import app.compose.ExecutorLocalKey;
import app.executor.ExecutorKeys;
import app.executor.ExecutorKeys2;
import app.state.LocalKeys;
import app.state.MapWrapper;
import app.unit.IntSizeHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
   /**
    * Set once at construction; kind 29 and any value outside 0 to 28 reach the default branch.
    */
   public final int kind;

   public DefaultValueProvider(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      ExecutorLocalKey local;
      switch(this.kind) {
      case 0:
         local = BrandsListContent.localKey;
         return null;
      case 1:
         // Kinds 1 and 2 each build a new holder from the packed long 0L, so two calls never
         // return the same object.
         return new IntSizeHolder(0L);
      case 2:
         return new IntSizeHolder(0L);
      case 3:
         // The backing map is insertion-ordered, so iterating the wrapper returns entries in the
         // order they were added.
         return new MapWrapper(new LinkedHashMap());
      case 4:
         local = LocalKeys.localKey;
         return null;
      case 5:
         return Card.e();
      case 6:
         return Card.b();
      case 7:
         return Card.d();
      case 8:
         return Card.c();
      case 9:
         // Kinds 9 and 14 return Unit as a non-null placeholder result.
         return Unit.INSTANCE;
      case 10:
         return BrazeLocation.b();
      case 11:
         return BrazeProperties.c();
      case 12:
         return BrazeProperties.b();
      case 13:
         return BrazeProperties.d();
      case 14:
         return Unit.INSTANCE;
      case 15:
         local = ExecutorKeys.localKey;
         return null;
      case 16:
         local = ExecutorKeys2.localKey;
         return null;
      case 17:
         return BrazeNotificationPayload.Companion.i();
      case 18:
         return BrazeNotificationPayload.Companion.d();
      case 19:
         return ((CrashlyticsWorkers.Companion)null).c();
      case 20:
         return ((CrashlyticsWorkers.Companion)null).a();
      case 21:
         return ((CrashlyticsWorkers.Companion)null).b();
      case 22:
         return BrazeActionReceiver.a();
      case 23:
         return BrazeActionReceiver.b();
      case 24:
         return BrazeActionReceiver.ActionReceiver.f();
      case 25:
         return BrazeActionReceiver.ActionReceiver.Companion.b();
      case 26:
         return BrazeInternalLocationApi.j();
      case 27:
         return BrazeInternalLocationApi.d();
      case 28:
         return BrazeInternalLocationApi.i();
      // Also handles any kind above 28 and any negative kind.
      default:
         return BrazeInternalLocationApi.h();
      }
   }
}
