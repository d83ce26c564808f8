package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class InjectedComponent
implements GeneratedComponent, ServiceComponent {

    /**
     * Read by InjectingMessagingService to fetch bindings such as provider29.
     */
    public final AppComponent module;

    public InjectedComponent(AppComponent module) {
        this.module = module;
    }
}
