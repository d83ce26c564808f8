/*
 * Passes only a message to IllegalArgumentException, so handlers catching that type also catch
 * this one.
 */
package app.error2

class InvalidArgumentException(message: String): IllegalArgumentException(message)
