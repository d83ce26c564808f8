package app.checkout.api

import app.basket3.Address
import app.basket3.BasketMapper
import app.brands.ActionHandler
import app.brands.ProductService
import app.category.SearchApi
import app.shopping.ShoppingProductMapper
import q8.NavUtils
import search2.SearchParamsBuilder
import shop.model.ShoppingFilterParams

class FulfilmentSelectLambda(
	private val first: Any?,
	private val value: String,
	private val second: Any?,
	private val id: Boolean,
	private val durationId: Boolean,
	private val kind: Int,
) {
	suspend operator fun invoke(): Any? {
		// kind 1 and the rest expect an ActionHandler and ShoppingFilterParams.
		return when (kind) {
			// kind 0 (the basket's shipping address) is CheckoutRepository.basketAfterShippingUpdate.
			// Here value is the first search argument with trailing argument 2; the else branch
			// passes it second with 1.
			1 -> {
				val service = (first as ActionHandler).api as ProductService
				ShoppingProductMapper.toProductSearchResult(service.searchProducts(SearchParamsBuilder.buildSearchParams(value, null, second as ShoppingFilterParams, id, durationId, 2)))
			}
			else -> {
				val api = (first as ActionHandler).api as SearchApi
				ShoppingProductMapper.toProductSearchResult(api.searchProducts(SearchParamsBuilder.buildSearchParams(null, value, second as ShoppingFilterParams, id, durationId, 1)))
			}
		}
	}
}
