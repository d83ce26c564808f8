/*
 * Forwards get() to a SwitchingProvider stored in a public mutable field; get() throws
 * IllegalStateException while that field is still null.
 */
package app.inject;

import app.di.SwitchingProvider;

public final class DelegateProvider<T> implements Provider2<T> {
    public SwitchingProvider<T> delegate;

    @Override // app.inject.Provider
    public T get() {
        SwitchingProvider<T> switchingProvider = this.delegate;
        if (switchingProvider != null) {
            return switchingProvider.get();
        }
        throw new IllegalStateException();
    }
}
