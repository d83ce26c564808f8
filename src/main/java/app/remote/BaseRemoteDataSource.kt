package app.remote

/**
 * A remote data source as the repositories take it (missing altogether; written from its callers in app/expiry):
 * a Retrofit service and the request wrapper its calls run through. The callers cast each to the type they need.
 */
class BaseRemoteDataSource(val api: Any, val dispatcher: Any)
