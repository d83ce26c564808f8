package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class FactoryProvider implements dagger.internal.Provider<Object> {

    @Override
    public Object get() {
        // Returns a new RetainedLifecycleImpl on every call, never a shared instance.
        return new RetainedLifecycleImpl();
    }
}
