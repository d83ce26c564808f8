/*
 * Holds a username and password pair in one immutable value.
 */
package shop.model

data class UserCredentials(val username: String, val password: String)
