/*
 * Wraps a Throwable so it can be carried as a value, and its toString shows the exception's own
 * text.
 */
package app.support2;

/** Wrapper for failures with exception */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable e) {
        this.exception = e;
    }

    @Override
    public final String toString() {
        return exception.toString();
    }
}
