/*
 * Receives broadcasts and turns the extras of any intent carrying receiverAction into tasks run
 * against the ServiceWatchdog worker held by SecurityController.SecurityEvents. onReceive checks
 * the context, the intent, the action, the monitor and the worker in turn, returning early with a
 * log entry when one is missing. It then skips the intent while the worker is suspended, unless
 * the intent carries disableCyfExtra. Each task goes through runSafely, so one failing task is
 * logged and the later ones still run. Anything else that escapes is logged and passed to
 * ErrorReporter2.
 */
package com.lormeto.cyfsecurity;

import extras.ExtraStringTask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger2;

import app.task.ReceiverActionTask;
import app.task.SensorToggleTask;

import com.google.android.gms.common.api.internal.g0_2;

import app.monitor.ServiceWatchdog;
import app.monitor.PasteWatcher;
import app.monitor.ErrorReporter2;

import app.text.HashCombiner;

import app.model2.DispatchTask;

import app.glide.TaskRunnable;

public class CYFWebViewBroadCastReceiver extends BroadcastReceiver {

    /**
     * These hold the extra keys, the accepted action, the log tag and the log messages, each
     * decoded once when the class is initialised and shared by every call to onReceive.
     */
    public static String fieldSeparator = PasteWatcher.decode("");
    public static String monitorAccessErrorPrefix = PasteWatcher.decode("");
    public static String emuExtra = PasteWatcher.decode("");
    public static String monitorMissingMessage = PasteWatcher.decode("");
    public static String disableCyfExtra = PasteWatcher.decode("");
    public static String devExtra = PasteWatcher.decode("");
    public static String dcExtra = PasteWatcher.decode("");
    public static String dcEmuConflictMessage = PasteWatcher.decode("");
    public static String sourceExtra = PasteWatcher.decode("");
    public static String manualIndexExtra = PasteWatcher.decode("");
    public static String nullIntentMessage = PasteWatcher.decode("");
    public static String headersExtra = PasteWatcher.decode("");
    public static String receiverAction = PasteWatcher.decode("");
    public static String suspendCheckErrorPrefix = PasteWatcher.decode("");
    public static String actionExtra = PasteWatcher.decode("");
    public static String dataExtra = PasteWatcher.decode("");
    public static String workerAccessErrorPrefix = PasteWatcher.decode("");
    public static String debugExtra = PasteWatcher.decode("");
    public static String debugRootConflictMessage = PasteWatcher.decode("");
    public static String workerMissingMessage = PasteWatcher.decode("");
    public static String shakeExtra = PasteWatcher.decode("");
    public static String enableCyfExtra = PasteWatcher.decode("");
    public static String rootExtra = PasteWatcher.decode("");
    public static String nullContextMessage = PasteWatcher.decode("");
    public static String autoSelectExtra = PasteWatcher.decode("");
    public static String incompleteExtrasPrefix = PasteWatcher.decode("");
    public static String receiveErrorPrefix = PasteWatcher.decode("");
    public static String taskErrorPrefix = PasteWatcher.decode("");
    public static String logTag = PasteWatcher.decode("");

