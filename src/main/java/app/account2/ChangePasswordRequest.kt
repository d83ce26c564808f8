/*
 * Gson body for a password change, pairing current and new passwords.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

data class ChangePasswordRequest(
    @b_2("current_password")
    val currentPassword: String,
    @b_2("password")
    val password: String,
)
