/*
 * Caches the first result of a wrapped provider. of() wraps a delegate unless it is already a
 * DoubleCheck. get() tests the UNINITIALIZED sentinel, locks, calls the delegate, stores the
 * result and then drops the delegate.
 */
package app.inject;

public final class DoubleCheck<T> implements Provider2<T> {
    /**
     * A private sentinel is used rather than null, so a provider that returns null still gets
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Provider2<T> provider;

    public static Provider2 of(Provider2 delegate) {
        // Calling getClass() on a null delegate throws NullPointerException before any wrapping
        // happens.
        delegate.getClass();
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        DoubleCheck provider2 = new DoubleCheck();
        provider2.instance = UNINITIALIZED;
        provider2.provider = delegate;
        return provider2;
    }

    public static Provider2 ofNonNull(Provider2 delegate) {
        delegate.getClass();
        return of(delegate);
    }

    // Double-checked locking so the delegate is invoked at most once.
    @Override // app.inject.Provider
    public T get() {
        T t = (T) this.instance;
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = (T) this.instance;
                if (t == UNINITIALIZED) {
                    t = (T) this.provider.get();
                    Object obj = this.instance;
                    // The monitor is reentrant, so a recursive get() inside provider.get() may
                    // already have stored a value; a different value there means a cycle.
                    if (obj != UNINITIALIZED && obj != t) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + t + ". This is likely due to a circular dependency.");
                    }
                    this.instance = t;
                    this.provider = null;
                }
            }
        }
        return t;
    }
}
