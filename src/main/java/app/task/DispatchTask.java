/*
 * Runs one deferred action on a single target object, with kind choosing which one, so one
 * Runnable class can be posted to many executors and threads for unrelated callers. Each
 * constructor fixes kind and target once. run() casts target to the type that kind expects, so a
 * mismatched pair fails with ClassCastException only when the task runs. The cases cover
 * measurement backgrounding and upload startup, trigger registration, channel idle, retry and
 * timeout handling, and transport flush, shutdown and stream start. The fallback case resends the
 * last recorded motion event. No state is shared between cases beyond the fields of each target.
 */
package app.task;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;

import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import binding.ServiceBinding;
import bytes.ByteSink;
import bytes.SegmentBuffer;
import connection.ConnectionOutcome;
import connection.TargetHolder;
import holder.ConfigHolder;
import rpc.CallStatus;
import rpc.ChannelState;
import rpc.ClientCallBase;
import rpc.HeaderKey;
import rpc.LogLevel;
import rpcchannel.AttemptRunnable;
import rpcchannel.CallAttempt;
import rpcchannel.CallbackRunner;
import rpcchannel.ChannelController;
import rpcchannel.ChannelTask;
import rpcchannel.DeferredAction;
import rpcchannel.FrameReader;
import rpcchannel.GrowingLimit;
import rpcchannel.IdleTimerTask;
import rpcchannel.ManagedTransport;
import rpcchannel.PendingTransport;
import rpcchannel.ResolutionListener;
import rpcchannel.RetryScheduler;
import rpcchannel.RetryingCall;
import rpcchannel.ScheduledAction;
import rpcchannel.ShutdownCallback;
import rpcchannel.StreamBase;
import rpcchannel.SubchannelHolder;
import rpcchannel.TimeoutTask;
import rpctransport.BufferedSocketWriter;
import rpctransport.TransportController;
import rpctransport.TransportStreamState;
import tracing.Tracing;
import upload.UploadTrigger;

import java.io.IOException;
import java.net.Socket;
import java.util.Set;
import java.util.logging.Level;

/**
 * Runs one of several deferred actions on {@code target}, chosen by {@code kind}.
 */
public final class DispatchTask implements Runnable {

    /**
     * Object the selected action works on; its run-time type must match what the case for kind
     * casts it to.
     */
    public final Object target;
    /**
     * Selects the branch in run(): values 0 to 28 have their own case, and any other value falls
     * through to the default case.
     */
    public final int kind;

    /**
     * General constructor; the caller must pair kind with a target of the type that case expects.
     */
    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 0, which runs the controller's pending work; flag is accepted but never stored,
     * so it has no effect on run().
     */
    public DispatchTask(KeyPairData keyPairData, boolean flag) {
        this.kind = 0;
        this.target = keyPairData;
    }

