package app.di;

public final class InjectedComponent
implements uj.a_2, FilterBarContent {

    /**
     * Read by InjectingMessagingService to fetch bindings such as binding29.
     */
    public final AppComponent module;

    public InjectedComponent(AppComponent module) {
        this.module = module;
    }
}
