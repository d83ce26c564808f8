/*
 * Immutable pair of current and new password strings, compared by value.
 */
package shop.model

data class ChangePasswordParams(val current: String,
                                val new: String)
