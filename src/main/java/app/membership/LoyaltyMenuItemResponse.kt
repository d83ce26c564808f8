/*
 * One menu entry: a title, an optional plain or HTML description, and an optional titled list of
 * TextItem rows, mapped from the JSON fields named in SerializedName.
 */
package app.membership

import app.response.TextItemResponse as TextItem
import com.google.gson.annotations.SerializedName

data class LoyaltyMenuItemResponse(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("htmlDescription") val htmlDescription: String? = null,
    @SerializedName("itemsTitle") val itemsTitle: String? = null,
    @SerializedName("items") val items: List<TextItem>? = null
)
