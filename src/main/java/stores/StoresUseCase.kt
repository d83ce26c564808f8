package stores

import app.core.TaggedDispatcher
import app.expiry.ShippingMethodsLambda
import app.expiry.StoreRepository
import app.remote.BaseRemoteDataSource
import shop.model.AppResult
import shop.model.ClickAndCollectStore
import shop.model.Coordinates
import shop.model.Store

/**
 * The stores lists of the stores screens (missing altogether): every store through [repository],
 * and (invoked with a product) the click-and-collect stores where the product can be picked up.
 */
class StoresUseCase(val repository: StoreRepository, private val remoteDataSource: BaseRemoteDataSource) {

    /** The stores whose pickup option for [productId] is available (the product's shipping methods). */
    suspend operator fun invoke(productId: String, coordinates: Coordinates?): AppResult {
        val stores = repository.getStores(coordinates, true)
        if (stores.data == null) return stores
        val pickup = (remoteDataSource.dispatcher as TaggedDispatcher).runOnDispatcher {
            ShippingMethodsLambda(remoteDataSource, productId, coordinates, false)()
        }
        val ids = (pickup.data as List<*>? ?: return pickup).filterIsInstance<ClickAndCollectStore>()
            .filter { it.available }.map { it.id }
        return AppResult(data = (stores.data as List<*>).filterIsInstance<Store>().filter { it.id in ids })
    }

    /** Every store near [coordinates] (the map tab's markers). */
    suspend operator fun invoke(coordinates: Coordinates?): AppResult =
        repository.getStores(coordinates, false)
}
