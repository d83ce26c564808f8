/*
 * Gson body for a password reset, with type defaulting to "email".
 */
package auth2

import com.google.gson.annotations.SerializedName as b_2

data class ForgotPasswordRequest(
    @b_2("identification") val identification: String,
    @b_2("type") val type: String = "email"
)
