/*
 * Activity-level component that joins an app component and a retained-scope component and supplies
 * Hilt's view model factory. getHiltInternalFactoryFactory combines the key map from
 * getViewModelKeys with the builder from getViewModelComponentBuilder. Both build FeatureComponent
 * instances over the same module and component fields, so the keys and the view models come from
 * the same source. The two fields are set once in the constructor and shared with every
 * FeatureComponent made here.
 */
package app.di;

import java.util.Map;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import androidx.lifecycle.SavedStateHandle;

public final class ComponentImpl
implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {

    public final AppComponent module;
    public final ScopedComponent component;

    public ComponentImpl(AppComponent module, ScopedComponent component) {
        this.module = module;
        this.component = component;
    }

    /**
     * The classes of the view models that Hilt builds, each mapped to Boolean.TRUE: the ones
     * FeatureComponent (ServiceProvider 0 to 51) makes. Nothing here reads input, so every call
     * yields the same entries.
     */
    public final Map<Class<?>, Boolean> buildFeatureFlags() {
        // A new map on each call; the FeatureComponent is built only to read its key set, and the
        // values of its map are dropped.
        Map<Class<?>, Boolean> line = new java.util.HashMap<>();
        for (Class<?> key : new FeatureComponent(module, component).getHiltViewModelMap().keySet()) {
            line.put(key, Boolean.TRUE);
        }
        return line;
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Rebuilds the map on every call instead of caching it.
        return buildFeatureFlags();
    }

    /** A view model's component, over this activity's retained one. */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new anonymous builder on each call.
        return new ViewModelComponentBuilder() {
            // The saved-state handle and the lifecycle passed in are ignored; both setters only
            // return the builder for chaining, so build() gives the same result whether or not,
            // and in whichever order, they were called.
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Each build makes a new FeatureComponent, so no instance is shared between view
                // models.
                return new FeatureComponent(module, component);
            }
        };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Building the key map creates one FeatureComponent right away; the builder creates more
        // only when build() is called on it.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }
}
