/*
 * Zero-argument action bound to one MutableState, with kind choosing the effect. Kinds 0, 1, 21
 * and 22 read the state and return its value: a list, a Boolean, or non-null layout coordinates.
 * The other kinds write a fixed true, false, null or empty string, or flip a Boolean, and return
 * Unit.
 */
package app.ui;

import java.util.List;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateWriterAction implements Function0 {
   public final int kind;
   public final MutableState state;

   public StateWriterAction(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      MutableState state = this.state;
      switch(this.kind) {
      case 0:
         MutableState requester = state;
         // Only kind 0 tolerates a null state and returns null; every other kind reads or writes
         // the state directly.
         return requester != null ? (List) requester.getValue() : null;
      case 1:
         Boolean value = (Boolean) state.getValue();
         // Unboxing throws NullPointerException when the state holds null, so kind 1 returns only
         // a non-null Boolean.
         value.booleanValue();
         return value;
      case 2:
         // Writing branches break to the shared Unit return at the end.
         state.setValue(true);
         break;
      case 3:
         state.setValue(false);
         break;
      case 4:
         state.setValue(false);
         break;
      case 5:
         state.setValue(false);
         break;
      case 6:
         state.setValue(true);
         break;
      case 7:
         state.setValue(true);
         break;
      case 8:
         state.setValue(false);
         break;
      case 9:
         state.setValue(false);
         break;
      case 10:
         state.setValue(null);
         break;
      case 11:
         state.setValue(true);
         break;
      case 12:
         state.setValue(false);
         break;
      case 13:
         state.setValue(true);
         break;
      case 14:
         state.setValue(false);
         break;
      case 15:
         state.setValue(false);
         break;
      case 16:
         state.setValue(false);
         break;
      case 17:
         state.setValue(true);
         break;
      case 18:
         state.setValue(null);
         break;
      case 19:
         // Flips the stored Boolean, so false becomes true; a stored null throws
         // NullPointerException on unboxing.
         state.setValue(!(Boolean) state.getValue());
         break;
      case 20:
         state.setValue(false);
         break;
      case 21: {
         LayoutCoordinates coordinates = (LayoutCoordinates)state.getValue();
         if (coordinates != null) {
            return coordinates;
         }

         // Kinds 21 and 22 treat missing coordinates as an error (Kotlin's checkNotNull).
         throw new IllegalStateException("Required value was null.");
      }
      case 22: {
         LayoutCoordinates coordinates = (LayoutCoordinates)state.getValue();
         if (coordinates != null) {
            return coordinates;
         }

         throw new IllegalStateException("Required value was null.");
      }
      case 23:
         // Kinds 23 and 24 write an empty String, unlike kinds 10 and 18, which write null.
         state.setValue("");
         break;
      case 24:
         state.setValue("");
         break;
      case 25:
         state.setValue(true);
         break;
      case 26:
         state.setValue(true);
         break;
      case 27:
         state.setValue(true);
         break;
      case 28:
         state.setValue(false);
         break;
      default:
         // Kind 29 and any value above it reset the state to false.
         state.setValue(false);
      }

      return Unit.INSTANCE;
   }
}
