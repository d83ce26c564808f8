/*
 * Retained-scope component built over an app component; it hands out a retained lifecycle and
 * builds activity components. factory wraps FactoryProvider in DoubleCheck, so
 * getActivityRetainedLifecycle returns the same instance on every call for a given
 * ScopedComponent. Each activityComponentBuilder().build() creates a ComponentImpl that points
 * back at this object and at the same module.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

public final class ScopedComponent
implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    /**
     * Lets the anonymous builder reach the enclosing instance through a field.
     */
    public final ScopedComponent scopedComponent = this;
    public final AppComponent module;
    public final dagger.internal.Provider<Object> factory;

    public ScopedComponent(AppComponent module) {
        this.module = module;
        // DoubleCheck keeps the first result it gets, so the lifecycle is created once per
        // ScopedComponent rather than once per get().
        factory = DoubleCheck.provider(new FactoryProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) factory.get();
    }

    /** The activity's component, over this retained one. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity argument is ignored; the built component does not depend on it.
                return this;
            }

            @Override
            public ActivityComponent build() {
                // A new ComponentImpl on each build call.
                return new ComponentImpl(module, scopedComponent);
            }
        };
    }
}
