/*
 * Wraps one add-to-basket request as a suspend function value: invoke sends a single
 * AddProductBodyItem built from params to gateway.http.addItems. The Beauty Club query flag is
 * sent only when kind is 0.
 */
package app.basket3

/**
 * Any kind other than 0 passes null, and Retrofit leaves a null query parameter out of the
 * request, so the server never receives bc-item=false.
 */
class AddProductLambda(
    private val gateway: ApiGateway,
    private val params: AddProductParams,
    private val kind: Int
) : suspend () -> BasketResponse? {
    // kind 0 flags the added item as a Beauty Club item
    override suspend fun invoke(): BasketResponse? =
        gateway.http.addItems(items = listOf(
            AddProductBodyItem(
                productId = params.productId,
                quantity = params.quantity,
                bonusDiscountLineItemId = params.promotionId
            )
        ), basketId = params.basketId, isBeautyClubItem = if (kind == 0) true else null)
}
