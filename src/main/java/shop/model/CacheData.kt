/*
 * Pairs a result with an epoch-millisecond expiry; it counts as expired only after that instant.
 */
package shop.model

import java.util.Date

data class CacheData(val data: AppResult, val expiration: Long) {
    fun isExpired(): Boolean = Date().time > expiration
}
