/*
 * Runs one of several actions against a ServiceWatchdog, chosen by an integer code. Codes 0 to 3
 * each set one of four sync flags and call checkState only when they set that flag for the first
 * time. Code 4 restores, records and applies the stored state, and any other code asks the
 * watchdog to stop.
 */
package app.model2;

import app.log.Logger2;
import app.monitor.ServiceWatchdog;
import app.text.HashCombiner;

import com.lormeto.cyfsecurity.e_2;

public final class DispatchTask implements Runnable {
    public final int action;
    public final ServiceWatchdog target;

    public DispatchTask(ServiceWatchdog target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // compareAndSet lets checkState run once per flag even when the same code is
                // dispatched repeatedly or from several threads; for example, two action-0 tasks
                // trigger one check.
                if (target.syncedB.compareAndSet(false, true)) {
                    target.checkState();
                }
                break;
            }
            case 1: {
                if (target.syncedD.compareAndSet(false, true)) {
                    target.checkState();
                }
                break;
            }
            case 2: {
                if (target.syncedA.compareAndSet(false, true)) {
                    target.checkState();
                }
                break;
            }
            case 3: {
                if (target.syncedC.compareAndSet(false, true)) {
                    target.checkState();
                }
                break;
            }
            case 4: {
                // restores the stored state and records which configs were found
                try {
                    target.restoreState();
                    // Status 15 goes into n for a found bmp config and into o for a found cpr
                    // config; an absent config leaves its field unchanged.
                    if (target.hasBmpConfig()) {
                        e_2.a_3.n = 15;
                    }
                    if (target.hasCprConfig()) {
                        e_2.a_3.o = 15;
                    }
                    // Both loaded flags are set whether or not the configs were found, and this
                    // happens before the state is applied.
                    target.bmpLoaded.set(true);
                    target.cprLoaded.set(true);
                    target.applyState();
                    target.updateState(false);
                } catch (Exception e) {
                    // A failure at any step skips the steps after it, so the loaded flags may stay
                    // unset.
                    Logger2.error(ServiceWatchdog.TAG, HashCombiner.buildPrefixedMessage("", new StringBuilder(), e));
                }
                break;
            }
            default:
                target.requestStop();
        }
    }
}
