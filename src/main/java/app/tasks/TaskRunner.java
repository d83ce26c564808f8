package app.tasks;

import android.app.Application;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.viewtree.ViewTreeCache;

import app.analytics.AuthRepository;

import app.monitor.BasketOwner;
import app.monitor.ErrorReporter2;
import app.monitor.KeyPairData;
import app.monitor.PasteWatcher;
import app.monitor.ServiceWatchdog;
import app.monitor.SingleString;

import app.model2.PeriodicCheckTask;
import app.model2.RemoteConfigCallback;
import app.model2.StatusRefreshTask;

import app.graphics2.DataHolder;

import app.result.KeyCodes;

import app.text.HashCombiner;

import app.util2.AppUtils;

import app.util5.PendingCallback;
import app.util5.QueueState;
import app.util5.SerialQueue;

import app.toolbar.ProtocolParseException;

import app.util.Logger2;

import com.lormeto.cyfsecurity.CircleProgressBar;
import com.lormeto.cyfsecurity.d_2;
import com.lormeto.cyfsecurity.e_2;
import com.google.android.gms.common.api.internal.y_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.d0_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.callbacks.CancelListener;
import app.callbacks.NavigatorCallback;
import app.callbacks.TaskSource;

import app.drag.DragHelper;

import app.refs.RefHolder;

import app.refqueue.ReferenceCleaner;

import app.retry.RetryState;

import app.agent.UserAgentProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.ReferenceQueue;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.menu.MenuDispatcher;

public final class TaskRunner implements Runnable {
   public final int taskKind;
   public final Object target;

   public TaskRunner(Object target, int taskKind) {
      this.taskKind = taskKind;
      this.target = target;
   }

   private final void animateProgress() {
      CircleProgressBar progressBar = (CircleProgressBar)this.target;

      try {
         int step = progressBar.h;
         if (step < 9) {
            progressBar.h = step + 1;
            progressBar.b += 1.0F;
            progressBar.postInvalidate();
            progressBar.i.postDelayed(progressBar.j, 100L);
         }
      } catch (Exception e) {
         ErrorReporter2.report(e);
      }
   }

   private final void runGuarded() {
      try {
         this.drainQueue();
      } catch (Error e) {
         synchronized(((SerialQueue)this.target).tasks) {
            ((SerialQueue)this.target).state = QueueState.IDLE;
         }
         throw e;
      }
   }

   private final void settleSheet() {
      y_2 tracker = (y_2)this.target;
      tracker.c = false;
      BottomSheetBehavior behavior = (BottomSheetBehavior)tracker.e;
      DragHelper dragHelper = behavior.M;
      if (dragHelper != null && dragHelper.continueSettling()) {
         tracker.b(tracker.b);
      } else if (behavior.L == 2) {
         behavior.C(tracker.b);
      }

   }

   private final void clearRefs() {
      AuthRepository repository = (AuthRepository)this.target;
      repository.pending = null;
      repository.current = null;
   }

   private final void resetState() {
      ((DragHelper)this.target).setDragState(0);
   }

   private final void drainReferences() {
      ReferenceCleaner cleaner = (ReferenceCleaner)this.target;

      while(true) {
         try {
            while(true) {
               cleaner.cleanup((RefHolder)((ReferenceQueue) cleaner.referenceQueue).remove());
            }
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
         }
      }
   }

   private final void resetDrawableState() {
      KeyCodes listView = (KeyCodes)this.target;
      listView.pendingRefresh = null;
      listView.drawableStateChanged();
   }

