/*
 * Exposes MainScheduler.mainScheduler as scheduler and checks at class load that it is non-null. A
 * null value, or any exception raised while reading it, is passed to il.e_2.c, and the value that
 * returns is thrown, so the class fails to initialize.
 */
package app.threading;

public abstract class SchedulerHolder {

    public static final HandlerScheduler scheduler;

    static {
        HandlerScheduler result;
        try {
            result = MainScheduler.mainScheduler;
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw il.e_2.c(ex);
        }
        scheduler = result;
    }
}
