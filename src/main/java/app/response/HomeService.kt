/*
 * Retrofit service with one suspending GET of the relative path home.
 */
package app.response

interface HomeService{
    @retrofit2.http.GET("home")
    suspend fun fetchHome(): HomeStructureResponse?
}
