/*
 * Keeps the signed-in customer's wishlist cached in a state flow and sends product requests
 * against it. syncSession asks the dispatcher held by dataSource for the customer's lists, saves
 * the first list's id locally and publishes that list. Both refresh methods call syncSession first
 * when nothing is cached. They then build a WishlistProductRequest from the customer id, the
 * cached list id and the product id, and call syncSession again after a successful response so the
 * cache reflects the change. The customer is read again from the authentication repository on
 * every call.
 */
package app.beacon

import app.brands.ActionHandler
import app.core.TaggedDispatcher
import auth2.AuthRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow as DataFlow
import shop.model.AppError
import shop.model.AppResult
import shop.model.ErrorCode
import shop.model.Wishlist

class SessionRepository(
    private val dataSource: ActionHandler,
    private val localDataSource: WishlistRepository,
    private val authenticationRepository: AuthRepository2
) {
    /**
     * Starts as an empty AppResult, whose null data is what makes the refresh methods sync before
     * their first request.
     */
    private val _sessionState = MutableStateFlow(AppResult())
    internal val state: DataFlow<AppResult> = _sessionState

    // Loads the wishlist first when none is cached, then sends the product request (kind 0).
    suspend fun refreshSession(productId: String): AppResult {
        // The request needs the cached list id, so an empty cache is filled before reading it
        // below.
        if (_sessionState.value.data == null) {
            syncSession()
        }
        val customer = authenticationRepository.getCustomer()
        val list = _sessionState.value.data as Wishlist?
        val id = customer?.id
        // With no cached list or no customer id no request is sent, j stays null, and the method
        // returns a result with neither data nor error.
        val j =
            if (list != null && id != null) (dataSource.payload as TaggedDispatcher).execute(
                WishlistProductRequest(dataSource, id, list.id, productId, null, 0)
            ) as AppResult
            else null

        // A non-null response means the product request succeeded, so the cache is re-read to
        // match the server's list.
        if (j?.data as AddProductToCustomerProductListResponse? != null) {
            syncSession()
        }

        // A successful response becomes Unit data; a failure passes only its error, for example
        // data null with the dispatcher's error.
        return AppResult(
            if (j?.data as AddProductToCustomerProductListResponse? != null) Unit else null,
            error = j?.error
        )
    }

    // Same flow as refreshSession, with the product request of kind 1.
    suspend fun refreshSessionAlt(productId: String): AppResult {
        if (_sessionState.value.data == null) {
            syncSession()
        }
        val customer = authenticationRepository.getCustomer()
        val list = _sessionState.value.data as Wishlist?
        val id = customer?.id
        val j =
            if (list != null && id != null) (dataSource.payload as TaggedDispatcher).execute(
                WishlistProductRequest(dataSource, id, list.id, productId, null, 1)
            ) as AppResult
            else null

        // In this variant success is data of type Unit, which is returned as is below.
        if (j?.data as Unit? != null) {
            syncSession()
        }

        return AppResult(
            j?.data as Unit?,
            error = j?.error
        )
    }

    // Caches the customer's first wishlist; when the list is empty, a second request (kind 0) supplies it.
    suspend fun syncSession(): AppResult {
        val dispatcher = dataSource.payload as TaggedDispatcher
        val customer = authenticationRepository.getCustomer()
        // Without a customer no request is sent and an Authorization error is returned; the state keeps no one's list
        // (a signed-out session's list is empty, as a guest's).
        val k = customer?.id
            ?: return AppResult(error = AppError(type = ErrorCode.Authorization)).also { _sessionState.value = AppResult() }
        val result = dispatcher.execute(WishlistRequest(dataSource, k, null, 1)) as AppResult
        // Only the first list of the response is kept; an empty or null list gives null data here
        // and falls through to the second request.
        val result2 = AppResult((result.data as List<*>?)?.getOrNull(0) as Wishlist?, error = result.error)
        if (result2.error != null) {
            // On error the cached list is dropped and only the error is kept.
            _sessionState.value = AppResult(error = result2.error)
        } else {
            val wishList = result2.data as Wishlist?
            if (wishList != null) {
                localDataSource.saveWishlist(wishList.id)
                _sessionState.value = result2
            } else {
                // If this second request also yields no list, the state keeps its previous value
                // and the null result is still returned.
                val result = dispatcher.execute(WishlistRequest(dataSource, k, null, 0)) as AppResult
                val wish = result.data as Wishlist?
                if (wish != null) {
                    localDataSource.saveWishlist(wish.id)
                    _sessionState.value = result
                }
                return result

            }
        }
        return result2
    }
}
