/*
 * Gson body whose type field selects "guest" or "credentials" login.
 */
package auth2

import com.google.gson.annotations.SerializedName as b_2

data class LoginRequest(
    @b_2("type") val type: String
)
