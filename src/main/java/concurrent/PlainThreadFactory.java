package concurrent;

import threads.ThreadWrapper;

import java.util.concurrent.ThreadFactory;

/**
 * Creates each thread as a {@link ThreadWrapper} around the given runnable.
 *
 * @see NamedThreadFactory
 */
public final class PlainThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(final Runnable runnable) {
        // Sets no name or daemon flag; NamedThreadFactory names the thread after this returns.
        return new ThreadWrapper(runnable);
    }
}
