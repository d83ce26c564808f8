/*
 * Cleanup run on dispose. The kind fixed at construction decides what the target is and how it is
 * torn down: releasing hosts and players, dismissing dialogs and sheets, finishing an action mode,
 * unregistering launchers and listeners, cancelling a pending continuation, or clearing flags.
 * Each branch casts the target to its own type, so kind and target must be created together. Kind
 * 12 has no branch and reaches the default, which sets done on a FlagHolder.
 */
package app.ui;

import android.view.ActionMode;
import android.view.Surface;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.google.firebase.Firebase;
import com.google.firebase.inappmessaging.InAppMessagingKt;

import app.activity.DismissListener;
import app.activity.LauncherHolder;
import app.activity.RemovableHandle;
import app.async.PendingResume;
import app.bridge.CallbackDispatcher;
import app.collections.SynchronizedSet;
import app.compose.EffectDisposable;
import app.coroutines.suspend.ContextLambda;
import app.coroutines3.BottomSheet;
import app.coroutines3.ViewCoordinator;
import app.dispatch2.SelectionHolder;
import app.home.HomeViewModel;
import app.input.FlagHolder;
import app.input.ListenerHolder;
import app.input.ModifierNode;
import app.navigation.NavigationHost;
import app.nodes.AttachmentFlag;
import app.permission.LocationPermissionState;
import app.player.VideoPlayer;
import app.result.Launcher;
import app.ui3.FlowHolder;
import app.ui3.SessionCloser;
import app.window.Dialog;
import app.window.OverlayView;

public final class DisposeAction implements EffectDisposable {
   public final int kind;
   public final Object target;

   public DisposeAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void dispose() {
      switch(this.kind) {
      case 0:
         ((NavigationHost)this.target).release();
         break;
      case 1:
         ((ContextLambda)this.target).callback.invoke();
         break;
      case 2:
         Dialog dialog = (Dialog)this.target;
         // The dialog is dismissed first and its disposable released second; kind 9 uses the same
         // order for a bottom sheet.
         dialog.dismiss();
         dialog.disposable.release();
         break;
      case 3:
         OverlayView overlay = (OverlayView)this.target;
         overlay.release();
         // Calls androidx.lifecycle.z0_2.l with null for the overlay, then removes the view with
         // removeViewImmediate so it is gone from the window manager before dispose returns.
         androidx.lifecycle.z0_2.l(overlay, null);
         overlay.windowManager.removeViewImmediate(overlay);
         break;
      case 4:
         VideoPlayer player = (VideoPlayer)this.target;
         // The released flag makes a second dispose a no-op. Nulling the surface afterwards keeps
         // the reference from being released twice.
         if (!player.released) {
            player.released = true;
            player.player.release();
            Surface surface = player.surface;
            if (surface != null) {
               surface.release();
            }

            player.surface = null;
         }
         break;
      case 5:
         SelectionHolder holder = (SelectionHolder)this.target;
         SynchronizedSet selected = holder.selected;
         CallbackDispatcher dispatcher = selected.dispatcher;
         // The dispatcher is unregistered before the set is cleared. Then any open ActionMode is
         // finished and its reference dropped; each step tolerates null.
         if (dispatcher != null) {
            dispatcher.unregisterListener();
         }

         selected.clear();
         ActionMode actionMode = holder.actionMode;
         if (actionMode != null) {
            actionMode.finish();
         }

         holder.actionMode = null;
         break;
      case 6:
         Launcher launcher = ((LauncherHolder)this.target).launcher;
         // Unlike the other kinds, a missing launcher is an error: dispose throws
         // IllegalStateException instead of doing nothing.
         if (launcher != null) {
            launcher.unregister();
            break;
         }

         throw new IllegalStateException("Launcher has not been initialized");
      case 7:
         ((RemovableHandle)this.target).remove();
         break;
      case 8:
         // Reads the state's value at dispose time; null means there is no session to close.
         SessionCloser closer = (SessionCloser)((FlowHolder)this.target).state.getValue();
         if (closer != null) {
            closer.close();
         }
         break;
      case 9:
         BottomSheet sheet = (BottomSheet)this.target;
         sheet.dismiss();
         sheet.disposable.release();
         break;
      case 10:
         LocationPermissionState permissionState = ((HomeViewModel)this.target).clearSaleService;
         // Only lowers the active flag; nothing is released.
         permissionState.active = false;
         break;
      case 11:
         PendingResume continuation = ((ViewCoordinator)this.target).continuation;
         if (continuation != null) {
            // Cancels with a null cause; a null continuation means nothing is waiting.
            continuation.cancel(null);
         }
         break;
      // Case 12 (the launch screen's in-app message listeners) moved to DisposeActionApp.kt.
      case 13:
         ((ListenerHolder)this.target).listener = null;
         break;
      case 14:
         ModifierNode node = (ModifierNode)this.target;
         AttachmentFlag attachment = node.attachment;
         if (attachment != null) {
            // Anything else holding the same AttachmentFlag sees it inactive, even after the node
            // drops its reference below.
            attachment.active = false;
         }

         node.attachment = null;
         break;
      default:
         ((FlagHolder)this.target).done = true;
      }

   }
}
