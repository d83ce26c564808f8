/*
 * Runnable that resets the ServiceWatchdog held by e_2.a_3 and does nothing when none is set. The
 * session and the watchdog are read at run time, and any exception is logged with a fixed tag and
 * message rather than thrown.
 */
package app.model2;

import app.log.Logger2;
import app.monitor.PasteWatcher;
import app.monitor.ServiceWatchdog;
import app.text.HashCombiner;

import com.lormeto.cyfsecurity.d_2;
import com.lormeto.cyfsecurity.e_2;

public final class StatusRefreshTask implements Runnable {
    public static String logTag;
    public static String logMessage;

    static {
        logTag = PasteWatcher.decode("");
        logMessage = PasteWatcher.decode("");
    }

    public StatusRefreshTask() {
    }

    @Override
    public final void run() {
        try {
            d_2 session = e_2.a_3;
            ServiceWatchdog watchdog = session.i;
            if (watchdog != null) {
                watchdog.reset();
            }

        } catch (Exception e) {
            Logger2.error(logTag, HashCombiner.buildMessage(new StringBuilder(), logMessage, e));
        }

    }
}
