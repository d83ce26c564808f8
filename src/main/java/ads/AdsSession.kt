/*
 * Pairs an ads session id with its expiry time in milliseconds.
 */
package ads

data class AdsSession(
    val id: String,
    val expiresAtMillis: Long,
)
