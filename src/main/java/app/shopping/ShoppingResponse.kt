/*
 * Gson maps one page of product search results into this class: the hits, filter refinements, the
 * total count, a next value, and the sorting options with the one currently selected.
 */
package app.shopping

import com.google.gson.annotations.SerializedName

/**
 * selectedRefinements keeps the JSON object as plain string keys mapped to string values.
 */
data class ShoppingResponse(
    @SerializedName("hits")
    val hits: List<ShoppingProductResponse>?,
    @SerializedName("refinements")
    val refinements: List<ShoppingProductFilterResponse>?,
    @SerializedName("selected_refinements")
    val selectedRefinements: Map<String, String>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("next")
    val next: String?,
    @SerializedName("selected_sorting_option")
    val selectedSortingOption: String,
    @SerializedName("sorting_options")
    val sortingOptions: List<ShoppingSortResponse>
)
