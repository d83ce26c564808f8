package app.di

import app.core.RequestWrapper

// The component's factories: new objects per call, built from its shared providers.

/**
 * This builds a new two-level wrapper on every call. The inner one keeps the basket and
 * session providers unresolved; the interceptor is resolved now.
 */
fun AppComponent.createRequestWrapper(): RequestWrapper {
    return RequestWrapper(
        RequestWrapper(basketRepositoryProvider, httpSessionProvider),
        requestInterceptorProvider.get(),
    )
}
