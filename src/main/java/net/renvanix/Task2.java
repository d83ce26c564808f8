/*
 * Contract for a cancellable task that can fork and return results.
 */
package net.renvanix;

public interface Task2 {
    void cancel();

    Task2 fork();

    RealConnection getRequest();

    TaskResult getResponse();

    boolean isCancelled();

    TaskResult execute();
}
