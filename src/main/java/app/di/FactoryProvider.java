package app.di;

public final class FactoryProvider implements vj.d_2 {

    @Override
    public Object get() {
        // Returns a new rj.g_2 on every call, never a shared instance.
        return new rj.g_2();
    }
}
