/*
 * Checks a ServiceWatchdog once when run: if the service is running it asks the watchdog to stop,
 * otherwise it logs and calls stopWatchdog(true).
 */
package app.monitor;

import app.text.HashCombiner;

import logging.Logger2;

public final class ReadinessCheckTask implements Runnable {

    public final ServiceWatchdog controller;

    public ReadinessCheckTask(ServiceWatchdog controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            // A stop that was already requested makes this run a no-op.
            if (controller.stopRequested.get()) return;
            if (controller.isServiceRunning()) controller.requestStop();
            else {
                Logger2.debug(ServiceWatchdog.TAG, readinessDebugMessage);
                controller.stopWatchdog(true);
            }
        } catch (Exception ex) {
            // Any exception, including one from the watchdog calls, is only logged, so the
            // runnable does not throw to whatever runs it.
            Logger2.error(ServiceWatchdog.TAG,
                    HashCombiner.concat(new StringBuilder(), readinessErrorPrefix, ex));
        }
    }

    public static String readinessDebugMessage = StringDecoder.decode("");

    public static String readinessErrorPrefix  = StringDecoder.decode("");

}
