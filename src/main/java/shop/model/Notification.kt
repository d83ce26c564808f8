/*
 * Pairs a notification id with its extra data in a Bundle.
 */
package shop.model

import android.os.Bundle

data class Notification(
    val id: String,
    val data: Bundle
)
