/*
 * Serves store lists for a location by checking a time-limited local cache before calling the
 * store API, then writing successful results back. Expired entries are evicted both before the
 * lookup and before the write. The cache keeps at most eight entries with the newest last, and at
 * most one entry per matching location and filter.
 */
package app.expiry

import app.core.TaggedDispatcher
import app.remote.BaseRemoteDataSource
import shop.model.AppResult
import shop.model.Coordinates
import shop.model.Store

class StoreRepository(
    private val remoteDataSource: BaseRemoteDataSource,
    private val localDataSource: TimedEntryFilter,
) {
    suspend fun getStores(
        coordinates: Coordinates?,
        filterClickAndCollect: Boolean,
    ): AppResult {
        localDataSource.evictExpired()
        // lastOrNull returns the newest matching entry, because new entries are always appended at
        // the end.
        localDataSource.entries.filterIsInstance<Entry>().lastOrNull {
            it.matchesLocation(coordinates, filterClickAndCollect)
        }?.let {
            return AppResult(data = it.list)
        }

        // If the cached list does not exist or is expired, fetch from the API
        val result = (remoteDataSource.dispatcher as TaggedDispatcher).runOnDispatcher {
            val api = remoteDataSource.api as StoreApi
            val response = api.getStores(
                countryCode = "MX",
                latitude = coordinates?.latitude ?: 19.328,
                longitude = coordinates?.longitude ?: -103.602,
                filterClickAndCollect = filterClickAndCollect,
                count = 100,
            )
            response.data.map {
                Store(
                    id = it.id,
                    name = it.name,
                    address = it.address1,
                    distance = it.distance.takeIf { coordinates != null },
                    neighborhood = it.address2,
                    city = it.city,
                    state = it.stateCode,
                    postalCode = it.postalCode,
                    phone = it.phone,
                    openingHours = it.storeHours,
                    coordinates = if (it.latitude != null && it.longitude != null)
                        Coordinates(it.latitude, it.longitude) else null,
                    distanceUnit = it.distanceUnit.takeIf { coordinates != null },
                )
            }
        }

        return result.also {
            // If the result is successful, update the cache with the new list
            if (it.data != null) {
                localDataSource.evictExpired()
                // Entries matching this search are removed before the new one is appended, which
                // avoids duplicates. filterIsInstance drops any non-Entry items, and takeLast(8)
                // discards the oldest: with eight entries stored and a new location, the first
                // entry is removed.
                localDataSource.entries = localDataSource.entries.filterIsInstance<Entry>().filter { list ->
                    !list.matchesLocation(coordinates, filterClickAndCollect)
                }.plus(Entry(
                    list = it.data as List<Store>,
                    coordinates = coordinates,
                    filterClickAndCollect = filterClickAndCollect,
                    updatedAt = localDataSource.clock(),
                ))
                    .takeLast(8)
            }
        }
    }
}
