/*
 * Maps sort names such as "LowestPrice" to ProductSort values through value. This is the type of
 * RedirectParamsModelResponse.sortBy, so an unknown name leaves that field null.
 */
package app.response

import com.google.gson.annotations.SerializedName as b_2
import shop.model.ProductSort

enum class SortOption(val value: ProductSort) {
    @b_2("Relevance")
    RELEVANCE(ProductSort.RELEVANCE),

    @b_2("LowestPrice")
    LOWEST_PRICE(ProductSort.LOWEST_PRICE),

    @b_2("BiggestPrice")
    BIGGEST_PRICE(ProductSort.BIGGEST_PRICE),

    @b_2("New")
    NEW(ProductSort.NEW),

    @b_2("BiggestDiscountRate")
    BIGGEST_DISCOUNT_RATE(ProductSort.BIGGEST_DISCOUNT_RATE);
}
