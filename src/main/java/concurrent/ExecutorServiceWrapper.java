package concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An {@link ExecutorService} that delegates to a {@link ThreadPoolExecutor}
 * and can be closed.
 *
 * @see java.util.concurrent.ExecutorService
 */
public final class ExecutorServiceWrapper
        implements AutoCloseable, ExecutorService {
    public static volatile int cachedThreadCount;

    /**
     * The wrapped executor service instance.
     */
    public final ThreadPoolExecutor executor;

    /**
     * Constructs an instance with the specified executor.
     *
     * @param executor the {@link ThreadPoolExecutor} to wrap
     */
    public ExecutorServiceWrapper(final ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    /**
     * 10 seconds, that is 10000 ms. close() does not use it and waits with no overall limit.
     */
    public static final long SHUTDOWN_TIMEOUT_MS =
            TimeUnit.SECONDS.toMillis(10);

    /**
     * Shuts the executor down and blocks until it has terminated.
     * The first interrupt while waiting triggers shutdownNow; the
     * interrupt status is restored once waiting is over.
     */
    @Override
    public void close() {
        if ((Object) this == ForkJoinPool.commonPool()) {
            return;
        }
        ThreadPoolExecutor service = executor;
        // An executor that has already terminated is left as it is, and shutdown is never called
        // on it.
        boolean completed = service.isTerminated();
        if (!completed) {
            // Stops intake of new tasks. Queued and running tasks still complete unless an
            // interrupt escalates to shutdownNow below.
            service.shutdown();
            boolean interrupted = false;
            do {
                try {
                    // The one-day wait repeats until termination, so close() returns only after
                    // every task has ended. A task that never ends keeps the caller blocked.
                    completed = service.awaitTermination(1, TimeUnit.DAYS);
                } catch (final InterruptedException e) {
                    // Only the first interrupt calls shutdownNow, which interrupts running tasks
                    // and drops queued ones. Later interrupts just continue the wait.
                    if (!interrupted) {
                        service.shutdownNow();
                        interrupted = true;
                    }
                }
            } while (!completed);
            // The interrupt was caught while waiting, so the flag is set again for the caller to
            // see.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @param command the task to execute
     */
    @Override
    public void execute(final Runnable command) {
        executor.execute(command);
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @param timeout the timeout duration
     * @param unit    the time unit
     * @return true if the executor terminated
     */
    @Override
    public boolean awaitTermination(final long timeout,
                                    final TimeUnit unit)
            throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @param tasks the tasks to execute
     * @return the list of futures
     */
    @Override
    public List invokeAll(final Collection tasks)
            throws InterruptedException {
        return executor.invokeAll(tasks);
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @param tasks   the tasks to execute
     * @param timeout the timeout duration
     * @param unit    the time unit
     * @return the list of futures
     */
    @Override
    public List invokeAll(final Collection tasks,
                          final long timeout,
                          final TimeUnit unit)
            throws InterruptedException {
        return executor.invokeAll(tasks, timeout, unit);
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @param tasks the tasks to execute
     * @return the result of the execution
     */
    @Override
    public Object invokeAny(final Collection tasks)
            throws InterruptedException, ExecutionException {
        return executor.invokeAny(tasks);
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @param tasks   the tasks to execute
     * @param timeout the timeout duration
     * @param unit    the time unit
     * @return the result of the execution
     */
    @Override
    public Object invokeAny(final Collection tasks,
                            final long timeout,
                            final TimeUnit unit)
            throws InterruptedException,
            ExecutionException, TimeoutException {
        return executor.invokeAny(tasks, timeout, unit);
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @return true if the executor is shut down
     */
    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @return true if the executor has terminated
     */
    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    /**
     * Delegates to the wrapped executor.
     */
    @Override
    public void shutdown() {
        executor.shutdown();
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @return the list of pending tasks
     */
    @Override
    public List shutdownNow() {
        return executor.shutdownNow();
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @param command the task to execute
     * @return a future representing the task's completion
     */
    @Override
    public Future submit(final Runnable command) {
        return executor.submit(command);
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @param task   the task to execute
     * @param result the result the future returns on completion
     * @return a future representing the task's completion
     */
    @Override
    public Future submit(final Runnable task, final Object result) {
        return executor.submit(task, result);
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @param task the task to execute
     * @return a future holding the task's result
     */
    @Override
    public Future submit(final Callable task) {
        return executor.submit(task);
    }

    /**
     * Delegates to the wrapped executor.
     *
     * @return the wrapped executor's string form
     */
    @Override
    public String toString() {
        return executor.toString();
    }
}
