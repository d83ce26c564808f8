/*
 * Runnable for a repeated check on a d_2 session. While e_2.c is true, it calls B and C, counts
 * the run in q, and then calls z and A. Exceptions are logged, so one failed run does not escape
 * the task.
 */
package app.model2;

import app.log.Logger2;
import app.monitor.PasteWatcher;

import com.lormeto.cyfsecurity.d_2;
import com.lormeto.cyfsecurity.e_2;

public final class PeriodicCheckTask implements Runnable {
    public static String logTag;
    public static String logMessage;
    public final d_2 session;

    static {
        logTag = PasteWatcher.decode("");
        logMessage = PasteWatcher.decode("");
    }

    public PeriodicCheckTask(d_2 session) {
        this.session = session;
    }

    @Override
    public final void run() {
        d_2 monitor = this.session;

        try {
            if (e_2.c) {
                monitor.B();
                monitor.C();
                // q counts only the runs made while e_2.c is true and is never reset, so d_2.q is
                // called at counts 5, 10, 15 and so on.
                ++monitor.q;
                // every fifth run
                if (monitor.q % 5 == 0) {
                    d_2.q();
                }

                monitor.z();
                monitor.A();
            }
        } catch (Exception e) {
            Logger2.errorWithCause(logMessage, logTag, e);
        }

    }
}
