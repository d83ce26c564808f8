/*
 * Holds one cached store list together with the search that produced it: the coordinates, the
 * click-and-collect flag and when it was stored. matchesLocation decides whether a new search can
 * reuse this list.
 */
package app.expiry

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import shop.model.Coordinates
import shop.model.Store

internal data class Entry(
    val list: List<Store>,
    val coordinates: Coordinates?,
    val filterClickAndCollect: Boolean,
    val updatedAt: Long,
) {
    /**
     * A match needs the same click-and-collect flag and either no coordinates on both sides or two
     * points less than 1000 m apart.
     */
    fun matchesLocation(coordinates: Coordinates?, filterClickAndCollect: Boolean): Boolean {
        if (this.filterClickAndCollect != filterClickAndCollect) return false

        val storedCoordinates = this.coordinates
        if (storedCoordinates == null || coordinates == null) {
            // If exactly one side is null, there is no match, so a list fetched without a location
            // never answers a located search.
            return storedCoordinates == null && coordinates == null
        }

        // distance in meters between this list's coordinates and the given ones
        val phi1 = Math.toRadians(storedCoordinates.latitude)
        val phi2 = Math.toRadians(coordinates.latitude)
        val lambda12 = Math.toRadians(coordinates.longitude - storedCoordinates.longitude)

        val a = sin((phi2 - phi1) / 2).pow(2) + cos(phi1) * cos(phi2) * sin(lambda12 / 2).pow(2)
        // This is the haversine great-circle distance with a mean Earth radius of 6,371,000 m. For
        // example, two points 0.01° of latitude apart give about 1,112 m, so they do not match.
        val distance = 2 * 6371000.0 * asin(sqrt(a))

        // if the distance is less than 1000 meters, consider them the same location
        return distance < 1000
    }
}
