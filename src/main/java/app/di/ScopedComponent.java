package app.di;

public final class ScopedComponent
implements sj.a_2, sj.e_2, uj.a_2 {

    public final ScopedComponent scopedComponent = this;
    public final AppComponent module;
    public final vj.d_2 factory;

    public ScopedComponent(AppComponent module) {
        this.module = module;
        // Created once per ScopedComponent, when the constructor runs.
        factory = vj.b_2.a(new FactoryProvider());
    }
}