   private final void showKeyboard() {
      SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete)this.target;
      if (textView.f) {
         InputMethodManager inputMethodManager = (InputMethodManager)textView.getContext().getSystemService("");
         inputMethodManager.showSoftInput(textView, 0);
         textView.f = false;
      }

   }

   private final void hideToolbarMenu() {
      ((Toolbar)this.target).v();
   }

   // Runs queued tasks until the queue is empty; restores the interrupt flag if a task cleared it.
   public void drainQueue() {
      boolean hasSetRunning = false;
      boolean interruptedDuringTask = false;

      try {
         while(true) {
            Runnable task;
            synchronized(((SerialQueue)this.target).tasks) {
               if (!hasSetRunning) {
                  SerialQueue queue = (SerialQueue)this.target;
                  if (queue.state == QueueState.RUNNING) {
                     return;
                  }

                  queue.runCount = queue.runCount + 1L;
                  queue.state = QueueState.RUNNING;
                  hasSetRunning = true;
               }

               task = (Runnable)((SerialQueue)this.target).tasks.poll();
               if (task == null) {
                  ((SerialQueue)this.target).state = QueueState.IDLE;
                  return;
               }
            }

            interruptedDuringTask |= Thread.interrupted();

            try {
               task.run();
            } catch (RuntimeException e) {
               AppUtils.logErrorWithThrowable("", "" + task, e);
            }
         }
      } finally {
         if (interruptedDuringTask) {
            Thread.currentThread().interrupt();
         }
      }
   }

   @Override
   public final void run() {
      switch(this.taskKind) {
      case 0: {
         AuthenticatorTransport helper = (AuthenticatorTransport)this.target;
         KeyCodes view = helper.targetView;
         AuthEvent scroller = helper.scroller;
         if (helper.animating) {
            if (helper.needsReset) {
               helper.needsReset = false;
               long now = AnimationUtils.currentAnimationTimeMillis();
               scroller.startTime = now;
               scroller.stopTime = -1L;
               scroller.lastTime = now;
               scroller.stopValue = 0.5F;
            }

            if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDown || !helper.shouldAnimate()) {
               helper.animating = false;
               return;
            }

            if (helper.needsCancel) {
               helper.needsCancel = false;
               long now = SystemClock.uptimeMillis();
               MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
               view.onTouchEvent(cancelEvent);
               cancelEvent.recycle();
            }

            if (scroller.lastTime == 0L) {
               throw new RuntimeException("");
            }

            long current = AnimationUtils.currentAnimationTimeMillis();
            float value = scroller.valueAt(current);
            long delta = current - scroller.lastTime;
            scroller.lastTime = current;
            int distance = (int)(delta * (value * 4.0F + -4.0F * value * value) * scroller.velocity);
            helper.listView.scrollListBy(distance);
            WeakHashMap cache = ViewTreeCache.entries;
            view.postOnAnimation(this);
            return;
         }
         break;
      }
      case 1: {
         RetryState retry = (RetryState)this.target;
         synchronized(retry.lock) {
            if (retry.isWaiting()) {
               Log.e("", String.valueOf(retry.name).concat(""));
               retry.cancel();
               if (retry.isWaiting()) {
                  retry.status = 1;
                  retry.notifyStatus();
               }
            }
         }
         break;
      }
      case 2: {
         NavigatorCallback callback = (NavigatorCallback)this.target;
         synchronized(callback.lock) {
            CancelListener listener = (CancelListener)callback.listener;
            if (listener != null) {
               listener.onCanceled();
            }
         }
         break;
      }
      case 3: {
         SingleString request = (SingleString)this.target;
         BasketOwner owner = request.owner;
         int type = request.type;
         if (owner.state == 2) {
            owner.cleanup();
            return;
         }

         Logger2.debug(PasteWatcher.decode(""), PasteWatcher.decode("") + owner.round);
         PasteWatcher.decode("");

         try {
            long start = SystemClock.uptimeMillis();
            long modulus = owner.difficulty + owner.round;
            Random random = new Random();
            DecimalFormat format = (DecimalFormat)NumberFormat.getNumberInstance(BasketOwner.locale);
            format.applyPattern(PasteWatcher.decode(""));
            boolean found = false;
            long elapsed = 0L;

            // Try random nonces until the digest leaves no remainder modulo the target.
            while(!found) {
               String nonce = format.format(random.nextDouble());
               String candidate = owner.seed + modulus + nonce;
               MessageDigest digest = MessageDigest.getInstance(PasteWatcher.decode(""));
               digest.update(candidate.getBytes());
               byte[] hash = digest.digest();
               long remainder = 0L;

               try {
                  for (int index = 0; index < hash.length; ++index) {
                     remainder = remainder << 8 | hash[index] & 0xff;
                     remainder %= modulus;
                  }
               } catch (Exception e) {
                  ErrorReporter2.report(e);
               }

               if (remainder == 0L) {
                  long now = SystemClock.uptimeMillis();
                  elapsed = now - start;
                  long sinceLastRound = now - owner.lastRoundTime;
                  Logger2.debug(
                     PasteWatcher.decode(""),
                     PasteWatcher.decode("") + candidate + PasteWatcher.decode("") + owner.round + PasteWatcher.decode("") + owner.attempts + PasteWatcher.decode("") +
                        sinceLastRound + PasteWatcher.decode("")
                  );
                  owner.answers.add(nonce);
                  owner.attemptCounts.add(Integer.valueOf(owner.attempts));
                  owner.durations.add(Long.valueOf(sinceLastRound));
                  found = true;
               } else if (++owner.attempts % 1000 == 0) {
                  elapsed = SystemClock.uptimeMillis() - start;
                  long budget = owner.timeBudget;
                  if (elapsed > budget && owner.state != 2) {
                     owner.schedule(type, budget + 1000L);
                     return;
                  }
               }

               if (owner.state == 2) {
                  owner.cleanup();
                  return;
               }
            }

            owner.round++;
            owner.lastRoundTime = SystemClock.uptimeMillis();
            owner.onRoundComplete(owner.round);
            if (owner.round < 10) {
               owner.attempts = 0;
               owner.schedule(type, owner.roundDelay + elapsed);
               return;
            }

            owner.attempts = 0;
            owner.finishRounds();
            owner.answers = new ArrayList<>();
            owner.durations = new ArrayList<>();
            owner.attemptCounts = new ArrayList<>();
            owner.setStatus(0);
            if (SystemClock.uptimeMillis() - owner.startTime > owner.intervalSeconds * 1000L && type == 0) {
               owner.reschedule(type, 100L);
            }

            owner.onFinished();
         } catch (NoSuchAlgorithmException e) {
            Logger2.error(PasteWatcher.decode(""), PasteWatcher.decode("") + e.toString());
         } catch (Exception e) {
            Logger2.error(PasteWatcher.decode(""), PasteWatcher.decode("") + e.toString());
         }
         return;
      }
      case 4: {
         SingleString request = (SingleString)this.target;
         BasketOwner owner = request.owner;
         int type = request.type;
         int limit = BasketOwner.limitX;
         synchronized(owner) {
            int state = owner.state;
            if (state != 0) {
               if (state == 2) {
                  owner.release();
               }
               return;
            }

            owner.state = 1;
         }

         Logger2.debug(PasteWatcher.decode(""), PasteWatcher.decode(""));
         HttpURLConnection connection = null;
         JSONObject response = null;
         boolean success;
         Exception failure = null;

         try {
            try {
               String url = owner.configUrl();
               connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
               connection.setReadTimeout(10000);
               connection.setConnectTimeout(15000);
               connection.setRequestMethod(PasteWatcher.decode(""));
               connection.setUseCaches(false);
               connection.setRequestProperty(PasteWatcher.decode(""), UserAgentProvider.provide());
               if (connection.getResponseCode() != 200) {
                  success = false;
               } else {
                  BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                  StringBuffer buffer = new StringBuffer();

                  while (true) {
                     String line = reader.readLine();
                     if (line == null) {
                        break;
                     }

                     buffer.append(line);
                  }

                  reader.close();
                  response = new JSONObject(buffer.toString());
                  success = true;
               }
            } catch (JSONException e) {
               failure = e;
               Logger2.error(PasteWatcher.decode(""), PasteWatcher.decode("") + e.toString());
               success = false;
            } catch (Exception e) {
               failure = e;
               Logger2.error(PasteWatcher.decode(""), PasteWatcher.decode("") + e.toString());
               e.printStackTrace();
               success = false;
            }
         } catch (Throwable t) {
            if (connection != null) {
               connection.disconnect();
            }
            throw t;
         }

         if (failure == null) {
            connection.disconnect();
            if (BasketOwner.limitY <= 1271) {
               while (true) {
                  int current = BasketOwner.limitY;
                  int shifted = current + 104;
                  int next;
                  if (shifted != 35) {
                     if (shifted != 130) {
                        continue;
                     }
                     next = ((current ^ 0xa1e) >> 7) * 76;
                  } else {
                     next = (current ^ 0x96c) % 61 * 96;
                  }
                  BasketOwner.limitY = next;
                  break;
               }
            }
         } else if (connection != null) {
            connection.disconnect();
            if (failure instanceof JSONException ? BasketOwner.limitX <= 7878 : (BasketOwner.limitX ^ 0x1ec7) != 0) {
               int current;
               do {
                  current = BasketOwner.limitX;
               } while (current + 104 != 3);

               while (true) {
                  BasketOwner.limitX = (BasketOwner.limitX + current) % 25;
               }
            }
         }

         try {
            if (response != null ? !owner.handleResponse(response, type).booleanValue() : !success) {
               owner.reportFailure(PasteWatcher.decode(""));
               if (type != 1) {
                  int retries = owner.retryCount;
                  if (retries < 10) {
                     owner.retryCount = retries + 1;
                     owner.reschedule(type, 5000L);
                  }
               }

               owner.setStatus(0);
               return;
            }
         } catch (Exception e) {
            ErrorReporter2.report(e);
            return;
         }

         if ((BasketOwner.limitY ^ 0x4f8) != 0) {
            while (true) {
               int current = BasketOwner.limitY;
               int shifted = current + 182;
               int toggle;
               if (shifted != 1) {
                  if (shifted != 108) {
                     if (shifted != 162) {
                        continue;
                     }

                     while (true) {
                        BasketOwner.limitY = (BasketOwner.limitY % 67 ^ 0xc3c) % 90;
                     }
                  }
                  toggle = 1;
               } else {
                  toggle = 0;
               }

               while (true) {
                  if (toggle != 0) {
                     BasketOwner.limitY = BasketOwner.limitY % 30 % 62 + current;
                     toggle = 0;
                     continue;
                  }
                  BasketOwner.limitY = BasketOwner.limitY + current + current;
                  toggle = 1;
               }
            }
         }
         return;
      }
      case 5:
         try {
            KeyPairData data = (KeyPairData)this.target;
            KeyPairData.process(data, data.current);
         } catch (Exception e) {
            ErrorReporter2.report(e);
         }
         break;
      case 6:
         try {
            ((PeriodicCheckTask)this.target).run();
         } catch (Throwable e) {
            e.printStackTrace();
         }
         break;
      case 7: {
         View endIconView = ((TextInputLayout)this.target).c.g;
         endIconView.performClick();
         endIconView.jumpDrawablesToCurrentState();
         break;
      }
      case 8: {
         ProtocolParseException actionBar = (ProtocolParseException)this.target;
         Window.Callback callback = actionBar.windowCallback;
         Menu menu = actionBar.getMenu();
         MenuDispatcher dispatcher;
         if (menu instanceof MenuDispatcher) {
            dispatcher = (MenuDispatcher)menu;
         } else {
            dispatcher = null;
         }

         if (dispatcher != null) {
            dispatcher.suspendUpdates();
         }

         try {
            menu.clear();
            if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
               menu.clear();
            }
         } finally {
            if (dispatcher != null) {
               dispatcher.resumeUpdates();
            }

         }
         break;
      }
      case 9:
         e_2.b(false, (Application)this.target);
         break;
      case 10: {
         Application application = ((RemoteConfigCallback)this.target).app;
         d_2 monitorAtStart = e_2.a_3;

         try {
            if (e_2.l) {
               ServiceWatchdog watchdog = e_2.a_3.i;
               if (watchdog != null && (watchdog.rawConfig != null && !watchdog.rawConfig.isEmpty() ? watchdog.rawConfig : null) != null) {
                  return;
               }
            }

            d_2 monitor = e_2.a_3;
            ServiceWatchdog watchdog = monitor.i;
            if (watchdog != null && (watchdog.rawConfig != null && !watchdog.rawConfig.isEmpty() ? watchdog.rawConfig : null) == null
                  && e_2.c) {
               monitor.o = 23;
               e_2.i.execute(new StatusRefreshTask());
               e_2.b(false, application);
            }
         } catch (Exception e) {
            Logger2.error(
               PasteWatcher.decode(""),
               HashCombiner.describe("", new StringBuilder(), e)
            );
            ErrorReporter2.report(e);
         }
         break;
      }
      case 11:
         this.animateProgress();
         break;
      case 12: {
         DataHolder holder = (DataHolder)this.target;
         if (((PendingCallback)holder.callback).reference.getAndSet(null) != null) {
            ((Handler)holder.handler).removeCallbacks((PendingCallback)holder.callback);
         }
         break;
      }
      case 13:
         this.runGuarded();
         break;
      case 14:
         this.settleSheet();
         break;
      case 15:
         ((d0_2)this.target).cancel(true);
         break;
      case 16:
         this.clearRefs();
         break;
      case 17:
         this.resetState();
         break;
      case 18:
         this.drainReferences();
         break;
      case 19:
         this.resetDrawableState();
         break;
      case 20:
         this.showKeyboard();
         break;
      case 21:
         this.hideToolbarMenu();
         break;
      default: {
         IOException error = new IOException("");
         if (((TaskSource)this.target).trySetException(error)) {
            Log.w("Rpc", "");
         }
      }
      }
   }
}
