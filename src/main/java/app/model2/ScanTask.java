/*
 * Runnable that calls r on a d_2 session and then clears the session's k flag, whether r returned
 * or threw. The flag is cleared with compareAndSet(true, false), so a flag that is already false
 * stays false, and exceptions from r are logged, not rethrown.
 */
package app.model2;

import app.log.Logger2;
import app.monitor.PasteWatcher;

import com.lormeto.cyfsecurity.d_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanTask implements Runnable {
    public static String logTag;
    public static String logMessage;
    public final d_2 session;

    static {
        logTag = PasteWatcher.decode("");
        logMessage = PasteWatcher.decode("");
    }

    public ScanTask(d_2 session) {
        this.session = session;
    }

    @Override
    public final void run() {
        d_2 monitor = this.session;
        AtomicBoolean flag = monitor.k;

        try {
            monitor.r();
        } catch (Exception e) {
            Logger2.errorWithCause(logMessage, logTag, e);
        } finally {
            // releases the running flag
            flag.compareAndSet(true, false);
        }

    }
}
