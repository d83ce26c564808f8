// Stand-in for io.constructor.data.model.common.TrackingItem of the Constructor.io Android SDK (not
// served by the registry): an item named in a tracking event.
package io.constructor.data.model.common

data class TrackingItem(
    val itemId: String?,
    val variationId: String?,
    val price: String?,
    val count: String?,
)
