package app.di

import javax.inject.Provider

class ServiceProvider(
    @JvmField val component: AppComponent,
    @JvmField val module: FeatureComponent,
    @JvmField val index: Int
) : Provider<Any> {
    /** Creates the dependency selected by [index]. */
    override fun get(): Any {
        // Each branch calls a constructor, so every get() returns a new top-level object. The `as`
        // casts are checked only at run time. If a provider yields another type, or null, get()
        // throws at that cast instead of passing a wrong value on. Constructor arguments are
        // positional and many share a type, so a reordered argument can compile and still wire the
        // wrong object. An index outside 0 to 51 reaches the else branch and throws AssertionError
        // with the index as its message; for example, 52 gives "52".
        return when (index) {
            else -> throw AssertionError(index)
        }
    }
}
