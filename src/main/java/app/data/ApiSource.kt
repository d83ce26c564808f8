package app.data

/**
 * Holds the Retrofit service a repository reads through; DI assigns api right after construction.
 */
class ApiSource {
    var api: Any? = null
}