    /**
     * Executes a runnable safely, logging any exceptions.
     */
    public static void runSafely(Runnable task) {

        try {

            task.run();

        } catch (Exception e) {

            // The exception is folded into the log message with HashCombiner.concat and then
            // dropped, so onReceive goes on to its next task instead of aborting the rest of the
            // intent.
            Logger2.error(logTag, HashCombiner.concat(new StringBuilder(), taskErrorPrefix, e));

        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {

            if (context == null) {

                Logger2.error(logTag, nullContextMessage);
                return;

            }

            if (intent == null) {

                Logger2.error(logTag, nullIntentMessage);
                return;

            }

            String action = intent.getAction();

            // receiverAction is the object whose equals is called, so a null action from the
            // intent just fails the test and returns instead of throwing.
            if (!receiverAction.equals(action)) {

                return;

            }

            SecurityMonitor securityMonitor;

            try {

                // The static monitor is read inside its own try, so a failure here is logged with
                // the exception message and ends the broadcast before any task is built.
                securityMonitor = SecurityController.SecurityEvents;

            }  catch (Exception e) {

                        Logger2.error(
                                logTag,
                                monitorAccessErrorPrefix
                                        + e.getMessage()
                        );

                    return;

                }

                if (securityMonitor == null) {

                        Logger2.error(logTag, monitorMissingMessage);
                        return;

                }

                ServiceWatchdog worker;

                try {

                    // Only the read of the worker field holds the monitor's lock, and every task
                    // below uses this local copy after the lock has been released.
                    synchronized (securityMonitor) {

                        worker = securityMonitor.worker;

                    }

                } catch (Exception e) {

                    Logger2.error(
                            logTag,
                            workerAccessErrorPrefix
                                    + e.getMessage()
                    );

                    return;

                }

                if (worker == null) {

                    Logger2.error(logTag, workerMissingMessage);
                    return;

                }

                try {

                    // While the worker is suspended, only an intent whose disableCyfExtra is true
                    // goes on. If this check throws, the error is logged and processing continues
                    // as if the worker were not suspended.
                    if (worker.suspended.get() &&
                            !intent.getBooleanExtra(disableCyfExtra, false)) {

                        return;

                    }

                } catch (Exception e) {

                    Logger2.error(
                            logTag,
                            suspendCheckErrorPrefix
                                    + e.getMessage()
                    );

                }

                // Every boolean extra defaults to false when absent, so an intent with no extras
                // runs only the sensor toggle and the g0_2 task further down.
                boolean disableCyf =
                        intent.getBooleanExtra(disableCyfExtra, false);

                boolean shake =
                        intent.getBooleanExtra(shakeExtra, false);

                boolean enableCyf =
                        intent.getBooleanExtra(enableCyfExtra, false);

                boolean dev =
                        intent.getBooleanExtra(devExtra, false);

                boolean dc =
                        intent.getBooleanExtra(dcExtra, false);

                boolean debug =
                        intent.getBooleanExtra(debugExtra, false);

                boolean emu =
                        intent.getBooleanExtra(emuExtra, false);

                boolean root =
                        intent.getBooleanExtra(rootExtra, false);

                // dc takes precedence over emu. With both set, emu is cleared, so only
                // DispatchTask code 0 runs later, not code 2.
                if (dc && emu) {

                    Logger2.warn(logTag, dcEmuConflictMessage);
                    emu = false;

                }

                // debug takes precedence over root in the same way. With both set, only code 1
                // runs, not code 3.
                if (debug && root) {

                    Logger2.warn(logTag, debugRootConflictMessage);
                    root = false;

                }

                // disableCyf shuts out every other extra. Only DispatchTask code 4 runs, and the
                // shake, enable, dev, string, header, sensor and flag tasks are all skipped.
                if (disableCyf) {

                    runSafely(
                            new DispatchTask(
                                    worker,
                                    4
                            )
                    );

                } else {
                    // shake, enableCyf and dev are independent. Any combination of them runs, in
                    // this order, before the string extras are read.
                    if (shake) {
                        runSafely(new DispatchTask(worker, 5));
                    }

                    if (enableCyf) {
                        runSafely(new ReceiverActionTask(worker, 4));
                    }

                    if (dev) {
                        runSafely(new ReceiverActionTask(worker, 5));
                    }

                    String source =
                            intent.getStringExtra(sourceExtra);

                    // Any non-null source is passed on, even a blank one, unlike the action and
                    // data pair below, which must both be non-blank.
                    if (source != null) {

                        runSafely(
                                new TaskRunnable(
                                        worker,
                                        source,
                                        false,
                                        9
                                )
                        );

                    }

                    String action1 = intent.getStringExtra(actionExtra);
                    String data = intent.getStringExtra(dataExtra);

                    // Both values must be non-blank after trimming before the ExtraStringTask with
                    // code 17 runs. A lone value, or a blank one, only produces the warning below.
                    if (action1 != null && !action1.trim().isEmpty() &&
                            data != null && !data.trim().isEmpty()) {

                        runSafely(
                                new ExtraStringTask(
                                        17,
                                        worker,
                                        action1,
                                        data,
                                        false
                                )
                        );

                    } else if (action1 != null || data != null) {

                        // The warning logs two flags joined by fieldSeparator, each true when its
                        // value is missing or blank. For action1 "x" and data null it logs false
                        // and then true. When both extras are null, nothing is logged.
                        Logger2.warn(logTag, incompleteExtrasPrefix +
                                (action1 == null || action1.trim().isEmpty()) + fieldSeparator +
                                (data == null || data.trim().isEmpty()));

                    }

                    String[] headers =
                            intent.getStringArrayExtra(headersExtra);

                    // The array is handed over as received, so an empty array still runs the code
                    // 10 task.
                    if (headers != null) {

                        runSafely(
                                new TaskRunnable(
                                        worker,
                                        headers,
                                        false,
                                        10
                                )
                        );

                    }

                    // autoSelect defaults to true. The SensorToggleTask therefore runs on every
                    // intent that reaches this branch, with true unless the extra explicitly sets
                    // false.
                    boolean autoSelect =
                            intent.getBooleanExtra(autoSelectExtra, true);

                    runSafely(
                            new SensorToggleTask(
                                    autoSelect,
                                    3,
                                    worker
                            )
                    );

                    // manualIndex falls back to 0 when absent, and the g0_2 task is built on every
                    // intent that reaches this branch.
                    int manualIndex =
                            intent.getIntExtra(manualIndexExtra, 0);


                    runSafely(
                            new g0_2(
                                    worker,
                                    manualIndex,
                                    3
                            )
                    );


                    // The flag tasks run last, in the order dc, debug, emu and root with codes 0
                    // to 3, using the values left after the two conflict rules above.
                    if (dc) {

                        runSafely(
                                new DispatchTask(
                                        worker,
                                        0
                                )
                        );

                    }

                    if (debug) {

                        runSafely(
                                new DispatchTask(
                                        worker,
                                        1
                                )
                        );

                    }

                    if (emu) {

                        runSafely(
                                new DispatchTask(
                                        worker,
                                        2
                                )
                        );

                    }

                    if (root) {

                        runSafely(
                                new DispatchTask(
                                        worker,
                                        3
                                )
                        );

                    }
                }

        } catch (Exception e) {

            // This outer handler catches anything thrown outside runSafely, such as a failing
            // extra lookup. The error is logged and also reported, and the remaining tasks for
            // this intent are dropped.
            Logger2.error(logTag, HashCombiner.concat(new StringBuilder(), receiveErrorPrefix, e));
            ErrorReporter2.report(e);

        }
    }
}
