package app.core

/**
 * The name most data sources cast the request wrapper to. Until TaggedDispatcherApp.kt (the error
 * mapper and wrapper, which needs the basket and auth repositories) joins the build, it names
 * RequestWrapper; then this file goes and RequestWrapper names TaggedDispatcher.
 */
typealias TaggedDispatcher = RequestWrapper
