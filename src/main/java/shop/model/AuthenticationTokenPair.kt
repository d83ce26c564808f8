/*
 * Holds two token strings together as one immutable value.
 */
package shop.model

data class AuthenticationTokenPair(val token:String, val gatewayToken:String)
