/*
 * Runs one deferred action that carries a long amount, chosen by kind. The amount goes to a
 * scheduler, becomes a deadline-exceeded message for a stream, or is requested from a demand
 * channel. The typed constructors fix kinds 0 and 1, while the general constructor takes any kind,
 * and every value other than 0, 1 and 2 goes to the default case.
 */
package app.task;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import reactive.DemandChannel;
import rpc.CallOptionKeys;
import rpc.CallStatus;
import rpcchannel.DeadlineWatcher;
import rpcchannel.DiagnosticsBuilder;

public final class RequestTask implements Runnable {

    public final Object target;
    public final int kind;
    /**
     * Its meaning depends on kind: a value passed to a scheduler, elapsed nanoseconds for the
     * deadline message, or an item count for the demand request.
     */
    public final long amount;

    public RequestTask(Object target, int kind, long amount) {
        this.kind = kind;
        this.target = target;
        this.amount = amount;
    }

    public RequestTask(AnalyticsEventName analyticsEventName, long number) {
        this.kind = 0;
        this.target = Objects.requireNonNull(analyticsEventName);
        this.amount = number;
    }

    public RequestTask(PendingScheduleTask scheduleTask, long number) {
        this.kind = 1;
        this.target = Objects.requireNonNull(scheduleTask);
        this.amount = number;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AnalyticsEventName) target).runScheduled(this.amount);
                break;
            case 1:
                PendingScheduleTask scheduleTask = (PendingScheduleTask) target;
                AnalyticsEventName analyticsEventName = ((MeasurementRuntime) scheduleTask.runtime).eventScheduler;
                MeasurementRuntime.checkReady(analyticsEventName);
                analyticsEventName.schedule(this.amount);
                // Clears pendingTask after scheduling, so the owner no longer holds a pending
                // task.
                scheduleTask.pendingTask = null;
                break;
            case 2:
                DiagnosticsBuilder diagnostics = new DiagnosticsBuilder(0);
                DeadlineWatcher watcher = (DeadlineWatcher) target;
                watcher.stream.describeTo(diagnostics);
                // Splits the magnitude into whole seconds and leftover nanoseconds; for example,
                // -1500000000 gives 1 and 500000000, printed as -1.500000000s.
                long bigVal = Math.abs(this.amount);
                long divBySec = bigVal / TimeUnit.SECONDS.toNanos(1L);
                long remNanos = Math.abs(this.amount) % TimeUnit.SECONDS.toNanos(1L);
                StringBuilder builder = new StringBuilder();
                builder.append("deadline exceeded after ");
                if (this.amount < 0L) {
                    builder.append('-');
                }
                builder.append(divBySec);
                builder.append(String.format(Locale.US, ".%09d", remNanos));
                builder.append("s. ");
                Long nameRes = (Long) watcher.callOptions.get(CallOptionKeys.NAME_RESOLUTION_DELAY);
                // An unset NAME_RESOLUTION_DELAY prints as 0.000000000 seconds.
                builder.append(String.format(Locale.US, "Name resolution delay %.9f seconds. ", nameRes == null ? 0.0 : nameRes.longValue() / DeadlineWatcher.nanosPerSecond));
                builder.append(diagnostics);
                // Cancels the stream with DEADLINE_EXCEEDED, using the built text with the
                // stream's diagnostics at the end.
                watcher.stream.cancel(CallStatus.DEADLINE_EXCEEDED.withDescription(builder.toString()));
                break;
            default:
                ((DemandChannel) target).request(this.amount);
        }
    }
}
