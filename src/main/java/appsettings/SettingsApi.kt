/*
 * Retrofit declaration of a suspending GET on the "settings" path that returns a nullable root
 * response.
 */
package appsettings

import retrofit2.http.GET

interface SettingsApi {
    @GET("settings")
    suspend fun fetchSettings(): AppSettingsRootResponse?
}
