package media

import app.account2.AccountRepository
import app.expiry.StoreRepository
import app.location.LocationFetcher
import shop.model.AppResult
import shop.model.Store
import shop.model.User

/**
 * The app's kind of the R8-merged Worker (kind 8, the favourite-store use case), moved here from
 * Worker.kt (left out of the build: its other kinds are emoji, Glide image-header, maps and Okio
 * internals).
 */
class Worker {

    // kind selects which role this instance plays
    var kind: Int; val first: Any?; val second: Any?; var third: Any? = null

    constructor(accountRepository: AccountRepository, storeRepository: StoreRepository, locationRepository: LocationFetcher) {
        kind = 8
        first = accountRepository
        second = storeRepository
        third = locationRepository
    }

    suspend fun findAccountStore(): AppResult {
        // Without a signed-in account that has a storeId, an empty result is returned before
        // location or stores are fetched.
        val account = (first as AccountRepository).userState.value as User?
        val storeId: String? = account?.favoriteStoreId
        if (storeId == null) {
            return AppResult(null)
        }
        val location = (third as LocationFetcher).getLastKnownOrCurrentLocation(false)
        val result = (second as StoreRepository).getStores(location, true)
        val stores = result.data as List<*>?
        var match: Store? = null
        if (stores != null) {
            for (candidate in stores) {
                val store = candidate as Store
                if (store.id == storeId) {
                    match = store
                    break
                }
            }
        }
        // The error is kept whether or not a store matched. match stays null when stores is null
        // or no id equals storeId.
        return AppResult(match, result.error)
    }

    /** The stores screen calls the use case by invoking it. */
    suspend operator fun invoke(): AppResult = findAccountStore()
}

/** The name the DI gives the favourite-store use case. */
typealias MediaWorker = Worker
