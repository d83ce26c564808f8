/*
 * A single Runnable that carries many small deferred jobs. The int type chosen at construction
 * picks a case in run(), and the slots first and second hold that case's operands, cast to the
 * types it expects. Instances are posted to handlers, executors or views, and each case completes
 * a task source, calls a listener, resumes a continuation or updates state on the objects it was
 * given. Passing operands of the wrong types for the chosen type fails with ClassCastException
 * only when run() executes.
 */
package app.glide;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import app.adapters.ScannerClient;
import app.adapters.ScannerUtils;
import app.brands.ActionHandler;
import app.delegate.LifecycleDelegate;
import app.error.StatusException;
import app.feedback.FeedbackHolder;
import app.messaging.MessengerClient;
import app.messaging.MessengerConnectTask;
import app.messaging.MessengerRequest;
import app.monitor.ErrorReporter2;
import app.monitor.ProbeCallback;
import app.monitor.ServiceWatchdog;
import app.task.CallExchange;
import app.text.HashCombiner;
import app.viewtree.ViewCompat;

import async.DelayedTask;
import async.TaskState;

import callbacks.ResultCallback;

import cancellation.CancellableContinuation;
import cancellation.ResumeValue;

import com.lormeto.cyfsecurity.CYFWebViewService;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzrr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzws;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.ListenableFuture;

import concurrent.NamedThreadFactory;

import consumers.ResultConsumer;

import continuations.ContinuationImpl;

import drag.DragHelper;

import executors.CallbackExecutor;

import fonts.FontCallback;

import futures.FutureUtils;
import futures.ResultFuture;
import futures.ResultFutureBase;

import intrinsics.CoroutineIntrinsics;

import ipc.RequestTimeoutException;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import logging.Logger;

import refs.WeakRef;

import requests.QueueItem;
import requests.RequestQueue;

import tasks.ContinuationException;
import tasks.FailureListener;
import tasks.ListenerHolder;
import tasks.ResultTask;
import tasks.SuccessContinuation;
import tasks.SuccessListener;
import tasks.TaskContinuation;
import tasks.TaskExecutors;
import tasks.TaskSource;

import tracker.RequestTracker;

import util.SizeUtils;

public final class TaskRunnable implements Runnable {

    public final Object first;
    public final Object second;
    public final int type;

    /**
     * The parameter order is type, second, first. So DecorDrawListener's new TaskRunnable(0, this,
     * this) puts the same listener in both slots.
     */
    public TaskRunnable(int type, Object second, Object first) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    /**
     * Always builds a type-13 task with the behavior as second and the view as first. The
     * postOnAnimation flag is not stored.
     */
    public TaskRunnable(SwipeDismissBehavior sdb, View view, boolean postOnAnimation) {
        type = 13;
        second = sdb;
        first = view;
    }

