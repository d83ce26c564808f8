/*
 * Deeplink kinds; Gson maps the JSON strings "Brand" and "Category" onto these constants.
 */
package app.deeplinks

import com.google.gson.annotations.SerializedName

enum class DeeplinkType {
    @SerializedName("Brand")
    BRAND,

    @SerializedName("Category")
    CATEGORY
}