    /**
     * Fixes kind 4, the full upload controller startup; token is accepted but not stored.
     */
    public DispatchTask(UploadController uploadController, StartupToken token) {
        this.kind = 4;
        this.target = uploadController;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                KeyPairData keyPairData = (KeyPairData) this.target;
                keyPairData.controller.runPendingWork();
                break;
            case 1:
                ServiceClient serviceClient = ((ServiceConnectionCallbacks) this.target).client;
                Context context = ((MeasurementRuntime) serviceClient.runtime).context;
                // Builds the component name from the runtime's context and a fixed service class
                // name, then calls the disconnect callback directly.
                serviceClient.onServiceDisconnected(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                break;
            case 2:
                ServiceClient bindingClient = ((ServiceConnectionCallbacks) ((ServiceBinding) this.target).callbacks).client;
                TaskScheduler taskScheduler = ((MeasurementRuntime) bindingClient.runtime).scheduler;
                // Checks that the scheduler is active before posting; the follow-up work for the
                // client runs later on that scheduler, not inside this call.
                MeasurementRuntime.checkActive(taskScheduler);
                taskScheduler.post(new Place2(bindingClient, 0));
                break;
            case 3:
                ProductBundleVariant productBundleVariant = (ProductBundleVariant) this.target;
                SessionTracker sessionTracker = (SessionTracker) productBundleVariant.owner.session;
                // Session state changes below must happen on the worker thread, so this check
                // comes before any of them.
                sessionTracker.checkOnWorkerThread();
                MeasurementRuntime runtime = (MeasurementRuntime) sessionTracker.runtime;
                ErrorHandler logger = runtime.logger;
                Context appContext = runtime.context;
                runtime.checkActive(logger);
                logger.infoLog.log("Application going to the background");
                ExtensionOutput extensionOutput = runtime.persistedState;
                runtime.checkInitialized(extensionOutput);
                // Records the background state in persisted state and in the tracker's
                // inBackground field.
                extensionOutput.backgroundFlag.set(true);
                sessionTracker.checkOnWorkerThread();
                sessionTracker.inBackground = true;
                AuthenticationBundle authenticationBundle = runtime.config;
                // Engagement is recorded, and its timer task cancelled, only when engagement is
                // not disabled; elapsedMillis from the variant is the time recorded.
                if (!authenticationBundle.isEngagementDisabled()) {
                    sessionTracker.activityTimer.recordEngagement(productBundleVariant.elapsedMillis, false, false);
                    ((ProductAvailability) sessionTracker.activityTimer.task).cancel();
                }
                long publishTime = productBundleVariant.timestampMillis;
                runtime.checkActive(logger);
                logger.debugLog.logValue(publishTime, "Application backgrounded at: timestamp_millis");
                EventRecorder eventRecorder = runtime.eventRecorder;
                runtime.checkStarted(eventRecorder);
                eventRecorder.checkOnWorkerThread();
                MeasurementRuntime recorderRuntime = (MeasurementRuntime) eventRecorder.runtime;
                eventRecorder.checkRegistered();
                ServiceClient currentClient = recorderRuntime.serviceClient();
                currentClient.checkOnWorkerThread();
                currentClient.checkRegistered();
                // Starts as true, so app info is always sent when no remote service is used; with
                // a remote service it is sent only if the service version is at least 242600.
                boolean versionSupported = true;
                if (currentClient.usesRemoteService()) {
                    MeasurementUtils clientUtils = ((MeasurementRuntime) currentClient.runtime).utils;
                    MeasurementRuntime.checkInitialized(clientUtils);
                    versionSupported = clientUtils.serviceVersion() >= 242600;
                }
                if (versionSupported) {
                    ServiceClient recordClient = recorderRuntime.serviceClient();
                    recordClient.checkOnWorkerThread();
                    recordClient.checkRegistered();
                    // Builds app info with the flag set to true and hands it to a task that runs
                    // once the client is connected.
                    SnackbarDuration appInfo = recordClient.buildAppInfo(true);
                    recordClient.runWhenConnected(new ClientTask(recordClient, appInfo, 2));
                }
                // A batch upload is scheduled only when SGTM_UPLOAD is enabled. The minimum
                // latency is 1000 ms when useShortLatency holds for this package; otherwise it is
                // the per-package UPLOAD_LATENCY value.
                if (authenticationBundle.isEnabled(null, Flags.SGTM_UPLOAD)) {
                    MeasurementUtils utils = runtime.utils;
                    runtime.checkInitialized(utils);
                    long longValue;
                    if (utils.useShortLatency(appContext.getPackageName(), authenticationBundle.flagSource)) {
                        longValue = 1000L;
                    } else {
                        longValue = authenticationBundle.getLong(appContext.getPackageName(), Flags.UPLOAD_LATENCY);
                    }
                    runtime.checkActive(logger);
                    logger.verboseLog.logValue(Long.valueOf(longValue), "[sgtm] Scheduling batch upload with minimum latency in millis");
                    MeasurementRuntime uploadRuntime = runtime;
                    MeasurementRuntime.checkReady(uploadRuntime.batchUploader);
                    BatchUploader batchUploader = uploadRuntime.batchUploader;
                    batchUploader.schedule(Long.valueOf(longValue));
                }
                break;
            case 4:
                UploadController uploadController = (UploadController) this.target;
                // All component setup below must run on the worker thread.
                uploadController.worker().checkOnWorkerThread();
                uploadController.payloadBuilder = new PayloadBuilder(uploadController);
                PathMoveAbs pathMoveAbs = new PathMoveAbs(uploadController);
                pathMoveAbs.initialize();
                uploadController.store = pathMoveAbs;
                JsonCallback jsonCallback = uploadController.callback;
                AuthenticationBundle authenticationBundle2 = uploadController.config();
                com.google.android.gms.common.internal.l0_2.h(jsonCallback);
                authenticationBundle2.callback = jsonCallback;
                UploadState uploadState = new UploadState(uploadController);
                uploadState.initialize();
                uploadController.uploadState = uploadState;
                ScreenActionLambda screenActions = new ScreenActionLambda(uploadController);
                screenActions.initialize();
                uploadController.screenActions = screenActions;
                BoxComposables boxComposables = new BoxComposables(uploadController, 1);
                boxComposables.initialize();
                uploadController.composables = boxComposables;
                UploadPolicy uploadPolicy = new UploadPolicy(uploadController);
                uploadPolicy.initialize();
                uploadController.policy = uploadPolicy;
                uploadController.keyData = new KeyPairData(uploadController);
                // Once every component is built, initializedCount is compared with expectedCount.
                // A mismatch is only logged as an error, and startup carries on.
                if (uploadController.initializedCount != uploadController.expectedCount) {
                    ErrorHandler controllerLogger = uploadController.logger();
                    controllerLogger.errorLog.logValues(uploadController.initializedCount, "Not all upload components initialized", uploadController.expectedCount);
                }
                // Set even after a count mismatch, so later callers see the controller as
                // initialized.
                uploadController.initialized.set(true);
                ErrorHandler readyLogger = uploadController.logger();
                readyLogger.verboseLog.log("UploadController is now fully initialized");
                uploadController.worker().checkOnWorkerThread();
                PathMoveAbs pathMoveAbs2 = uploadController.store;
                // checkComponent is repeated on each read because store is read from the field
                // again instead of being kept in a local.
                UploadController.checkComponent(pathMoveAbs2);
                pathMoveAbs2.prepare();
                PathMoveAbs pathMoveAbs3 = uploadController.store;
                UploadController.checkComponent(pathMoveAbs3);
                pathMoveAbs3.checkOnWorkerThread();
                pathMoveAbs3.checkRegistered();
                // Stale trigger URIs are purged only when a database exists and
                // TRIGGER_URI_MAX_AGE is non-zero; a value of zero turns the purge off.
                if (pathMoveAbs3.hasDatabase()) {
                    BrandsListContent maxAgeFlag = Flags.TRIGGER_URI_MAX_AGE;
                    if (((Long) maxAgeFlag.get(null)) != 0) {
                        SQLiteDatabase database = pathMoveAbs3.database();
                        MeasurementRuntime storeRuntime = (MeasurementRuntime) pathMoveAbs3.runtime;
                        // getClass() only null-checks the clock; the current time still comes from
                        // System.currentTimeMillis().
                        storeRuntime.clock.getClass();
                        // abs() removes rows too far from now in either direction. For example,
                        // with a max age of 1000 and a current time of 5000, rows stamped 3000 or
                        // 7000 are deleted and a row stamped 4500 is kept.
                        int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()),
                                String.valueOf(maxAgeFlag.get(null))});
                        if (delete > 0) {
                            MeasurementRuntime.checkActive(storeRuntime.logger);
                            storeRuntime.logger.verboseLog.logValue(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // A stored lastUpload of 0 means no time was stored yet, so it is seeded with the
                // current time.
                if (uploadController.uploadState.lastUpload.get() == 0) {
                    PersistedLong lastUpload = uploadController.uploadState.lastUpload;
                    uploadController.clock().getClass();
                    lastUpload.set(System.currentTimeMillis());
                }
                // Pending work runs only after every component is in place and the stale rows are
                // purged.
                uploadController.runPendingWork();
                break;
            case 5:
                MeasurementRuntime triggerRuntime = (MeasurementRuntime) ((UploadTrigger) this.target).runtime;
                MeasurementRuntime.checkReady(triggerRuntime.batchUploader);
                // Uses the global UPLOAD_DELAY flag as the delay, not the per-package latency used
                // when the app goes to the background.
                triggerRuntime.batchUploader.schedule((Long) Flags.UPLOAD_DELAY.get(null));
                break;
            case 6:
                MeasurementRuntime registerRuntime = (MeasurementRuntime) this.target;
                MeasurementUtils registerUtils = registerRuntime.utils;
                EventRecorder recorder = registerRuntime.eventRecorder;
                registerRuntime.checkInitialized(registerUtils);
                registerUtils.checkOnWorkerThread();
                // Registration goes ahead only when eligibilityState returns exactly 1; any other
                // value just logs a warning.
                if (registerUtils.eligibilityState() == 1L) {
                    registerRuntime.checkStarted(recorder);
                    recorder.checkOnWorkerThread();
                    PathQuadAbs pathQuadAbs = recorder.triggerObserver;
                    if (pathQuadAbs != null) {
                        // Stops the existing trigger observer, if there is one, before the
                        // registration task starts.
                        pathQuadAbs.stop();
                    }
                    registerRuntime.checkStarted(recorder);
                    RecorderTask recorderTask = new RecorderTask(recorder, 3);
                    // The recorder task runs on a new thread, so run() returns without waiting for
                    // it.
                    new Thread(recorderTask).start();
                } else {
                    ErrorHandler registerLogger = registerRuntime.logger;
                    registerRuntime.checkActive(registerLogger);
                    registerLogger.warningLog.log("registerTrigger called but app not eligible");
                }
                break;
            case 7:
                StreamBase streamBase = (StreamBase) this.target;
                // Any throwable, including one rethrown from the inner block, goes to the stream's
                // onFailure instead of escaping run().
                try {
                    // If delivery fails, the inner catch repeats the tag step and attaches any
                    // error it throws as suppressed before rethrowing.
                    Tracing.startTask();
                    try {
                        Tracing.currentTag.getClass();
                        FrameReader frameReader = streamBase.frameReader;
                        if (!frameReader.isClosed()) {
                            // Adds demand for two more frames and delivers them only while the
                            // reader is open; a closed reader skips both steps.
                            frameReader.pendingRequests = frameReader.pendingRequests + 2L;
                            frameReader.deliverPending();
                        }
                    } catch (Throwable failure) {
                        try {
                            Tracing.currentTag.getClass();
                        } catch (Throwable closeFailure) {
                            failure.addSuppressed(closeFailure);
                        }
                        throw failure;
                    }
                } catch (Throwable streamError) {
                    ((TransportStreamState) streamBase).onFailure(streamError);
                }
                break;
            case 8:
                ((ScheduledAction) this.target).owner.fire();
                break;
            case 9:
                ((DeferredAction) this.target).owner.perform();
                break;
            case 10:
                // Clears both holder fields before the shutdown, so only the local copy still
                // refers to the old transport; oldTransport must be non-null here.
                SubchannelHolder subchannelHolder = (SubchannelHolder) ((ChannelTask) this.target).target;
                ManagedTransport oldTransport = subchannelHolder.oldTransport;
                subchannelHolder.shutdownHandle = null;
                subchannelHolder.oldTransport = null;
                oldTransport.shutdown(CallStatus.UNAVAILABLE.withMessage("InternalSubchannel closed transport due to address change"));
                break;
            case 11:
                ((ChannelController) ((TargetHolder) this.target).target).exitIdleMode();
                break;
            case 12:
                ChannelController idleController = (ChannelController) this.target;
                // Without a balancer helper this case does nothing.
                if (idleController.balancerHelper != null) {
                    idleController.shutdownResolver(true);
                    PendingTransport pendingTransport = idleController.delayedTransport;
                    pendingTransport.reprocess(null);
                    idleController.channelLogger.log(LogLevel.INFO, "Entering IDLE state");
                    idleController.stateManager.setState(ChannelState.IDLE);
                    InUseTracker inUseTracker = idleController.inUseTracker;
                    inUseTracker.getClass();
                    // Leave idle again right away if either object is still in use.
                    for (Object candidate : new Object[]{idleController.inUseMarker, pendingTransport}) {
                        if (((Set) inUseTracker.inUse).contains(candidate)) {
                            idleController.exitIdleMode();
                            break;
                        }
                    }
                }
                break;
            case 13:
                IdleTimerTask idleTimerTask = (IdleTimerTask) this.target;
                ChannelController timerController = idleTimerTask.controller;
                // Cancels the idle timer, and refreshes name resolution only if the resolver was
                // started.
                timerController.idleTimer.cancel();
                if (timerController.resolverStarted) {
                    idleTimerTask.controller.nameResolver.refresh();
                }
                break;
            case 14:
                ((ResolutionListener) this.target).owner.handleUpdate();
                break;
            case 15:
                ShutdownCallback shutdownCallback = (ShutdownCallback) this.target;
                SubchannelHolder callbackSubchannel = shutdownCallback.subchannel;
                CallStatus status = ChannelController.SHUTDOWN_STATUS;
                // Does not shut down directly; it queues a ChannelTask carrying SHUTDOWN_STATUS on
                // the subchannel's sync executor, so the shutdown runs in that executor's order.
                callbackSubchannel.syncExecutor.execute(new ChannelTask(15, callbackSubchannel, status));
                break;
            case 16:
                RetryScheduler retryScheduler = (RetryScheduler) this.target;
                // Clears the pending retry handle before checking the gate; the retry runs only
                // when the gate reports ready.
                retryScheduler.pendingRetry = null;
                if (retryScheduler.retryGate.isReady()) {
                    retryScheduler.retry();
                }
                break;
            case 17:
                CallbackRunner callbackRunner = (CallbackRunner) this.target;
                ((ClientCallBase) callbackRunner.listener).onReady();
                break;
            case 18:
                RetryingCall retryingCall = (RetryingCall) this.target;
                // The timeout starts only if the call has not been cancelled by the time this task
                // runs.
                if (!retryingCall.cancelled) {
                    retryingCall.timeout.start();
                }
                break;
            case 19:
                AttemptRunnable attemptRunnable = (AttemptRunnable) this.target;
                RetryingCall attemptCall = (RetryingCall) attemptRunnable.parent.call;
                CallAttempt callAttempt = attemptRunnable.attempt;
                HeaderKey headerKey = RetryingCall.RETRY_HEADER;
                attemptCall.drain(callAttempt);
                break;
            case 20:
                TimeoutTask timeoutTask = (TimeoutTask) this.target;
                timeoutTask.expire();
                break;
            case 21:
                // Flushes buffered bytes, then closes the sink, then the socket. Each step has its
                // own try block, so an IOException in one is reported to the transport controller
                // without skipping the later steps.
                BufferedSocketWriter socketWriter = (BufferedSocketWriter) this.target;
                TransportController transportHandler = socketWriter.transportHandler;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    ByteSink sink = socketWriter.sink;
                    // A null sink skips both the flush and the sink close, and an empty buffer
                    // skips only the write.
                    if (sink != null) {
                        SegmentBuffer buffer = socketWriter.buffer;
                        long pending = buffer.size;
                        if (pending > 0) {
                            sink.write(buffer, pending);
                        }
                    }
                } catch (IOException writeError) {
                    transportHandler.onException(writeError);
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    ByteSink closingSink = socketWriter.sink;
                    if (closingSink != null) {
                        closingSink.close();
                    }
                } catch (IOException closeError) {
                    transportHandler.onException(closeError);
                }
                try {
                    Socket socket = socketWriter.socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException socketError) {
                    transportHandler.onException(socketError);
                }
                break;
            case 22:
                androidx.recyclerview.widget.k_2 limitUpdate = (androidx.recyclerview.widget.k_2) this.target;
                // Doubles the value captured in the target, so 64 becomes 128; if 2 * current
                // overflows to a negative long, max keeps current.
                long current = limitUpdate.b;
                long max = Math.max(2L * current, current);
                GrowingLimit growingLimit = (GrowingLimit) limitUpdate.c;
                // compareAndSet succeeds only if the value still equals the captured one; if
                // another update got there first, the value and the warning are both skipped.
                if (growingLimit.value.compareAndSet(current, max)) {
                    GrowingLimit.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{growingLimit.name, Long.valueOf(max)});
                }
                break;
            case 23:
                ((TransportController) this.target).getClass();
                TransportController transportController = (TransportController) this.target;
                // Starts the reader task first. Then, under the lock, it lifts the stream limit to
                // Integer.MAX_VALUE and starts the streams that were waiting.
                transportController.executor.execute(transportController.readerTask);
                synchronized (((TransportController) this.target).lock) {
                    TransportController lockedController = (TransportController) this.target;
                    lockedController.streamLimit = Integer.MAX_VALUE;
                    lockedController.startPendingStreams();
                }
                ((TransportController) this.target).getClass();
                break;
            case 24:
                com.bumptech.glide.p_2 glideTarget = (com.bumptech.glide.p_2) this.target;
                glideTarget.c.b(glideTarget);
                break;
            case 25:
                com.google.android.gms.common.api.internal.h0_2 clientHolder = (com.google.android.gms.common.api.internal.h0_2) this.target;
                clientHolder.g();
                break;
            case 26:
                // Disconnects the client taken from the holder's value, using its class name in
                // the sign-out reason text.
                com.google.android.gms.common.api.g_2 apiClient = ((com.google.android.gms.common.api.internal.h0_2) ((ConfigHolder) this.target).value).f;
                String clientName = apiClient.getClass().getName();
                apiClient.disconnect(clientName.concat(" disconnecting because it was signed out."));
                break;
            case 27:
                com.google.android.gms.common.api.internal.v0_2 pendingClient = (com.google.android.gms.common.api.internal.v0_2) this.target;
                pendingClient.k.e(new ConnectionOutcome(4));
                break;
            case 28:
                ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) this.target;
                // Opens the realtime config HTTP stream on whichever thread runs this task.
                configRealtimeHttpClient.beginRealtimeHttpStream();
                break;
            default:
                d4.w_2 hostView = (d4.w_2) this.target;
                // Removes any queued copy of this runnable from the target first, so it does not
                // fire again.
                hostView.removeCallbacks(this);
                MotionEvent motionEvent = hostView.lastMotionEvent;
                if (motionEvent != null) {
                    // Only the first pointer's tool type decides whether the event is treated as a
                    // mouse event.
                    boolean isMouse = motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE;
                    int action = motionEvent.getActionMasked();
                    // A mouse event is resent unless it was HOVER_EXIT or UP, and any other tool's
                    // event is resent unless it was UP. Hover enter and hover move go out as
                    // HOVER_MOVE, and everything else as MOVE, with the stored last event time.
                    if (isMouse
                            ? (action != MotionEvent.ACTION_HOVER_EXIT && action != MotionEvent.ACTION_UP)
                            : action != MotionEvent.ACTION_UP) {
                        int eventType = action != MotionEvent.ACTION_HOVER_MOVE && action != MotionEvent.ACTION_HOVER_ENTER
                                ? MotionEvent.ACTION_MOVE
                                : MotionEvent.ACTION_HOVER_MOVE;
                        ((d4.w_2) this.target).dispatchSyntheticEvent(motionEvent, eventType, ((d4.w_2) this.target).lastEventTime, false);
                    }
                }
                break;

        }
    }
}