    /**
     * The order here is first, second, then type. The boolean is not stored.
     */
    public TaskRunnable(Object first, Object second, boolean second_isView, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Body of type 26. It decrements the client's reference count, and only the call that takes it
     * to zero shuts the scanner down. Under the client's lock, that call invokes detector.zzb(),
     * sets the static initialized flag, and logs a close event. The event carries the thick or
     * thin type and the model type derived from client.options. It then clears initializing. In
     * every path that doesn't throw, the task source gets a null result, whether or not shutdown
     * happened.
     */
    private void onTaskFinished() {
        ScannerClient client = ((ScannerClient) first);
        TaskSource source = (TaskSource) second;

        // For example, with a count of 2 this leaves 1 and skips teardown, and the next call takes
        // it to 0 and tears down. A count that goes below zero fails checkState.
        int r = client.refCount.decrementAndGet();
        Preconditions.checkState(r >= 0);
        if (r == 0) {
            synchronized (client) {
                client.detector.zzb();
                ScannerClient.initialized = true;
                zzrd event = new zzrd();
                zzra scannerType = client.isThick ? zzra.TYPE_THICK : zzra.TYPE_THIN;
                zzwp logger = client.logger;

                event.zze(scannerType);
                zzrp zzrp = new zzrp();
                zzrp.zzi(ScannerUtils.toModelType(client.options));
                event.zzg(zzrp.zzj());

                logger.zzd(zzws.zzf(event), zzrc.ON_DEVICE_BARCODE_CLOSE);
            }

            client.initializing.set(false);
        }
        zzrr.zza();

        source.setResult(null);
    }

    /**
     * Body of type 23. Under the client's lock it looks up the request id that was captured at
     * scheduling. If nothing is stored under that id it returns without effect. Otherwise it
     * removes the entry, fails the request with RequestTimeoutException, and calls processQueue.
     */
    private void timeoutRequest() {
        final MessengerClient client = ((MessengerClient) first);
        final int i = ((MessengerRequest) second).requestId;

        synchronized (client) {
            MessengerRequest messengerRequest = (MessengerRequest) client.requests.get(i);
            if (messengerRequest == null) return;
            Log.w("MessengerIpcClient", "Timing out request: " + i);
            client.requests.remove(i);

            messengerRequest.fail(new RequestTimeoutException("Timed out waiting for response", null));
            client.processQueue();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Both slots hold the DecorDrawListener (see its onDraw). SizeUtils is initialized
                // and the tracker marked ready before the listener is removed.
                RequestTracker requestTracker = RequestTracker.instance();

                SizeUtils.init();

                requestTracker.ready.set(true);

                ((DecorDrawListener) second).tracker.destroyed = true;
                ((DecorDrawListener) second).view.getViewTreeObserver().removeOnDrawListener((DecorDrawListener) first);
                ((DecorDrawListener) second).tracker.activities.clear();
                break;
            }

            case 1: {
                // Continuation that yields a value. When task.n() is true, resultTask is canceled.
                // Otherwise then(task) runs and its value or exception completes resultTask.
                TaskContinuation taskContinuation = (TaskContinuation) second;
                Task task = (Task) first;
                if (task.n()) {
                    taskContinuation.resultTask.cancel();
                } else {
                    Object result;
                    try {
                        result = taskContinuation.continuation.then(task);
                    } catch (ContinuationException e) {
                        if (e.getCause() instanceof Exception) {
                            Exception cause = (Exception) e.getCause();
                            taskContinuation.resultTask.setException(cause);
                            return;
                        }
                        taskContinuation.resultTask.setException(e);
                        return;
                    } catch (Exception e) {
                        taskContinuation.resultTask.setException(e);
                        return;
                    }
                    taskContinuation.resultTask.setResult(result);
                }
                break;
            }

            case 2: {
                // Continuation that yields another Task. Exceptions from then() complete
                // resultTask just as in type 1.
                TaskContinuation taskContinuation = (TaskContinuation) second;
                Task task;
                try {
                    task = (Task) taskContinuation.continuation.then((Task) first);
                } catch (ContinuationException e) {
                    if (e.getCause() instanceof Exception) {
                        Exception cause = (Exception) e.getCause();
                        taskContinuation.resultTask.setException(cause);
                        return;
                    }
                    taskContinuation.resultTask.setException(e);
                    return;
                } catch (Exception e) {
                    taskContinuation.resultTask.setException(e);
                    return;
                }
                // A null Task is turned into a NullPointerException failure through onFailure. A
                // non-null one gets taskContinuation registered through f, d and a on the shared
                // TaskExecutors.executor.
                if (task == null) {
                    taskContinuation.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    CallbackExecutor executor = TaskExecutors.executor;
                    task.f(executor, taskContinuation);
                    task.d(executor, taskContinuation);
                    task.a(executor, taskContinuation);
                }
                break;
            }

            case 3: {
                // Types 3 to 5 call the stored listener under holder.target's lock. When the
                // listener field is null they do nothing.
                ListenerHolder holder = (ListenerHolder) second;
                synchronized (holder.target) {
                    OnCompleteListener listener = (OnCompleteListener) holder.listener;
                    if (listener != null) {
                        listener.onComplete((Task) first);
                    }
                }
                break;
            }

            case 4: {
                ListenerHolder holder = (ListenerHolder) second;
                synchronized (holder.target) {
                    FailureListener listener = (FailureListener) holder.listener;
                    if (listener != null) {
                        Exception exception = ((Task) first).k();
                        // k() must return non-null here. Otherwise checkNotNull throws before the
                        // listener is called.
                        Preconditions.checkNotNull(exception);
                        listener.onFailure(exception);
                    }
                }
                break;
            }

            case 5: {
                ListenerHolder holder = (ListenerHolder) second;
                synchronized (holder.target) {
                    SuccessListener listener = (SuccessListener) holder.listener;
                    if (listener != null) {
                        listener.onSuccess(((Task) first).l());
                    }
                }
                break;
            }

            case 6: {
                // Like type 2, but the continuation receives first.l() and every outcome goes to
                // holder. The CancellationException catch must precede the general Exception catch
                // so that it maps to onCanceled rather than onFailure.
                ListenerHolder holder = (ListenerHolder) second;
                Task task;
                try {
                    task = ((SuccessContinuation) holder.target).then(((Task) first).l());
                } catch (ContinuationException e) {
                    if (e.getCause() instanceof Exception) {
                        holder.onFailure((Exception) e.getCause());
                        return;
                    }
                    holder.onFailure(e);
                    return;
                } catch (CancellationException e) {
                    holder.onCanceled();
                    return;
                } catch (Exception e) {
                    holder.onFailure(e);
                    return;
                }
                if (task == null) {
                    holder.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    CallbackExecutor executor = TaskExecutors.executor;
                    task.f(executor, holder);
                    task.d(executor, holder);
                    task.a(executor, holder);
                }
                break;
            }

            case 7: {
                // Runs the Callable and completes resultTask. Any Throwable that is not an
                // Exception is wrapped in RuntimeException, so setException always receives an
                // Exception.
                ResultTask resultTask = (ResultTask) first;
                try {
                    resultTask.setResult(((Callable) second).call());
                } catch (Exception e) {
                    resultTask.setException(e);
                } catch (Throwable t) {
                    resultTask.setException(new RuntimeException(t));
                }
                break;
            }

            case 8:
                try {
                    // A non-null string in first selects onStart, and null selects onError. An
                    // Exception from either callback goes to ErrorReporter2 instead of leaving
                    // run().
                    if (((String) first) != null) {
                        ((ProbeCallback) second).onStart();
                    } else {
                        ProbeCallback handler = ((ProbeCallback) second);
                        handler.onError();
                    }
                } catch (Exception e) {
                    ErrorReporter2.report(e);
                }
                break;

            case 9:
                ((ServiceWatchdog) first).setToken((String) second);
                break;

            case 10:
                ((ServiceWatchdog) first).pendingTokens = (String[]) second;
                break;

            case 11: {
                // If service.r is already set, it only logs a warning. Otherwise it reads five
                // string extras into the service. When d() returns false for four of them, it
                // copies those into a second set of fields and branches on g(): true runs e(),
                // false runs o(L) then p().
                CYFWebViewService service = (CYFWebViewService) second;
                Intent intent = (Intent) first;
                int ignored = CYFWebViewService.u;
                try {
                    if (service.r.get()) {
                        Logger.warn(CYFWebViewService.q1, CYFWebViewService.b1);
                    } else {
                        service.a_3 = intent.getStringExtra(CYFWebViewService.W0);
                        service.b = intent.getStringExtra(CYFWebViewService.Z0);
                        service.c = intent.getStringExtra(CYFWebViewService.J);
                        service.e = intent.getStringExtra(CYFWebViewService.X0);
                        service.k = intent.getStringExtra(CYFWebViewService.m1);
                        if (!service.d(service.a_3, service.e, service.b, service.c)) {
                            String firstExtra = service.a_3;
                            String fourthExtra = service.e;
                            String secondExtra = service.b;
                            String thirdExtra = service.c;
                            service.n_2 = firstExtra;
                            service.q = fourthExtra;
                            service.o = secondExtra;
                            service.p = thirdExtra;
                            if (service.g()) {
                                service.e();
                            } else {
                                service.o(CYFWebViewService.L);
                                service.p();
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(CYFWebViewService.q1, HashCombiner.join(new StringBuilder(), CYFWebViewService.f1, e));
                    ErrorReporter2.report(e);
                    service.o(CYFWebViewService.L);
                    service.p();
                }
                break;
            }

            case 12: {
                // Delivers first as the outcome of op to its owner LifecycleDelegate. Every branch
                // ends with op marked FINISHED.
                DelayedTask op = (DelayedTask) second;
                Object value = first;

                // When op was cancelled, or is no longer the owner's pending op, it only matters
                // if op still occupies current. In that case current is cleared and scheduleNext
                // runs.
                if (op.cancelled.get()) {
                    LifecycleDelegate q = op.owner;
                    if (q.current == op) {
                        SystemClock.uptimeMillis();

                        q.current = null;
                        q.scheduleNext();
                    }
                } else {
                    LifecycleDelegate q = op.owner;

                    if (q.pending != op) {
                        if (q.current == op) {
                            SystemClock.uptimeMillis();

                            q.current = null;
                            q.scheduleNext();
                        }
                    } else if (!q.stopped) {
                        SystemClock.uptimeMillis();

                        q.pending = null;

                        androidx.lifecycle.i0_2 liveData = q.liveData;
                        if (liveData != null) {
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                liveData.j(value);
                            } else {
                                liveData.k(value);
                            }
                        }
                    }
                }

                op.state = TaskState.FINISHED;
                break;
            }

            case 13: {
                DragHelper dragHelper1;
                // Keeps a swipe settling. While continueSettling() returns true, this task reposts
                // itself for the view's next animation frame. It stops once the helper is null or
                // settling ends.
                dragHelper1 = ((SwipeDismissBehavior) second).viewDragHelper;
                if (dragHelper1 != null && dragHelper1.continueSettling()) {
                    View view = (View) first;
                    WeakHashMap viewTags = ViewCompat.viewTags;
                    view.postOnAnimation(this);
                }
                break;
            }

            case 14:
                try {
                    // Forwards a finished ListenableFuture to the ResultFuture's callback. A value
                    // goes to onSuccess and an ExecutionException's cause goes to onFailure, both
                    // skipped when there is no callback. Cancellation cancels the ResultFuture
                    // with false, so it is not interrupted.
                    ResultFutureBase resultFuture = ((ResultFuture) second);

                    final Object result = FutureUtils.getDone(((ListenableFuture) first));

                    final ResultCallback cb = resultFuture.callback;
                    if (cb != null) {
                        cb.onSuccess(result);
                    }
                } catch (CancellationException e) {
                    ((ResultFuture) second).cancel(false);
                } catch (ExecutionException e) {
                    final ResultFutureBase resultFuture = ((ResultFuture) second);
                    final Throwable e2 = e.getCause();

                    final ResultCallback cb = resultFuture.callback;
                    if (cb != null) {
                        cb.onFailure(e2);
                    }
                } finally {
                    ((ResultFuture) second).pendingTask = null;
                }
                break;

            case 15:
                try {
                    RequestQueue requestQueue = ((RequestQueue) second);
                    // put blocks until the queue accepts the item. If interrupted, the item is not
                    // queued and the thread's interrupt flag is set again, so code further up can
                    // still see it.
                    requestQueue.queue.put((QueueItem) first);
                } catch (InterruptedException e) {
                    Thread cur = Thread.currentThread();
                    cur.interrupt();
                }
                break;

            case 16: {
                SafeContinuation continuation = (SafeContinuation) first;

                final Result.Companion companion;
                companion = Result.Companion;
                // Whatever ResultFuture.get() returns is handed directly to resumeWith.
                continuation.resumeWith(((ResultFuture) second).get());
                break;
            }

            case 17:
                // Runs first on a factory-made thread. When the factory is marked daemon, the
                // current thread first gets a StrictMode policy that detects network access with
                // penaltyDeath.
                if (((NamedThreadFactory) second).daemon) {
                    StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
                    StrictMode.setThreadPolicy(builder.detectNetwork().penaltyDeath().build());
                }

                try {
                    ((Runnable) first).run();
                } catch (Throwable t) {
                    ((NamedThreadFactory) second).group.getClass();

                    // Any Throwable from the task is caught here and logged at ERROR only if that
                    // level is loggable, so nothing escapes run().
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                    }
                }
                break;

            case 18: {
                // Resumes the intercepted continuation with a failure Result built from the
                // Throwable in second.
                Continuation continuation1 = CoroutineIntrinsics.intercepted((ContinuationImpl) first);
                final Result.Companion companion1;
                companion1 = Result.Companion;
                continuation1.resumeWith(ResultKt.createFailure((Throwable) second));
                break;
            }

            case 19:
                ((CancellableContinuation) second).resume((ResumeValue) first, Unit.INSTANCE);
                break;

            case 20: {
                FeedbackHolder holder = ((FeedbackHolder) first);
                FontCallback fontCallback = (FontCallback) holder.wrapped;

                // The Typeface is applied only while the holder still wraps a FontCallback.
                if (fontCallback != null) {
                    Typeface typeface = (Typeface) second;
                    fontCallback.apply(typeface);
                }
                break;
            }

            case 21:
                ((ResultConsumer) first).accept(second);
                break;

            case 22:
                // Completes a service connection under the client's lock. The breaks inside
                // synchronized leave the switch and release the lock.
                synchronized (((MessengerClient) first)) {
                    IBinder iBinder = (IBinder) second;

                    // A null binder, or a RemoteException while wrapping it in ActionHandler,
                    // fails the client with a message, and state is then left unchanged.
                    if (iBinder == null) {
                        ((MessengerClient) first).fail("Null service connection");
                        break;
                    }

                    try {
                        ((MessengerClient) first).service = new ActionHandler(iBinder);
                    } catch (RemoteException e) {
                        ((MessengerClient) first).fail(e.getMessage());
                        break;
                    }

                    ((MessengerClient) first).state = 2;
                    ((ScheduledExecutorService) ((MessengerClient) first).executorHolder.executor)
                            .execute(new MessengerConnectTask((MessengerClient) first, 0));
                }
                break;

            case 23:
                timeoutRequest();
                break;

            case 24: {
                Reference weakRef;
                ReferenceQueue queue = ((ReferenceQueue) first);
                Set pendingRequestFrags = (Set) second;

                // Drains collected references until the pending set is empty. remove() blocks
                // until a reference is enqueued, and an interrupt just restarts the wait.
                // Emptiness is checked only between references, so the loop keeps blocking while
                // the set is non-empty and nothing arrives.
                while (!pendingRequestFrags.isEmpty()) {
                    try {
                        weakRef = queue.remove();
                    } catch (InterruptedException e) {
                        continue;
                    }

                    WeakRef staleReference = (WeakRef) weakRef;

                    // A reference is cleared only if it was still in its registry, so one that was
                    // already removed is skipped.
                    if (staleReference.registry.remove(staleReference)) {
                        staleReference.clear();

                        staleReference.cleanup.getClass();
                    }
                }
                break;
            }

            case 25: {
                // Runs an ML Kit job into a task source. A StatusException passes through
                // unchanged, and any other Exception is wrapped in a StatusException with a fixed
                // message, so the source only ever fails with StatusException. Errors are not
                // caught.
                Callable<Object> callable = (Callable<Object>) first;
                TaskSource taskCompletionSource = (TaskSource) second;
                Object res;

                try {
                    res = callable.call();
                } catch (final StatusException e) {
                    taskCompletionSource.setException(e);
                    break;
                } catch (final Exception e) {
                    taskCompletionSource.setException(new StatusException("Internal error has occurred when executing ML Kit tasks", e));
                    break;
                }

                taskCompletionSource.setResult(res);
                break;
            }

            case 26:
                onTaskFinished();
                break;

            // Any other type runs second while exchange.owner holds the current thread. checkState
            // fails if the owner was not null, so two runnables of one exchange never overlap.
            // Ownership is released and runNext called on both normal and throwing exits.
            default: {
                CallExchange exchange = (CallExchange) first;
                Preconditions.checkState(((AtomicReference) exchange.owner).getAndSet(Thread.currentThread()) == null);

                Runnable runnable = (Runnable) second;
                try {
                    runnable.run();
                } catch (Throwable t) {
                    // Release ownership before rethrowing; cleanup failures are attached as suppressed.
                    try {
                        ((AtomicReference) exchange.owner).set(null);
                        exchange.runNext();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                    throw t;
                }
                ((AtomicReference) exchange.owner).set(null);
                exchange.runNext();
                break;
            }
        }
    }
}
