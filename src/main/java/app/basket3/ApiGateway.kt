package app.basket3

import app.core.RequestWrapper
import sensor.SensorDataProvider
import shop.model.AppResult

/**
 * SensorUploadLambda uses only http from this gateway and never touches requestWrapper.
 * Every basket call runs through requestWrapper, which turns the answer or the failure into an
 * AppResult.
 */
class ApiGateway(
    val http: BasketApi,
    val requestWrapper: RequestWrapper
) {
    private suspend fun call(block: suspend () -> Any?): AppResult =
        requestWrapper.execute(block)

    suspend fun createNewBasket(): AppResult =
        call { http.createBasket(SensorDataProvider.getSensorData()) }

    suspend fun getBasketById(basketId: String): AppResult =
        call(SensorUploadLambda(this, basketId, 1))

    /**
     * idEncrypted names the product that the caller shows; the basket call itself does not take it.
     */
    suspend fun getBasketWithProducts(basketId: String, idEncrypted: String): AppResult =
        call(SensorUploadLambda(this, basketId, 1))

    suspend fun getBasketByIdRaw(basketId: String, idEncrypted: String): AppResult =
        call(SensorUploadLambda(this, basketId, 1))

    suspend fun getCurrentBasket(customerId: String): AppResult =
        call(SensorUploadLambda(this, customerId, 2))

    suspend fun removeBasketById(basketId: String): AppResult =
        call(SensorUploadLambda(this, basketId, 0))

    /** Copies the stored basket [basketId] into a new basket of [customerId]. */
    suspend fun getBasketByCustomerId(basketId: String, customerId: String): AppResult =
        call(BasketCallLambda(this, basketId, customerId, 1))

    suspend fun addProduct(params: AddProductParams): AppResult =
        call(AddProductLambda(this, params, 1))

    suspend fun addBeautyClubProduct(params: AddProductParams): AppResult =
        call(AddProductLambda(this, params, 0))

    suspend fun addBasketItems(params: AddProductsParams): AppResult =
        call { http.addItems(items = params.products, basketId = params.basketId) }

    suspend fun updateBasketItems(params: UpdateProductParams): AppResult =
        call {
            http.updateItem(
                UpdateProductQuantityBody(params.quantity),
                params.basketId,
                params.itemId,
                SensorDataProvider.getSensorData()
            )
        }

    suspend fun addCoupon(basketId: String, code: String): AppResult =
        call(BasketCallLambda(this, basketId, code, 0))

    suspend fun removeCoupon(basketId: String, couponId: String): AppResult =
        call(BasketCallLambda(this, basketId, couponId, 2))

    suspend fun forceBasketRecalculation(params: ForceBasketRecalculationParams, basketId: String): AppResult =
        call {
            http.updateBasket(ForceBasketRecalculationBody(params.basketId), basketId, SensorDataProvider.getSensorData())
        }
}
