// Stand-in for io.constructor.data.model.common.FilterFacet, FilterFacetOption, FilterGroup,
// FilterSortOption and RefinedContent of the Constructor.io Android SDK (not served by the
// registry): the facets, groups, sort options and refined content of a result page.
package io.constructor.data.model.common

import com.google.gson.annotations.SerializedName

data class FilterFacet(
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("name") val name: String,
    @SerializedName("status") val status: Map<String, Any?>?,
    @SerializedName("type") val type: String?,
    @SerializedName("min") val min: Double?,
    @SerializedName("max") val max: Double?,
    @SerializedName("options") val options: List<FilterFacetOption>?,
    @SerializedName("hidden") val hidden: Boolean?,
)

data class FilterFacetOption(
    @SerializedName("count") val count: Int,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("value") val value: String?,
)

data class FilterGroup(
    @SerializedName("children") val children: List<FilterGroup>?,
    @SerializedName("parents") val parents: List<FilterGroup>?,
    @SerializedName("count") val count: Int?,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("group_id") val groupId: String,
)

data class FilterSortOption(
    @SerializedName("display_name") val displayName: String,
    @SerializedName("sort_by") val sortBy: String,
    @SerializedName("sort_order") val sortOrder: String,
    @SerializedName("status") val status: String?,
)

data class RefinedContent(
    @SerializedName("data") val data: Map<String, Any?>?,
)
