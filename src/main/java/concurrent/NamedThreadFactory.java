/*
 * Produces threads by wrapping each runnable in a TaskRunnable built with 17 and this factory,
 * passing it to the PlainThreadFactory, and naming the result with a per-factory counter.
 */
package concurrent;

import app.glide.TaskRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates threads through {@link PlainThreadFactory} and names them
 * "glide-&lt;name&gt;-thread-&lt;count&gt;".
 *
 * @see PlainThreadFactory
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final ThreadGroupHolder group;
    public final AtomicInteger threadCount;
    public final PlainThreadFactory factory;
    public final boolean daemon;

    public NamedThreadFactory(final PlainThreadFactory factory,
                              final String name, final boolean daemon) {
        this.threadCount = new AtomicInteger();
        this.factory = factory;
        this.name = name;
        this.group = ThreadGroupHolder.DEFAULT;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Runnable wrapped = new TaskRunnable(
                17,
                this,
                runnable
        );
        Thread thread = factory.newThread(wrapped);
        // getAndIncrement returns the old count, so numbering starts at 0, and the atomic counter
        // keeps numbers distinct when threads are created concurrently.
        thread.setName("glide-" + name + "-thread-" + threadCount.getAndIncrement());
        return thread;
    }
}
