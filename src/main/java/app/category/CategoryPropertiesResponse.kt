package app.category

import com.google.gson.annotations.SerializedName
/**
 * Gson model of one category node whose nullable categories list holds child nodes of the same
 * type, so a response nests as deep as its levels query.
 */
data class CategoryPropertiesResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("c_showInMenu")
    val showInMenu: Boolean,
    @SerializedName("c_alternativeUrl")
    val alternativeUrl: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("categories")
    val categories: List<CategoryPropertiesResponse>?,
)
