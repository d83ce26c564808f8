/*
 * Holds a search id mapped by Gson's SerializedName annotation, imported under the alias b_2.
 */
package shop.model

import com.google.gson.annotations.SerializedName as b_2

data class EmptySearchDetails(
    @b_2("searchId")
    val searchId: String,
)
