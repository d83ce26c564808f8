/*
 * Immutable analytics event record whose equality, hash code and text form are all built from its
 * timestamp, environment, event name and nullable order id.
 */
package app.analytics

class AnalyticsEventData(
    val timestamp: Long,
    val environment: String,
    val eventName: String,
    val orderId: String?
) {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is AnalyticsEventData) return false
        return environment == obj.environment &&
                eventName == obj.eventName &&
                timestamp == obj.timestamp &&
                orderId == obj.orderId
    }

    /**
     * Folds the fields with multiplier 31 in the order environment, event name, timestamp, order
     * id, so equal instances hash alike; a null order id contributes 0.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * (31 * environment.hashCode() + eventName.hashCode()) + timestamp.hashCode()) + (orderId?.hashCode() ?: 0)) + 0

    override fun toString(): String =
        "AnalyticsEventData(environment=$environment, eventName=$eventName, timestamp=$timestamp, orderId=$orderId, buttonType=null)"
}
